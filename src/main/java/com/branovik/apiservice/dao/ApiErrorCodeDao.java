package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiErrorCode;

/**
 * 描述：API错误码 Dao
 *
 *
 */
public interface ApiErrorCodeDao extends BaseMapper<ApiErrorCode> {

}
