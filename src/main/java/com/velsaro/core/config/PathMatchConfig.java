/*
 * Applies three path-matching settings from BeanConfig to Spring MVC: URL decoding of the lookup
 * path, suffix pattern matching and trailing-slash matching.
 */
package com.velsaro.core.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.util.UrlPathHelper;

/**
 * DependsOn makes Spring create springContextHolder and coreProperties before this configuration,
 * because configurePathMatch reads BeanConfig.
 */
@Configuration("core.pathMatchConfig")
@DependsOn({"springContextHolder","coreProperties"})
public class PathMatchConfig implements WebMvcConfigurer {

    @Override
    public void configurePathMatch(PathMatchConfigurer configurer) {
        BeanConfig beanConfig = BeanConfig.getBeanConfig();
        UrlPathHelper urlPathHelper = new UrlPathHelper();
        // With decoding off, a path sent as /hello%20world is matched undecoded, so CustomTest
        // expects 404 for the "/hello world" mapping.
        urlPathHelper.setUrlDecode(beanConfig.isPathVariableUrlDecode());
        configurer.setUrlPathHelper(urlPathHelper);
        configurer.setUseSuffixPatternMatch(beanConfig.isPathVariableUseSuffixPatternMatch());
        configurer.setUseTrailingSlashMatch(beanConfig.isPathVariableUseTrailingSlashMatch());
    }
}
