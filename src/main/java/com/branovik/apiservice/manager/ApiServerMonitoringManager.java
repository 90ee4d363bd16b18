/*
 * Declares server monitoring operations over the base manager: detail lookup, id-based save, a
 * per-status request count for one service narrowed by app code and server IP address, a paged
 * query, and sending monitoring info that reports its outcome as a CommonResult of String.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiServerMonitoring;
import com.branovik.apiservice.params.ApiServerMonitoringCountVo;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

public interface ApiServerMonitoringManager extends BaseManager<ApiServerMonitoring> {
	/**
	 * 查找详细
	 *
	 * @param id
	 * @return
	 */
	ApiServerMonitoring getDetail(String id);

	/**
	 * 根据实体保存或更新数据，依据Id来判定是保存还是更新
	 *
	 * @param entity
	 */
	void createOrUpdate(ApiServerMonitoring entity);

	/**
	 * 获取该服务下，各个请求状态的请求数量
	 *
	 * @param appCode
	 * @param serverIpAddress
	 * @return
	 */
	ApiServerMonitoringCountVo countByService(String appCode, String serverIpAddress);

	//分页查询
	PageList<ApiServerMonitoring> queryApiServerMonitoringPage(QueryFilter<ApiServerMonitoring> queryFilter);


	/**
	 * 获取系统监控信息
	 *
	 * @param monitoring
	 */
	CommonResult<String> sendMonitorInfo(ApiServerMonitoring monitoring);
}
