/*
 * Attaches MusicSearchFragment's back button, search field and result list from the inflated
 * layout, and routes clicks on the first two to the fragment's click method. The constructor looks
 * each view up by id and throws if one is missing or has the wrong type. unbind undoes this by
 * nulling the fields and removing both click listeners, and a second call throws.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MusicSearchFragment_ViewBinding implements Unbinder {
  private MusicSearchFragment target;

  /**
   * Kept only so that unbind can remove the listener it set.
   */
  private View viewIvBack;

  private View viewEdtSearch;

  @UiThread
  public MusicSearchFragment_ViewBinding(final MusicSearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'mEdtSearch' and method 'click'");
    target.mEdtSearch = Utils.castView(view, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    viewEdtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEdtSearch = null;
    target.mRvContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEdtSearch.setOnClickListener(null);
    viewEdtSearch = null;
  }
}
