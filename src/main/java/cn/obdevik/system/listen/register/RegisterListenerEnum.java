/*
 * Chooses whether a registration listener runs before or after registration.
 */
package cn.obdevik.system.listen.register;

public enum RegisterListenerEnum {
    /**
     * 注册前通知
     */
    BEFORE,
    /**
     * 注册成功后通知
     */
    AFTER;
}
