package com.branovik.base.feign;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 用户中心（uc）服务接口 —— 替身：真实的用户中心无法在此获得，
 * 由 UCFeignServiceStub 从 stubs 中的 uc-stub.json 读取用户与组织作答。
 */
public interface UCFeignService {

	/**
	 * 组织信息：id、name、parentId；不存在时为 null
	 */
	ObjectNode getOrgById(String orgId);

	/**
	 * 用户的主组织：id、name、parentId；不存在时为 null
	 */
	ObjectNode getMainGroup(String userId);
}
