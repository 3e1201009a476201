package cn.obdevik.system.config;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 登录相关配置 (login.*)
 */
@Data
@Component
@ConfigurationProperties(prefix = "login")
public class LoginProperties {
    /**
     * 重置后的默认密码
     */
    private String defaultPassWord;
    /**
     * 普通用户可拥有的角色ID
     */
    private List<Integer> allowRole;
}
