package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiServiceCallLog;

/**
 * 描述：API调用记录 Dao
 *
 *
 */
public interface ApiVisitRecordDao extends BaseMapper<ApiServiceCallLog> {

}
