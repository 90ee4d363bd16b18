package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiServiceAlarmRules;

/**
 * 描述：服务预警规则管理 Dao
 *
 *
 */
public interface ApiServiceAlarmRulesDao extends BaseMapper<ApiServiceAlarmRules> {

}
