package com.branovik.base.feign;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.springframework.stereotype.Service;

/**
 * 用户中心替身（stand-in）：不是真实的用户中心，只从 classpath 的 uc-stub.json
 * 读取用户（是否管理员、主组织）与组织（上级组织），供本服务运行与测试。
 */
@Service
public class UCFeignServiceStub implements UCFeignService {

	private static final JsonNode DATA = load();

	private static JsonNode load() {
		try (InputStream in = UCFeignServiceStub.class.getResourceAsStream("/uc-stub.json")) {
			return new ObjectMapper().readTree(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * 未指定用户时的当前用户（管理员）
	 */
	public static String defaultUserId() {
		return DATA.get("defaultUserId").asText();
	}

	public static boolean isAdmin(String userId) {
		return DATA.path("users").path(userId).path("admin").asBoolean(false);
	}

	@Override
	public ObjectNode getOrgById(String orgId) {
		JsonNode org = orgId == null ? null : DATA.path("orgs").get(orgId);
		if (org == null) {
			return null;
		}
		ObjectNode result = org.deepCopy();
		result.put("id", orgId);
		return result;
	}

	@Override
	public ObjectNode getMainGroup(String userId) {
		return getOrgById(DATA.path("users").path(userId).path("mainGroupId").textValue());
	}
}
