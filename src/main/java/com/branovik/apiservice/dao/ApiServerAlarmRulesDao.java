package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiServerAlarmRules;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：服务预警规则管理 Dao
 *
 *
 */
public interface ApiServerAlarmRulesDao extends BaseMapper<ApiServerAlarmRules> {
    /**
     * 服务ID和服务器ID查询数量
     *
     * @param appCode 服务ID
     * @param serverIpAddress 服务器ID
     * @param id 不计在内的规则ID（修改时为规则自身）
     * @return
     */
    public Integer getCountByAppCode(@Param("appCode") String appCode, @Param("serverIpAddress") String serverIpAddress, @Param("id") String id);
}
