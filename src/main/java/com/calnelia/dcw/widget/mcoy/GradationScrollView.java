/*
 * Passes every change in a ScrollView's scroll position to one optional listener, along with the
 * view itself. Setting a listener replaces any earlier one, and null turns forwarding off.
 */
package com.calnelia.dcw.widget.mcoy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GradationScrollView extends ScrollView {

	private ScrollViewListener listener = null;

	public GradationScrollView(Context context) {
		super(context);
	}

	public GradationScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public GradationScrollView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The superclass handles the change first. The listener then gets l and t as the new x and
		// y, and oldl and oldt as the previous ones.
		if (listener != null) {
			listener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}

	public interface ScrollViewListener {
		void onScrollChanged2(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
