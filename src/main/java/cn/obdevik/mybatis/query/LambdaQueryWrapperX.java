/*
 * Query wrapper whose IfPresent methods add a condition only when the value is present. A filter
 * object with empty fields therefore adds nothing to the WHERE clause for those fields.
 */
package cn.obdevik.mybatis.query;

import cn.obdevik.common.util.StringUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;

/**
 * xxIfPresent只在值存在(非null、非空串)时加条件
 */
public class LambdaQueryWrapperX<T> extends LambdaQueryWrapper<T> {

    public LambdaQueryWrapperX<T> eqIfPresent(SFunction<T, ?> column, Object val) {
        super.eq(isPresent(val), column, val);
        return this;
    }

    public LambdaQueryWrapperX<T> likeIfPresent(SFunction<T, ?> column, String val) {
        super.like(isPresent(val), column, val);
        return this;
    }

    /**
     * Present means non-null and, for strings, not whitespace-only: " " is absent, while the
     * number 0 is present.
     */
    static boolean isPresent(Object val) {
        return val != null && !(val instanceof String && StringUtils.isBlank((String) val));
    }
}
