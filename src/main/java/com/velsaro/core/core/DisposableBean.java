/*
 * Spring calls destroy when the context shuts down and releases this singleton, so the warning
 * marks application shutdown in the log.
 */
package com.velsaro.core.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DisposableBean implements org.springframework.beans.factory.DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(DisposableBean.class);

    public void destroy() throws Exception {
        log.warn("project is close");
    }
}
