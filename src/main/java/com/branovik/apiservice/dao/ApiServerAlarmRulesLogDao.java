package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiServerAlarmRulesLog;

/**
 * 描述：服务预警规则日志 Dao
 *
 *
 */
public interface ApiServerAlarmRulesLogDao extends BaseMapper<ApiServerAlarmRulesLog> {

}
