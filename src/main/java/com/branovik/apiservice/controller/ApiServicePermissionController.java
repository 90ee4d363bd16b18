/*
 * Exposes the HTTP endpoints for service permission records under /apiServicePermission/v1/. Each
 * handler unpacks its request and delegates to baseService, the manager inherited from
 * BaseController. Request bodies arrive as entities, value objects, raw JSON nodes or query
 * filters. Write operations return a CommonResult with a fixed message, and queries return page
 * lists or plain rows. getSelectionApiPermission reuses the paged subscription query with an
 * unpaged filter it builds itself, and export writes its output through the servlet response
 * instead of returning a value.
 */
package com.branovik.apiservice.controller;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.branovik.apiservice.manager.ApiServicePermissionManager;
import com.branovik.apiservice.model.ApiServicePermission;
import com.branovik.apiservice.params.AppInterfacePermissionVo;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.JsonUtil;
import com.branovik.base.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述：服务权限表 Controller
 *
 *
 */
@RestController
@RequestMapping("/apiServicePermission/v1/")
@Api(tags = "API服务权限管理")
@ApiGroup(group = "group_api")
public class ApiServicePermissionController extends BaseController<ApiServicePermissionManager, ApiServicePermission> {

    /**
     * 根据id获取服务权限数据详情
     * @param id 对象主键
     * @return
     * @throws Exception
     */
    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取服务权限数据详情", httpMethod = "GET", notes = "根据id获取服务权限数据详情")
    public CommonResult<ApiServicePermission> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // The detail object from baseService is wrapped as the value of a success result; any
        // exception thrown by the lookup propagates through the throws clause.
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    /**
     * 新增，更新服务权限数据
     * @param apiServicePermission 对象
     * @return
     * @throws Exception
     */
    @PostMapping("/save")
    @ApiOperation(value = "新增,更新服务权限数据", httpMethod = "POST", notes = "新增,更新服务权限数据")
    public CommonResult<String> save(@ApiParam(name = "ApiServicePermission", value = "服务权限对象", required = true) @RequestBody ApiServicePermission apiServicePermission) throws Exception {
        // The message is chosen from the incoming id before saving, so the outcome depends only on
        // what the client sent: an id that StringUtil.isEmpty reports as empty gives the "added"
        // text, and any other id gives the "updated" text.
        String msg = StringUtil.isEmpty(apiServicePermission.getId()) ? "添加服务权限成功" : "更新服务权限成功";
        // A single createOrUpdate call handles both new and existing records, so this handler does
        // not branch on the id itself.
        baseService.createOrUpdate(apiServicePermission);
        // The success message is only reached when createOrUpdate returns without throwing.
        return CommonResult.ok().message(msg);
    }

    /**
     * 保存应用权限
     * @param appInterfacePermissionVo appInterfacePermissionVo 对象
     * @return
     * @throws Exception
     */
    @PostMapping("/saveAppInterfacePermission")
    @ApiOperation(value = "保存应用权限", httpMethod = "POST", notes = "新增,更新服务权限数据")
    public CommonResult<String> saveAppInterfacePermission(@ApiParam(name = "AppInterfacePermissionVo", value = "服务权限对象", required = true)
    @RequestBody AppInterfacePermissionVo appInterfacePermissionVo) throws Exception {
        // The whole value object is handed to the manager unchanged; this layer does not validate
        // it.
        baseService.saveAppInterfacePermission(appInterfacePermissionVo);
        // The fixed "saved" message is returned once the manager call completes without throwing.
        return CommonResult.ok().message("保存成功");
    }
    /**
     * 通过审批并新增API接口权限数据
     * @param objectNode 对象
     * @return
     * @throws Exception
     */
    @PostMapping("/saveApiPermission")
    @ApiOperation(value = "通过审批并新增API接口权限数据", httpMethod = "POST", notes = "通过审批并新增API接口权限数据")
    public CommonResult<String> saveApiPermission(@RequestBody(required = true) ObjectNode objectNode) throws Exception {
        // The body is taken as a raw ObjectNode and converted to the entity with JsonUtil, rather
        // than being bound directly by Spring.
        ApiServicePermission apiServicePermission = JsonUtil.toBean(objectNode, ApiServicePermission.class);
        // The converted entity is passed straight to saveApiPermission; any conversion or save
        // error propagates as an exception.
        baseService.saveApiPermission(apiServicePermission);
        return CommonResult.ok().message("申请添加服务权限成功");
    }

