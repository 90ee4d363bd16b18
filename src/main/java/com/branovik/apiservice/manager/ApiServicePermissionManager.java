/*
 * Declares service permission operations over the base manager: detail lookup and id-based save,
 * saving app-interface links from a view object, caching one permission or reloading the cache for
 * one app, paged queries of permissions between a provider app and a customer app, export to an
 * HTTP response, and type updates driven either by a Jackson ObjectNode carrying ids and data or
 * by a list of interface service ids.
 */
package com.branovik.apiservice.manager;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.branovik.apiservice.model.ApiServicePermission;
import com.branovik.apiservice.params.AppInterfacePermissionVo;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface ApiServicePermissionManager extends BaseManager<ApiServicePermission> {
    /**
     * 查找详细
     */
    ApiServicePermission getDetail(String id);

    /**
     * 根据实体保存或更新数据，依据Id来判定是保存还是更新
     */
    void createOrUpdate(ApiServicePermission entity);

    /**
     * 保存用户接口关联
     *
     * @param vo
     */
    void saveAppInterfacePermission(AppInterfacePermissionVo vo);

    /**
     * 当前数据放入redis缓存
     *
     * @param servicePermission
     * @return
     */
    ApiServicePermission refresh2Cache(ApiServicePermission servicePermission);

    /**
     * 重载缓存数据
     *
     * @param appId
     */
    void reload2Cache(String appId);

    /**
     * 保存用户和应用之间的关系
     */
    void saveApiPermission(ApiServicePermission servicePermission);

    /**
     * 查询用户拥有的接口权限信息
     *
     * @param providerAppId
     * @param customerAppId
     * @param queryFilter
     * @return
     */
    PageList<ApiServicePermission> getMyApiPermission(String providerAppId, String customerAppId, QueryFilter queryFilter);

    /**
     * Writes the export into the servlet response, filtered by the query filter and scoped to one
     * provider app given by both its id and name; declared to throw any Exception.
     */
    void export(QueryFilter<ApiServicePermission> queryFilter, String providerAppId, String providerAppName, HttpServletResponse response) throws Exception;

    /**
     * 更新API权限
     *
     * @param idsAndData
     * @param type
     */
    void updateTypeByIdsAndData(ObjectNode idsAndData, String type);

    /**
     * 根据接口服务id和类型进行更新
     *
     * @param ids
     * @param type
     */
    void updateTypeByApiServiceIds(List<String> ids, String type);

    /**
     * 分页查询
     *
     * @param queryFilter
     * @return
     */
    PageList<ApiServicePermission> queryPage(QueryFilter<ApiServicePermission> queryFilter);
}
