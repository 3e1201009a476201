/*
 * Join wrapper typed on Object, so one instance can be passed to any BaseMapperX join method; its
 * IfPresent methods reuse the presence test of LambdaQueryWrapperX.
 */
package cn.obdevik.mybatis.query;

import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

/**
 * 不带实体类型的联表wrapper，主表由执行它的mapper决定
 */
public class MPJLambdaWrapperX extends MPJLambdaWrapper<Object> {

    /**
     * The column can belong to any joined entity R, not only the main table.
     */
    public <R> MPJLambdaWrapperX eqIfPresent(SFunction<R, ?> column, Object val) {
        super.eq(LambdaQueryWrapperX.isPresent(val), column, val);
        return this;
    }

    public <R> MPJLambdaWrapperX likeIfPresent(SFunction<R, ?> column, String val) {
        super.like(LambdaQueryWrapperX.isPresent(val), column, val);
        return this;
    }
}