    /**
     * 分页查询：我的订阅-针对指定的提供方APP查找我订阅的API
     * @param providerAppId  提供方应用ID
     * @return 我的订阅的API列表信息
     */
    @PostMapping(value = "/getMyApiPermission", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询：我的订阅-针对指定的提供方APP查找我订阅的API")
    public PageList<ApiServicePermission> getMyApiPermission(@ApiParam(name = "queryFilter", value = "分页查询信息")
                                                             @RequestBody QueryFilter<ApiServicePermission> queryFilter,
                                                             @ApiParam(name = "providerAppId", value = "提供方应用ID")
                                                             @RequestParam(required = false) String providerAppId,
                                                             @ApiParam(name = "customerAppId", value = "消费方ID")
                                                             @RequestParam(required = false) String customerAppId) {
        // Both app ids are optional request parameters, so either can reach the manager as null
        // alongside the caller's own filter.
        return baseService.getMyApiPermission(providerAppId, customerAppId, queryFilter);
    }

    /**
     * 导出我订阅的API
     * @param filter 查询条件
     * @param providerAppId    应用Id
     * @param providerAppName  应用名称
     * @throws Exception
     */
    @PostMapping("/export")
    @ApiOperation(value = "导出我订阅的API", httpMethod = "POST", notes = "导出我订阅的API")
    public void export(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiServicePermission> filter,
                       @ApiParam(name = "providerAppId", value = "提供方应用ID") @RequestParam String providerAppId,
                       @ApiParam(name = "providerAppName", value = "提供方应用名称") @RequestParam String providerAppName,
                       HttpServletResponse response) throws Exception {
        // The method returns void, so the manager must write the export into response. Spring
        // rejects the request if providerAppId or providerAppName is missing, because neither
        // parameter sets required=false.
        baseService.export(filter, providerAppId, providerAppName, response);
    }

    /**
     * 我的订阅-针对指定的提供方APP查找选择订阅的API（不分页）<br/>
     * @param ids  已选择id
     * @param providerAppId  提供方应用ID
     * @return 我的订阅的API列表信息
     */
    @PostMapping(value = "/getSelectionApiPermission", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "我的订阅-针对指定的提供方APP查找选择订阅的API")
    public List<ApiServicePermission> getSelectionApiPermission(@ApiParam(name = "ids", value = "已选择id")
                                                                  @RequestBody List<String> ids,
                                                                  @ApiParam(name = "providerAppId", value = "提供方应用ID")
                                                                  @RequestParam String providerAppId) {
        // The filter is built here rather than taken from the client, so callers can only choose
        // ids and the provider app.
        QueryFilter<ApiServicePermission> filter = QueryFilter.build();
        // The filter asks for page 1 with PageBean.WITHOUT_PAGE as the size, so the query is not
        // limited to one page of matches.
        filter.withPage(new PageBean(1,PageBean.WITHOUT_PAGE));
        // The filter narrows the rows to the chosen ids with an IN condition on
        // api_service_permission.ID_; the column is qualified with its table name.
        filter.addFilter("api_service_permission.ID_", ids , QueryOP.IN);
        // The same query as getMyApiPermission is reused with customerAppId set to null, so only
        // the provider app and the id list narrow the result.
        PageList<ApiServicePermission> pageList = baseService.getMyApiPermission(providerAppId, null, filter);
        // Only the rows are returned; the paging metadata in pageList is dropped because the list
        // is not paged.
        return pageList.getRows();
    }

    /**
     * 通过权限ID更新权限状态
     * @param idsAndData 对象
     * @return
     * @throws Exception
     */
    @PostMapping("/updateApiPermissionType")
    @ApiOperation(value = "通过权限ID更新权限状态", httpMethod = "POST", notes = "通过审批并新增API接口权限数据")
    public CommonResult<String> updateApiPermissionType(@RequestBody(required = true) ObjectNode idsAndData,
                                                        @ApiParam(name = "type", value = "授权类型") @RequestParam String type) throws Exception {
        // The update is skipped when BeanUtils.isNotEmpty reports the body as empty; Spring
        // already rejects a request with no body because of required=true.
        if(BeanUtils.isNotEmpty(idsAndData)){
            // The JSON node and the type are passed together to the manager, which is left to read
            // the ids and any extra data out of the node.
            baseService.updateTypeByIdsAndData(idsAndData, type);
        }
        // This success message is returned whether or not the update branch ran.
        return CommonResult.ok().message("更新服务权限成功");
    }


    /**
     * 分页查询结果
     *
     * @param queryFilter 所有条件
     * @return
     */
    @PostMapping(value = "/queryPage", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<ApiServicePermission> queryPage(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiServicePermission> queryFilter) {
        // The caller's filter is passed through unchanged, so this endpoint adds no restriction of
        // its own.
        return baseService.queryPage(queryFilter);
    }
}
