/*
 * Runtime-visible type annotation whose five boolean flags are read reflectively by BeanConfig;
 * its default values also apply whenever exactly one annotated class is not found.
 */
package com.velsaro.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnableCoreBean {
    boolean legacyCookieProcessor() default true;
    boolean startSuccessfulLog() default false;
    boolean pathVariableUrlDecode() default true;
    boolean pathVariableUseSuffixPatternMatch() default true;
    boolean pathVariableUseTrailingSlashMatch() default true;
}
