/*
 * Mapper for RoleResourcesDO rows, with no methods added to BaseMapperX.
 */
package cn.obdevik.system.dao.role;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.role.po.RoleResourcesDO;

import org.springframework.stereotype.Repository;

@Repository
public interface RoleResourcesDao extends BaseMapperX<RoleResourcesDO> {

}
