// Stand-in for overscroll-decor 1.0 (me.everything.android.ui.overscroll): ListenerStubs, written from the project's callers.
package me.everything.android.ui.overscroll;

public class ListenerStubs {

    /** A state listener that ignores the changes; subclasses override what they want. */
    public static class OverScrollStateListenerStub implements IOverScrollStateListener {
        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
        }
    }
}
