/*
 * Holds one API service permission: a row mapped by MyBatis-Plus annotations to table columns,
 * plus fields marked exist = false that are never written to that table and only carry data, such
 * as provider and consumer app details and the consumer app secret. Most fields pin their JSON
 * names with @JsonProperty. A new instance starts with type set to TYPE_SUBSCRIBE and an id left
 * for the ASSIGN_ID strategy. The class is plain state with accessors; pkVal hands the id to the
 * parent model, and toString renders a subset of the fields.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * Model对象
 * 服务权限
 * </p>
 *
 */
@ApiModel(value = "ApiServicePermission对象", description = "服务权限")
public class ApiServicePermission extends BaseModel<ApiServicePermission> {

    private static final long serialVersionUID=1L;


    /**
     * 1 接口订阅 2 服务接口权限 0 注销
     */
    public static final String TYPE_SUBSCRIBE = "1";
    /**
     * TYPE_AUTHORIZED and TYPE_LOGOFF join TYPE_SUBSCRIBE as the string codes held in the type
     * column. Because type is a String, compare it with equals: a value read back from the
     * database is a different String object from these constants.
     */
    public static final String TYPE_AUTHORIZED = "2";
    public static final String TYPE_LOGOFF = "0";

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;
    /**
     * 租户号
     */
    @ApiModelProperty(value = "租户号")
    @TableField("TENANT_ID_")
    @JsonProperty("tenantId")
    private String tenantId;
    /**
     * 乐观锁
     */
    @ApiModelProperty(value = "乐观锁")
    @TableField("REVISION_")
    @JsonProperty("revision")
    private String revision;
    /**
     * 创建人
     */
    @ApiModelProperty(value = "创建人")
    @TableField("CREATE_BY_")
    @JsonProperty("createBy")
    private String createBy;
    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME_", fill = FieldFill.INSERT)
    @JsonProperty("createTime")
    private LocalDateTime createTime;
    /**
     * 更新人
     */
    @ApiModelProperty(value = "更新人")
    @TableField("UPDATE_BY_")
    @JsonProperty("updateBy")
    private String updateBy;
    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME_", fill = FieldFill.INSERT_UPDATE)
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;
    /**
     * 权限申请单号
     */
    @ApiModelProperty(value = "权限申请单号")
    @TableField("PERMISSION_APPLY_NO_")
    @JsonProperty("permissionApplyNo")
    private String permissionApplyNo;

    /**
     * appID 提供方和消费方的id
     */
    @ApiModelProperty(value = "appID 提供方和消费方的id")
    @TableField("APP_ID_")
    @JsonProperty("appId")
    private String appId;
    /**
     * 接口服务ID
     */
    @ApiModelProperty(value = "接口服务ID")
    @TableField("INTERFACE_SERVICE_ID_")
    @JsonProperty("interfaceServiceId")
    private String interfaceServiceId;

    /**
     * 申请人
     */
    @ApiModelProperty(value = "申请人")
    @TableField("APPLY_USER_ID_")
    @JsonProperty("applyUserId")
    private String applyUserId;
    /**
     * 申请人名称
     */
    @ApiModelProperty(value = "申请人名称")
    @TableField("APPLY_USER_NAME_")
    @JsonProperty("applyUserName")
    private String applyUserName;
    /**
     * 申请人部门ID
     */
    @ApiModelProperty(value = "申请人部门ID")
    @TableField("APPLY_DEPT_ID_")
    @JsonProperty("applyDeptId")
    private String applyDeptId;
    /**
     * 申请人部门名称
     */
    @ApiModelProperty(value = "申请人部门名称")
    @TableField("APPLY_DEPT_NAME_")
    @JsonProperty("applyDeptName")
    private String applyDeptName;

    /**
     * 申请理由
     */
    @ApiModelProperty(value = "申请理由")
    @TableField("APPLY_REASON_")
    @JsonProperty("applyReason")
    private String applyReason;


