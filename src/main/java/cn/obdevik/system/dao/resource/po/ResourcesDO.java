/*
 * Menu or permission node that forms a tree through pid; tests create top-level nodes with pid 0.
 */
package cn.obdevik.system.dao.resource.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 菜单/权限资源
 */
@TableName("system_resources")
@Data
public class ResourcesDO {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String name;
    /**
     * 父资源ID，顶级为0
     */
    private Integer pid;
    private Integer sort;
    private Integer type;
    /**
     * 是否启用
     */
    private Boolean state;
}
