// Stand-in for overscroll-decor 1.0 (me.everything.android.ui.overscroll): IOverScrollUpdateListener, written from the project's callers.
package me.everything.android.ui.overscroll;

/**
 * offset: how far (px) the view is moved; positive past the start side, negative past the end.
 */
public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
