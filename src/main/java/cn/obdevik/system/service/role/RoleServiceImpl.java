/*
 * Maintains roles and their two link tables, user-role and role-resource, and keeps the CacheConst
 * role and resource caches in step. Writes to specific users' links clear only those users' cache
 * entries. Writes that can affect many users, such as deleting roles or changing a role's
 * resources, clear whole caches. Each public call runs in the class-level transaction.
 */
package cn.obdevik.system.service.role;

import cn.obdevik.common.util.ArrayUtils;
import cn.obdevik.mybatis.query.LambdaQueryWrapperX;
import cn.obdevik.mybatis.query.MPJLambdaWrapperX;
import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.config.LoginProperties;
import cn.obdevik.system.dao.role.RoleDao;
import cn.obdevik.system.dao.role.RoleResourcesDao;
import cn.obdevik.system.dao.role.UserRoleDao;
import cn.obdevik.system.dao.role.po.RoleDO;
import cn.obdevik.system.dao.role.po.RoleResourcesDO;
import cn.obdevik.system.dao.role.po.UserRoleDO;
import cn.obdevik.system.dao.user.po.UserDO;
import cn.obdevik.system.service.resources.CacheConst;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RoleServiceImpl extends ServiceImpl<RoleDao, RoleDO> implements RoleService {
    @Resource
    private RoleDao roleDao;
    @Resource
    private UserRoleDao userRoleDao;
    @Resource
    private RoleResourcesDao roleResourcesDao;
    @Resource
    private LoginProperties loginProperties;

    @Override
    public Map<String, Object> getRoleList(PageParam pageParam, RoleDO entity) {
        return roleDao.selectPage(pageParam,new LambdaQueryWrapperX<RoleDO>()
                .eqIfPresent(RoleDO::getId,entity.getId())
                .likeIfPresent(RoleDO::getRoleName,entity.getRoleName())
                .orderByAsc(RoleDO::getId));
    }

    @Override
    public List<RoleDO> getRoleListByUid(String userId) {
        return roleDao.selectJoinList(RoleDO.class, new MPJLambdaWrapperX()
                .selectAll(RoleDO.class)
                .leftJoin(UserRoleDO.class, UserRoleDO::getRoleId, RoleDO::getId)
                .eq(UserRoleDO::getUserId, userId));
    }

    @Override
    public boolean addUserToRole(String[] userIds, Integer roleId) {
        CacheConst.clearRoles(userIds);
        CacheConst.clearResources(userIds);//清空缓存
        long i = userRoleDao.selectCount(new LambdaQueryWrapperX<UserRoleDO>()
                .eq(UserRoleDO::getRoleId, roleId)
                .in(UserRoleDO::getUserId, Arrays.asList(userIds)));
        if (i == 0) {
            return userRoleDao.insertBatch(buildUserRoleList(userIds, roleId), userIds.length);
        }
        return false;
    }

    @Override
    public void delAdminToRole(String[] adminIds, Integer roleId) {
        CacheConst.clearRoles(adminIds);
        CacheConst.clearResources(adminIds);//清空缓存
        userRoleDao.delete(new LambdaQueryWrapperX<UserRoleDO>()
                .eq(UserRoleDO::getRoleId, roleId)
                .in(UserRoleDO::getUserId, Arrays.asList(adminIds))
        );
    }

    @Override
    public List<UserDO> getNoRoleAdmin(int roleId) {
        return roleDao.queryNoRoleAdmin(roleId);
    }

    @Override
    public List<RoleResourcesDO> getResourcesByRoleId(Integer roleId) {
        return roleResourcesDao.selectList(new LambdaQueryWrapperX<RoleResourcesDO>().eq(RoleResourcesDO::getRoleId, roleId));
    }

    /**
     * 更新角色权限，传递进来用来更新角色的权限，
     *
     * @param haveResources   原本的权限信息
     * @param updateResources 修改过后的权限信息
     * @return true 更新成功
     */
    @Override
    public Boolean updateRoleResources(Integer[] haveResources, Integer[] updateResources, Integer roleId) {
        // Both arrays must be non-null. The loops compute two set differences: with have [1, 2, 3]
        // and update [2, 3, 4], link 4 is added, 1 is removed, and 2 and 3 stay as they are. The
        // result is always true.
        CacheConst.RESOURCES.clear();
        List<Integer> addResources = new ArrayList<>();
        List<Integer> rmResources = new ArrayList<>();
        for (Integer i : updateResources) {
            if (!Arrays.asList(haveResources).contains(i)) {
                addResources.add(i);
            }
        }//需要新增的权限

        for (Integer i : haveResources) {
            if (!Arrays.asList(updateResources).contains(i)) {
                rmResources.add(i);
            }
        }//需要移除的权限
        if (!addResources.isEmpty()) { //新增权限
            roleResourcesDao.insertBatch(buildRoleRes(addResources, roleId));
        }
        if (!rmResources.isEmpty()) {//移除权限
            roleResourcesDao.delete(new LambdaQueryWrapperX<RoleResourcesDO>().in(RoleResourcesDO::getResourceId, rmResources)
                    .eq(RoleResourcesDO::getRoleId, roleId));
        }
        return true;
    }

    @Override
    public boolean delRole(List<Integer> roleId) {
        // Both caches are cleared whole because the users holding these roles are not looked up.
        // Links are deleted only if at least one role row was removed, yet true is returned either
        // way.
        CacheConst.ROLES.clear();
        CacheConst.RESOURCES.clear();
        if (roleDao.deleteBatchIds(roleId) >= 1) {//先删除角色
            //管理员角色+角色资源都要删除
            roleResourcesDao.delete(
                    new LambdaQueryWrapperX<RoleResourcesDO>().in(RoleResourcesDO::getRoleId, roleId));
            userRoleDao.delete(
                    new LambdaQueryWrapperX<UserRoleDO>().in(UserRoleDO::getRoleId, roleId));
        }
        return true;
    }

    @Override
    public int editRole(Integer roleId, String roleName) {
        int i;
        if (roleId < 1) { //新加的角色
            i = roleDao.insert(new RoleDO().setRoleName(roleName));
        } else {  //角色id存在，update角色名称。

            i = roleDao.updateById(new RoleDO().setId(roleId).setRoleName(roleName));
        }
        return i;
    }

    @Override
    public void setRoleResources(Integer roleId, Integer[] resources) {
        CacheConst.RESOURCES.clear();
        roleResourcesDao.delete(new LambdaQueryWrapperX<RoleResourcesDO>()
                .eq(RoleResourcesDO::getRoleId, roleId)
        );
        // A null array becomes an empty one so Arrays.asList below gets an array.
        if (ArrayUtils.isNullOrEmpty(resources)) {
            resources = new Integer[0];
        }
        roleResourcesDao.insertBatch(buildRoleRes(Arrays.asList(resources), roleId));
    }

    @Override
    public void delAdminRoleByAdmin(String[] ids) {
        CacheConst.clearRoles(ids);//清空角色和权限缓存
        CacheConst.clearResources(ids);//清空角色和权限缓存
        userRoleDao.delete(new LambdaQueryWrapperX<UserRoleDO>()
                .in(UserRoleDO::getUserId, Arrays.asList(ids))
        );
    }

    @Override
    public List<Integer> getRoleIdsByUid(String userId) {
        // Role ids come straight from the user-role rows; the join to the user table adds no
        // columns.
        return userRoleDao.selectJoinList(Integer.class, new MPJLambdaWrapperX()
                .select(UserRoleDO::getRoleId)
                .leftJoin(UserDO.class, UserDO::getId, UserRoleDO::getUserId)
                .eq(UserRoleDO::getUserId, userId));
    }

    @Override
    public boolean isCommonUser(String userId) {
        // True when each of the user's role ids is in the allowed set. For example, allowed [2]
        // with roles [2] gives true, but roles [1, 2] gives false. A user with no roles also gives
        // true.
        return new HashSet<>(loginProperties.getAllowRole()).containsAll(this.getRoleIdsByUid(userId));
    }

    @Override
    public void removeResourcesInfo(Integer[] ids) {
        // Deletes links to these resources from all roles without touching the cache; delResources
        // clears it before calling this.
        roleResourcesDao.delete(new LambdaQueryWrapperX<RoleResourcesDO>().in(RoleResourcesDO::getResourceId, Arrays.asList(ids)));
    }

    /**
     * 批量构建用户角色映射
     * @param users user array
     * @param role roleId
     * @return user role mpList
     */
    private List<UserRoleDO> buildUserRoleList(String[] users, int role) {
        List<UserRoleDO> userRoles = new ArrayList<>();
        Arrays.stream(users).forEach(item -> userRoles.add(new UserRoleDO().setUserId(item).setRoleId(role)));
        return userRoles;
    }

    /**
     * 批量构建角色资源映射
     */
    private List<RoleResourcesDO> buildRoleRes(List<Integer> resourceIds, Integer roleId) {
        List<RoleResourcesDO> roleResourcesList = new ArrayList<>();
        resourceIds.forEach(item -> roleResourcesList.add(new RoleResourcesDO().setResourceId(item).setRoleId(roleId)));
        return roleResourcesList;
    }
}
