/*
 * Maps one row of a header table for API interface services to a Java object. MyBatis-Plus
 * annotations bind each field to an upper-case, underscore-suffixed column, and Jackson
 * annotations fix the JSON names. Besides the audit and tenant columns, a row records a header
 * key, its description and the interface service it belongs to. The accessors are plain get/set
 * pairs with no validation, so null or empty values pass through unchanged.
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
 * Swagger metadata only; it affects the generated API documentation, not persistence or
 * serialization.
 */
@ApiModel(value =
    "ApiInterfaceServiceHeader 对象", description = "api接口请求头参数")
public class ApiInterfaceServiceHeader extends BaseModel<ApiInterfaceServiceHeader> {

    /**
     * Fixed serial version, so serialized instances stay compatible as long as it is unchanged.
     */
    private static final long serialVersionUID=1L;

    /**
     * IdType.ASSIGN_ID makes MyBatis-Plus generate the key on insert when the field is null, so
     * new rows need no id set by hand.
     */
    @ApiModelProperty("主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    @ApiModelProperty("租户号")
    @TableField("TENANT_ID_")
    @JsonProperty("tenantId")
    private String tenantId;

    @ApiModelProperty("乐观锁")
    @TableField("REVISION_")
    @JsonProperty("revision")
    private String revision;

    @ApiModelProperty("创建人")
    @TableField("CREATE_BY_")
    @JsonProperty("createBy")
    private String createBy;

    /**
     * FieldFill.INSERT marks this column for MyBatis-Plus auto-fill on insert only; updates leave
     * it as the entity holds it.
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "CREATE_TIME_", fill = FieldFill.INSERT)
    @JsonProperty("createTime")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    @TableField("UPDATE_BY_")
    @JsonProperty("updateBy")
    private String updateBy;

    /**
     * FieldFill.INSERT_UPDATE marks this column for auto-fill on both insert and update, unlike
     * createTime, which is insert-only.
     */
    @ApiModelProperty("更新时间")
    @TableField(value = "UPDATE_TIME_", fill = FieldFill.INSERT_UPDATE)
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;

    @ApiModelProperty("接口服务ID")
    @TableField("INTERFACE_SERVICE_ID_")
    @JsonProperty("interfaceServiceId")
    private String interfaceServiceId;

    @ApiModelProperty("请求头")
    @TableField("HEADER_KEY_")
    @JsonProperty("headerKey")
    private String headerKey;

    @ApiModelProperty("请求头简介")
    @TableField("HEADER_KEY_DESC_")
    @JsonProperty("headerKeyDesc")
    private String headerKeyDesc;

    /**
     * The accessors below do no checks, so a getter returns null for any column that was null or
     * never loaded.
     */
    public String getHeaderKey() {
        return headerKey;
    }

    public void setHeaderKey(String headerKey) {
        this.headerKey = headerKey;
    }

    public String getInterfaceServiceId() {
        return interfaceServiceId;
    }

    public void setInterfaceServiceId(String interfaceServiceId) {
        this.interfaceServiceId = interfaceServiceId;
    }

    public String getHeaderKeyDesc() {
        return headerKeyDesc;
    }

    public void setHeaderKeyDesc(String headerKeyDesc) {
        this.headerKeyDesc = headerKeyDesc;
    }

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




}
