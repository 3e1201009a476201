/*
 * Integration tests that drive the user admin endpoints through MockMvc against the real
 * application context and database, with a GreenMail SMTP server catching outgoing mail. Spring's
 * @Transactional test support rolls back each test's database changes. Tests seed rows through the
 * DAOs with a ut_ prefix, call the endpoints, and check both the RequestResult JSON (code, msg,
 * data) and the stored rows. The ok helper asserts code 200, so an exception that ExceptionAdvice
 * turns into a 500 fails the test.
 */
package cn.obdevik.system.controller.user;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.obdevik.system.dao.role.UserRoleDao;
import cn.obdevik.system.dao.role.po.UserRoleDO;
import cn.obdevik.system.dao.user.SystemUserInfoDao;
import cn.obdevik.system.dao.user.UserDao;
import cn.obdevik.system.dao.user.po.SystemUserInfoDO;
import cn.obdevik.system.dao.user.po.UserDO;

import com.alibaba.excel.EasyExcel;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class UserControllerTest {
    /**
     * Runs the test SMTP server during the tests; rebindEmailWithMailedCaptcha reads the code back
     * from the messages it received.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Resource
    private MockMvc mvc;
    @Resource
    private UserDao userDao;
    @Resource
    private SystemUserInfoDao userInfoDao;
    @Resource
    private UserRoleDao userRoleDao;

    /**
     * Inserts directly with a predictable id of loginName plus "-id", so ut_del gives ut_del-id,
     * and skips the service's UUID generation.
     */
    private String newUser(String loginName, String inviterId) {
        UserDO user = new UserDO();
        user.setId(loginName + "-id");
        user.setLoginName(loginName);
        user.setPassWord("pw");
        user.setInviterId(inviterId);
        userDao.insert(user);
        return user.getId();
    }

    /**
     * Checks only for code 200; responses that report success with another code, such as 201, are
     * asserted directly instead.
     */
    private ResultActions ok(ResultActions actions) throws Exception {
        return actions.andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void listFiltersAndLeavesOutDeleted() throws Exception {
        newUser("ut_kept", null);
        // The second user is logically deleted, so the LIKE filter on ut_ must return only the
        // first.
        userDao.deleteById(newUser("ut_gone", null));
        ok(mvc.perform(get("/admin/admin/list").param("loginName", "ut_")))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].loginName").value("ut_kept"));
    }

    @Test
    void addInsertsThenUpdates() throws Exception {
        // No id is sent, so the service generates one and inserts.
        ok(mvc.perform(post("/admin/admin/add").param("loginName", "ut_add").param("nickName", "a")));
        // Found by scanning all rows because the generated id is not known to the test.
        UserDO user = userDao.selectList(null).stream().filter(u -> "ut_add".equals(u.getLoginName())).findFirst().get();
        // 32 is the length of a UUID with its four dashes removed.
        assertThat(user.getId()).hasSize(32);
        // The id is now sent, so this is an update; loginName is absent, so it stays null in the
        // entity and is not written.
        ok(mvc.perform(post("/admin/admin/add").param("id", user.getId()).param("nickName", "b")));
        assertThat(userDao.selectById(user.getId()).getNickName()).isEqualTo("b");
    }

    @Test
    void delRemovesUserInfoAndRoleLinks() throws Exception {
        String id = newUser("ut_del", null);
        SystemUserInfoDO info = new SystemUserInfoDO();
        info.setUserId(id);
        userInfoDao.insert(info);
        userRoleDao.insert(new UserRoleDO().setUserId(id).setRoleId(1));
        // A single value binds as a one-element ids array; the service also deletes the user's
        // info rows and role links.
        ok(mvc.perform(delete("/admin/admin/del").param("ids", id)));
        // selectById skips logically deleted rows, so null here shows the delete took effect.
        assertThat(userDao.selectById(id)).isNull();
        assertThat(userInfoDao.blurInfo(id)).isNull();
        assertThat(userRoleDao.selectList(null)).noneMatch(link -> id.equals(link.getUserId()));
    }

    @Test
    void passwordUpdateAndResetRefuseUnknownIds() throws Exception {
        String id = newUser("ut_pwd", null);
        // Expects the update result as data.status.
        ok(mvc.perform(put("/admin/admin/update").param("id", id).param("passWord", "new")))
                .andExpect(jsonPath("$.data.status").value(true));
        assertThat(userDao.selectById(id).getPassWord()).isEqualTo("new");
        // No row has this id, so updatePwd returns false and the endpoint must answer with code
        // 500.
        mvc.perform(put("/admin/admin/update").param("id", "nobody").param("passWord", "x"))
                .andExpect(jsonPath("$.code").value(500));

        // A reset reports success with 201, not 200, so ok is not used here.
        mvc.perform(put("/admin/admin/rePassWord").param("id", id)).andExpect(jsonPath("$.code").value(201));
        // Expects the configured default password to be 123456.
        assertThat(userDao.selectById(id).getPassWord()).isEqualTo("123456");
        // A failed reset is reported through msg.
        mvc.perform(put("/admin/admin/rePassWord").param("id", "nobody"))
                .andExpect(jsonPath("$.msg").value("重置密码失败"));
    }

    @Test
    void templateThenInducts() throws Exception {
        // The downloaded template is read back raw; headRowNumber(0) makes the header line come
        // back as a data row.
        byte[] template = mvc.perform(get("/admin/admin/template")).andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(template)).sheet().headRowNumber(0).doReadSync();
        // Exactly one row, the header, with the four UserDO columns in field order and no ignored
        // fields.
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0).values()).containsExactly("登录名", "密码", "昵称", "邮箱");

        UserDO row = new UserDO();
        row.setLoginName("ut_imported");
        row.setPassWord("pw");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The import file is written with the same UserDO model, so its columns match the
        // template.
        EasyExcel.write(out, UserDO.class).sheet().doWrite(List.of(row));
        // The multipart part must be named file for the endpoint to bind it.
        ok(mvc.perform(multipart("/admin/admin/inducts").file(new MockMultipartFile("file", "u.xlsx", null, out.toByteArray()))));
        // The import worked if the listing finds the imported login name.
        ok(mvc.perform(get("/admin/admin/list").param("loginName", "ut_imported")))
                .andExpect(jsonPath("$.data.total").value(1));
    }

    @Test
    void infoAndUpdateLoginName() throws Exception {
        String id = newUser("ut_info", null);
        ok(mvc.perform(put("/admin/admin/updateLoginName").param("id", id).param("loginName", "ut_renamed")));
        // The info endpoint nests the user under data.info.
        ok(mvc.perform(get("/admin/admin/info").param("id", id)))
                .andExpect(jsonPath("$.data.info.loginName").value("ut_renamed"));
    }

    @Test
    void rebindEmailWithMailedCaptcha() throws Exception {
        String id = newUser("ut_mail", null);
        // Triggers a mailed code, which GreenMail captures instead of delivering.
        ok(mvc.perform(post("/admin/admin/reEmailCaptcha").param("email", "new@example.com")));
        // Takes the first run of six digits in the body of the first received message.
        Matcher code = Pattern.compile("\\d{6}").matcher(greenMail.getReceivedMessages()[0].getContent().toString());
        assertThat(code.find()).isTrue();

        // The test passes the acting user's id in the X-User-Id header, and a wrong code must fail
        // with the service's message.
        mvc.perform(put("/admin/admin/reBindEmail").header("X-User-Id", id)
                        .param("newEmail", "new@example.com").param("authCode", "wrong"))
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("验证码错误"));
        // A rejected code must leave the stored email unchanged.
        assertThat(userDao.selectById(id).getEmail()).isNull();

        // The correct code binds the email, and success comes back as 201.
        mvc.perform(put("/admin/admin/reBindEmail").header("X-User-Id", id)
                        .param("newEmail", "new@example.com").param("authCode", code.group()))
                .andExpect(jsonPath("$.code").value(201));
        assertThat(userDao.selectById(id).getEmail()).isEqualTo("new@example.com");
        // 验证码用过即失效
        mvc.perform(put("/admin/admin/reBindEmail").header("X-User-Id", id)
                        .param("newEmail", "new@example.com").param("authCode", code.group()))
                .andExpect(jsonPath("$.code").value(500));
    }

    @Test
    void inviteCodeStaysAndInvitedUsersListed() throws Exception {
        String id = newUser("ut_inviter", null);
        newUser("ut_invited", id);
        // A fresh account has no invite code until one is requested.
        String code = userDao.selectById(id).getInviteCode();
        assertThat(code).isNull();
        // The first call generates the code and stores it.
        ok(mvc.perform(put("/admin/admin/invite").header("X-User-Id", id)));
        code = userDao.selectById(id).getInviteCode();
        // The second call must return the stored code, not a new one.
        ok(mvc.perform(put("/admin/admin/invite").header("X-User-Id", id)))
                .andExpect(jsonPath("$.data.inviteCode").value(code));
        // Lists users whose inviterId is the caller, here only ut_invited.
        ok(mvc.perform(get("/admin/admin/inviteUser").header("X-User-Id", id)))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[*].loginName", hasItem("ut_invited")));
    }
}
