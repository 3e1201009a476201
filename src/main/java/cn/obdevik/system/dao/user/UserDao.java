/*
 * MyBatis mapper for UserDO, adding no methods to BaseMapperX.
 */
package cn.obdevik.system.dao.user;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.user.po.UserDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserDao extends BaseMapperX<UserDO> {

}
