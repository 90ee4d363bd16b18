package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiInterfaceService;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Service for API interfaces. queryExcludeAppId takes a raw QueryFilter, unlike the other queries.
 * apiServiceLogoff receives the time to check against; the controller passes the current local
 * time.
 */
public interface ApiInterfaceServiceManager extends BaseManager<ApiInterfaceService> {
    /**
     * @param id
     * @return
     */
    ApiInterfaceService getDetail(String id);

    /**
     * 根据实体保存或更新数据，依据Id来判定是保存还是更新
     *
     * @param apiInterface
     */
    void createOrUpdate(ApiInterfaceService apiInterface);

    /**
     * 根据应用id查询接口--存在于该应用、不存在于该应用
     *
     * @param appId
     * @param selectAppId
     * @param queryFilter
     * @return
     */
    PageList<ApiInterfaceService> queryIncludeAppId(String appId, String selectAppId, QueryFilter<ApiInterfaceService> queryFilter);

    /**
     * 根据应用id查询接口--不存在于该应用、存在于其他应用
     *
     * @param appId
     * @return
     */
    PageList<ApiInterfaceService> queryExcludeAppId(String appId, QueryFilter queryFilter);

    /**
     * 根据应用id查询接口--存在于该应用
     *
     * @param queryFilter
     * @return
     */
    PageList<ApiInterfaceService> queryByAppId(QueryFilter<ApiInterfaceService> queryFilter);

    /**
     * 查找应用下的接口订阅信息--随机道userId下的
     *
     * @param providerAppId
     * @param customerAppId
     * @return
     */
    List<ApiInterfaceService> getApiSubscribe(String providerAppId, String customerAppId);

    /**
     * 根据应用id查询接口--存在于该应用、不存在于该应用
     *
     * @param queryFilter
     * @return
     */
    PageList<ApiInterfaceService> queryPubilcApiByAppId(QueryFilter<ApiInterfaceService> queryFilter);

    /**
     * 接口服务环境--接口注销
     *
     * @param time
     */
    void apiServiceLogoff(LocalDateTime time);

    /**
     * 分页查询接口
     *
     * @param queryFilter
     * @return
     */
    PageList<ApiInterfaceService> queryPage(QueryFilter<ApiInterfaceService> queryFilter);
}
