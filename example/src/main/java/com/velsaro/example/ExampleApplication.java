/*
 * Boots the example Spring Boot application. @EnableCoreBean has no attributes here, so every core
 * setting keeps its annotation default.
 */
package com.velsaro.example;

import com.velsaro.core.annotation.EnableCoreBean;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@EnableCoreBean
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
