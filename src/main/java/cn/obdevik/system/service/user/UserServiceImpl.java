/*
 * Account management on UserDao, with each public call running in a transaction. It covers paged
 * filtering, insert-or-update with generated ids, cascading deletes, password changes and resets,
 * invite codes, Excel batch import and email rebinding. Rebinding takes two steps: sendAuthEmail
 * stores a six-digit code for an address in memory and mails it, then updateBindEmail must get the
 * same address and code, and that use consumes the code. The acting user for rebinding and for
 * invite codes comes from LoginUserUtil.
 */
package cn.obdevik.system.service.user;

import cn.obdevik.auth.util.LoginUserUtil;
import cn.obdevik.common.util.StringUtils;
import cn.obdevik.mybatis.query.LambdaQueryWrapperX;
import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.config.LoginProperties;
import cn.obdevik.system.dao.user.SystemUserInfoDao;
import cn.obdevik.system.dao.user.UserDao;
import cn.obdevik.system.dao.user.po.UserDO;
import cn.obdevik.system.service.role.RoleService;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserServiceImpl implements UserService {
    @Resource
    private UserDao dao;
    @Resource
    private SystemUserInfoDao systemUserInfoDao;
    @Resource
    private RoleService roleService;
    @Resource
    private LoginProperties loginProperties;
    @Resource
    private JavaMailSender mailSender;

    /**
     * 邮箱 -> 已发送的换绑验证码
     */
    private final Map<String, String> emailCaptchas = new ConcurrentHashMap<>();
    /**
     * Draws the digits of the mailed codes; the codes live only in emailCaptchas in this process's
     * memory, so a restart discards any pending code.
     */
    private final SecureRandom random = new SecureRandom();

    @Override
    public Map<String, Object> getPage(PageParam pageParam, UserDO entity) {
        // Each IfPresent skips its column when that filter field is null or blank; id and
        // inviterId must match exactly, the text fields use LIKE.
        return dao.selectPage(pageParam, new LambdaQueryWrapperX<UserDO>()
                .eqIfPresent(UserDO::getId, entity.getId())
                .likeIfPresent(UserDO::getLoginName, entity.getLoginName())
                .likeIfPresent(UserDO::getNickName, entity.getNickName())
                .likeIfPresent(UserDO::getEmail, entity.getEmail())
                .eqIfPresent(UserDO::getInviterId, entity.getInviterId()));
    }

    @Override
    public void updateOrInsert(UserDO user) {
        // A blank id marks a new account, which gets a 32-character id before insert; otherwise
        // updateById writes only the fields that are non-null.
        if (StringUtils.isBlank(user.getId())) {
            user.setId(StringUtils.generateUuid());
            dao.insert(user);
        } else {
            dao.updateById(user);
        }
    }

    @Override
    public void delAdminByIds(String[] ids) {
        // Deletes the user rows first (logically, because of @TableLogic), then the info rows,
        // then the role links; a runtime failure in any step rolls back all three.
        dao.deleteBatchIds(Arrays.asList(ids));
        systemUserInfoDao.delByAdminId(ids);
        roleService.delAdminRoleByAdmin(ids);
    }

    @Override
    public boolean updatePwd(String id, String passWord) {
        UserDO user = new UserDO();
        user.setId(id);
        user.setPassWord(passWord);
        // Only the id and password are set, so only the password column changes; the result is
        // false when no row has this id.
        return dao.updateById(user) > 0;
    }

    @Override
    public UserDO getInfo(String id) {
        return dao.selectById(id);
    }

    @Override
    public boolean rePassWord(String id) {
        // The value comes from the defaultPassWord setting in LoginProperties.
        return updatePwd(id, loginProperties.getDefaultPassWord());
    }

    @Override
    public void updateBindEmail(String newEmail, String authCode) {
        // A code must have been sent to this exact address and must match; a null code, or an
        // address that never got a code, is rejected.
        if (authCode == null || !authCode.equals(emailCaptchas.get(newEmail))) {
            throw new IllegalArgumentException("验证码错误");
        }
        UserDO user = new UserDO();
        user.setId(LoginUserUtil.getLoginUserId());
        user.setEmail(newEmail);
        dao.updateById(user);
        // Removed after the update, so each code works once.
        emailCaptchas.remove(newEmail);
    }

    @Override
    public void sendAuthEmail(String email) {
        // nextInt(1000000) gives 0 to 999999, and %06d pads the result to six digits, so 42
        // becomes 000042.
        String code = String.format("%06d", random.nextInt(1000000));
        // A new request for the same address overwrites the earlier code. The code is stored
        // before sending, so it stays in the map even if sending fails.
        emailCaptchas.put(email, code);
        SimpleMailMessage message = new SimpleMailMessage();
        message.setTo(email);
        message.setSubject("换绑邮箱验证码");
        message.setText("您的验证码：" + code);
        mailSender.send(message);
    }

    @Override
    public String getInviteCode() {
        UserDO user = dao.selectById(LoginUserUtil.getLoginUserId());
        // 首次获取时生成并保存
        if (StringUtils.isBlank(user.getInviteCode())) {
            // Uses the first 8 hex characters of a fresh UUID; later calls find the code already
            // set and return the stored value.
            user.setInviteCode(StringUtils.generateUuid().substring(0, 8));
            dao.updateById(user);
        }
        return user.getInviteCode();
    }

    @Override
    public Map<String, Object> getUsersByInviterId(PageParam pageParam, String inviterId) {
        // Exact match on the inviter, returned in the same list and total map as getPage.
        return dao.selectPage(pageParam, new LambdaQueryWrapperX<UserDO>().eq(UserDO::getInviterId, inviterId));
    }

    @Override
    public void editLoginName(String id, String loginName) {
        UserDO user = new UserDO();
        user.setId(id);
        user.setLoginName(loginName);
        // Only loginName is non-null besides the id, so updateById changes just that column.
        dao.updateById(user);
    }

    @Override
    public boolean saveBatch(List<UserDO> list) {
        // Every imported row gets a fresh id; id is not a sheet column, so rows arrive without
        // one.
        list.forEach(user -> user.setId(StringUtils.generateUuid()));
        // Passing the list size as the batch size sends the whole import as a single JDBC batch.
        return dao.insertBatch(list, list.size());
    }
}
