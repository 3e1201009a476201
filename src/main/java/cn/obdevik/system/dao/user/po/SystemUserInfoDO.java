/*
 * Row of the system_user_info table that holds a user's extra profile details, tied to the user
 * through the string userId. Lombok's @Data generates its accessors, and the ExcelProperty values
 * name the spreadsheet columns that EasyExcel uses.
 */
package cn.obdevik.system.dao.user.po;

import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

@TableName(value = "system_user_info")
@Data
public class SystemUserInfoDO implements Serializable {
    /**
     * The database assigns this value by auto-increment on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    @ExcelProperty(value = "性别")
    private Integer adminSex;

    @ExcelProperty(value = "手机号")
    private String adminPhone;

    @ExcelProperty(value = "邮箱")
    private String adminEmail;

    @ExcelProperty(value = "居住地")
    private String homePlace;

    @ExcelProperty(value = "联系地址")
    private String contactAddress;

    @ExcelProperty(value = "备注")
    private String adminNote;

    @ExcelProperty(value = "用户ID")
    private String userId;

    private Long createTime;
}
