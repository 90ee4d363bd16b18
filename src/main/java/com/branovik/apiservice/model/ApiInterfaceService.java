/*
 * Maps a business interface exposed by an application. It holds the owning app and group, the
 * interface's name, URI, HTTP method, publish status, offline time and audit columns. Several
 * fields marked exist = false have no column: the app's name, code and base URL, the group's name,
 * and the header and parameter lists. A plain MyBatis-Plus select leaves these null. They are
 * filled by a joined query or by loading child rows, for example ApiInterfaceServiceData rows
 * whose interfaceServiceId equals this id. Saving this entity does not write the lists.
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
import java.util.List;

/**
 * <p>
 * 业务接口服务信息
 * </p>
 *
 */
@ApiModel(value = "ApiInterfaceService对象", description = "业务接口服务信息")
public class ApiInterfaceService extends BaseModel<ApiInterfaceService> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * According to its description, appId holds the owning application's primary key (ApiApp.id),
     * not ApiApp's public APP_ID_ value, even though both columns are named APP_ID_.
     */
    @ApiModelProperty(value = "所属应用主键")
    @TableField("APP_ID_")
    @JsonProperty("appId")
    private String appId;

    /**
     * groupId holds the primary key of an ApiServiceGroup.
     */
    @ApiModelProperty(value = "所属分组主键")
    @TableField("GROUP_ID_")
    @JsonProperty("groupId")
    private String groupId;

    @ApiModelProperty(value = "接口名称")
    @TableField("NAME_")
    @JsonProperty("name")
    private String name;

    @ApiModelProperty(value = "接口地址")
    @TableField("URI_")
    @JsonProperty("uri")
    private String uri;

    /**
     * requestMethod is free text with no enum restricting it, so any value a caller stores is kept
     * as is.
     */
    @ApiModelProperty(value = "请求方式")
    @TableField("REQUEST_METHOD_")
    @JsonProperty("requestMethod")
    private String requestMethod;

    /**
     * publishStatus uses the words "publish" and "logout", unlike ApiApp.status, which uses "1"
     * and "0", so checks must compare against these exact strings.
     */
    @ApiModelProperty(value = "发布状态 publish已发布 logout已注销")
    @TableField("PUBLISH_STATUS_")
    @JsonProperty("publishStatus")
    private String publishStatus;

    /**
     * offlineTime is a separate column, and nothing in this entity sets it when publishStatus
     * changes.
     */
    @ApiModelProperty(value = "下线时间")
    @TableField("OFFLINE_TIME_")
    @JsonProperty("offlineTime")
    private LocalDateTime offlineTime;

    /**
     * The audit columns follow the same pattern as ApiApp: the create columns are filled on
     * INSERT, updateBy on UPDATE and updateTime on both.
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

    @ApiModelProperty(value = "应用名称")
    @TableField(exist = false)
    @JsonProperty("appName")
    private String appName;

    @ApiModelProperty(value = "应用代码")
    @TableField(exist = false)
    @JsonProperty("appCode")
    private String appCode;

    @ApiModelProperty(value = "分组名称")
    @TableField(exist = false)
    @JsonProperty("groupName")
    private String groupName;

    /**
     * baseUrl is the owning application's root address. It is read through a join and is not
     * stored on this row.
     */
    @ApiModelProperty(value = "应用根地址")
    @TableField(exist = false)
    @JsonProperty("baseUrl")
    private String baseUrl;

    /**
     * The header and parameter lists are never persisted through this entity, so each child row
     * has to be inserted or updated on its own.
     */
    @ApiModelProperty(value = "请求头参数")
    @TableField(exist = false)
    @JsonProperty("headerList")
    private List<ApiInterfaceServiceHeader> headerList;

    @ApiModelProperty(value = "请求参数")
    @TableField(exist = false)
    @JsonProperty("dataList")
    private List<ApiInterfaceServiceData> dataList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public LocalDateTime getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(LocalDateTime offlineTime) {
        this.offlineTime = offlineTime;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<ApiInterfaceServiceHeader> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<ApiInterfaceServiceHeader> headerList) {
        this.headerList = headerList;
    }

    public List<ApiInterfaceServiceData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ApiInterfaceServiceData> dataList) {
        this.dataList = dataList;
    }

    /**
     * ActiveRecord operations on this object are keyed by id, which is also the value child
     * parameter rows store in interfaceServiceId.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
