package cn.obdevik.system.listen.register;

import cn.obdevik.system.controller.login.vo.RegVO;
import cn.obdevik.system.dao.user.po.UserDO;

/** 注册监听者
 */
public interface RegisterListener {

    /**
     * 获取监听者优先级*/
    public int getOrder();

    /**
     * 注册成功事件
     *
     * @param userDO 用户信息
     */
    public void registerSuccess(UserDO userDO, Integer roleId);

    /**
     * 注册前事件
     *
     * @param regVO 注册信息
     */
    public void registerBefore(RegVO regVO);
}
