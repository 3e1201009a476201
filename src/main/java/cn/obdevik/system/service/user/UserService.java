/*
 * Account management contract. It extends the Excel import callback, so an InductsListener can
 * hand its rows straight to saveBatch.
 */
package cn.obdevik.system.service.user;

import cn.obdevik.common.util.excel.InductsListenerService;
import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.dao.user.po.UserDO;

import java.util.Map;

/**
 * 系统账号管理，分页查询返回page map
 */
public interface UserService extends InductsListenerService<UserDO> {
    /**
     * Returns a map with list and total keys; blank fields in entity add no filter.
     */
    Map<String, Object> getPage(PageParam pageParam, UserDO entity);

    void updateOrInsert(UserDO user);

    void delAdminByIds(String[] ids);

    boolean updatePwd(String id, String passWord);

    UserDO getInfo(String id);

    /**
     * Sets the password to the configured default; returns false if no row was updated.
     */
    boolean rePassWord(String id);

    void updateBindEmail(String newEmail, String authCode);

    void sendAuthEmail(String email);

    String getInviteCode();

    Map<String, Object> getUsersByInviterId(PageParam pageParam, String inviterId);

    void editLoginName(String id, String loginName);
}
