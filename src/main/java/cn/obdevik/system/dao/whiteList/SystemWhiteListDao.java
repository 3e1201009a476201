/*
 * Mapper for SystemWhiteListDO rows, with no methods beyond those of BaseMapperX.
 */
package cn.obdevik.system.dao.whiteList;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.whiteList.po.SystemWhiteListDO;

import org.springframework.stereotype.Repository;

@Repository
public interface SystemWhiteListDao extends BaseMapperX<SystemWhiteListDO> {

}
