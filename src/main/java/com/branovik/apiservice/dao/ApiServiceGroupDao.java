/*
 * Declares MyBatis-Plus access to API groups, with lookups by app id (optionally filtered by
 * enabled state) and a paged query that takes a wrapper.
 */
package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.branovik.apiservice.model.ApiServiceGroup;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：API分组 Dao
 *
 *
 */
public interface ApiServiceGroupDao extends BaseMapper<ApiServiceGroup> {

    /**
     * 通过应用ID及分组状态获取该应用下的分组
     *
     * @param appId     应用ID
     * @param isEnabled 分组状态
     * @return
     */
    List<ApiServiceGroup> getGroupByAppId(@Param("appId") String appId, @Param("isEnabled") String isEnabled);

    /**
     * The query wrapper is bound as ew, the name MyBatis-Plus uses to apply wrapper conditions,
     * and the page argument sets which slice of the matching groups is returned.
     */
    IPage<ApiServiceGroup> queryPageList(IPage<ApiServiceGroup> page, @Param(value = "ew") Wrapper<ApiServiceGroup> query);

    /**
     * 根据应用ID，获取分组列表
     *
     * @param id
     * @return
     */
    List<ApiServiceGroup> selectByApiAppId(@Param("id") String id);
}
