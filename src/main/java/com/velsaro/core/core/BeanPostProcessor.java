package com.velsaro.core.core;

/*
 * @Description: bean后置
 */

public class BeanPostProcessor implements org.springframework.beans.factory.config.BeanPostProcessor{

    /**
     * Every bean passes through unchanged before and after initialization.
     */
    @Override
    public Object postProcessBeforeInitialization(Object o, String s) {
        return o;
    }

    @Override
    public Object postProcessAfterInitialization(Object o, String s) {
       return o;
    }
}
