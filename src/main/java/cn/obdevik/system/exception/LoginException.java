/*
 * Unchecked exception that carries a login failure message to callers.
 */
package cn.obdevik.system.exception;

public class LoginException extends RuntimeException {

    public LoginException(String msg) {
        super(msg);
    }

}
