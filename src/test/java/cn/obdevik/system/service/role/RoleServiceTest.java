/*
 * Tests the role service: creating and renaming roles, paging, linking users to roles, the
 * common-user check, and granting resources to roles. Changes to users' roles are expected to
 * remove only the changed users' entries from the ROLES and RESOURCES caches. Changes to a role's
 * resources are expected to clear the whole resource cache. Each test is rolled back, and the one
 * shared setting it changes (the allowed roles) is put back in a finally block.
 */
package cn.obdevik.system.service.role;

import static org.assertj.core.api.Assertions.assertThat;

import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.config.LoginProperties;
import cn.obdevik.system.dao.role.RoleDao;
import cn.obdevik.system.dao.role.po.RoleDO;
import cn.obdevik.system.dao.role.po.RoleResourcesDO;
import cn.obdevik.system.dao.user.UserDao;
import cn.obdevik.system.dao.user.po.UserDO;
import cn.obdevik.system.service.resources.CacheConst;

import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class RoleServiceTest {
    @Resource
    private RoleService service;
    @Resource
    private RoleDao roleDao;
    @Resource
    private UserDao userDao;
    @Resource
    private LoginProperties loginProperties;

    /**
     * editRole with id 0 creates the role. The new id is then found by searching all roles for the
     * name, and get() throws if no role has that name.
     */
    private int role(String name) {
        service.editRole(0, name);
        return roleDao.selectList(null).stream().filter(r -> name.equals(r.getRoleName())).findFirst().get().getId();
    }

    /**
     * Each user's login name is set to its id, and nothing else is filled in.
     */
    private void users(String... ids) {
        for (String id : ids) {
            UserDO user = new UserDO();
            user.setId(id);
            user.setLoginName(id);
            userDao.insert(user);
        }
    }

    private List<Integer> resourcesOf(int roleId) {
        return service.getResourcesByRoleId(roleId).stream().map(RoleResourcesDO::getResourceId).toList();
    }

    @Test
    void editAndListRoles() {
        int id = role("rs_editor");
        assertThat(service.editRole(id, "rs_renamed")).isEqualTo(1);
        RoleDO filter = new RoleDO().setRoleName("rs_renamed");
        // The page map reports "total" as a Long, so the expected value must be 1L.
        assertThat(service.getRoleList(new PageParam(), filter)).containsEntry("total", 1L);
    }

    @Test
    void userRoleLinks() {
        int roleId = role("rs_member");
        users("rs-u1", "rs-u2", "rs-u3");
        // These cache entries are seeded to show that eviction is per user. The entries for rs-u1
        // should go, and the entry for rs-other should stay.
        CacheConst.ROLES.put("rs-u1", List.of());
        CacheConst.RESOURCES.put("rs-u1", List.of());
        CacheConst.ROLES.put("rs-other", List.of());
        assertThat(service.addUserToRole(new String[]{"rs-u1", "rs-u2"}, roleId)).isTrue();
        assertThat(CacheConst.ROLES).doesNotContainKey("rs-u1").containsKey("rs-other");
        assertThat(CacheConst.RESOURCES).doesNotContainKey("rs-u1");
        // one user already holding the role refuses the whole batch
        assertThat(service.addUserToRole(new String[]{"rs-u2", "rs-u3"}, roleId)).isFalse();
        // The rejected batch did not link rs-u3 either, even though rs-u3 did not hold the role
        // yet.
        assertThat(service.getRoleIdsByUid("rs-u3")).isEmpty();

        assertThat(service.getRoleListByUid("rs-u1")).extracting(RoleDO::getRoleName).containsExactly("rs_member");
        assertThat(service.getRoleIdsByUid("rs-u1")).containsExactly(roleId);
        // After rs-u2's user row is deleted, the users without this role include rs-u3. They leave
        // out rs-u1, which holds the role, and rs-u2, which no longer exists.
        userDao.deleteById("rs-u2");
        assertThat(service.getNoRoleAdmin(roleId)).extracting(UserDO::getId)
                .contains("rs-u3").doesNotContain("rs-u1", "rs-u2");

        // This removes the given users from just the one role.
        service.delAdminToRole(new String[]{"rs-u1"}, roleId);
        assertThat(service.getRoleIdsByUid("rs-u1")).isEmpty();
        // This removes every role link of the given users, here rs-u2, even though its user row is
        // already gone.
        service.delAdminRoleByAdmin(new String[]{"rs-u2"});
        assertThat(service.getRoleIdsByUid("rs-u2")).isEmpty();
    }

    @Test
    void commonUserHoldsOnlyAllowedRoles() {
        int allowed = role("rs_allowed");
        int other = role("rs_other");
        users("rs-common", "rs-admin", "rs-none");
        service.addUserToRole(new String[]{"rs-common", "rs-admin"}, allowed);
        service.addUserToRole(new String[]{"rs-admin"}, other);
        // LoginProperties is a shared bean, so the allowed list is saved here and put back in
        // finally. This way other tests don't see the change.
        List<Integer> before = loginProperties.getAllowRole();
        loginProperties.setAllowRole(List.of(allowed));
        try {
            // A user counts as common when all the roles it holds are in the allowed list. A user
            // with no roles, like rs-none, also counts as common.
            assertThat(service.isCommonUser("rs-common")).isTrue();
            assertThat(service.isCommonUser("rs-admin")).isFalse();
            assertThat(service.isCommonUser("rs-none")).isTrue();
        } finally {
            loginProperties.setAllowRole(before);
        }
    }

    @Test
    void roleResources() {
        int roleId = role("rs_res");
        int otherRole = role("rs_res_other");
        // Role resources are set per role, and the other role's grant of resource 1 is kept
        // separately.
        service.setRoleResources(roleId, new Integer[]{1, 2, 3});
        service.setRoleResources(otherRole, new Integer[]{1});
        assertThat(resourcesOf(roleId)).containsExactlyInAnyOrder(1, 2, 3);
        CacheConst.RESOURCES.put("rs-any", List.of());
        // Going from {1, 2, 3} to {2, 4} leaves exactly {2, 4}. This clears the whole resource
        // cache and does not touch the other role's links.
        assertThat(service.updateRoleResources(new Integer[]{1, 2, 3}, new Integer[]{2, 4}, roleId)).isTrue();
        assertThat(CacheConst.RESOURCES).isEmpty();
        assertThat(resourcesOf(roleId)).containsExactlyInAnyOrder(2, 4);
        assertThat(resourcesOf(otherRole)).containsExactly(1);

        // Removing resource 2 takes its links away from every role, so this role keeps only 4.
        service.removeResourcesInfo(new Integer[]{2});
        assertThat(resourcesOf(roleId)).containsExactly(4);
        // A null array removes every resource link of the role.
        service.setRoleResources(otherRole, null);
        assertThat(resourcesOf(otherRole)).isEmpty();

        users("rs-holder");
        service.addUserToRole(new String[]{"rs-holder"}, roleId);
        // Deleting the role also removes its resource links and its user links, even while a user
        // still holds it.
        assertThat(service.delRole(List.of(roleId))).isTrue();
        assertThat(roleDao.selectById(roleId)).isNull();
        assertThat(resourcesOf(roleId)).isEmpty();
        assertThat(service.getRoleIdsByUid("rs-holder")).isEmpty();
    }
}
