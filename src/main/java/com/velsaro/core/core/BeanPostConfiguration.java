/*
 * Registers two beans with highest auto-configuration precedence. One is SpringContextHolder,
 * named springContextHolder after its method, the name CookieConfig depends on. The other is the
 * pass-through post-processor, named core.beanPostProcessor.
 */
package com.velsaro.core.core;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

@AutoConfigureOrder(Ordered.HIGHEST_PRECEDENCE)
@Configuration(value = "core.beanPostConfiguration")
public class BeanPostConfiguration {

    @Autowired
    private AutowireCapableBeanFactory beanFactory;

    @Bean
    public SpringContextHolder springContextHolder(){
        return new SpringContextHolder();
    }

    @Bean(value = "core.beanPostProcessor")
    public BeanPostProcessor beanPostProcessor(){
        return new BeanPostProcessor();
    }
}
