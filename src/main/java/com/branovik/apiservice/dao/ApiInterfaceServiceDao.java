package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.branovik.apiservice.model.ApiInterfaceService;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：业务接口服务信息 Dao
 *
 *
 */
public interface ApiInterfaceServiceDao extends BaseMapper<ApiInterfaceService> {

    /**
     * 分页获取应用的所有接口(管理)
     *
     * @param page  分页实体
     * @param query 查询
     * @return 应用的所有接口数据
     */
    IPage<ApiInterfaceService> queryByAppId(IPage<ApiInterfaceService> page, @Param(value = "ew") Wrapper<ApiInterfaceService> query);


    /**
     * 分页获取公开API的所有接口(订阅)
     *
     * @param page  分页实体
     * @param query 查询
     * @return 应用的所有接口数据
     */
    IPage<ApiInterfaceService> queryPubilcApiByAppId(IPage<ApiInterfaceService> page, @Param(value = "ew") Wrapper<ApiInterfaceService> query);

    /**
     * 获取不包含该应用ID下的公开API的所有接口
     *
     * @param page  分页实体
     * @param appId 应用ID
     * @return 不包含该应用ID下的公开API的所有接口
     */
    IPage<ApiInterfaceService> queryExcludeAppId(IPage<ApiInterfaceService> page, @Param("appId") String appId);

    /**
     * 获取包含该应用ID下的公开API的所有接口
     *
     * @param page  分页实体
     * @param appId 应用ID
     * @return 包含该应用ID下的公开API的所有接口
     */
    IPage<ApiInterfaceService> queryIncludeAppId(IPage<ApiInterfaceService> page, @Param("appId") String appId,@Param("selectAppId") String selectAppId);
    /**
     * 获取当前我可用的所有api列表
     * @param providerAppId  提供方应用Id
     * @param customerAppId  消费方应用Id
     * @return  当前我可用的所有api列表信息
     */
    List<ApiInterfaceService> getApiSubscribe(@Param("providerAppId") String providerAppId, @Param("customerAppId") String customerAppId);

    List<ApiInterfaceService> getOfflineExpire(@Param("offlineTime") LocalDateTime offlineTime);

}
