/*
 * Response envelope with chained setters; the static factories set code and msg, and appendData
 * turns data into a map on demand so handlers can add named entries.
 */
package cn.obdevik.common.vo;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 统一响应体 (code, msg, data)
 */
@Data
@Accessors(chain = true)
public class RequestResult {
    private int code;
    private String msg;
    private Object data;

    public static RequestResult success() {
        // The default success response is code 200 with a fixed message.
        return success("操作成功");
    }

    public static RequestResult success(String msg) {
        return success(200, msg);
    }

    /**
     * Lets callers choose a success code other than 200, such as the 201 some endpoints return.
     */
    public static RequestResult success(int code, String msg) {
        return new RequestResult().setCode(code).setMsg(msg);
    }

    public static RequestResult error(String msg) {
        return new RequestResult().setCode(500).setMsg(msg);
    }

    /** 向data中追加键值，data不是Map时先换成Map
     */
    @SuppressWarnings("unchecked")
    public RequestResult appendData(String key, Object value) {
        // A null or non-map value already in data is thrown away and replaced by an empty map
        // before the put.
        if (!(data instanceof Map)) {
            data = new HashMap<String, Object>();
        }
        ((Map<String, Object>) data).put(key, value);
        return this;
    }
}
