/*
 * Mapper for NoticeDO rows that adds one UPDATE statement, which raises a notice's browse count by
 * one inside the database.
 */
package cn.obdevik.system.dao.notice;

import cn.obdevik.mybatis.mapper.BaseMapperX;
import cn.obdevik.system.dao.notice.po.NoticeDO;

import org.apache.ibatis.annotations.Update;
import org.springframework.stereotype.Repository;

@Repository
public interface NoticeDao extends BaseMapperX<NoticeDO> {

    /** 通过id修改浏览量 (浏览量+1)
     * @param id
     */
    @Update("update system_notice set browse = browse + 1 where id = #{id}")
    public void updateBrowse(String id);


}
