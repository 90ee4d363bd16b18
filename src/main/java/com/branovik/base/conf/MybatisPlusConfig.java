/*
 * Registers MyBatis-Plus pagination for the MariaDB dialect and an audit-field handler that stamps
 * creation and update times and the current user id on inserts and updates.
 */
package com.branovik.base.conf;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.branovik.uc.api.impl.util.ContextUtil;

import java.time.LocalDateTime;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis-Plus 配置：分页插件与审计字段自动填充
 */
@Configuration
public class MybatisPlusConfig {

	@Bean
	public MybatisPlusInterceptor mybatisPlusInterceptor() {
		MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
		interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
		return interceptor;
	}

	/**
	 * 新增时填充创建人、创建时间、更新时间；更新时填充更新人、更新时间
	 */
	@Bean
	public MetaObjectHandler metaObjectHandler() {
		return new MetaObjectHandler() {
			@Override
			public void insertFill(MetaObject metaObject) {
				// One timestamp serves both fields so a new row's createTime and updateTime are
				// equal; fillStrategy sets a field only while it is still null, so values the
				// caller already set are kept.
				LocalDateTime now = LocalDateTime.now();
				fillStrategy(metaObject, "createTime", now);
				fillStrategy(metaObject, "updateTime", now);
				fillStrategy(metaObject, "createBy", ContextUtil.getCurrentUserId());
			}

			@Override
			public void updateFill(MetaObject metaObject) {
				// On update the fields are overwritten whatever they hold, unlike the insert path.
				setFieldValByName("updateTime", LocalDateTime.now(), metaObject);
				setFieldValByName("updateBy", ContextUtil.getCurrentUserId(), metaObject);
			}
		};
	}
}
