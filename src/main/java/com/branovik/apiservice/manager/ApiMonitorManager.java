/*
 * Declares request counting over service call logs: one count is scoped by an app code, the other
 * by a query filter over interface services, and both return the same count value type.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiInterfaceService;
import com.branovik.apiservice.model.ApiServiceCallLog;
import com.branovik.apiservice.params.ApiServiceCountVo;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.query.QueryFilter;

public interface ApiMonitorManager extends BaseManager<ApiServiceCallLog> {

    /**
     * @param appCode
     * @return
     */
    ApiServiceCountVo countRequestTotalByService(String appCode);

    /**
     * @param queryFilter
     * @return
     */
    ApiServiceCountVo countRequestTotalByApi(QueryFilter<ApiInterfaceService> queryFilter);
}
