/*
 * Base entity whose creator and createTime columns are filled on insert by the handler in
 * MybatisPlusConfig and left as they are on update.
 */
package cn.obdevik.mybatis.po;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 创建人和创建时间，插入时自动填充
 */
@Data
public class BasicDO {
    @TableField(fill = FieldFill.INSERT)
    private String creator;
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
}
