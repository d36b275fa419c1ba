// Stand-in for overscroll-decor 1.0 (me.everything.android.ui.overscroll): IOverScrollDecor, written from the project's callers.
package me.everything.android.ui.overscroll;

/**
 * The over-scroll effect set on a view; it reports its states and its offset to listeners.
 */
public interface IOverScrollDecor {
    void setOverScrollStateListener(IOverScrollStateListener listener);

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
