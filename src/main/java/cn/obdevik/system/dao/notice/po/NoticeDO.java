/*
 * Notice entity that inherits the insert-filled creator fields and also serves as an Excel row
 * model. Title, tags and top become columns, while id and browse are left out of the sheet.
 */
package cn.obdevik.system.dao.notice.po;

import cn.obdevik.mybatis.po.BasicDO;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统公告
 */
@TableName("system_notice")
@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeDO extends BasicDO {
    @ExcelIgnore
    @TableId(type = IdType.INPUT)
    private String id;
    @ExcelProperty("标题")
    private String title;
    @ExcelProperty("标签")
    private String tags;
    /**
     * 置顶，大的在前
     */
    @ExcelProperty("置顶")
    private Integer top;
    @ExcelIgnore
    private Integer browse;
}
