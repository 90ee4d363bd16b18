/*
 * Registers a Swagger Docket bean built by the inherited buildProductApi helper, with a display
 * title and the group key "group_api" that the controllers' @ApiGroup annotations also use.
 */
package com.branovik.apiservice.conf;

import com.branovik.base.conf.SwaggerConfigHelper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

/**
 * 
 * 
 * <pre> 
 * 描述：swagger配置
 * </pre>
 */
@Configuration
public class ApiSwaggerConfig extends SwaggerConfigHelper {


	@Bean
	public Docket api() {
		return buildProductApi("统一API管理","group_api");
	}

}
