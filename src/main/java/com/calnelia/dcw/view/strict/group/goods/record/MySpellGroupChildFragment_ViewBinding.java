/*
 * Binds MySpellGroupChildFragment's recyclerView and smartRefresh fields to views found by id in
 * the source view, and nulls them again on unbind.
 */
package com.calnelia.dcw.view.strict.group.goods.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySpellGroupChildFragment_ViewBinding implements Unbinder
{
    private MySpellGroupChildFragment target;

    @UiThread
    public MySpellGroupChildFragment_ViewBinding(MySpellGroupChildFragment target, View source)
    {
      this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here instead of
        // leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source,R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

  @Override
  @CallSuper
  public void unbind()
  {
    MySpellGroupChildFragment target = this.target;
    // Unbinding works once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
