/*
 * Handles saving of API error code records over REST, adding one rule on top of the inherited
 * baseService: a code may belong to only one record, so a save whose code is already used by
 * another record is refused before anything is written.
 */
package com.branovik.apiservice.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.apiservice.manager.ApiErrorCodeManager;
import com.branovik.apiservice.model.ApiErrorCode;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.exception.BaseException;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：API错误编码 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/apiErrorCode/v1/")
@Api(tags = "API错误编码管理")
@ApiGroup(group = {"group_api"})
public class ApiErrorCodeController extends BaseController<ApiErrorCodeManager, ApiErrorCode> {

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新服务错误代码信息数据", httpMethod = "POST", notes = "新增,更新服务错误代码信息数据")
    public CommonResult<String> save(@ApiParam(name = "apiErrorCode", value = "应用注册申请信息对象", required = true) @RequestBody ApiErrorCode apiErrorCode) throws Exception {
        // An empty id marks a new record and a non-empty id an update; only the reply text depends
        // on this, while saveOrUpdate decides the write itself.
        String msg = StringUtil.isEmpty(apiErrorCode.getId()) ? "添加服务错误代码信息成功" : "更新服务错误代码信息成功";
        //校验code是否已经存在（更新时排除自身）
        int count = baseService.count(Wrappers.<ApiErrorCode>lambdaQuery().eq(ApiErrorCode::getCode, apiErrorCode.getCode())
                .ne(!StringUtil.isEmpty(apiErrorCode.getId()), ApiErrorCode::getId, apiErrorCode.getId()));
        // For an update, the ne clause drops the record's own row, so resaving id X with its
        // unchanged code counts zero; any other row holding the code throws.
        if (count > 0) {
            throw new BaseException("该编码已存在");
        }

        baseService.saveOrUpdate(apiErrorCode);
        return CommonResult.ok().message(msg);
    }
}