    /**
     * IP白名单
     */
    @ApiModelProperty(value = "IP白名单")
    @TableField("IP_WHITELIST")
    @JsonProperty("ipWhitelist")
    private String ipWhitelist;
    /**
     * IP黑名单
     */
    @ApiModelProperty(value = "IP黑名单")
    @TableField("IP_BLACKLIST")
    @JsonProperty("ipBlacklist")
    private String ipBlacklist;
    /**
     * 是否需要鉴权1是 0否
     */
    @ApiModelProperty(value = "是否需要鉴权1是 0否")
    @TableField("ENABLED_AUTH_")
    @JsonProperty("enabledAuth")
    private String enabledAuth;
    /**
     * 是否高峰限流1是0否
     */
    @ApiModelProperty(value = "是否高峰限流1是0否")
    @TableField("ENABLED_LIMIT_")
    @JsonProperty("enabledLimit")
    private String enabledLimit;
    /**
     * TPS配额
     */
    @ApiModelProperty(value = "TPS配额")
    @TableField("TPS_")
    @JsonProperty("tps")
    private Integer tps;
    /**
     * 是否可编辑
     */
    @ApiModelProperty(value = "是否可编辑")
    @TableField("ENABLED_EDITOR_")
    @JsonProperty("enabledEditor")
    private String enabledEditor;

    /**
     * 授权有效开始时间
     */
    @ApiModelProperty(value = "授权有效开始时间")
    @TableField("AUTH_START_TIME_")
    @JsonProperty("authStartTime")
    private LocalDateTime authStartTime;

    /**
     * 授权有效结束时间
     */
    @ApiModelProperty(value = "授权有效结束时间")
    @TableField("AUTH_END_TIME_")
    @JsonProperty("authEndTime")
    private LocalDateTime authEndTime;

    /**
     * 1 接口订阅 2 服务接口权限 0 注销
     */
    @ApiModelProperty(value = "1 接口订阅 2 服务接口权限 0 注销")
    @TableField("TYPE_")
    private String type = TYPE_SUBSCRIBE;



    /**
     * 消费方的应用凭证,用于解密token
     */
    @ApiModelProperty(value = "消费方的应用凭证,用于解密token")
    @TableField(exist = false)
    @JsonProperty("appSecret")
    private String appSecret;

    /**
     * 提供方应用id
     */
    @ApiModelProperty(value = "提供方应用id")
    @TableField(exist = false)
    @JsonProperty("providerAppId")
    private String providerAppId;


    /**
     * 提供方appcode
     */
    @ApiModelProperty(value = "提供方appcode")
    @TableField(exist = false)
    @JsonProperty("providerAppCode")
    private String providerAppCode;
    /**
     * 提供方应用名称
     */
    @ApiModelProperty(value = "提供方应用名称")
    @TableField(exist = false)
    @JsonProperty("providerAppName")
    private String providerAppName;
    /**
     * 提供方接口分组
     */
    @ApiModelProperty(value = "提供方接口分组")
    @TableField(exist = false)
    @JsonProperty("providerGroupName")
    private String providerGroupName;
    /**
     * 提供方根地址
     */
    @ApiModelProperty(value = "提供方根地址")
    @TableField(exist = false)
    @JsonProperty("providerBaseUrl")
    private String providerBaseUrl;
    /**
     * 提供方接口地址
     */
    @ApiModelProperty(value = "提供方接口地址")
    @TableField(exist = false)
    @JsonProperty("interfaceServiceUri")
    private String interfaceServiceUri;

    /**
     * 提供方接口名称
     */
    @ApiModelProperty(value = "提供方接口名称")
    @TableField(exist = false)
    @JsonProperty("interfaceServiceName")
    private String interfaceServiceName;
    /**
     * 提供方接口请求方式
     */
    @ApiModelProperty(value = "提供方接口请求方式")
    @TableField(exist = false)
    @JsonProperty("requestMethod")
    private String requestMethod;

    /**
     * 消费方appcode
     */
    @ApiModelProperty(value = "消费方appcode")
    @TableField(exist = false)
    @JsonProperty("customerAppCode")
    private String customerAppCode;

