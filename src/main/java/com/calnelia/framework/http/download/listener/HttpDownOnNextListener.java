package com.calnelia.framework.http.download.listener;

/**
 * 描述:下载的回调. 除 onNext 外均在下载线程上调用
 */
public abstract class HttpDownOnNextListener<T> {

    /**
     * 下载完成, 带回 DownInfo (主线程)
     */
    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    /**
     * @param readLength  已下载字节数
     * @param countLength 总字节数, 未知时为 -1
     */
    public abstract void updateProgress(long readLength, long countLength);

    public void onError(Throwable e) {
    }

    /**
     * 下载被停止
     */
    public void onPuase() {
    }
}
