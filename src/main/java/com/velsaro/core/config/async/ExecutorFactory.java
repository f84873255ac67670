/*
 * Hands a Runnable to the Spring executor bean named in each @Async qualifier; the hop to that
 * executor only happens when a caller invokes the method through this bean's proxy.
 */
package com.velsaro.core.config.async;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class ExecutorFactory {

    private static final Logger log = LoggerFactory.getLogger(ExecutorFactory.class);

    @Async("normalOrderAsyncTaskExecutor")
    public void asyNormaFunction(Runnable runnable){
        runnable.run();
    };

    @Async("abortPolicyAsyncTaskExecutor")
    public void asyAbortFunction(Runnable runnable){
        runnable.run();
    }
}
