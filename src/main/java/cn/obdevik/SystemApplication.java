/*
 * Starts the Spring Boot application and registers the MyBatis mapper interfaces found under the
 * cn.obdevik.system.dao package.
 */
package cn.obdevik;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("cn.obdevik.system.dao")
public class SystemApplication {

    public static void main(String[] args) {
        SpringApplication.run(SystemApplication.class, args);
    }
}
