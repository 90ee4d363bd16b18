/*
 * Serves endpoints under /apiAppSecretReminder/v1/ for the rule that governs periodic renewal of
 * application secrets. One handler looks a rule up by application id, one saves a rule, and one
 * triggers the renewal run. Each passes its input to the inherited baseService, an
 * ApiAppSecretReminderManager, and wraps the outcome in a CommonResult.
 */
package com.branovik.apiservice.controller;

import com.branovik.apiservice.manager.ApiAppSecretReminderManager;
import com.branovik.apiservice.model.ApiAppSecretReminder;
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
 * 描述：应用凭证定期更新管理 处理类
 * </pre>
 */
@RestController
@RequestMapping("/apiAppSecretReminder/v1/")
@Api(tags = "API应用凭证定期更新管理")
@ApiGroup(group = "group_api")
public class ApiAppSecretReminderController
				extends BaseController<ApiAppSecretReminderManager, ApiAppSecretReminder>
{
	/**
	 *<pre>
	 * 应用凭证定期更新表实体
	 *</pre>
	 * @param  appId 应用Id
	 * @return ApiAppSecretReminder 返回单个对象信息
	 * @throws Exception
	 */
	@GetMapping(value = "/getDetailByAppId")
	@ApiOperation(value = "根据appId获取应用凭证更新策略", httpMethod = "GET", notes = "根据appId获取应用凭证更新策略")
	public  CommonResult<ApiAppSecretReminder> getDetailByAppId( @ApiParam(name="appId",value = "应用Id", required = true ) @RequestParam(required = true ) String appId ) throws Exception {
		// The lookup is keyed by application id, not by the record's own primary key, and whatever
		// the manager returns, including null, is passed through.
		return  CommonResult.ok().value(baseService.getDetailByAppId(appId));
	}
	
	@PostMapping(value = "/save")
	@ApiOperation(value = "新增,更新应用凭证定期更新表数据", httpMethod = "POST", notes = "新增,更新应用凭证定期更新表数据")
	public CommonResult<String> save( @ApiParam( name="ApiAppSecretReminder", value="应用凭证定期更新表对象",required=true ) @RequestBody ApiAppSecretReminder apiAppSecretReminder) throws Exception{
		// A null or empty id selects the add message and any other id the update message, before
		// the save runs.
		String msg=StringUtil.isEmpty(apiAppSecretReminder.getId())?"添加应用凭证定期更新表成功":"更新应用凭证定期更新表成功" ;
		baseService.createOrUpdate(apiAppSecretReminder);
		return CommonResult.ok().message(msg);
	}

	/**
	 *<pre>
	 * 执行应用凭证定期更新
	 *</pre>
	 * @return 执行结果
	 * @throws Exception
	 */
	@PostMapping("/updateSecret")
	public CommonResult<String> updateSecret() throws Exception {
		// Takes no input; which apps are renewed is decided inside the manager. The fixed success
		// message is only sent if updateSecret returns without throwing.
		baseService.updateSecret();
		return  CommonResult.ok().message("执行成功");
	}
}