    /**
     * 消费方应用名称
     */
    @ApiModelProperty(value = "消费方应用名称")
    @TableField(exist = false)
    @JsonProperty("customerAppName")
    private String customerAppName;


    /**
     * 消费方管理部门名称
     */
    @ApiModelProperty(value = "消费方管理部门名称")
    @TableField(exist = false)
    @JsonProperty("customerDepartMentName")
    private String customerDepartMentName;


    /**
     * 接口服务状态
     */
    @ApiModelProperty(value = "接口服务状态")
    @TableField(exist = false)
    @JsonProperty("interfaceServiceStatus")
    private String interfaceServiceStatus;


    /**
     * customerAppCode and customerAppName, like every field with exist = false, are left out of
     * generated SQL. Setting them before an insert or update stores nothing; they hold only what
     * the caller sets or what a query result maps onto them.
     */
    public String getCustomerAppCode() {
        return customerAppCode;
    }

    public void setCustomerAppCode(String customerAppCode) {
        this.customerAppCode = customerAppCode;
    }

    public String getCustomerAppName() {
        return customerAppName;
    }

    public void setCustomerAppName(String customerAppName) {
        this.customerAppName = customerAppName;
    }

    /**
     * id is the primary key. Under IdType.ASSIGN_ID, MyBatis-Plus generates a value at insert only
     * when this is left unset, so an id set beforehand is used as given.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * revision is an ordinary String column here; no code in this class increments or compares it.
     */
    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * createTime carries FieldFill.INSERT and updateTime carries FieldFill.INSERT_UPDATE.
     * MyBatis-Plus fills them automatically only when a MetaObjectHandler is registered; without
     * one they keep whatever the caller set, possibly null.
     */
    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getPermissionApplyNo() {
        return permissionApplyNo;
    }

    public void setPermissionApplyNo(String permissionApplyNo) {
        this.permissionApplyNo = permissionApplyNo;
    }

    /**
     * appId is a stored column, separate from providerAppId, which is a non-column field. After
     * loading a row, providerAppId is empty unless something fills it separately.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getInterfaceServiceId() {
        return interfaceServiceId;
    }

    public void setInterfaceServiceId(String interfaceServiceId) {
        this.interfaceServiceId = interfaceServiceId;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyDeptId() {
        return applyDeptId;
    }

    public void setApplyDeptId(String applyDeptId) {
        this.applyDeptId = applyDeptId;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    /**
     * ipWhitelist and ipBlacklist map to IP_WHITELIST and IP_BLACKLIST, the only columns here
     * without a trailing underscore. A rename that assumes the suffix pattern would break their
     * mapping. Both are kept as raw Strings, and this class neither parses nor checks their
     * contents.
     */
    public String getIpWhitelist() {
        return ipWhitelist;
    }

    public void setIpWhitelist(String ipWhitelist) {
        this.ipWhitelist = ipWhitelist;
    }

    public String getIpBlacklist() {
        return ipBlacklist;
    }

    public void setIpBlacklist(String ipBlacklist) {
        this.ipBlacklist = ipBlacklist;
    }

    /**
     * enabledAuth and enabledLimit are String flags stored exactly as given. Null is accepted and
     * is not replaced by a default.
     */
    public String getEnabledAuth() {
        return enabledAuth;
    }

    public void setEnabledAuth(String enabledAuth) {
        this.enabledAuth = enabledAuth;
    }

    public String getEnabledLimit() {
        return enabledLimit;
    }

    public void setEnabledLimit(String enabledLimit) {
        this.enabledLimit = enabledLimit;
    }

    /**
     * tps is a nullable Integer. Any caller that compares it to a rate must handle null first,
     * because auto-unboxing a null throws NullPointerException.
     */
    public Integer getTps() {
        return tps;
    }

    public void setTps(Integer tps) {
        this.tps = tps;
    }

    public String getEnabledEditor() {
        return enabledEditor;
    }

    public void setEnabledEditor(String enabledEditor) {
        this.enabledEditor = enabledEditor;
    }

