/*
 * Extends the join-capable base mapper with paging helpers that return a plain map of list and
 * total. Its join methods accept a wrapper typed for any entity by casting it to this mapper's
 * type. Batch inserts go through the Db toolkit.
 */
package cn.obdevik.mybatis.mapper;

import cn.obdevik.mybatis.vo.PageParam;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.toolkit.Db;
import com.github.yulichang.base.MPJBaseMapper;
import com.github.yulichang.interfaces.MPJBaseJoin;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The join overloads take a wrapper of any entity type (MPJLambdaWrapperX) and hand it to this mapper.
 */
@SuppressWarnings("unchecked")
public interface BaseMapperX<T> extends MPJBaseMapper<T> {

    /**
     * The Page is built from pageNo and pageSize, and it is only paged in SQL because
     * MybatisPlusConfig registers the pagination interceptor.
     */
    default Map<String, Object> selectPage(PageParam pageParam, Wrapper<T> wrapper) {
        return toMap(selectPage(new Page<>(pageParam.getPageNo(), pageParam.getPageSize()), wrapper));
    }

    default <DTO> Map<String, Object> selectJoinPage(PageParam pageParam, Class<DTO> clazz, MPJLambdaWrapper<?> wrapper) {
        // The unchecked cast lets an MPJLambdaWrapperX typed on Object run here; the main table is
        // always this mapper's entity.
        return toMap(selectJoinPage(new Page<>(pageParam.getPageNo(), pageParam.getPageSize()), clazz, (MPJBaseJoin<T>) wrapper));
    }

    default <DTO> List<DTO> selectJoinList(Class<DTO> clazz, MPJLambdaWrapper<?> wrapper) {
        return selectJoinList(clazz, (MPJBaseJoin<T>) wrapper);
    }

    default <DTO> DTO selectJoinOne(Class<DTO> clazz, MPJLambdaWrapper<?> wrapper) {
        return selectJoinOne(clazz, (MPJBaseJoin<T>) wrapper);
    }

    default boolean insertBatch(Collection<T> list) {
        return Db.saveBatch(list);
    }

    default boolean insertBatch(Collection<T> list, int size) {
        // size sets how many rows go into each JDBC batch.
        return Db.saveBatch(list, size);
    }

    /**
     * Shapes every page as list of records plus total count, the keys that responses expose as
     * data.list and data.total.
     */
    private static Map<String, Object> toMap(IPage<?> page) {
        Map<String, Object> map = new HashMap<>();
        map.put("list", page.getRecords());
        map.put("total", page.getTotal());
        return map;
    }
}
