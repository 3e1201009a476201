/*
 * Role entity with an auto-increment id and chained setters, so new RoleDO().setRoleName(...) can
 * be passed straight to insert.
 */
package cn.obdevik.system.dao.role.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

@TableName("system_role")
@Data
@Accessors(chain = true)
public class RoleDO {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String roleName;
}
