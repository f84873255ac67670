/*
 * Builds one process-wide settings object from the @EnableCoreBean annotation when the class is
 * first used. The static initializer fetches CoreProperties from SpringContextHolder, scans that
 * package name for annotated classes, and copies the flags from the single match. Otherwise it
 * rebuilds the annotation's defaults through JSON. Callers such as the cookie customizer read the
 * result through getBeanConfig, so the Spring beans it needs must exist before that first access.
 */
package com.velsaro.core.config;

import cn.velsaro.tool.core.util.ClassUtil;
import cn.velsaro.tool.json.JsonUtils;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velsaro.core.annotation.EnableCoreBean;
import com.velsaro.core.core.SpringContextHolder;

import java.lang.reflect.Method;
import java.util.Set;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 核心配置
 *
 */

@Data
public class BeanConfig {

    private final static Logger log = LoggerFactory.getLogger("c.l.c.c.b");

    private static BeanConfig beanConfig = null;

    public static BeanConfig getBeanConfig() {
        return beanConfig;
    }

    private BeanConfig(){};

    static {
        synchronized (BeanConfig.class){
            if(null == beanConfig){
                // This needs the Spring context to be held already, which is why the cookie
                // customizer bean declares DependsOn on springContextHolder and coreProperties.
                CoreProperties coreProperties = SpringContextHolder.getBean(CoreProperties.class);
                Set<Class<?>> set = ClassUtil.scanPackageByAnnotation(coreProperties.getPackageName(), EnableCoreBean.class);
                // Exactly one annotated class is required. With zero or two matches the defaults
                // branch runs instead, giving, for example, legacyCookieProcessor true and
                // startSuccessfulLog false.
                if(set.size() == 1){
                    EnableCoreBean enableCoreBean = set.iterator().next().getAnnotation(EnableCoreBean.class);
                    beanConfig = new BeanConfig();
                    beanConfig.setLegacyCookieProcessor(enableCoreBean.legacyCookieProcessor());
                    beanConfig.setPathVariableUrlDecode(enableCoreBean.pathVariableUrlDecode());
                    beanConfig.setPathVariableUseSuffixPatternMatch(enableCoreBean.pathVariableUseSuffixPatternMatch());
                    beanConfig.setPathVariableUseTrailingSlashMatch(enableCoreBean.pathVariableUseTrailingSlashMatch());
                    beanConfig.setStartSuccessfulLog(enableCoreBean.startSuccessfulLog());
                }else{
                    // no single annotated class: fall back to the annotation's default values
                    ObjectNode objectNode = JsonUtils.createObjectNode();
                    for(Method method : EnableCoreBean.class.getDeclaredMethods()){
                        // Each annotation member name equals a field name, so an entry such as
                        // legacyCookieProcessor: true lands on the matching property when the JSON
                        // is parsed into BeanConfig.
                        objectNode.put(method.getName() , (Boolean)method.getDefaultValue());
                    }
                    beanConfig =  JsonUtils.parse(objectNode.toString(), BeanConfig.class);
                }
                log.info("@EnableCoreBean is : {}", JsonUtils.toJson(beanConfig));
            }
        }
    }

    /**
     * 是否开遗留模式cookie  兼容各端
     **/
    private boolean legacyCookieProcessor;
    /**
     * 是否开启启动成功日志
     **/
    private boolean startSuccessfulLog;
    /**
     * 是否开启路径变量默认url解析
     **/
    private boolean pathVariableUrlDecode;
    /**
     * 路径变量中的路径变量匹配模式是否使用后缀，默认:true
     **/
    private boolean pathVariableUseSuffixPatternMatch;
    /**
     * 路径变量中的路径变量匹配模式是否使用尾部斜线，默认:true
     **/
    private boolean pathVariableUseTrailingSlashMatch;
}
