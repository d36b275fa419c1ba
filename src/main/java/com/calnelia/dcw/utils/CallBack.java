/*
 * A result callback: onSuccess receives an untyped result, and onError receives a message.
 */
package com.calnelia.dcw.utils;

public interface CallBack {
	public void onSuccess(Object obj);
	public void onError(String err);

}
