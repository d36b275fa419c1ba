/*
 * Gives McoySnapPageLayout a root view and a scroll-position flag it uses to decide whether to
 * snap between pages. bindScrollListeners finds the scrolling content in the first three pager
 * children: a ScrollWebView followed by two RecyclerViews. It attaches listeners that set the
 * shared atTop flag whenever any of them reaches its top or bottom. Since all three write the same
 * field, atTop reflects whichever view scrolled last.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CustomViewPager;
import com.calnelia.dcw.widget.ScrollWebView;
import com.calnelia.dcw.widget.mcoy.McoySnapPageLayout;
import com.calnelia.framework.log.ErrorLogger;

public class PageSnapHelper implements McoySnapPageLayout.SnapPageCallback {
    private View rootView = null;
    private CustomViewPager viewPager = null;
    /**
     * Shared by all three scroll listeners; it starts as true, so content that has never scrolled
     * counts as being at the top.
     */
    boolean atTop = true;
    private  Context context;

    public PageSnapHelper(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // Looked up once at construction; bindScrollListeners reads its children by index.
        viewPager = this.rootView.findViewById(R.id.view_pager);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    //默认是true
    @Override
    public boolean canSnap() {
        return true;
    }

    private int evaluateScrollTop;
    private int farmerScrollTop;

    @Override
    public boolean bindScrollListeners() {
        try {
            // Pager children 0, 1 and 2 must each contain content_view holding the expected
            // scrolling view; a missing child or view causes the NullPointerException caught
            // below.
            View view = viewPager.getChildAt(0);
            ScrollWebView scrollWebView = view.findViewById(R.id.content_view).findViewById(R.id.scroll_web_view);

            scrollWebView.setOnScrollChangeListener(new ScrollWebView.WebScrollListener() {

                @Override
                public void onScrollBottom(int l, int t, int oldl, int oldt) {
                    // Bottom and middle both clear atTop; only the top callback sets it.
                    atTop = false;
                    ErrorLogger.e("ScrollWebView end", atTop + " top :" + t);
                }

                @Override
                public void onScrollTop(int l, int t, int oldl, int oldt) {
                    atTop = true;
                    ErrorLogger.e("ScrollWebView top", atTop + " top :" + t);
                }

                @Override
                public void onScrollMiddle(int l, int t, int oldl, int oldt) {
                    atTop = false;
                    ErrorLogger.e("ScrollWebView changed", atTop + " top :" + t);
                }
            });

            View view1 = viewPager.getChildAt(1);
            RecyclerView evaluateRecycleView = view1.findViewById(R.id.content_view).findViewById(R.id.evaluate_recycler_view);

            evaluateRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // When canScrollVertically(-1) is false, the list cannot move further up and
                    // so is at its top. The bottom check runs only when the list is not at its
                    // top, so positions in between leave atTop unchanged, unlike the web view's
                    // middle callback.
                    if (!recyclerView.canScrollVertically(-1)) {
                        atTop = true;
                        ErrorLogger.e("第二个", "isTop" + atTop);
                    } else if (!recyclerView.canScrollVertically(1)) {
                        atTop = false;
                        // bottom of list!
                        ErrorLogger.e("第二个", "isTop" + atTop);
                    }

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });


            View view2 = viewPager.getChildAt(2);
            RecyclerView farmerRecycleView = view2.findViewById(R.id.content_view).findViewById(R.id.farmer_recycler_view);
            farmerRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Same top and bottom rule as the evaluation list, writing the same shared
                    // flag.
                    if (!recyclerView.canScrollVertically(-1)) {
                        atTop = true;
                        ErrorLogger.e("第三个", "isTop" + atTop);
                    } else if (!recyclerView.canScrollVertically(1)) {
                        atTop = false;
                        ErrorLogger.e("第三个", "isTop" + atTop);
                    }

                }
            });


        }catch (NullPointerException e){
            // A missing view or a wrong view type aborts binding with false; listeners attached
            // before the failure stay attached.
            return false;
        }catch (ClassCastException e){
            return false;
        }

        // Returns the flag's value at bind time; later changes arrive only through the listeners
        // as scrolling happens.
        return  atTop;

    }
}
