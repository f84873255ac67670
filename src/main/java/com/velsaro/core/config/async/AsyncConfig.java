/*
 * Declares two Spring-managed thread pools for @Async work. They share their sizes and differ only
 * in the thread name prefix and in what happens when a task arrives while every thread is busy and
 * the queue is full.
 */
package com.velsaro.core.config.async;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * The executors that ExecutorFactory's @Async methods name.
 */
@EnableAsync
@Configuration("core.asyncConfig")
public class AsyncConfig {

    /**
     * 队列满时由调用线程执行，任务不丢失
     **/
    @Bean
    public ThreadPoolTaskExecutor normalOrderAsyncTaskExecutor(){
        return executor("normalOrderAsyncTaskExecutor-", new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * 队列满时拒绝任务
     **/
    @Bean
    public ThreadPoolTaskExecutor abortPolicyAsyncTaskExecutor(){
        return executor("abortPolicyAsyncTaskExecutor-", new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * The pool grows past 8 threads only once the 256-slot queue is full, so 16 running plus 256
     * queued, or 272 tasks, are held before the handler runs. The executor is not initialized
     * here; as a returned bean, Spring's lifecycle initializes it.
     */
    private ThreadPoolTaskExecutor executor(String threadNamePrefix, RejectedExecutionHandler rejectedExecutionHandler){
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(8);
        executor.setMaxPoolSize(16);
        executor.setQueueCapacity(256);
        executor.setThreadNamePrefix(threadNamePrefix);
        executor.setRejectedExecutionHandler(rejectedExecutionHandler);
        return executor;
    }
}
