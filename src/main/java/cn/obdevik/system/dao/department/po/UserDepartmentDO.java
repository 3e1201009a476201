/*
 * Link row tying a user's string id to a department's integer id, with its own auto-increment key.
 */
package cn.obdevik.system.dao.department.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 人员部门关联
 */
@TableName("system_user_department")
@Data
public class UserDepartmentDO {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String userId;
    private Integer departmentId;
}
