/*
 * Logs one startup line once the application is ready, but only if BeanConfig's startSuccessfulLog
 * flag is set.
 */
package com.velsaro.core.core;

import com.velsaro.core.config.BeanConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

@Component
@DependsOn({"springContextHolder","coreProperties"})
public class StartSuccessfulLog implements ApplicationListener<ApplicationReadyEvent> {

    private static final Logger log = LoggerFactory.getLogger(StartSuccessfulLog.class);

    @Override
    public void onApplicationEvent(ApplicationReadyEvent event) {
        if(BeanConfig.getBeanConfig().isStartSuccessfulLog()){
            // The port is read from JVM system properties, not from the Spring environment, so if
            // nothing has stored server.port there the line reads "port : null".
            log.info("project is start successful, port : {}", System.getProperties().get("server.port"));
        }
    }
}
