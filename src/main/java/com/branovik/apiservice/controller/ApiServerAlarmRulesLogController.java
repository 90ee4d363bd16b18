/*
 * Exposes two HTTP endpoints for alarm-send log records. One reads a single record by id and the
 * other adds or updates a record from a JSON body. Both delegate to the manager that the base
 * controller holds as baseService, and wrap the outcome in a CommonResult.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiServerAlarmRulesLogManager;
import com.branovik.apiservice.model.ApiServerAlarmRulesLog;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.StringUtil;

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
@RequestMapping("/apiServerAlarmRulesLog/v1/")
@Api(tags = "服务器告警发送日志管理")
@ApiGroup(group = "group_api")
public class ApiServerAlarmRulesLogController extends BaseController<ApiServerAlarmRulesLogManager,ApiServerAlarmRulesLog>{

    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取服务器告警发送日志表数据详情", httpMethod = "GET", notes = "根据id获取服务器告警发送日志表数据详情")
    public CommonResult<ApiServerAlarmRulesLog> getDetail(@ApiParam(name="id",value="业务对象主键",required=true) @RequestParam(required=true) String  id) throws Exception {
        // The id parameter is required, so a request without it fails in Spring's binding and
        // never reaches getDetail; the manager's entity is returned as the result value unchanged.
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新服务器告警发送日志表数据", httpMethod = "POST", notes = "新增,更新服务器告警发送日志表数据")
    public CommonResult<String> save(@ApiParam(name="ApiServerAlarmRulesLog",value="服务器告警发送日志表对象",required=true) @RequestBody ApiServerAlarmRulesLog apiServerAlarmRulesLog) throws Exception {
        // The message is picked from the id as the client sent it, before createOrUpdate runs: an
        // id that StringUtil.isEmpty reports as empty gives the add-success text, and any other id
        // gives the update-success text.
        String msg= StringUtil.isEmpty(apiServerAlarmRulesLog.getId())?"添加服务器告警发送日志表成功":"更新服务器告警发送日志表成功";
        baseService.createOrUpdate(apiServerAlarmRulesLog);
        return  CommonResult.ok().message(msg);
    }

}
