package com.branovik.uc.api.impl.util;

import com.branovik.base.feign.UCFeignServiceStub;
import com.branovik.uc.api.model.IUser;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前用户上下文 —— 替身：不做登录校验，当前用户是请求头 X-User-Id 指定的用户，
 * 没有该请求头（或不在请求中）时为 uc-stub.json 中的默认管理员。
 */
public class ContextUtil {

	public static final String USER_HEADER = "X-User-Id";

	public static IUser getCurrentUser() {
		String userId = null;
		if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes) {
			HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
			userId = request.getHeader(USER_HEADER);
		}
		String id = userId == null || userId.isEmpty() ? UCFeignServiceStub.defaultUserId() : userId;
		return new IUser() {
			@Override
			public String getUserId() {
				return id;
			}

			@Override
			public boolean isAdmin() {
				return UCFeignServiceStub.isAdmin(id);
			}
		};
	}

	public static String getCurrentUserId() {
		return getCurrentUser().getUserId();
	}
}
