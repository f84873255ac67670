package com.velsaro.core.autoconfigure;

import org.springframework.context.annotation.ComponentScan;

/*
 * @Description: 扫描包
 */

@ComponentScan(basePackages = "com.velsaro.core")
public class BeanAutoConfiguration {

}
