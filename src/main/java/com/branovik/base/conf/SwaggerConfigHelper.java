/*
 * Builds one Swagger 2 docket per group for subclasses to call; a handler is documented only when
 * its controller class's @ApiGroup lists that group, so unannotated controllers appear in no
 * group.
 */
package com.branovik.base.conf;

import com.branovik.base.annotation.ApiGroup;

import java.util.Arrays;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/**
 * swagger 文档分组：只收录 @ApiGroup 含该分组的控制器
 */
public class SwaggerConfigHelper {

	protected Docket buildProductApi(String title, String group) {
		return new Docket(DocumentationType.SWAGGER_2)
				.groupName(group)
				.apiInfo(new ApiInfoBuilder().title(title).build())
				.select()
				.apis(handler -> {
					ApiGroup apiGroup = handler.declaringClass().getAnnotation(ApiGroup.class);
					// Matching is exact and case-sensitive, through String.equals in the list
					// lookup.
					return apiGroup != null && Arrays.asList(apiGroup.group()).contains(group);
				})
				.paths(PathSelectors.any())
				.build();
	}
}
