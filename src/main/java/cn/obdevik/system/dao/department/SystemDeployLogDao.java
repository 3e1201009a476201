package cn.obdevik.system.dao.department;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.department.po.SystemDeployLogDO;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 系统部署日志表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface SystemDeployLogDao extends BaseMapperX<SystemDeployLogDO> {

}
