/*
 * Implements the snap-page callback for a pager found under R.id.container in the root view.
 * bindScrollListeners reaches into the first three pager pages and attaches scroll listeners. Each
 * listener writes the shared scrollAtTop flag. The method returns that flag, or false when a page
 * or view cannot be found or has the wrong type. canSnap allows snapping unconditionally.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.ScrollWebView;
import com.calnelia.dcw.widget.mcoy.DynamicScrollView;
import com.calnelia.dcw.widget.mcoy.McoySnapPageLayout;
import com.calnelia.framework.log.ErrorLogger;

/**
 * Controller class to fetch the pageview and attach listener
 */

public class SnapPageController implements McoySnapPageLayout.SnapPageCallback {


    private View rootView = null;
    private ViewPager pager = null;
    private Context context;

    /**
     * Shared by every listener attached in bindScrollListeners and read as its return value. It
     * starts true, so a first successful bind returns true unless a listener has already changed
     * it.
     */
    boolean scrollAtTop = true;

    public SnapPageController(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        pager =  this.rootView.findViewById(R.id.container);
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public boolean bindScrollListeners() {

        try {
            // Page 0 must hold content_view with a ScrollWebView named webView inside. getChildAt
            // gives null for a missing page, and findViewById gives null for a missing id. Either
            // case ends in a NullPointerException, and a view of another type ends in a
            // ClassCastException; both are caught below.
            ScrollWebView scrollWebView = pager.getChildAt(0)
                    .findViewById(R.id.content_view)
                    .findViewById(R.id.webView);


            scrollWebView.setOnScrollChangeListener(new ScrollWebView.WebScrollListener() {
                @Override
                public void onScrollBottom(int x, int y, int oldx, int oldy) {
                    // On page 0, reaching the bottom counts as not at top, the same as scrolling
                    // in the middle.
                    scrollAtTop = false;
                    ErrorLogger.e("ScrollWebView end", scrollAtTop + " top :" + y);
                }

                @Override
                public void onScrollTop(int x, int y, int oldx, int oldy) {
                    scrollAtTop = true;
                    ErrorLogger.e("ScrollWebView top", scrollAtTop + " top :" + y);
                }

                @Override
                public void onScrollMiddle(int x, int y, int oldx, int oldy) {
                    scrollAtTop = false;
                    ErrorLogger.e("ScrollWebView changed", scrollAtTop + " top :" + y);
                }
            });

            // Page 1 uses a DynamicScrollView under invest_container. Its middle callback is
            // empty, so the flag keeps whatever value the last top or bottom event set.
            DynamicScrollView dynamicScrollView =
                    pager.getChildAt(1)
                            .findViewById(R.id.content_view)
                            .findViewById(R.id.invest_container);


            dynamicScrollView.setOnScrollChangeListener(new DynamicScrollView.OnScrollChangeListener() {
                @Override
                public void onPageMiddle() {

                }

                @Override
                public void onPageTop() {
                    scrollAtTop = true;
                }

                @Override
                public void onPageBottom() {
                    scrollAtTop = false;
                }
            });

            ScrollWebView scrollWebView2 =
                    pager.getChildAt(2)
                            .findViewById(R.id.content_view)
                            .findViewById(R.id.webView_container);


            // Page 2's bottom callback is empty, unlike page 0's, so reaching the bottom here
            // leaves the flag unchanged.
            scrollWebView2.setOnScrollChangeListener(new ScrollWebView.WebScrollListener() {
                @Override
                public void onScrollBottom(int x, int y, int oldx, int oldy) {
                }

                @Override
                public void onScrollTop(int x, int y, int oldx, int oldy) {
                    scrollAtTop = true;
                    ErrorLogger.e("ScrollWebView top", scrollAtTop + " top :" + y);
                }

                @Override
                public void onScrollMiddle(int x, int y, int oldx, int oldy) {
                    scrollAtTop = false;
                    ErrorLogger.e("ScrollWebView changed", scrollAtTop + " top :" + y);
                }
            });

        } catch (NullPointerException e) {

            // A failed lookup returns false. Listeners attached to earlier pages before the
            // failure stay in place.
            return false;
        } catch (ClassCastException e) {
            return false;
        }
        // Listeners fire later, so this returns the flag as it stood when this method was called.
        return scrollAtTop;
    }

    @Override
    public boolean canSnap() {
        return true;
    }
}
