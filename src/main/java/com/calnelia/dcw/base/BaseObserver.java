/*
 * Empty marker interface with no methods; BaseModel.setDataObserver takes it.
 */
package com.calnelia.dcw.base;

public interface BaseObserver {
}
