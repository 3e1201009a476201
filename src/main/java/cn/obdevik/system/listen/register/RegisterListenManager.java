/*
 * Holds registration listeners grouped by phase, with each group kept sorted by getOrder.
 * registerBefore passes the submitted RegVO to every BEFORE listener in that order.
 * registerSuccess passes the new user and role id to every AFTER listener. A listener is called
 * only if it was added before the event fires.
 */
package cn.obdevik.system.listen.register;

import cn.obdevik.system.controller.login.vo.RegVO;
import cn.obdevik.system.dao.user.po.UserDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RegisterListenManager {


    private final Map<RegisterListenerEnum, List<RegisterListener>> registerListenerMap = new HashMap<>();

    /** 添加监听者
     * @param registerListenerEnum
     * @param registerListener
     */
    public void addRegisterListener(RegisterListenerEnum registerListenerEnum, RegisterListener registerListener) {
        List<RegisterListener> registerListeners = registerListenerMap.computeIfAbsent(registerListenerEnum, k -> new ArrayList<>());
        int index = 0;
        // The loop stops at the first listener whose order is equal or higher, so equal orders put
        // the newest listener first; with orders [1,5,5], a new 5 goes in at index 1.
        while (index < registerListeners.size() && registerListeners.get(index).getOrder() < registerListener.getOrder()) {
            index++;
        }
        registerListeners.add(index, registerListener);
    }

    /** 监听注册成功事件
     * @param userDO
     * @param roleId 注册使用的角色ID
     */
    public void registerSuccess(UserDO userDO, Integer roleId) {
        // A phase with no listeners yields an empty list, so the event does nothing.
        List<RegisterListener> registerListeners = registerListenerMap.getOrDefault(RegisterListenerEnum.AFTER, new ArrayList<>());
        for (RegisterListener registerListener : registerListeners) {
            registerListener.registerSuccess(userDO, roleId);
        }
    }

    /** 注册前通知
     * @param regVO
     */
    public void registerBefore(RegVO regVO) {
        List<RegisterListener> registerListeners = registerListenerMap.getOrDefault(RegisterListenerEnum.BEFORE, new ArrayList<>());
        for (RegisterListener registerListener : registerListeners) {
            registerListener.registerBefore(regVO);
        }
    }

}
