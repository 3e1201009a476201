/*
 * Maps the department table; only the auto-increment key is mapped here.
 */
package cn.obdevik.system.dao.department.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 部门
 */
@TableName("system_department")
@Data
public class DepartmentDO {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
