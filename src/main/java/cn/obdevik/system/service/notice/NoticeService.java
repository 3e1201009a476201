/*
 * Declares the notice operations: a filtered page of notices, a save that inserts or updates by
 * id, a single-notice fetch, and a bulk delete, on top of the MyBatis-Plus service and
 * InductsListenerService contracts.
 */
package cn.obdevik.system.service.notice;

import cn.obdevik.common.util.excel.InductsListenerService;
import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.dao.notice.po.NoticeDO;
import cn.obdevik.system.dao.notice.po.dto.NoticeDto;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.Map;

public interface NoticeService extends InductsListenerService<NoticeDO>, IService<NoticeDO> {
    Map<String, Object> getPage(PageParam pageParam, NoticeDO notice);
    String updateOrInsert(NoticeDO notice);
    NoticeDto getInfo(String id);
    boolean remove(String[] id);
}
