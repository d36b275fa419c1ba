/*
 * A task like Runnable whose run method may throw a checked exception.
 */
package com.calnelia.dcw.view.strict.cart.adapter.callback;

public interface ThrowingTask {
    void run() throws Exception;
}
