/*
 * Holds a presenter's view through a weak reference set in the constructor; subclasses check
 * isViewAttached before a request and viewNotEmpty before a callback, and both read that weak
 * reference.
 */
package com.calnelia.dcw.live.mvp;

import java.lang.ref.WeakReference;

public class IBasePresenter<V extends BaseLiveView> {
    protected WeakReference<V> mViewRef;
    protected V mView;
    public IBasePresenter(V view){
        attachView(view);
    }
    private void attachView(V view){
        this.mViewRef = new WeakReference<>(view);
        mView = mViewRef.get();
    }

    /**
     * Clears only mViewRef; mView keeps the view captured at construction.
     */
    public void detachView() {
        if (isViewAttached()) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public boolean isViewAttached(){
        return mViewRef != null && mViewRef.get() != null;
    }

    public V getView(){
        if(mViewRef == null){
            return null;
        }
        return mViewRef.get();
    }
    public boolean viewNotEmpty(){
        return getView() != null;
    }
}
