/*
 * Declares app secret reminder operations over the base manager: a lookup keyed by app id rather
 * than record id, an id-based save, and a scheduled secret refresh.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiAppSecretReminder;
import com.branovik.base.manager.BaseManager;

public interface ApiAppSecretReminderManager extends BaseManager<ApiAppSecretReminder> {
	/**
	 * 查找详细
	 *
	 * @param appId
	 * @return
	 */
	ApiAppSecretReminder getDetailByAppId(String appId);

	/**
	 * 根据实体保存或更新数据，依据Id来判定是保存还是更新
	 *
	 * @param entity
	 */
	void createOrUpdate(ApiAppSecretReminder entity);


	/**
	 * 定时任务更新应用密匙更新时间
	 */
	void updateSecret();
}
