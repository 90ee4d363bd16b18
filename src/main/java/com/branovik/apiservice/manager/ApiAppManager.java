package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiApp;
import com.branovik.apiservice.params.ApiAppBatchUpdateVo;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Raw types are suppressed because updStatusByAppCode returns CommonResult without a type
 * argument. In ApiAppManagerImpl every write refreshes the published app list in the cache. appId,
 * appSecret and appToken are generated only when an app is published without an appId.
 */
@SuppressWarnings("rawtypes")
public interface ApiAppManager extends BaseManager<ApiApp> {
	/**
	 * 查找详细
	 */
	ApiApp getDetail(String id);

	/**
	 * 根据实体保存或更新数据，依据Id来判定是保存还是更新
	 * 
	 * @param entity
	 */
	void createOrUpdateApp(ApiApp entity) throws Exception;

	/**
	 * 批量更新
	 * 
	 * @param apiAppVo
	 */
	void batchUpdateStatus(ApiAppBatchUpdateVo apiAppVo);

	/**
	 * 根据状态获取应用列表
	 * 
	 * @return
	 */
	List<ApiApp> getAppListByStatus(String status);

	/**
	 * 重新加载所有接口和应用到redis中
	 */
	void refreshApiRedis();

	/**
	 * 重新加载应用到redis中
	 * 
	 * @return 
	 */
	List<ApiApp> refreshApp2Redis();
	
	/**
	 * 重新加载应用到redis中，并发送主题消息
	 */
	void refreshApp2RedisAndSendTopic();

	/**
	 * 查询个人所拥有的应用列表
	 * 
	 * @param queryFilter
	 * @return
	 */
	PageList<ApiApp> getAppByCurrentUserId(QueryFilter<ApiApp> queryFilter);

	/**
	 * 查询我的应用
	 * 
	 * @return
	 */
	List<ApiApp> getMyApp();

	/**
	 * @param queryFilter
	 * @param response
	 * @throws Exception
	 */
	void exportApiApp(QueryFilter<ApiApp> queryFilter, HttpServletResponse response) throws Exception;
	
	/**
	 * @param queryFilter
	 * @param response
	 * @throws Exception
	 */
	void export(QueryFilter<ApiApp> queryFilter, HttpServletResponse response) throws Exception;
	
	/**
	 * @param queryFilter
	 * @param response
	 * @throws Exception
	 */
	void exportMarketApp(QueryFilter<ApiApp> queryFilter, HttpServletResponse response) throws Exception;

	/**
	 * 重置密匙
	 * 
	 * @param id
	 * @throws Exception 
	 */
	ApiApp resetAppSecret(String id) throws Exception;

	/**
	 * 查询生效的应用实体
	 * 
	 * @param queryFilter
	 * @return
	 */
	PageList<ApiApp> getAppOfMarket(QueryFilter<ApiApp> queryFilter);
	
	/**
	 * 生成应用id和应用密匙
	 */
	void generateAndSaveAppIdAndToken(String id) throws Exception;
	
	/**
     * @param ids
     */
    CommonResult<String> deleteAppByIds(List<String> ids);

    /**
     * 根据应用编码和状态，更新应用状态
     * @param appCode
     * @param status
     * @throws Exception 
     */
	CommonResult updStatusByAppCode(String appCode, String status) throws Exception;
	
}