    /**
     * authStartTime and authEndTime are independent. The setters do not check that the start comes
     * before the end, and either one may be null.
     */
    public LocalDateTime getAuthStartTime() {
        return authStartTime;
    }

    public void setAuthStartTime(LocalDateTime authStartTime) {
        this.authStartTime = authStartTime;
    }

    public LocalDateTime getAuthEndTime() {
        return authEndTime;
    }

    public void setAuthEndTime(LocalDateTime authEndTime) {
        this.authEndTime = authEndTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Supplies the parent model with this entity's primary key by returning the id String, which
     * stays null until it is set or generated.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Includes every stored column except type and, of the non-column fields, only
     * interfaceServiceStatus. As a result appSecret and the provider and customer details never
     * appear in the output. Null fields print as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "ApiServicePermission{" +
                "id=" + id +
                ", tenantId=" + tenantId +
                ", revision=" + revision +
                ", createBy=" + createBy +
                ", createTime=" + createTime +
                ", updateBy=" + updateBy +
                ", updateTime=" + updateTime +
                ", permissionApplyNo=" + permissionApplyNo +
                ", appId=" + appId +
                ", interfaceServiceId=" + interfaceServiceId +
                ", applyUserId=" + applyUserId +
                ", applyUserName=" + applyUserName +
                ", applyDeptId=" + applyDeptId +
                ", applyDeptName=" + applyDeptName +
                ", ipWhitelist=" + ipWhitelist +
                ", ipBlacklist=" + ipBlacklist +
                ", enabledAuth=" + enabledAuth +
                ", enabledLimit=" + enabledLimit +
                ", tps=" + tps +
                ", enabledEditor=" + enabledEditor +
                ", authStartTime=" + authStartTime +
                ", authEndTime=" + authEndTime +
                ", interfaceServiceStatus=" + interfaceServiceStatus+
                '}';
    }

    public String getProviderAppId() {
        return providerAppId;
    }

    public void setProviderAppId(String providerAppId) {
        this.providerAppId = providerAppId;
    }

    public String getProviderAppName() {
        return providerAppName;
    }

    public void setProviderAppName(String providerAppName) {
        this.providerAppName = providerAppName;
    }

    public String getProviderGroupName() {
        return providerGroupName;
    }

    public void setProviderGroupName(String providerGroupName) {
        this.providerGroupName = providerGroupName;
    }

    public String getProviderBaseUrl() {
        return providerBaseUrl;
    }

    public void setProviderBaseUrl(String providerBaseUrl) {
        this.providerBaseUrl = providerBaseUrl;
    }

    public String getInterfaceServiceUri() {
        return interfaceServiceUri;
    }

    public void setInterfaceServiceUri(String interfaceServiceUri) {
        this.interfaceServiceUri = interfaceServiceUri;
    }

    public String getInterfaceServiceName() {
        return interfaceServiceName;
    }

    public void setInterfaceServiceName(String interfaceServiceName) {
        this.interfaceServiceName = interfaceServiceName;
    }

    public String getProviderAppCode() {
        return providerAppCode;
    }

    public void setProviderAppCode(String providerAppCode) {
        this.providerAppCode = providerAppCode;
    }

    /**
     * appSecret is a non-column field that is filled only by the caller or by a query mapping. It
     * is never stored in the permission table and is left out of toString.
     */
    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * applyReason, unlike the neighbouring provider fields, is a stored column (APPLY_REASON_).
     */
    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getCustomerDepartMentName() {
        return customerDepartMentName;
    }

    public void setCustomerDepartMentName(String customerDepartMentName) {
        this.customerDepartMentName = customerDepartMentName;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * interfaceServiceStatus is a non-column field like the provider fields, yet it is the only
     * such field that toString prints.
     */
    public String getInterfaceServiceStatus() {
        return interfaceServiceStatus;
    }

    public void setInterfaceServiceStatus(String interfaceServiceStatus) {
        this.interfaceServiceStatus = interfaceServiceStatus;
    }
}
