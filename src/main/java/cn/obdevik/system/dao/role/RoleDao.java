/*
 * Mapper for RoleDO that can also list the users who lack a given role.
 */
package cn.obdevik.system.dao.role;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.role.po.RoleDO;
import cn.obdevik.system.dao.user.po.UserDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleDao extends BaseMapperX<RoleDO> {

    /** 未拥有指定角色的用户
     * @param roleId    拥有当前角色的角色ID
     * @return 用户列表
     */
    @Select("SELECT b.id,b.login_name,b.nick_name " +
            "FROM system_user b " +
            "WHERE b.id NOT IN ( SELECT admin_id FROM system_admin_role WHERE role_id=#{roleId} ) " +
            "AND b.deleted=0")
    public List<UserDO> queryNoRoleAdmin(@Param("roleId") int roleId);

}
