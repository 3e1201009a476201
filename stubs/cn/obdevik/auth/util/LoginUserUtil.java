/*
 * Stand-in for the sign-in service's LoginUserUtil, which is not part of this module:
 * the login user's id is taken from the X-User-Id header of the current request.
 */
package cn.obdevik.auth.util;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class LoginUserUtil {

    /** 当前请求的登录用户ID，请求之外为null
     */
    public static String getLoginUserId() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest().getHeader("X-User-Id");
        }
        return null;
    }
}
