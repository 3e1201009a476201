/*
 * Exercises DAO statements directly against the database without controllers, and each test's
 * changes are rolled back. The loginDao test builds a user, a role, a two-level resource tree and
 * a role-to-resource link, then checks each login query, including after a logical delete. The
 * systemUserInfoDao test checks lookup and selective deletion of info rows by user id.
 */
package cn.obdevik.system.dao;

import static org.assertj.core.api.Assertions.assertThat;

import cn.obdevik.system.dao.login.LoginDao;
import cn.obdevik.system.dao.resource.ResourcesDao;
import cn.obdevik.system.dao.resource.po.ResourcesDO;
import cn.obdevik.system.dao.resource.po.ResourcesDto;
import cn.obdevik.system.dao.role.RoleDao;
import cn.obdevik.system.dao.role.RoleResourcesDao;
import cn.obdevik.system.dao.role.po.RoleDO;
import cn.obdevik.system.dao.role.po.RoleResourcesDO;
import cn.obdevik.system.dao.user.SystemUserInfoDao;
import cn.obdevik.system.dao.user.UserDao;
import cn.obdevik.system.dao.user.po.SystemUserInfoDO;
import cn.obdevik.system.dao.user.po.UserDO;

import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class MappedStatementsTest {
    @Resource
    private LoginDao loginDao;
    @Resource
    private SystemUserInfoDao userInfoDao;
    @Resource
    private UserDao userDao;
    @Resource
    private RoleDao roleDao;
    @Resource
    private ResourcesDao resourcesDao;
    @Resource
    private RoleResourcesDao roleResourcesDao;

    /**
     * Inserts an enabled resource with fixed sort and type; insert writes the auto-increment id
     * back onto the object, and callers read it.
     */
    private ResourcesDO newResource(String name, int pid) {
        ResourcesDO resource = new ResourcesDO();
        resource.setName(name);
        resource.setPid(pid);
        resource.setSort(1);
        resource.setType(1);
        resource.setState(true);
        resourcesDao.insert(resource);
        return resource;
    }

    @Test
    void loginDao() {
        UserDO user = new UserDO();
        user.setId("md-user");
        user.setLoginName("md_login");
        user.setPassWord("secret");
        // insertAdmin must report one affected row.
        assertThat(loginDao.insertAdmin(user)).isEqualTo(1);
        RoleDO role = new RoleDO().setRoleName("md_role");
        roleDao.insert(role);
        // Links the user and the role through the statement under test instead of UserRoleDO.
        loginDao.insertAdminToRole("md-user", role.getId());

        assertThat(loginDao.queryAdmin("md_login", "secret").getId()).isEqualTo("md-user");
        // A wrong password gives null rather than an exception.
        assertThat(loginDao.queryAdmin("md_login", "wrong")).isNull();
        assertThat(loginDao.queryRoleId("md-user")).containsExactly(role.getId());
        assertThat(loginDao.queryRolesByAdminId("md-user")).extracting(RoleDO::getRoleName).containsExactly("md_role");

        // A top-level menu with pid 0 and a child under it; only the menu is granted to the role.
        ResourcesDO menu = newResource("md_menu", 0);
        ResourcesDO child = newResource("md_child", menu.getId());
        roleResourcesDao.insert(new RoleResourcesDO().setRoleId(role.getId()).setResourceId(menu.getId()));
        // The list also holds -1, which no auto-increment role id can equal, so the results must
        // still be just the granted menu.
        List<Integer> roles = List.of(role.getId(), -1);
        // Both role-based queries must return only the granted menu, not its ungranted child.
        assertThat(loginDao.queryResourceByRole(roles)).extracting(ResourcesDto::getId).containsExactly(menu.getId());
        assertThat(loginDao.queryResourcesByRole(roles)).extracting(ResourcesDto::getId).containsExactly(menu.getId());
        // Uses contains rather than containsExactly because the table can already hold other
        // resources.
        assertThat(loginDao.queryResourceAll()).extracting(ResourcesDto::getId).contains(menu.getId(), child.getId());
        // Children are found through their pid.
        assertThat(loginDao.queryResourceByPid(menu.getId())).extracting(ResourcesDto::getName).containsExactly("md_child");
        assertThat(loginDao.queryResourcesById(child.getId()).getPid()).isEqualTo(menu.getId());

        // After this logical delete, both login lookups must ignore the account.
        userDao.deleteById("md-user");
        assertThat(loginDao.queryAdminByLoginName("md_login")).isNull();
        assertThat(loginDao.queryAdmin("md_login", "secret")).isNull();
    }

    @Test
    void systemUserInfoDao() {
        // Two rows, so the test can show that deletion removes only the row it names.
        for (String userId : new String[]{"md-a", "md-b"}) {
            SystemUserInfoDO info = new SystemUserInfoDO();
            info.setUserId(userId);
            info.setAdminPhone(userId + "-phone");
            userInfoDao.insert(info);
        }
        assertThat(userInfoDao.blurInfo("md-a").getAdminPhone()).isEqualTo("md-a-phone");
        // Deleting md-a must leave md-b's row in place.
        userInfoDao.delByAdminId(new String[]{"md-a"});
        assertThat(userInfoDao.blurInfo("md-a")).isNull();
        assertThat(userInfoDao.blurInfo("md-b")).isNotNull();
    }
}
