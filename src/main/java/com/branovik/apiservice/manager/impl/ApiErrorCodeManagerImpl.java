package com.branovik.apiservice.manager.impl;

import com.branovik.apiservice.dao.ApiErrorCodeDao;
import com.branovik.apiservice.manager.ApiErrorCodeManager;
import com.branovik.apiservice.model.ApiErrorCode;
import com.branovik.base.manager.impl.BaseManagerImpl;

import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：错误码配置 处理实现类
 * </pre>
 */
@Service
public class ApiErrorCodeManagerImpl extends BaseManagerImpl<ApiErrorCodeDao, ApiErrorCode> implements ApiErrorCodeManager {

}
