/*
 * Adds nothing to the base manager, so error code records use only its generic operations.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiErrorCode;
import com.branovik.base.manager.BaseManager;

public interface ApiErrorCodeManager extends BaseManager<ApiErrorCode> {
}
