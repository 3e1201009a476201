/*
 * Role-to-resource link row with no mapped key; its chained setters let a link be built inline.
 */
package cn.obdevik.system.dao.role.po;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 角色资源关联
 */
@TableName("system_role_resources")
@Data
@Accessors(chain = true)
public class RoleResourcesDO {
    private Integer roleId;
    private Integer resourceId;
}
