/*
 * Implements the alarm send log manager as a Spring service that delegates to the generic base
 * manager implementation backed by ApiAlarmSendLogDao.
 */
package com.branovik.apiservice.manager.impl;

import com.branovik.apiservice.dao.ApiAlarmSendLogDao;
import com.branovik.apiservice.manager.ApiAlarmSendLogManager;
import com.branovik.apiservice.model.ApiAlarmSendLog;
import com.branovik.base.manager.impl.BaseManagerImpl;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApiAlarmSendLogManagerImpl extends BaseManagerImpl<ApiAlarmSendLogDao, ApiAlarmSendLog> implements ApiAlarmSendLogManager {

    @Override
    public ApiAlarmSendLog getDetail(String id) {
        // Adds nothing over the inherited get by id.
        return this.get(id);
    }

    /**
     * Runs the inherited saveOrUpdate inside a Spring transaction, so a runtime exception during
     * the save rolls it back.
     */
    @Override
    @Transactional
    public void createOrUpdate(ApiAlarmSendLog entity) {
    	this.saveOrUpdate(entity);
    }

}
