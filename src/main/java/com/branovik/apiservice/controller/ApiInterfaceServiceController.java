/*
 * Serves REST endpoints for API interface service records, most of them thin pass-throughs to
 * ApiInterfaceServiceManager. The two owner-scoped paged queries read the current user from
 * ContextUtil. For anyone who is not an admin, they add a filter that keeps only rows whose
 * api_app.APP_USER_ID_ equals that user's id. queryPage also rewrites front-end property names in
 * the sort and query lists into table-qualified column names before calling baseService.query, so
 * the joined SQL sees no ambiguous columns.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiInterfaceServiceManager;
import com.branovik.apiservice.model.ApiInterfaceService;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryField;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.uc.api.impl.util.ContextUtil;
import com.branovik.uc.api.model.IUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDateTime;
import java.util.List;

import javax.validation.constraints.NotBlank;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：api接口服务 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/apiInterfaceService/v1/")
@Api(tags = "API接口服务管理")
@ApiGroup(group = {"group_api"})
public class ApiInterfaceServiceController extends BaseController<ApiInterfaceServiceManager, ApiInterfaceService> {

    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取api接口服务数据详情", httpMethod = "GET", notes = "根据id获取api接口服务数据详情")
    public CommonResult<ApiInterfaceService> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // The manager's getDetail result is wrapped as the reply value exactly as returned.
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新api接口服务数据", httpMethod = "POST", notes = "新增,更新api接口服务数据")
    public CommonResult<String> save(@ApiParam(name = "ApiInterfaceService", value = "api接口服务对象", required = true) @RequestBody ApiInterfaceService apiInterfaceService) throws Exception {
        // The message is picked from the incoming id before createOrUpdate runs: an empty id means
        // added, any other id means updated.
        String msg = StringUtil.isEmpty(apiInterfaceService.getId()) ? "添加api接口服务成功" : "更新api接口服务成功";
        baseService.createOrUpdate(apiInterfaceService);
         return CommonResult.ok().message(msg);
    }

    @PostMapping(value = "/queryByAppId", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果")
    public PageList<ApiInterfaceService> queryByAppId(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiInterfaceService> queryFilter) {
        // The filter body is passed unchanged, with no owner restriction added here, unlike
        // queryPage.
        return baseService.queryByAppId(queryFilter);
    }

    @PostMapping(value = "/queryExcludeAppId", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果")
    public PageList<ApiInterfaceService> queryExcludeAppId(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiInterfaceService> queryFilter,
                                                           @ApiParam(name = "appId", value = "应用ID") @RequestParam String appId) {
        // appId arrives as a request parameter beside the JSON filter and is passed to the manager
        // ahead of the filter.
        return baseService.queryExcludeAppId(appId,queryFilter);
    }

    @PostMapping(value = "/queryIncludeAppId", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果")
    public PageList<ApiInterfaceService> queryIncludeAppId(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiInterfaceService> queryFilter,
                                                           @ApiParam(name = "appId", value = "应用ID") @RequestParam String appId,
                                                           @ApiParam(name = "selectAppId", value = "选择的添加接口的AppId") @RequestParam String selectAppId){
        // Both appId and selectAppId are required request parameters; the manager receives them in
        // that order, followed by the filter.
        return baseService.queryIncludeAppId(appId, selectAppId, queryFilter);
    }

    @GetMapping(value = "/getApiSubscribe",produces = { "application/json; charset=utf-8" })
    @ApiOperation("查询可的订阅API接口，排除已授权的接口")
    public List<ApiInterfaceService> getApiSubscribe(@ApiParam(name = "providerAppId", value = "提供方应用ID")@RequestParam @NotBlank String providerAppId,
                                                     @ApiParam(name = "customerAppId", value = "使用方应用ID") @RequestParam @NotBlank String customerAppId) {
        // Returns a plain list rather than a page; both application ids are required request
        // parameters and are annotated @NotBlank.
        return baseService.getApiSubscribe(providerAppId,customerAppId);
    }

    @PostMapping(value = "/queryPubilcApiByAppId",produces = { "application/json; charset=utf-8" })
    @ApiOperation("分页查询当前应用所有已发布的接口信息")
    public PageList<ApiInterfaceService> queryPubilcApiByAppId(@ApiParam(name = "queryFilter", value = "分页查询当前应用所有已发布的接口信息") @RequestBody QueryFilter<ApiInterfaceService> queryFilter){
        return baseService.queryPubilcApiByAppId(queryFilter);
    }

    @PostMapping(value = "/queryPage", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果(只返回管理员是当前用户的数据)")
    public PageList<ApiInterfaceService> queryPage(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiInterfaceService> queryFilter) {
        // The owner restriction is added for non-admins only, as an AND condition tagged manager;
        // an admin's filter is passed on without it.
        IUser user = ContextUtil.getCurrentUser();
        if (!user.isAdmin()) {
            queryFilter.addFilter  ("api_app.APP_USER_ID_", user.getUserId(), QueryOP.EQUAL, FieldRelation.AND, "manager");
        }
        // Sort keys that name joined columns are renamed in place: a sorter with property appName
        // becomes api_app.APP_NAME_, groupName becomes api_service_group.GROUP_NAME_ and baseUrl
        // becomes api_app.BASE_URL_; other properties pass through as sent.
        if(BeanUtils.isNotEmpty(queryFilter.getSorter())){
            for (int i = 0; i < queryFilter.getSorter().size(); i++) {
                if(queryFilter.getSorter().get(i).getProperty().equals("appName")){
                    queryFilter.getSorter().get(i).setProperty("api_app.APP_NAME_");
                }

                if(queryFilter.getSorter().get(i).getProperty().equals("groupName")){
                    queryFilter.getSorter().get(i).setProperty("api_service_group.GROUP_NAME_");
                }
                if(queryFilter.getSorter().get(i).getProperty().equals("baseUrl")){
                    queryFilter.getSorter().get(i).setProperty("api_app.BASE_URL_");
                }
            }
        }
        // 改造sql，避免查询条件歧义
        if(BeanUtils.isNotEmpty(queryFilter.getQuerys())){
            // Query fields get the same renaming for appName and groupName, and name becomes
            // api_interface_service.NAME_; baseUrl is not mapped here, while name is not mapped
            // for sorting.
            for (QueryField queryField : queryFilter.getQuerys()) {
                if(queryField.getProperty().equals("appName")) {
                    queryField.setProperty("api_app.APP_NAME_");
                }
                if(queryField.getProperty().equals("groupName")) {
                    queryField.setProperty("api_service_group.GROUP_NAME_");
                }
                if(queryField.getProperty().equals("name")){
                    queryField.setProperty("api_interface_service.NAME_");
                }
            }
        }
        // The caller's QueryFilter object has been modified in place by the steps above before it
        // reaches the generic query.
        return baseService.query(queryFilter);
    }

    @GetMapping(value = "/apiServiceLogoff", produces = {"application/json; charset=utf-8"})
    @ApiOperation("接口注销检测、处理定时计划执行")
    public void apiServiceLogoff(){
        // The current time is taken when the request arrives and passed to the manager, which does
        // the detection and handling; the endpoint returns no body.
        baseService.apiServiceLogoff(LocalDateTime.now());
    }


    @PostMapping(value = "/queryApiServerMonitoringPage", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果(只返回管理员是当前用户的数据)")
    public PageList<ApiInterfaceService> queryApiServerMonitoringPage(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiInterfaceService> queryFilter) {
        // This applies the same non-admin owner filter as queryPage, but no property names are
        // rewritten, so query receives whatever names the client sent.
        IUser user = ContextUtil.getCurrentUser();
        if (!user.isAdmin()) {
            queryFilter.addFilter  ("api_app.APP_USER_ID_", user.getUserId(), QueryOP.EQUAL, FieldRelation.AND, "manager");
        }
        return baseService.query(queryFilter);
    }

}
