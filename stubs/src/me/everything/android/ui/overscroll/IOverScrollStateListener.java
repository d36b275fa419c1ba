// Stand-in for overscroll-decor 1.0 (me.everything.android.ui.overscroll): IOverScrollStateListener, written from the project's callers.
package me.everything.android.ui.overscroll;

/**
 * States: {@link OverScrollDecoratorHelper#STATE_IDLE}, dragged past the start or the end side,
 * bouncing back.
 */
public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
