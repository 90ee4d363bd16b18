/*
 * Request body for changing the status of several apps in one call: a list of app ids plus one
 * status string for all of them, checked by Bean Validation when the body is validated.
 */
package com.branovik.apiservice.params;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

public class ApiAppBatchUpdateVo {
    @ApiModelProperty(name = "ids", notes = "应用Id", required = true)
    @NotEmpty(message = "应用Id不能为空！")
    List<String> ids;
    /**
     * Only blank or null is rejected here, so any other string, such as "7", passes validation.
     */
    @ApiModelProperty(name = "status", notes = "状态（0或其他-草稿，1-已发布，已注销）", required = true)
    @NotBlank(message = "状态值不能为空！")
    String status;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
