/*
 * Streams an xlsx workbook with one sheet named template that holds only the header row built from
 * the given class's Excel annotations, so clients can download an import template.
 */
package cn.obdevik.common.util.excel;

import com.alibaba.excel.EasyExcel;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.http.HttpServletResponse;

public class ExcelUtil {

    /** 下载只含表头(@ExcelProperty)的xlsx模板
     */
    public static void exportExcelTemplate(HttpServletResponse response, Class<?> clazz) throws IOException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // The download name is the class's simple name, so UserDO gives UserDO.xlsx.
        response.setHeader("Content-Disposition", "attachment;filename=" + clazz.getSimpleName() + ".xlsx");
        EasyExcel.write(response.getOutputStream(), clazz).sheet("template").doWrite(Collections.emptyList());
    }
}
