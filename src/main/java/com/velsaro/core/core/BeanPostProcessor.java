/*
 * A bean post-processor that returns every bean unchanged, both before and after initialization,
 * so it alters nothing in the context.
 */
package com.velsaro.core.core;

/*
 * @Description: bean后置
 */

public class BeanPostProcessor implements org.springframework.beans.factory.config.BeanPostProcessor{

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) {
        return bean;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
       return bean;
    }
}
