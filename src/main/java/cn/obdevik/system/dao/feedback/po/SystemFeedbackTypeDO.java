package cn.obdevik.system.dao.feedback.po;

import cn.obdevik.mybatis.po.BasicDO;

import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 系统反馈类型DO
 * </p>
 *
 */
@TableName("system_feedback_type")
@Data
@EqualsAndHashCode(callSuper = true)
public class SystemFeedbackTypeDO extends BasicDO implements Serializable {
    /**
     * 主键
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    /**
     * 类型名称
     */
    @ExcelProperty("反馈类型名称")
    private String typeName;
    /**
     * 类型状态
     */
    @ExcelProperty("反馈类型状态")
    private Integer typeState;
    /**
     * 类型描述
     */
    @ExcelProperty("反馈类型描述")
    private String typeDesc;
    /**
     * 类型级别
     */
    @ExcelProperty("反馈类型级别")
    private Integer typeLevel;
}
