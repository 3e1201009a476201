/*
 * Maps the white list table; only the auto-increment key is mapped here.
 */
package cn.obdevik.system.dao.whiteList.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 系统白名单
 */
@TableName("system_white_list")
@Data
public class SystemWhiteListDO {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
