/*
 * Mapper for SystemUserInfoDO with two extra statements: a short lookup by id bound as id, and a
 * bulk delete whose admin ids are bound as ids.
 */
package cn.obdevik.system.dao.user;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.user.po.SystemUserInfoDO;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SystemUserInfoDao extends BaseMapperX<SystemUserInfoDO> {
    /**
     * 根据id查询简单信息
     *
     * @param userId 用户id
     * @return
     */
    public SystemUserInfoDO blurInfo(@Param("id")String userId);

    /** 删除
     * @param ids
     */
    public void delByAdminId(@Param("ids") String[] ids);
}
