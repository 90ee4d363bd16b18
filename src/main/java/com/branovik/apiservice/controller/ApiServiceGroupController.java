/*
 * Exposes HTTP endpoints for service groups: a paged list, lookup by id, add-or-update, the groups
 * of one application, and batch deletion by id. For non-admins the paged list is limited to the
 * caller's applications. Each method forwards to the manager held as baseService. queryPageList
 * adds a user filter first, and deleteGroupByIds returns the manager's CommonResult directly, so
 * the manager decides whether the deletion is reported as a success.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiServiceGroupManager;
import com.branovik.apiservice.model.ApiServiceGroup;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/apiServiceGroup/v1/")
@Api(tags = "API服务分组管理")
@ApiGroup(group = "group_api")
public class ApiServiceGroupController extends BaseController<ApiServiceGroupManager,ApiServiceGroup>{

    @PostMapping("/queryPageList")
    @ApiOperation(value = "分页获取服务分组信息数据(只返回管理员是当前用户的数据)", httpMethod = "POST", notes = "根据id获取服务分组信息数据详情(只返回管理员是当前用户的数据)")
    public CommonResult<PageList<ApiServiceGroup>> queryPageList(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ApiServiceGroup> queryFilter) throws Exception{
        IUser user = ContextUtil.getCurrentUser();
        // For a non-admin, an AND equality condition on app.APP_USER_ID_ against the current
        // user's id is appended under the group name manager, so only groups of applications that
        // user manages are returned; admins keep the filter as sent. This filter uses the alias
        // app, while the monitoring query uses api_app.
        if (!user.isAdmin()) {
            queryFilter.addFilter("app.APP_USER_ID_", user.getUserId(), QueryOP.EQUAL, FieldRelation.AND, "manager");
        }
        PageList<ApiServiceGroup> apiServiceGroupPageList = baseService.queryPageList(queryFilter);
        // Unlike the monitoring paged queries, this PageList is wrapped in a CommonResult.
        return CommonResult.ok().value(apiServiceGroupPageList);
    }


    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取服务分组信息数据详情", httpMethod = "GET", notes = "根据id获取服务分组信息数据详情")
    public CommonResult<ApiServiceGroup> getDetail(@ApiParam(name="id",value="业务对象主键",required=true) @RequestParam(required=true) String  id) throws Exception {
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新服务分组信息数据", httpMethod = "POST", notes = "新增,更新服务分组信息数据")
    public CommonResult<String> save(@ApiParam(name="ApiServiceGroup",value="服务分组信息对象",required=true) @RequestBody ApiServiceGroup apiServiceGroup) throws Exception {
        // The message is chosen from the incoming id before saving: an empty id means add, and any
        // other id means update.
        String msg= StringUtil.isEmpty(apiServiceGroup.getId())?"添加服务分组信息成功":"更新服务分组信息成功";
        baseService.createOrUpdate(apiServiceGroup);
        return  CommonResult.ok().message(msg);
    }

    @GetMapping("/getGroupByAppId")
    @ApiOperation(value = "根据id获取应用注册申请信息数据详情", httpMethod = "GET", notes = "根据id获取应用注册申请信息数据详情")
    public CommonResult<List<ApiServiceGroup>> getGroupByAppId(@ApiParam(name = "appId",value = "应用id",required = true) @RequestParam(value = "appId",required = true) String appId,
                                                               @ApiParam(name = "isEnabled",value = "是否过滤启用，为空或true时过滤",required = false) @RequestParam(value = "isEnabled",required = false) Boolean isEnabled) throws Exception {
        // isEnabled is optional and reaches the manager as null when omitted, so the manager's
        // handling of null sets the default behaviour.
        List<ApiServiceGroup> result = baseService.getGroupByAppId(appId,isEnabled);
        return CommonResult.ok().value(result);
    }

    @DeleteMapping("/deleteByIds")
    @ApiOperation(value = "根据id集合批量删除(有接口服务的分组不能删除)")
    public  CommonResult<String> deleteGroupByIds(@ApiParam(name = "ids",value = "实体集合") @RequestParam String...ids){
        // Arrays.asList gives a fixed-size list backed by the request array, and copying it into
        // an ArrayList gives the manager a list it can resize. The ids parameter is required by
        // default. Spring also splits one comma-separated value into the array, so ids=a,b becomes
        // [a, b].
        return baseService.deleteGroupByIds(new ArrayList<>(Arrays.asList(ids)));
    }
}
