/*
 * Provides read-by-id and add-or-update endpoints for service alarm rule records. Each endpoint
 * forwards to the manager inherited as baseService and wraps the result in a CommonResult.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiServiceAlarmRulesManager;
import com.branovik.apiservice.model.ApiServiceAlarmRules;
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
@RequestMapping("/apiServiceAlarmRules/v1/")
@Api(tags = "API服务告警规则管理")
@ApiGroup(group = "group_api")
public class ApiServiceAlarmRulesController extends BaseController<ApiServiceAlarmRulesManager,ApiServiceAlarmRules>{

    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取服务告警规则信息数据详情", httpMethod = "GET", notes = "根据id获取服务告警规则信息数据详情")
    public CommonResult<ApiServiceAlarmRules> getDetail(@ApiParam(name="id",value="业务对象主键",required=true) @RequestParam(required=true) String  id) throws Exception {
        // Because id is required, a request that omits it fails in parameter binding and never
        // reaches getDetail.
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新服务告警规则信息数据", httpMethod = "POST", notes = "新增,更新服务告警规则信息数据")
    public CommonResult<String> save(@ApiParam(name="ApiServiceAlarmRules",value="服务告警规则信息对象",required=true) @RequestBody ApiServiceAlarmRules apiServiceAlarmRules) throws Exception {
        // The add or update message depends only on the id as received, and is computed before
        // createOrUpdate can change the object; an id that StringUtil.isEmpty reports as empty
        // selects the add text.
        String msg= StringUtil.isEmpty(apiServiceAlarmRules.getId())?"添加服务告警规则信息成功":"更新服务告警规则信息成功";
        // An exception thrown here propagates out of the method, so no success message is returned
        // for a failed save.
        baseService.createOrUpdate(apiServiceAlarmRules);
        return  CommonResult.ok().message(msg);
    }

}
