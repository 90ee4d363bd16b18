/*
 * Serves endpoints under /apiApp/v1/ for application records. They cover detail lookup, save with
 * an app-code uniqueness check on insert, batch and per-code status changes, secret reset, cache
 * refresh, paged and unpaged queries, exports and deletion. Nearly every handler passes its input
 * straight to the inherited baseService, an ApiAppManager, and returns or wraps its result. Only
 * queryPage and exportApiApp read the current user from ContextUtil, and for non-admins they add
 * an appUserId filter before delegating.
 */
package com.branovik.apiservice.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.apiservice.manager.ApiAppManager;
import com.branovik.apiservice.model.ApiApp;
import com.branovik.apiservice.params.ApiAppBatchUpdateVo;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.uc.api.impl.util.ContextUtil;
import com.branovik.uc.api.model.IUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * <pre> 
 * 描述：应用注册申请信息表 处理类
 * </pre>
 */
@RestController
@RequestMapping("/apiApp/v1/")
@Api(tags = "API应用管理")
@ApiGroup(group = "group_api")
public class ApiAppController
				extends BaseController<ApiAppManager, ApiApp>
{

	/**
	 *<pre>
	 * 获取应用注册申请信息表实体
	 *</pre>
	 * @param  id 主键
	 * @return 返回单个对象信息
	 * @throws Exception
	 */
	@GetMapping(value = "/getDetail")
	@ApiOperation(value = "根据id获取应用注册申请信息数据详情", httpMethod = "GET", notes = "根据id获取应用注册申请信息数据详情")
	public  CommonResult<ApiApp> getDetail( @ApiParam(name="id",value = "业务对象主键", required = true ) @RequestParam(required = true ) String id ) throws Exception {
		return  CommonResult.ok().value(baseService.getDetail(id));
	}


	@PostMapping(value = "/save")
	@ApiOperation(value = "新增,更新应用注册申请信息数据", httpMethod = "POST", notes = "新增,更新应用注册申请信息数据")
	public  CommonResult<String> save( @ApiParam( name="ApiApp",value="应用注册申请信息对象",required=true ) @RequestBody ApiApp apiApp) throws Exception
	{
		// Chosen up front from whether the id is empty; it is replaced below if a duplicate app
		// code stops the save.
		String msg = StringUtil.isEmpty(apiApp.getId())? "添加应用注册申请信息成功" : "更新应用注册申请信息成功";

		// 新增时应用代码不能重复
		LambdaQueryWrapper<ApiApp> queryWrapper = Wrappers.lambdaQuery();
		// Looks up existing apps with the same appCode, whether or not the posted record is new.
		queryWrapper.eq(ApiApp::getAppCode,apiApp.getAppCode());
		List<ApiApp> list = baseService.list(queryWrapper);
		// The duplicate rule applies only to inserts. For example, if an app with code X exists, a
		// post with no id and code X is rejected, while a post carrying an id and code X goes on
		// to save.
		if(BeanUtils.isNotEmpty(list) && BeanUtils.isEmpty(apiApp.getId())){
			msg ="不能添加应用代码重复的应用，请修改应用代码";
			// Returns a failure result directly, so createOrUpdateApp is never called for a
			// rejected insert.
			return new CommonResult(false,msg);
		}


		// Saving goes through createOrUpdateApp, not the generic createOrUpdate that the other
		// controllers use.
		baseService.createOrUpdateApp(apiApp);
		return CommonResult.ok().message(msg);
	}

	@PostMapping(value = "/batchUpdateStatus")
	@ApiOperation(value = "批量更新应用状态", httpMethod = "POST", notes = "批量更新应用状态")
	public CommonResult<String> batchUpdateStatus(@ApiParam(name = "ApiApp", value = "批量更新应用信息对象", required = true) @Valid @RequestBody ApiAppBatchUpdateVo apiAppBatchUpdateVo) throws Exception {
		// @Valid on the body makes Spring check its constraints before this runs, so an invalid
		// request fails before reaching the manager.
		baseService.batchUpdateStatus(apiAppBatchUpdateVo);
		return CommonResult.ok();
	}

	@GetMapping(value = "/getAppListByStatus")
	@ApiOperation(value = "根据id获取应用注册申请信息数据详情", httpMethod = "GET", notes = "根据id获取应用注册申请信息数据详情")
	public CommonResult<List<ApiApp>> getAppListByStatus(@ApiParam(name="status",value = "状态", required = true) @RequestParam(required = true) String status) throws Exception {
		// The status string is passed through as given, with no checking here.
		List<ApiApp> result = baseService.getAppListByStatus(status);
		return CommonResult.ok().value(result);
	}

	@GetMapping(value = "/refreshApiRedis")
	@ApiOperation(value = "应用数据放入到缓存中", httpMethod = "GET", notes = "应用数据放入到缓存中")
	public  CommonResult<String> refreshApiRedis( ) throws Exception {
		baseService.refreshApiRedis();
		return  CommonResult.ok();
	}

	@GetMapping(value = "/resetAppSecret")
	@ApiOperation(value = "重置应用凭证", httpMethod = "GET", notes = "重置应用凭证")
	public  CommonResult<ApiApp> resetAppSecret(@ApiParam(name="id",value="应用主键", required = true) @RequestParam  String id) throws Exception {
		ApiApp apiApp = baseService.resetAppSecret(id);
		// The manager returns the updated app, which is sent back so the caller sees the new
		// credentials.
		return CommonResult.ok().value(apiApp).message("应用凭证已经重新，已经重新生成token");
	}

	@PostMapping(value = "/getAppByCurrentUserId",produces="application/json; charset=utf-8")
	@ApiOperation("分页查询结果：根据消费方用户ID，获取授权接口对应的APP列表")
	public PageList<ApiApp> getAppByCurrentUserId(@ApiParam(name = "queryFilter", value = "分页查询信息")  @RequestBody QueryFilter<ApiApp> queryFilter) {
		// The query filter is passed to the manager as is; unlike queryPage, no user filter is
		// added here.
		return baseService.getAppByCurrentUserId(queryFilter);
	}


	@PostMapping("/exportApiApp")
	@ApiOperation(value = "导出-我的应用-应用管理",httpMethod = "POST",notes = "导出-我的应用-应用管理")
	public void exportApiApp( @RequestBody QueryFilter<ApiApp> filter, HttpServletResponse response ) throws Exception
	{
		// 非管理员 只能导出自己管理的应用
		IUser user = ContextUtil.getCurrentUser();
		// Admins export with the filter they sent; non-admins get an extra condition added first.
		if(!user.isAdmin()){
			// Adds appUserId equal to the current user's id, joined with AND under the group name
			// "manager", to the filter the client sent.
			filter.addFilter("appUserId",user.getUserId(), QueryOP.EQUAL, FieldRelation.AND,"manager");
		}
		baseService.exportApiApp(filter,response);
	}

	@PostMapping("/export")
	@ApiOperation(value = "导出模板",httpMethod = "POST",notes = "导出模板")
	public void export( @RequestBody QueryFilter<ApiApp> filter, HttpServletResponse response ) throws Exception
	{
		// The filter is passed through unchanged, with no user restriction.
		baseService.export(filter,response);
	}

	@PostMapping("/exportMarketApp")
	@ApiOperation(value = "导出模板",httpMethod = "POST",notes = "导出模板")
	public void exportMarketApp( @RequestBody QueryFilter<ApiApp> filter,HttpServletResponse response ) throws Exception
	{
		// Also passes the filter through unchanged to a separate manager export.
		baseService.exportMarketApp(filter,response);
	}


	@PostMapping(value = "/getAppOfMarket",produces="application/json; charset=utf-8")
	@ApiOperation("分页查询结果：应用商店-应用列表，获取所有已发布应用，含已发布接口数量")
	public PageList<ApiApp> getAppOfMarket(@ApiParam(name = "queryFilter", value = "分页查询信息")  @RequestBody QueryFilter<ApiApp> queryFilter) {
		return baseService.getAppOfMarket(queryFilter);
	}

	@PostMapping(value = "/getMyApp",produces="application/json; charset=utf-8")
	@ApiOperation("获取当前用户的所有APP")
	public List<ApiApp> getMyApp( ) {
		// Takes no parameters; how the current user's apps are found is left to the manager.
		return baseService.getMyApp();
	}


	/**
	 * <pre>
	 * 创建并保存appid和token
	 * </pre>
	 *
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@GetMapping("/generateAndSaveAppIdAndToken")
	@ApiOperation(value = "创建并保存appid和token", httpMethod = "GET", notes = "创建并保存appid和token")
	public CommonResult<ApiApp> generateAndSaveAppIdAndToken(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
		// The manager's work is not returned; callers get an empty success result and must fetch
		// the app again to see new values.
		baseService.generateAndSaveAppIdAndToken(id);
		return CommonResult.ok();
	}

	/**
	 * 分页查询(只返回管理员是当前用户的数据)
	 * @param queryFilter
	 * @return
	 */
	@PostMapping(value = "/queryPage",produces="application/json; charset=utf-8")
	@ApiOperation("分页查询结果(只返回管理员是当前用户的数据)")
	public PageList<ApiApp> queryPage(@ApiParam(name = "queryFilter", value = "分页查询信息")  @RequestBody QueryFilter<ApiApp> queryFilter) {
		IUser user = ContextUtil.getCurrentUser();
		// Same restriction as exportApiApp: for non-admins the page query is narrowed to rows
		// whose appUserId is their own user id.
		if(!user.isAdmin()){
			queryFilter.addFilter("appUserId",user.getUserId(), QueryOP.EQUAL, FieldRelation.AND,"manager");
		}
		return baseService.query(queryFilter);
	}

	/**
	 * 根据id集合批量删除
	 *
	 * @return
	 */
	@DeleteMapping(value = "/deleteByIds")
	@ApiOperation("根据id集合批量删除(存在服务分组的应用无法删除)")
	public CommonResult<String> deleteAppByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
		// The varargs array is copied into an ArrayList, so the manager gets a resizable list
		// rather than the fixed-size view that Arrays.asList returns; the manager's CommonResult
		// is returned as is.
		return baseService.deleteAppByIds(new ArrayList<>(Arrays.asList(ids)));
	}

	@PostMapping(value = "/getAppList")
	@ApiOperation(value = "根据条件获取应用列表", httpMethod = "POST", notes = "根据条件获取已经发布的应用列表")
	public CommonResult<List<ApiApp>> getAppList( @ApiParam(name="queryFilter",value="分页查询信息") @RequestBody QueryFilter<ApiApp> queryFilter) throws Exception
	{
		// Runs the same filter without paging, so every match comes back in one list.
		List<ApiApp> apiAppList =baseService.queryNoPage(queryFilter);
		return CommonResult.ok().value(apiAppList);
	}


	@GetMapping(value = "/updStatusByAppCode")
	@ApiOperation(value = "根据id获取应用注册申请信息数据详情", httpMethod = "GET", notes = "根据id获取应用注册申请信息数据详情")
	public  CommonResult updStatusByAppCode(@ApiParam(name="appCode",value = "appCode", required = true) @RequestParam(required = true)  String appCode,
											@ApiParam(name="status",value = "状态", required = true) @RequestParam(required = true)  String status) throws Exception {

		// Returns the manager's CommonResult directly, so success or failure is decided there.
		return  baseService.updStatusByAppCode(appCode,status);
	}
}
