/*
 * Request body that pairs one consumer application's appId with the ids of the interface services
 * it is to be granted. The required flags appear only in the Swagger documentation and no
 * validation is done here.
 */
package com.branovik.apiservice.params;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class AppInterfacePermissionVo {
    @ApiModelProperty(name = "appId", notes = "消费方应用appId", required = true)
    String appId;
    @ApiModelProperty(name = "interfaceServiceIds", notes = "接口服务Id", required = true)
    List<String> interfaceServiceIds;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<String> getInterfaceServiceIds() {
        return interfaceServiceIds;
    }

    public void setInterfaceServiceIds(List<String> interfaceServiceIds) {
        this.interfaceServiceIds = interfaceServiceIds;
    }
}
