/*
 * Registration form fields bound from a request, including the invite code.
 */
package cn.obdevik.system.controller.login.vo;

import lombok.Data;

/**
 * 注册表单
 */
@Data
public class RegVO {
    private String loginName;
    private String passWord;
    private String nickName;
    private String email;
    private String inviteCode;
}
