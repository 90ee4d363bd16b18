/*
 * Exposes two statistics endpoints for API request counts. Each one forwards straight to
 * ApiMonitorManager and returns its ApiServiceCountVo as the response body, without a CommonResult
 * wrapper.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiMonitorManager;
import com.branovik.apiservice.model.ApiInterfaceService;
import com.branovik.apiservice.model.ApiServiceCallLog;
import com.branovik.apiservice.params.ApiServiceCountVo;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.query.QueryFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：API监控 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/apiMonitor/v1/")
@Api(tags = "API监控管理")
@ApiGroup(group = {"group_api"})
public class ApiMonitorController extends BaseController<ApiMonitorManager, ApiServiceCallLog> {


    @GetMapping("/service/count")
    @ApiOperation(value = "针对API服务（即APP应用）统计24小时内请求量数据", httpMethod = "GET", notes = "针对API服务（即APP应用）统计24小时内请求量数据")
    public ApiServiceCountVo countRequestTotalByService(@ApiParam(name = "appCode", value = "应用对应的代码", required = false) @RequestParam(required = false) String appCode) throws Exception {
        // appCode is optional; when it is omitted, null reaches countRequestTotalByService
        // unchanged, and the manager decides what that means.
        return baseService.countRequestTotalByService(appCode);
    }

    @PostMapping(value = "/api/count", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果")
    public ApiServiceCountVo countRequestTotalByApi(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiInterfaceService> queryFilter) {
        // The filter is typed on ApiInterfaceService, not the controller's ApiServiceCallLog
        // entity. It is forwarded as sent, with no owner restriction added.
        return baseService.countRequestTotalByApi(queryFilter);
    }
}
