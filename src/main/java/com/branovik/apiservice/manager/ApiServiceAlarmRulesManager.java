/*
 * Declares service alarm rule operations over the base manager: detail lookup by id, id-based
 * save, and a cache refresh that returns a list of rules.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiServiceAlarmRules;
import com.branovik.base.manager.BaseManager;

import java.util.List;

public interface ApiServiceAlarmRulesManager extends BaseManager<ApiServiceAlarmRules> {
	/**
	 * 查找详细
	 * 
	 * @param id
	 * @return
	 */
	ApiServiceAlarmRules getDetail(String id);

	/**
	 * 根据实体保存或更新数据，依据Id来判定是保存还是更新
	 * 
	 * @param entity
	 */
	void createOrUpdate(ApiServiceAlarmRules entity);

	/**
	 * 将预警规则放入redis缓存
	 */
	List<ApiServiceAlarmRules> refresh2Cache();
}
