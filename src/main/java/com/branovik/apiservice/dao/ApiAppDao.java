package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.branovik.apiservice.model.ApiApp;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：应用信息管理 Dao
 *
 *
 */
public interface ApiAppDao extends BaseMapper<ApiApp> {

    /**
     * 通过状态获取应用列表
     *
     * @param status 状态
     * @return
     */
    List<ApiApp> getAppListByStatus(@Param("status") String status);

    /**
     * 通过状态获取应用列表
     *
     * @param status 状态
     * @return
     */
    List<ApiApp> getAppAllFieldListByStatus(@Param("status") String status);

    /**
     * Paged lookup of apps by customer user. The wrapper must stay bound as "ew" because
     * MyBatis-Plus resolves its conditions under that name. orderFields is passed separately from
     * the wrapper.
     */
    IPage<ApiApp> getAppByCustomerUserId(IPage<ApiApp> page, @Param("ew") Wrapper<ApiApp> query, @Param("orderFields") String orderFields);

    /**
     * 获取所有我可用的app
     *
     * @param userId
     * @param manageDeptId
     * @return
     */
    List<ApiApp> getAllAppByCustomerUserId(@Param("userId") String userId, @Param("manageDeptId") String manageDeptId);

    /**
     * 查询应用市场应用
     *
     * @param page
     * @param query
     * @param orderFields
     * @return
     */
    IPage<ApiApp> getAppOfMarket(IPage<ApiApp> page, @Param("ew") Wrapper<ApiApp> query, @Param("orderFields") String orderFields);

}
