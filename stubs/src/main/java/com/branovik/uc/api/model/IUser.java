package com.branovik.uc.api.model;

/**
 * 用户中心的用户 —— 替身：只含本服务用到的成员。
 */
public interface IUser {

	String getUserId();

	boolean isAdmin();
}
