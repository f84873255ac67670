package com.velsaro.core.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings under core.*; the bean name coreProperties is what CookieConfig's DependsOn refers to.
 */
@Data
@Component("coreProperties")
@ConfigurationProperties(prefix = "core")
public class CoreProperties {

    /**
     * 扫描 @EnableCoreBean 的包
     **/
    private String packageName;
}
