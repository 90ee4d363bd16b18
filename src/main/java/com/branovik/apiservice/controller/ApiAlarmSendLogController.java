/*
 * Serves endpoints under /apiAlarmSendLog/v1/ that read one alarm send log record by id and save a
 * record. Both handlers pass their input to the inherited baseService, an ApiAlarmSendLogManager.
 * They wrap the outcome in a CommonResult; any exception from the manager reaches the caller, and
 * no failure result is built here.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiAlarmSendLogManager;
import com.branovik.apiservice.model.ApiAlarmSendLog;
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

/**
 * 
 * <pre> 
 * 描述：配置接口预警发送日志管理 处理类
 * </pre>
 */
@RestController
@RequestMapping("/apiAlarmSendLog/v1/")
@Api(tags = "API预警管理")
@ApiGroup(group = "group_api")
public class ApiAlarmSendLogController
				extends BaseController<ApiAlarmSendLogManager, ApiAlarmSendLog>
{
	
	/**
	 *<pre>
	 * 获取预警发送日志信息表实体
	 *</pre>
	 * @param  id 主键
	 * @return 返回单个对象信息
	 * @throws Exception
	 */
	@GetMapping(value = "/getDetail")
	@ApiOperation(value = "根据id获取预警发送日志数据详情", httpMethod = "GET", notes = "根据id获取预警发送日志数据详情")
	public  CommonResult<ApiAlarmSendLog> getDetail( @ApiParam(name="id",value = "业务对象主键", required = true ) @RequestParam(required = true ) String id ) throws Exception {
		// Whatever getDetail returns for the id, including null, is passed through unchecked as
		// the result value.
		return  CommonResult.ok().value(baseService.getDetail(id));
	}
	
	@PostMapping(value = "/save")
	@ApiOperation(value = "新增,更新预警发送日志数据", httpMethod = "POST", notes = "新增,更新预警发送日志数据")
	public CommonResult<String> save( @ApiParam( name="ApiAlarmSendLog", value="预警发送日志对象",required=true ) @RequestBody ApiAlarmSendLog apiAlarmSendLog) throws Exception{
		// The message is chosen before saving: a null or empty id gives the add message, and any
		// non-empty id gives the update message.
		String msg=StringUtil.isEmpty(apiAlarmSendLog.getId())?"添加预警发送日志成功":"更新预警发送日志成功" ;
		// createOrUpdate decides between insert and update on its own; if it throws, the success
		// message below is never returned.
		baseService.createOrUpdate(apiAlarmSendLog);
		return CommonResult.ok().message(msg);
	}
}
