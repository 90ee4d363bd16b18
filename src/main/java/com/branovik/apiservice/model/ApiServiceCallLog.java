/*
 * Holds one record of a call routed to a provider API: who called (IP, application id and token),
 * what was sent and returned, how long it took and which provider application answered.
 * MyBatis-Plus maps it to columns by upper-case names ending in an underscore, Jackson writes it
 * with camel-case keys, and Swagger describes it for API docs. The creation and update timestamps
 * are declared for automatic fill, so with a registered fill handler the code that inserts a log
 * need not set them.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

/**
 * <p>
 * API访问记录
 * </p>
 *
 */
@ApiModel(value = "ApiVisitRecord对象", description = "服务调用日志")
public class ApiServiceCallLog extends BaseModel<ApiServiceCallLog> {

    /**
     * Kept fixed so serialized instances stay compatible as fields change; it has to be changed by
     * hand if older serialized forms should be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the key on insert when this is still null, so callers
     * normally leave it unset.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "租户号")
    @TableField("TENANT_ID_")
    @JsonProperty("tenantId")
    private String tenantId;

    @ApiModelProperty(value = "乐观锁")
    @TableField("REVISION_")
    @JsonProperty("revision")
    private String revision;

    @ApiModelProperty(value = "创建人")
    @TableField("CREATE_BY_")
    @JsonProperty("createBy")
    private String createBy;

    /**
     * FieldFill.INSERT asks MyBatis-Plus to fill this on insert through the application's
     * MetaObjectHandler, if one is registered; without one the value stays whatever the caller
     * set, possibly null.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME_",fill = FieldFill.INSERT)
    @JsonProperty("createTime")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新人")
    @TableField("UPDATE_BY_")
    @JsonProperty("updateBy")
    private String updateBy;

    /**
     * INSERT_UPDATE lets the same handler fill this on both insert and update, so it can also
     * change when an existing log row is updated.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME_", fill = FieldFill.INSERT_UPDATE)
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;

    /**
     * Per its description this uri, not interfaceServiceUrl, is what identifies the called API, so
     * matching or grouping calls by API should key on this field.
     */
    @ApiModelProperty(value = "提供方API的uri路径，用来识别API")
    @TableField("INTERFACE_SERVICE_URI_")
    @JsonProperty("interfaceServiceUri")
    private String interfaceServiceUri;

    @ApiModelProperty(value = "接口API的URL")
    @TableField("INTERFACE_SERVICE_URL_")
    @JsonProperty("interfaceServiceUrl")
    private String interfaceServiceUrl;


    @ApiModelProperty(value = "请求IP")
    @TableField("REQUEST_IP_")
    @JsonProperty("requestIp")
    private String requestIp;

    @ApiModelProperty(value = "请求应用ID")
    @TableField("REQUEST_APP_ID_")
    @JsonProperty("requestAppId")
    private String requestAppId;

    @ApiModelProperty(value = "请求应用token")
    @TableField("REQUEST_APP_TOKEN_")
    @JsonProperty("requestAppToken")
    private String requestAppToken;

    @ApiModelProperty(value = "请求输入参数")
    @TableField("REQUEST_INPUT_PARAMS_")
    @JsonProperty("requestInputParams")
    private String requestInputParams;

    /**
     * Per the descriptions, request and response bodies are kept only for POST calls and left
     * empty otherwise, so readers must allow for null or empty values here.
     */
    @ApiModelProperty(value = "POST请求参数，其他为空")
    @TableField("REQUEST_BODY_")
    @JsonProperty("requestBody")
    private String requestBody;

    @ApiModelProperty(value = "POST返回参数，其他为空")
    @TableField("RESPONSE_BODY_")
    @JsonProperty("responseBody")
    private String responseBody;

    /**
     * A boxed Integer, so it can be null; this class does not fix its unit, which is set by
     * whoever records the call.
     */
    @ApiModelProperty(value = "耗时")
    @TableField("TIME_CONSUMING_")
    @JsonProperty("timeConsuming")
    private Integer timeConsuming;

    @ApiModelProperty(value = "服务接口应用代码")
    @TableField("PROVIDER_APP_Code_")
    @JsonProperty("providerAppCode")
    private String providerAppCode;

    @ApiModelProperty(value = "服务接口应用名称")
    @TableField("PROVIDER_APP_NAME_")
    @JsonProperty("providerAppName")
    private String providerAppName;

    /**
     * Each accessor only reads or writes its field, with no validation or conversion, and they do
     * not follow the order in which the fields are declared.
     */
    public String getInterfaceServiceUrl() {
        return interfaceServiceUrl;
    }

    public void setInterfaceServiceUrl(String interfaceServiceUrl) {
        this.interfaceServiceUrl = interfaceServiceUrl;
    }

    public String getProviderAppCode() {
        return providerAppCode;
    }

    public void setProviderAppCode(String providerAppCode) {
        this.providerAppCode = providerAppCode;
    }

    public String getProviderAppName() {
        return providerAppName;
    }

    public void setProviderAppName(String providerAppName) {
        this.providerAppName = providerAppName;
    }

    public String getRequestAppId() {
        return requestAppId;
    }

    public void setRequestAppId(String requestAppId) {
        this.requestAppId = requestAppId;
    }

    public String getRequestAppToken() {
        return requestAppToken;
    }

    public void setRequestAppToken(String requestAppToken) {
        this.requestAppToken = requestAppToken;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public Integer getTimeConsuming() {
        return timeConsuming;
    }

    public void setTimeConsuming(Integer timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInterfaceServiceUri() {
        return interfaceServiceUri;
    }

    public void setInterfaceServiceUri(String interfaceServiceUri) {
        this.interfaceServiceUri = interfaceServiceUri;
    }

    public String getRequestInputParams() {
        return requestInputParams;
    }

    public void setRequestInputParams(String requestInputParams) {
        this.requestInputParams = requestInputParams;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
