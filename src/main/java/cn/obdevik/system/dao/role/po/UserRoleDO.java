/*
 * User-to-role link row; the userId property is stored in the admin_id column.
 */
package cn.obdevik.system.dao.role.po;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 用户角色关联
 */
@TableName("system_admin_role")
@Data
@Accessors(chain = true)
public class UserRoleDO {
    @TableField("admin_id")
    private String userId;
    private Integer roleId;
}
