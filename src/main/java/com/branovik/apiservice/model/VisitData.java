/*
 * Carries one set of visit statistics for an entity: an identifier and app code, the entity itself
 * as an untyped Object, call counts, a success percentage and the last visit time as text. It is a
 * plain holder, and no method computes or checks any value.
 */
package com.branovik.apiservice.model;

public class VisitData {
    private String entityId;
    private String appCode;
    private Object entity;
    private Integer countAll;
    private Integer countFailed;
    /**
     * successPercent is stored as given, so keeping it consistent with countAll and countFailed is
     * up to the caller. All three are nullable Integers.
     */
    private Integer successPercent;
    private String lastVisitTime;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Integer getCountAll() {
        return countAll;
    }

    public void setCountAll(Integer countAll) {
        this.countAll = countAll;
    }

    public Integer getCountFailed() {
        return countFailed;
    }

    public void setCountFailed(Integer countFailed) {
        this.countFailed = countFailed;
    }

    public Integer getSuccessPercent() {
        return successPercent;
    }

    public void setSuccessPercent(Integer successPercent) {
        this.successPercent = successPercent;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(String lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }
}
