/*
 * Mapper for UserRoleDO rows; all its operations come from BaseMapperX.
 */
package cn.obdevik.system.dao.role;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.role.po.UserRoleDO;

import org.springframework.stereotype.Repository;

@Repository
public interface UserRoleDao extends BaseMapperX<UserRoleDO> {

}
