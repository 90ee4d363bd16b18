/*
 * Defines the primary RedisTemplate: UTF-8 string keys and hash keys, and JSON values that carry
 * their Java type so they can be read back as the original classes.
 */
package com.branovik.base.conf;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis 配置：键为字符串，值为带类型信息的 JSON（时间为 ISO 字符串），网关按同样方式读取
 */
@Configuration
public class RedisConfig {

	@Primary
	@Bean("redisTemplateCache")
	public RedisTemplate<String, Object> redisTemplateCache(RedisConnectionFactory connectionFactory, ObjectMapper objectMapper) {
		// Copies the injected mapper so enabling default typing here leaves the container's
		// mapper, which JsonUtil also uses, untouched; the copy keeps that mapper's other
		// settings.
		ObjectMapper mapper = objectMapper.copy();
		// NON_FINAL with PROPERTY adds a type property to the JSON of values whose types are not
		// final.
		mapper.activateDefaultTyping(mapper.getPolymorphicTypeValidator(), ObjectMapper.DefaultTyping.NON_FINAL, JsonTypeInfo.As.PROPERTY);
		GenericJackson2JsonRedisSerializer valueSerializer = new GenericJackson2JsonRedisSerializer(mapper);
		RedisTemplate<String, Object> template = new RedisTemplate<>();
		template.setConnectionFactory(connectionFactory);
		template.setKeySerializer(StringRedisSerializer.UTF_8);
		template.setHashKeySerializer(StringRedisSerializer.UTF_8);
		template.setValueSerializer(valueSerializer);
		template.setHashValueSerializer(valueSerializer);
		return template;
	}
}
