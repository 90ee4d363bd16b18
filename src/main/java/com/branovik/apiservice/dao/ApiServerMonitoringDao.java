/*
 * Declares MyBatis-Plus access to server monitoring records: a lookup by service code and server
 * address that returns the matching records, plus a paged query driven by a caller-built wrapper.
 */
package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.branovik.apiservice.model.ApiServerMonitoring;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：服务器监控管理 Dao
 *
 *
 */
public interface ApiServerMonitoringDao extends BaseMapper<ApiServerMonitoring> {
    /**
     * 服务ID和服务器ID查询数量
     *
     * @param appCode         服务ID
     * @param serverIpAddress 服务器ID
     * @return
     */
    public List<ApiServerMonitoring> countByService(@Param("appCode") String appCode, @Param("serverIpAddress") String serverIpAddress);

    /**
     * The wrapper is bound under the name ew, the name MyBatis-Plus uses for wrapper conditions.
     * The results are paged according to the iPage passed in.
     */
    IPage<ApiServerMonitoring> queryApiServerMonitoringPage(IPage<ApiServerMonitoring> iPage, @Param(value = "ew") Wrapper<ApiServerMonitoring> queryWrapper);
}
