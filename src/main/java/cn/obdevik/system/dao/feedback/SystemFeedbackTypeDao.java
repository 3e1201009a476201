package cn.obdevik.system.dao.feedback;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.feedback.po.SystemFeedbackTypeDO;

import org.springframework.stereotype.Repository;

/**
 * <p>
 * 系统反馈类型表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface SystemFeedbackTypeDao extends BaseMapperX<SystemFeedbackTypeDO> {
}
