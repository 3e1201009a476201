package cn.obdevik.system.dao.department;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.department.po.DepartmentDO;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 部门结构表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface DepartmentDao extends BaseMapperX<DepartmentDO> {

}
