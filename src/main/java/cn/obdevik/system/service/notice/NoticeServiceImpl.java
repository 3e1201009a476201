/*
 * Stores notices through NoticeDao using MyBatis-Plus join wrappers. Page and detail reads left
 * join the user table on the creator id, so each notice carries its creator's nick name. Saves
 * assign a UUID string id whenever none is set. Reading one notice calls the dao's browse update
 * before selecting the row, and the class-level transaction covers both steps.
 */
package cn.obdevik.system.service.notice;

import cn.obdevik.common.util.StringUtils;
import cn.obdevik.mybatis.query.MPJLambdaWrapperX;
import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.dao.notice.NoticeDao;
import cn.obdevik.system.dao.notice.po.NoticeDO;
import cn.obdevik.system.dao.notice.po.dto.NoticeDto;
import cn.obdevik.system.dao.user.po.UserDO;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class NoticeServiceImpl extends ServiceImpl<NoticeDao, NoticeDO> implements NoticeService {

    @Resource
    private NoticeDao dao;

    @Override
    public Map<String, Object> getPage(PageParam pageParam, NoticeDO notice) {
        return dao.selectJoinPage(pageParam, NoticeDto.class, new MPJLambdaWrapperX()
                .eqIfPresent(NoticeDO::getId, notice.getId())
                .eqIfPresent(NoticeDO::getTop, notice.getTop())
                .likeIfPresent(NoticeDO::getTitle, notice.getTitle())
                .likeIfPresent(NoticeDO::getTags, notice.getTags())
                .leftJoin(UserDO.class, UserDO::getId, NoticeDO::getCreator)
                .selectAll(NoticeDO.class).selectAs(UserDO::getNickName,NoticeDto::getNickName)
                .orderByDesc(NoticeDO::getTop)
                .orderByDesc(NoticeDO::getCreateTime)
        );
    }

    @Override
    public String updateOrInsert(NoticeDO notice) {
        String id;
        if (StringUtils.isBlank(notice.getId())){
            notice.setId(id = StringUtils.generateUuid());
            dao.insert(notice);
        }else {
            this.updateById(notice);
            id = notice.getId();
        }
        return id;
    }

    @Override
    public NoticeDto getInfo(String id) {
        //同步浏览量
        dao.updateBrowse(id);
        // The browse update above runs first, so anything it writes to this row shows in the
        // returned DTO.
        return dao.selectJoinOne(NoticeDto.class, new MPJLambdaWrapperX()
                .selectAll(NoticeDto.class).select(UserDO::getNickName)
                .leftJoin(UserDO.class,UserDO::getId,NoticeDO::getCreator)
                .eq(NoticeDO::getId,id)
        );
    }

    @Override
    public boolean remove(String[] id) {
        return dao.deleteBatchIds(Arrays.asList(id)) > 0;
    }

    @Override
    public boolean saveBatch(List<NoticeDO> list) {
        list.forEach(notice -> notice.setId(StringUtils.generateUuid()));
        return dao.insertBatch(list, list.size());
    }
}
