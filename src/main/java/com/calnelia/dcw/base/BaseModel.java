/*
 * Interface whose implementations accept a BaseObserver through a single setter.
 */
package com.calnelia.dcw.base;

public interface BaseModel {
    void setDataObserver(BaseObserver obs);
}
