/*
 * Gives callers an optional hook that receives the update-check result.
 */
package com.calnelia.dcw.service;

import com.calnelia.dcw.bean.setting.CheckUpdate;

/**
 * 更新回调
 */
public abstract class UpdateCallback {

	public void onCheckResult(CheckUpdate checkUpdate) {
	}
}
