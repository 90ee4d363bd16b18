/*
 * Serves HTTP endpoints for server resource monitoring records: two paged queries, lookup by id,
 * add-or-update, a statistics call for one application and server IP, and submission of monitoring
 * info. Each method hands its work to the manager held as baseService. The only logic here is in
 * queryApiServerMonitoringPage, which narrows the filter to the caller's own applications unless
 * the caller is an admin. The two paged queries return the PageList bare, while the other
 * endpoints wrap their result in a CommonResult.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiServerMonitoringManager;
import com.branovik.apiservice.model.ApiServerMonitoring;
import com.branovik.apiservice.params.ApiServerMonitoringCountVo;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.StringUtil;
import com.branovik.uc.api.impl.util.ContextUtil;
import com.branovik.uc.api.model.IUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/apiServerMonitoring/v1/")
@Api(tags = "服务器监控资源管理")
@ApiGroup(group = "group_api")
public class ApiServerMonitoringController extends BaseController<ApiServerMonitoringManager,ApiServerMonitoring> {

    @PostMapping(value = "/queryPage", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<ApiServerMonitoring> queryPage(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiServerMonitoring> queryFilter) {
        // Passes the client's filter through as is, with no per-user condition, so any caller gets
        // every record the filter matches.
        return this.baseService.query(queryFilter);
    }

    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取服务器资源监控表数据详情", httpMethod = "GET", notes = "根据id获取服务器资源监控表数据详情")
    public CommonResult<ApiServerMonitoring> getDetail(@ApiParam(name="id",value="业务对象主键",required=true) @RequestParam(required=true) String  id) throws Exception {
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新服务器资源监控表数据", httpMethod = "POST", notes = "新增,更新服务器资源监控表数据")
    public CommonResult<String> save(@ApiParam(name="ApiServerMonitoring",value="服务器资源监控表对象",required=true) @RequestBody ApiServerMonitoring apiServerMonitoring) throws Exception {
        // Same rule as the other save endpoints: the message comes from the incoming id before
        // saving, with an empty id meaning add and any other id meaning update.
        String msg= StringUtil.isEmpty(apiServerMonitoring.getId())?"添加服务器资源监控表成功":"更新服务器资源监控表成功";
        baseService.createOrUpdate(apiServerMonitoring);
        return  CommonResult.ok().message(msg);
    }

    /**
     * 统计某个应用的某个服务器ip的服务器资源信息
     * @param appCode 应用对应的代码
     * @param serverIpAddress 服务器ip地址
     */
    @GetMapping("/service/count")
    @ApiOperation(value = "统计某个应用的某个服务器ip的服务器资源信息", httpMethod = "GET", notes = "统计某个应用的某个服务器ip的服务器资源信息")
    public CommonResult<ApiServerMonitoringCountVo> countRequestTotalByService(
            @ApiParam(name = "appCode",value = "应用对应的代码",required=true)
            @RequestParam(required = true) String appCode,
            @ApiParam(name = "serverIpAddress",value = "服务器ip地址",required=true)
            @RequestParam(required = true)String  serverIpAddress) throws Exception{
        // Both parameters are required, so Spring rejects a request missing either one before this
        // runs; the pair goes unchanged to countByService.
        ApiServerMonitoringCountVo apiServerMonitoringCountVo = this.baseService.countByService(appCode,serverIpAddress);
        return CommonResult.ok().value(apiServerMonitoringCountVo);
    }

    @PostMapping(value = "/queryApiServerMonitoringPage", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果(只返回管理员是当前用户的数据)")
    public PageList<ApiServerMonitoring> queryApiServerMonitoringPage(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiServerMonitoring> queryFilter) {
        IUser user = ContextUtil.getCurrentUser();
        // For a non-admin, an equality condition on api_app.APP_USER_ID_ against the current
        // user's id is appended to the client's filter, joined with AND under the group name
        // manager, so only monitoring rows of applications that user manages come back; admins
        // query with the filter exactly as sent.
        if (!user.isAdmin()) {
            queryFilter.addFilter("api_app.APP_USER_ID_", user.getUserId(), QueryOP.EQUAL, FieldRelation.AND, "manager");
        }
        // The filter is mutated in place above, so the manager receives the client's conditions
        // plus the user restriction in one object.
        return this.baseService.queryApiServerMonitoringPage(queryFilter);
    }

    /**
     * 发送服务器监控信息
     * @param apiServerMonitoring 服务器资源监控对象
     */
    @PostMapping("/sendMonitorInfo")
    public CommonResult<String> sendMonitorInfo(@RequestBody ApiServerMonitoring apiServerMonitoring) throws Exception{
        // The manager builds the whole CommonResult, so the status and message of this response
        // come from it, not from this controller.
        return this.baseService.sendMonitorInfo(apiServerMonitoring);
    }
}
