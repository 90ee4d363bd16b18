/*
 * Around each method carrying @CachePut, runs the method first and then stores its return value in
 * Redis under prefix:key, the key taken literally or evaluated as SpEL over the call's arguments.
 * Nothing is written when redis.enable is false, and a failed write is either rethrown or only
 * logged, as the annotation says.
 */
package com.branovik.base.cache;

import com.branovik.base.cache.annotation.CachePut;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.stereotype.Component;

/**
 * 处理 @CachePut：方法执行后把返回值写入 Redis 的 value:key
 */
@Aspect
@Component
public class CachePutAspect {
	private static final Logger logger = LoggerFactory.getLogger(CachePutAspect.class);
	private static final SpelExpressionParser PARSER = new SpelExpressionParser();
	private static final DefaultParameterNameDiscoverer NAME_DISCOVERER = new DefaultParameterNameDiscoverer();

	@Autowired
	private RedisTemplate<String, Object> redisTemplate;

	@Value("${redis.enable}")
	private boolean redisEnable;

	/**
	 * The pointcut binds the annotation to the cachePut parameter by name; if the method itself
	 * throws, proceed rethrows and nothing is cached.
	 */
	@Around("@annotation(cachePut)")
	public Object around(ProceedingJoinPoint point, CachePut cachePut) throws Throwable {
		Object result = point.proceed();
		if (!redisEnable) {
			return result;
		}
		try {
			String key = cachePut.key();
			if (!cachePut.pureKey()) {
				Method method = ((MethodSignature) point.getSignature()).getMethod();
				// For example key "#id" with argument id = 5 evaluates to "5", so the entry is
				// stored at value + ":5"; a null expression result becomes the text "null".
				key = String.valueOf(PARSER.parseExpression(key).getValue(
						new MethodBasedEvaluationContext(point.getTarget(), method, point.getArgs(), NAME_DISCOVERER)));
			}
			redisTemplate.opsForValue().set(cachePut.value() + ":" + key, result);
		} catch (RuntimeException e) {
			// Only runtime exceptions from evaluating the key or writing to Redis reach here; when
			// they are ignored the method's result is still returned.
			if (!cachePut.ignoreException()) {
				throw e;
			}
			logger.warn("写入缓存失败：{}", e.getMessage());
		}
		return result;
	}
}
