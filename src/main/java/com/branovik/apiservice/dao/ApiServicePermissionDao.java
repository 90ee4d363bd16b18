package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.branovik.apiservice.model.ApiServicePermission;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 描述：服务权限表 Dao
 *
 *
 */
public interface ApiServicePermissionDao extends BaseMapper<ApiServicePermission> {

    /**
     * 获取该用户创建的应用ID下我订阅的API
     *
     * @param page                  分页实体
     * @param query                 查询
     * @param customerUserId        当前用户ID
     * @param customerUserDeptId    当前用户部门ID
     * @param providerAppId         提供方应用ID
     * @param orderFields           排序字段
     * @return
     */
    IPage<ApiServicePermission> getApiPermissionByCustomerUserId(IPage<ApiServicePermission> page, @Param("ew") Wrapper<ApiServicePermission> query, @Param("customerUserId") String customerUserId, @Param("customerUserDeptId") String customerUserDeptId,
                                                                 @Param("providerAppId") String providerAppId, @Param("orderFields") String orderFields);


    /**
     * Sets type on the rows with the given ids; map reaches the statement under the name map
     * beside ids and type. Returns the number of rows changed.
     */
    int updateTypeByIds(@Param(value = "ids") List<String> ids, @Param(value = "type") String type, @Param(value = "map") Map<String, String> map);

    /**
     * 通过ApiID更改数据
     *
     * @param ids  API服务ID列表
     * @param type 状态
     * @return 更改的行数
     */
    int updateTypeByApiServiceIds(@Param("apiServiceIds") List<String> ids, @Param("type") String type);
}
