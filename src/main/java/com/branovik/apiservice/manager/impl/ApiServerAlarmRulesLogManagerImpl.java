/*
 * Thin persistence service for alarm log entries, passing reads and writes to the inherited base
 * manager.
 */
package com.branovik.apiservice.manager.impl;

import com.branovik.apiservice.dao.ApiServerAlarmRulesLogDao;
import com.branovik.apiservice.manager.ApiServerAlarmRulesLogManager;
import com.branovik.apiservice.model.ApiServerAlarmRulesLog;
import com.branovik.base.manager.impl.BaseManagerImpl;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：ApiServerAlarmRulesLogManagerImpl业务实现类
 * </pre>
 */
@Service
public class ApiServerAlarmRulesLogManagerImpl extends BaseManagerImpl<ApiServerAlarmRulesLogDao, ApiServerAlarmRulesLog> implements ApiServerAlarmRulesLogManager {


    /**
     * Looks up one log entry by primary key through the inherited get.
     */
    @Override
    public ApiServerAlarmRulesLog getDetail(String id) {
        return get(id);
    }

    /**
     * Runs the inherited saveOrUpdate inside a transaction.
     */
    @Transactional
    @Override
    public void createOrUpdate(ApiServerAlarmRulesLog apiServerAlarmRulesLog) {
        saveOrUpdate(apiServerAlarmRulesLog);
    }
}
