package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiAppSecretReminder;

/**
 * 描述：应用密钥过期提醒 Dao
 *
 *
 */
public interface ApiAppSecretReminderDao extends BaseMapper<ApiAppSecretReminder> {

}
