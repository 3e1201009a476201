package cn.obdevik.system.dao.department;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.department.po.UserDepartmentDO;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 人员部门关联表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface UserDepartmentDao extends BaseMapperX<UserDepartmentDO> {

}
