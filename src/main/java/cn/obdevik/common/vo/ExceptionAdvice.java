/*
 * Turns any exception thrown from a controller into an HTTP 500 response whose body is a
 * RequestResult with code 500 and the exception's message.
 */
package cn.obdevik.common.vo;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 异常信息以错误响应体返回
 */
@RestControllerAdvice
public class ExceptionAdvice {

    @ExceptionHandler(Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public RequestResult handle(Exception e) {
        // getMessage can be null, and then msg in the body is null too.
        return RequestResult.error(e.getMessage());
    }
}
