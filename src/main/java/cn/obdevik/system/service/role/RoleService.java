/*
 * Declares role administration: paging and editing roles, linking users to roles, and granting
 * resources to roles, along with lookups of a user's roles and of users outside a role.
 */
package cn.obdevik.system.service.role;

import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.dao.role.po.RoleDO;
import cn.obdevik.system.dao.role.po.RoleResourcesDO;
import cn.obdevik.system.dao.user.po.UserDO;

import java.util.List;
import java.util.Map;

public interface RoleService {
    /**
     * 角色列表
     */
    Map<String, Object> getRoleList(PageParam pageParam, RoleDO entity);

    /**
     * 查询出用户拥有的角色
     */
    List<RoleDO> getRoleListByUid(String userId);

    List<UserDO> getNoRoleAdmin(int roleId);

    List<RoleResourcesDO> getResourcesByRoleId(Integer roleId);

    List<Integer> getRoleIdsByUid(String userId);

    /**
     * Whether the user holds only roles from the configured allowed set.
     */
    boolean isCommonUser(String id);

    boolean addUserToRole(String[] userIds, Integer roleId);

    void delAdminRoleByAdmin(String[] adminIds);

    void removeResourcesInfo(Integer[] ids);

    void delAdminToRole(String[] adminIds, Integer roleId);

    boolean delRole(List<Integer> roleId);

    int editRole(Integer roleId, String roleName);

    /**
     * Takes the role's current and desired resource ids and applies only the difference.
     */
    Boolean updateRoleResources(Integer[] haveResources, Integer[] updateResources, Integer roleId);

    void setRoleResources(Integer roleId, Integer[] resources);
}
