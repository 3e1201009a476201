/*
 * Runtime-retained marker for a type or method that carries a table name; it only holds data and
 * has no effect until read by reflection.
 */
package cn.obdevik.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记操作日志对应的表，由日志模块读取
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Log {
    String table() default "";
}
