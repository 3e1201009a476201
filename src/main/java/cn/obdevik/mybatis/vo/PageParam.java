/*
 * Paging request that falls back to page 1 with 10 rows when the parameters are absent.
 */
package cn.obdevik.mybatis.vo;

import lombok.Data;

/**
 * 分页参数，从请求参数绑定
 */
@Data
public class PageParam {
    private Integer pageNo = 1;
    private Integer pageSize = 10;
}
