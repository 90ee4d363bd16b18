/*
 * Maps one request parameter of a business interface. The row is linked to its interface through
 * interfaceServiceId and records the parameter's kind, name, description, data type, allowed range
 * and whether it is required. createBy and updateBy have no fill setting, so only the two
 * timestamps are set automatically and the caller has to supply the user columns. The row also has
 * tenant and revision columns.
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
 * 业务接口参数
 * </p>
 *
 */
@ApiModel(value = "ApiInterfaceServiceData 对象", description = "业务接口参数")
public class ApiInterfaceServiceData extends BaseModel<ApiInterfaceServiceData> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * tenantId is a plain column, and nothing in this class limits queries by it.
     */
    @ApiModelProperty(value = "租户号")
    @TableField("TENANT_ID_")
    @JsonProperty("tenantId")
    private String tenantId;

    @ApiModelProperty(value = "乐观锁")
    @TableField("REVISION_")
    @JsonProperty("revision")
    private String revision;

    /**
     * Unlike ApiApp and ApiInterfaceService, createBy has no fill, so it stays null unless the
     * caller sets it.
     */
    @ApiModelProperty(value = "创建人")
    @TableField("CREATE_BY_")
    @JsonProperty("createBy")
    private String createBy;

    /**
     * createTime is filled on INSERT and updateTime on both INSERT and UPDATE, so a new row gets
     * both timestamps.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME_", fill = FieldFill.INSERT)
    @JsonProperty("createTime")
    private LocalDateTime createTime;

    /**
     * updateBy also has no fill and must be set by hand on each update.
     */
    @ApiModelProperty(value = "更新人")
    @TableField("UPDATE_BY_")
    @JsonProperty("updateBy")
    private String updateBy;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME_", fill = FieldFill.INSERT_UPDATE)
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;

    /**
     * interfaceServiceId holds ApiInterfaceService.id. ApiInterfaceService.dataList holds rows
     * like this one but does not save them, so each parameter is written through its own insert.
     */
    @ApiModelProperty(value = "接口服务ID")
    @TableField("INTERFACE_SERVICE_ID_")
    @JsonProperty("interfaceServiceId")
    private String interfaceServiceId;

    /**
     * type is the kind of parameter and dataType is the type of its value. Both are free text, and
     * this file defines no allowed values for either.
     */
    @ApiModelProperty(value = "参数类型")
    @TableField("TYPE_")
    @JsonProperty("type")
    private String type;

    @ApiModelProperty(value = "参数名")
    @TableField("PARAM_NAME_")
    @JsonProperty("paramName")
    private String paramName;

    @ApiModelProperty(value = "参数简介")
    @TableField("PARAM_DESC_")
    @JsonProperty("paramDesc")
    private String paramDesc;

    @ApiModelProperty(value = "数据类型")
    @TableField("DATA_TYPE_")
    @JsonProperty("dataType")
    private String dataType;

    /**
     * valueRange is descriptive text only. Nothing in this entity checks submitted values against
     * it.
     */
    @ApiModelProperty(value = "取值范围")
    @TableField("VALUE_RANGE_")
    @JsonProperty("valueRange")
    private String valueRange;

    /**
     * isRequired is the string "1" for required or "0" for optional, so it must be compared as
     * text.
     */
    @ApiModelProperty(value = "是否必填 1是 0否")
    @TableField("IS_REQUIRED_")
    @JsonProperty("isRequired")
    private String isRequired;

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

    public String getInterfaceServiceId() {
        return interfaceServiceId;
    }

    public void setInterfaceServiceId(String interfaceServiceId) {
        this.interfaceServiceId = interfaceServiceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getValueRange() {
        return valueRange;
    }

    public void setValueRange(String valueRange) {
        this.valueRange = valueRange;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * ActiveRecord operations on this object are keyed by its own id, not by interfaceServiceId.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
