/*
 * Maps the deploy log table; only the auto-increment key is mapped here.
 */
package cn.obdevik.system.dao.department.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 系统部署日志
 */
@TableName("system_deploy_log")
@Data
public class SystemDeployLogDO {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
