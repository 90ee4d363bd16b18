/*
 * Provides REST endpoints for server alarm rule records: a detail lookup by id, a create-or-update
 * save and a paged query, all delegated to ApiServerAlarmRulesManager. The paged query limits
 * non-admin users to rules whose api_app.APP_USER_ID_ matches their own user id, while admins
 * query with the filter as sent.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiServerAlarmRulesManager;
import com.branovik.apiservice.model.ApiServerAlarmRules;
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

/**
 * <pre>
 * 描述：服务器告警设置表 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/apiServerAlarmRules/v1/")
@Api(tags = "服务器告警设置管理")
@ApiGroup(group = {"group_api"})
public class ApiServerAlarmRulesController extends BaseController<ApiServerAlarmRulesManager, ApiServerAlarmRules> {

    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取服务器告警设置表数据详情", httpMethod = "GET", notes = "根据id获取服务器告警设置表数据详情")
    public CommonResult<ApiServerAlarmRules> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // The manager's detail result is wrapped as the reply value, with no ownership check,
        // unlike queryPage.
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新服务器告警设置表数据", httpMethod = "POST", notes = "新增,更新服务器告警设置表数据")
    public CommonResult<String> save(@ApiParam(name = "ApiServerAlarmRules", value = "服务器告警设置表对象", required = true) @RequestBody ApiServerAlarmRules apiServerAlarmRules) throws Exception {
        // An empty incoming id selects the added message and any other id the updated one; the
        // choice is made before createOrUpdate is called.
        String msg = StringUtil.isEmpty(apiServerAlarmRules.getId()) ? "添加服务器告警设置表成功" : "更新服务器告警设置表成功";
        baseService.createOrUpdate(apiServerAlarmRules);
        return CommonResult.ok().message(msg);
    }

    @PostMapping(value = "/queryPage", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果(只返回管理员是当前用户的数据)")
    public PageList<ApiServerAlarmRules> queryPage(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiServerAlarmRules> queryFilter) {
        // For non-admins, an AND condition on api_app.APP_USER_ID_ equal to the current user's id
        // is appended to the client's filter and tagged manager; it adds to any conditions the
        // client sent rather than replacing them.
        IUser user = ContextUtil.getCurrentUser();
        if (!user.isAdmin()) {
            queryFilter.addFilter("api_app.APP_USER_ID_", user.getUserId(), QueryOP.EQUAL, FieldRelation.AND, "manager");
        }
        // Unlike the interface service queryPage, this method rewrites no sort or query property
        // names, so client names reach the query unchanged.
        return baseService.query(queryFilter);
    }
}
