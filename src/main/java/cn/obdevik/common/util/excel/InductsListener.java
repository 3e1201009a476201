/*
 * Buffers every row EasyExcel parses and, once the whole sheet has been read, hands the full list
 * to the service's saveBatch in a single call.
 */
package cn.obdevik.common.util.excel;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.read.listener.ReadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集读到的行，读完后交给saveBatch
 */
public class InductsListener<T> implements ReadListener<T> {
    private final InductsListenerService<T> service;
    /**
     * Holds every row of the sheet until doAfterAllAnalysed runs.
     */
    private final List<T> rows = new ArrayList<>();

    public InductsListener(InductsListenerService<T> service) {
        this.service = service;
    }

    @Override
    public void invoke(T data, AnalysisContext context) {
        rows.add(data);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // Runs once after the last row; the list is empty if the sheet had no data rows.
        service.saveBatch(rows);
    }
}
