/*
 * Maps a group of interfaces inside one application, with the group's name and an enabled flag.
 * The application's name and administrator id and name are marked exist = false. MyBatis-Plus's
 * generated insert, update and select skip them, so they have values only when a joined query or a
 * caller fills them.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 * 服务分组信息
 * </p>
 *
 */
@ApiModel(value = "ApiServiceGroup对象", description = "服务分组信息")
public class ApiServiceGroup extends BaseModel<ApiServiceGroup> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * appId holds the owning ApiApp primary key, the same value that ApiInterfaceService.appId
     * holds.
     */
    @ApiModelProperty(value = "所属应用主键")
    @TableField("APP_ID_")
    @JsonProperty("appId")
    private String appId;

    @ApiModelProperty(value = "分组名称")
    @TableField("GROUP_NAME_")
    @JsonProperty("groupName")
    private String groupName;

    /**
     * isEnabled is the string "1" for enabled or "0" for disabled, so it must be compared as text.
     */
    @ApiModelProperty(value = "是否启用 1启用 0禁用")
    @TableField("IS_ENABLED_")
    @JsonProperty("isEnabled")
    private String isEnabled;

    /**
     * These three fields are copies of ApiApp fields made for display. Changing them here writes
     * nothing back to ApiApp.
     */
    @ApiModelProperty(value = "应用名称")
    @TableField(exist = false)
    @JsonProperty("appName")
    private String appName;

    @ApiModelProperty(value = "应用管理员ID")
    @TableField(exist = false)
    @JsonProperty("appUserId")
    private String appUserId;

    @ApiModelProperty(value = "应用管理员名称")
    @TableField(exist = false)
    @JsonProperty("appUserName")
    private String appUserName;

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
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

    /**
     * ActiveRecord operations on this object are keyed by id.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
