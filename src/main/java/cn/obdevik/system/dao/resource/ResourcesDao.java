/*
 * Mapper for ResourcesDO that adds nothing beyond what BaseMapperX supplies.
 */
package cn.obdevik.system.dao.resource;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.resource.po.ResourcesDO;

import org.springframework.stereotype.Repository;

@Repository
public interface ResourcesDao extends BaseMapperX<ResourcesDO> {

}
