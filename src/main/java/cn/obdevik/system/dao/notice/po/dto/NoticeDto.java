/*
 * A notice plus its creator's nickname, used as the result type of join queries.
 */
package cn.obdevik.system.dao.notice.po.dto;

import cn.obdevik.system.dao.notice.po.NoticeDO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 公告及创建人昵称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeDto extends NoticeDO {
    private String nickName;
}
