/*
 * Declares server alarm rule operations beyond the base manager: a detail lookup by id and a save
 * that inserts or updates depending on the entity id.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiServerAlarmRules;
import com.branovik.base.manager.BaseManager;

public interface ApiServerAlarmRulesManager extends BaseManager<ApiServerAlarmRules> {
	/**
	 * 查找详细
	 *
	 * @param id
	 * @return
	 */
	ApiServerAlarmRules getDetail(String id);

	/**
	 * 根据实体保存或更新数据，依据Id来判定是保存还是更新
	 *
	 * @param entity
	 */
	void createOrUpdate(ApiServerAlarmRules entity);

}
