/*
 * Registers the MyBatis-Plus interceptor with MariaDB pagination, which the page-based selects in
 * BaseMapperX need. The class is also the meta-object handler that stamps the creator and the
 * creation time on inserted entities.
 */
package cn.obdevik.mybatis.config;

import cn.obdevik.auth.util.LoginUserUtil;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import java.time.LocalDateTime;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 分页插件，插入时填充BasicDO的创建人和创建时间
 */
@Configuration
public class MybatisPlusConfig implements MetaObjectHandler {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Without this inner interceptor a Page passed to selectPage would get neither LIMIT nor a
        // count query, so total would not be filled.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Override
    public void insertFill(MetaObject metaObject) {
        // strictInsertFill sets the field only if the entity has it with this type and it is still
        // null, so a creator set explicitly is kept.
        this.strictInsertFill(metaObject, "creator", String.class, LoginUserUtil.getLoginUserId());
        this.strictInsertFill(metaObject, "createTime", LocalDateTime.class, LocalDateTime.now());
    }

    /**
     * Updates leave creator and createTime untouched.
     */
    @Override
    public void updateFill(MetaObject metaObject) {
    }
}
