/*
 * Starts the Spring Boot application, scanning components across the com.branovik package tree,
 * registering MyBatis mappers from the dao package and enabling Swagger 2 API documentation.
 */
package com.branovik.apiservice;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * 统一API管理服务 启动类
 */
@SpringBootApplication(scanBasePackages = "com.branovik")
@MapperScan("com.branovik.apiservice.dao")
@EnableSwagger2
public class ApiServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(ApiServiceApplication.class, args);
    }
}
