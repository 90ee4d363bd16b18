/*
 * Maps an application registration record. It holds the application's names, its appId, appSecret
 * and appToken credentials, its base URL, publish and approval state, owning department,
 * administrator and audit columns. The three credential fields match what ApiAppUtil produces: a
 * random appId, a secret derived from it, and a token that encrypts appId with that secret. The
 * audit columns carry FieldFill markers so a MyBatis-Plus meta-object handler can set them.
 * apiCount has no backing column and only carries a computed figure.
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
 * 应用注册申请信息表
 * </p>
 *
 */
@ApiModel(value = "ApiApp对象", description = "应用注册申请信息表")
public class ApiApp extends BaseModel<ApiApp> {

    private static final long serialVersionUID = 1L;

    /**
     * The row key id is separate from appId. Judging by their descriptions, ApiInterfaceService
     * and ApiServiceGroup refer to this primary key, while ApiAppSecretReminder refers to the
     * APP_ID_ value.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "应用名称")
    @TableField("APP_NAME_")
    @JsonProperty("appName")
    private String appName;

    @ApiModelProperty(value = "应用代码")
    @TableField("APP_CODE_")
    @JsonProperty("appCode")
    private String appCode;

    /**
     * According to its description, appId is generated when the application is published.
     * ApiAppUtil.getAppId produces a 32-character hex string from a random UUID with its dashes
     * removed.
     */
    @ApiModelProperty(value = "应用ID(发布时生成)")
    @TableField("APP_ID_")
    @JsonProperty("appId")
    private String appId;

    /**
     * appSecret is the Base64 form of a 32-byte AES-256 key, which is 44 characters. getAppToken
     * encrypts with this key, so after the secret changes, a token made with the old secret no
     * longer decrypts and a new token has to be generated.
     */
    @ApiModelProperty(value = "应用凭证，用于解密token")
    @TableField("APP_SECRET_")
    @JsonProperty("appSecret")
    private String appSecret;

    /**
     * appToken is the Base64 form of a 12-byte IV followed by the GCM ciphertext of appId and its
     * 16-byte tag. For a 32-character appId that is 12 + 32 + 16 = 60 bytes, or 80 Base64
     * characters.
     */
    @ApiModelProperty(value = "应用token")
    @TableField("APP_TOKEN_")
    @JsonProperty("appToken")
    private String appToken;

    @ApiModelProperty(value = "应用根地址")
    @TableField("BASE_URL_")
    @JsonProperty("baseUrl")
    private String baseUrl;

    /**
     * status is a string, "1" for published and "0" for draft, so it must be compared as text, not
     * as a number.
     */
    @ApiModelProperty(value = "状态 1已发布 0草稿")
    @TableField("STATUS_")
    @JsonProperty("status")
    private String status;

    @ApiModelProperty(value = "管理部门ID")
    @TableField("MANAGE_DEPT_ID_")
    @JsonProperty("manageDeptId")
    private String manageDeptId;

    @ApiModelProperty(value = "管理部门的上级单位ID")
    @TableField("PARENT_UNIT_ID_")
    @JsonProperty("parentUnitId")
    private String parentUnitId;

    @ApiModelProperty(value = "开发商名称")
    @TableField("DEVELOPER_NAME_")
    @JsonProperty("developerName")
    private String developerName;

    @ApiModelProperty(value = "应用简介")
    @TableField("APP_DESC_")
    @JsonProperty("appDesc")
    private String appDesc;

    @ApiModelProperty(value = "审批状态")
    @TableField("BPM_STATUS_")
    @JsonProperty("bpmStatus")
    private String bpmStatus;

    @ApiModelProperty(value = "应用管理员ID")
    @TableField("APP_USER_ID_")
    @JsonProperty("appUserId")
    private String appUserId;

    @ApiModelProperty(value = "应用管理员名称")
    @TableField("APP_USER_NAME_")
    @JsonProperty("appUserName")
    private String appUserName;

    /**
     * createBy and createTime are filled on INSERT, updateBy only on UPDATE, and updateTime on
     * both. A freshly inserted row therefore has an updateTime but no updateBy.
     */
    @ApiModelProperty(value = "创建人")
    @TableField(value = "CREATE_BY_", fill = FieldFill.INSERT)
    @JsonProperty("createBy")
    private String createBy;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME_", fill = FieldFill.INSERT)
    @JsonProperty("createTime")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新人")
    @TableField(value = "UPDATE_BY_", fill = FieldFill.UPDATE)
    @JsonProperty("updateBy")
    private String updateBy;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME_", fill = FieldFill.INSERT_UPDATE)
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;

    /**
     * Because of exist = false, generated inserts, updates and selects leave apiCount out. It
     * stays null unless a custom query or the caller sets it.
     */
    @ApiModelProperty(value = "接口数量")
    @TableField(exist = false)
    @JsonProperty("apiCount")
    private Integer apiCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getManageDeptId() {
        return manageDeptId;
    }

    public void setManageDeptId(String manageDeptId) {
        this.manageDeptId = manageDeptId;
    }

    public String getParentUnitId() {
        return parentUnitId;
    }

    public void setParentUnitId(String parentUnitId) {
        this.parentUnitId = parentUnitId;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getBpmStatus() {
        return bpmStatus;
    }

    public void setBpmStatus(String bpmStatus) {
        this.bpmStatus = bpmStatus;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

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

    public Integer getApiCount() {
        return apiCount;
    }

    public void setApiCount(Integer apiCount) {
        this.apiCount = apiCount;
    }

    /**
     * ActiveRecord operations on this object are keyed by id, not by appId.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
