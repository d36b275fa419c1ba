/*
 * Callbacks a loading view fires on refresh taps, error-button taps and successful loads.
 */
package com.calnelia.dcw.widget.loading;

public interface LoadingListener {
    void onRefresh();
    void onError();
    void onLoadSuccess();
}
