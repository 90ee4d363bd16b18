/*
 * Stores server alarm rules, and before each save enforces that an app code and server IP pair has
 * at most one rule.
 */
package com.branovik.apiservice.manager.impl;

import com.branovik.apiservice.dao.ApiServerAlarmRulesDao;
import com.branovik.apiservice.manager.ApiServerAlarmRulesManager;
import com.branovik.apiservice.model.ApiServerAlarmRules;
import com.branovik.base.manager.impl.BaseManagerImpl;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：ApiServerAlarmRulesManagerImpl业务实现类
 * </pre>
 */
@Service
public class ApiServerAlarmRulesManagerImpl extends BaseManagerImpl<ApiServerAlarmRulesDao, ApiServerAlarmRules> implements ApiServerAlarmRulesManager {


    /**
     * Fetches one rule by primary key through the inherited get.
     */
    @Override
    public ApiServerAlarmRules getDetail(String id) {
        return get(id);
    }

    @Transactional
    @Override
    public void createOrUpdate(ApiServerAlarmRules apiServerAlarmRules) {
        //一个应用对应一个ip，只能设置一个监控规则（修改时不计规则自身）
        Integer countByCode = baseMapper.getCountByAppCode(apiServerAlarmRules.getAppCode(), apiServerAlarmRules.getServerIpAddress(), apiServerAlarmRules.getId());
        // Any clash throws a RuntimeException before saveOrUpdate runs, so nothing is written and
        // the caller receives a message naming the IP.
        if(countByCode>0){
            throw new RuntimeException("添加失败，该应用下的服务器ip【"+apiServerAlarmRules.getServerIpAddress()+"】已经设置了服务器告警规则！");
        }
        saveOrUpdate(apiServerAlarmRules);
    }
}
