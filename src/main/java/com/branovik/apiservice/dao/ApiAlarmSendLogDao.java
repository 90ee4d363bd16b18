package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiAlarmSendLog;

/**
 * 描述：API预警发送记录 Dao
 *
 *
 */
public interface ApiAlarmSendLogDao extends BaseMapper<ApiAlarmSendLog> {

}
