/*
 * Declares five numbered action callbacks and a back-press callback.
 */
package com.calnelia.dcw.view.main.point;

public interface ActivityActions {
    void onFirstAction();
    void onSecondAction();
    void onThirdAction();
    void onFourthAction();
    void onFifthAction();
    void onBackPressed();
}
