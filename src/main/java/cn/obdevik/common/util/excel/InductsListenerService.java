/*
 * Callback contract that InductsListener calls to persist all imported rows as one batch.
 */
package cn.obdevik.common.util.excel;

import java.util.List;

/**
 * Excel导入的数据由实现者批量保存
 */
public interface InductsListenerService<T> {
    boolean saveBatch(List<T> list);
}
