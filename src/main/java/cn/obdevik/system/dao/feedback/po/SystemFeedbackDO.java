package cn.obdevik.system.dao.feedback.po;

import cn.obdevik.mybatis.po.BasicDO;

import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 系统反馈DO
 * </p>
 *
 */
@TableName("system_feedback")
@Data
@EqualsAndHashCode(callSuper = true)
public class SystemFeedbackDO extends BasicDO implements Serializable {
    /**
     * 主键
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    /**
     * 反馈的类型
     */
    @ExcelProperty("反馈类型")
    private String fbType;
    /**
     * 反馈的描述
     */
    @ExcelProperty("反馈描述")
    private String fbDescribe;
    /**
     * 联系方式
     */
    @ExcelProperty("联系方式")
    private String fbContact;
    /**
     * 处理结果
     */
    @ExcelProperty("反馈处理")
    private String fbDeal;
    /**
     * 处理状态
     */
    @ExcelProperty("处理状态")
    private String fbState;
    /**
     * 关联的反馈类型级别，不对应表字段
     */
    @TableField(exist = false)
    private List<Integer> typeLevel;
}
