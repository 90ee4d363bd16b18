/*
 * Manages alarm rule records by reading them by id, saving them and deleting them. After each save
 * or delete it reloads the enabled rules into the gateway cache, so the cached list follows the
 * table.
 */
package com.branovik.apiservice.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.branovik.apiservice.dao.ApiServiceAlarmRulesDao;
import com.branovik.apiservice.manager.ApiServiceAlarmRulesManager;
import com.branovik.apiservice.model.ApiServiceAlarmRules;
import com.branovik.base.cache.annotation.CachePut;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.util.AppUtil;

import java.io.Serializable;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述：告警规则表 服务实现类
 *
 */
@Service
public class ApiServiceAlarmRulesManagerImpl extends BaseManagerImpl<ApiServiceAlarmRulesDao, ApiServiceAlarmRules> implements ApiServiceAlarmRulesManager {
	@Override
	public ApiServiceAlarmRules getDetail(String id) {
		return get(id);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void createOrUpdate(ApiServiceAlarmRules apiServiceAlarmRules) {
		saveOrUpdate(apiServiceAlarmRules);
		// Runs after the save, so the reloaded list already holds the new or changed rule.
		doRefresh2Cache();
	}


	@Override
	@CachePut(value = "gateway",key = "alarmRules", pureKey = true, ignoreException = false)
	public List<ApiServiceAlarmRules> refresh2Cache() {
		// Only rules whose status is "1" are loaded, and the returned list is what the annotation
		// stores under the alarmRules key of the gateway cache.
		return list(new QueryWrapper<ApiServiceAlarmRules>().eq("STATUS_", "1"));
	}

	private void doRefresh2Cache(){
		// The call goes through the bean fetched from the application context rather than through
		// this, so the Spring proxy can apply the cache annotation, which a direct self-call would
		// skip.
		ApiServiceAlarmRulesManager apiServiceAlarmRulesManager = AppUtil.getBean(ApiServiceAlarmRulesManager.class);
		apiServiceAlarmRulesManager.refresh2Cache();
	}

	@Override
	public void remove(Serializable id) {
		super.remove(id);
		// The same reload after a delete keeps removed rules out of the cache.
		doRefresh2Cache();
	}

	@Override
	public void removeByIds(String... ids) {
		super.removeByIds(ids);
		doRefresh2Cache();
	}
}
