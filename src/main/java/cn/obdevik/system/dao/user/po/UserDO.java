/*
 * System account entity that also serves as an Excel row model. Login name, password, nickname and
 * email are the template columns, in that order, and the other fields are left out.
 */
package cn.obdevik.system.dao.user.po;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * 系统账号
 */
@TableName("system_user")
@Data
public class UserDO implements Serializable {
    @ExcelIgnore
    @TableId(type = IdType.INPUT)
    private String id;
    @ExcelProperty("登录名")
    private String loginName;
    @ExcelProperty("密码")
    private String passWord;
    @ExcelProperty("昵称")
    private String nickName;
    @ExcelProperty("邮箱")
    private String email;
    @ExcelIgnore
    private String inviteCode;
    /**
     * 邀请人ID
     */
    @ExcelIgnore
    private String inviterId;
    @ExcelIgnore
    @TableLogic
    private Integer deleted;
}
