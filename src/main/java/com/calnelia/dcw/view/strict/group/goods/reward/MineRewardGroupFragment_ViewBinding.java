/*
 * Binds MineRewardGroupFragment's ViewPager, two RadioButtons and RadioGroup fields to views found
 * by id in the source view, and nulls all four on unbind.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MineRewardGroupFragment_ViewBinding implements Unbinder
{
    private MineRewardGroupFragment target;

    @UiThread
    public MineRewardGroupFragment_ViewBinding(MineRewardGroupFragment target, View source)
    {
      this.target = target;

        // Each lookup is required, so a missing id or a mismatched view type fails during binding
        // rather than leaving a null field.
        target.mViewpager = Utils.findRequiredViewAsType(source,R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mRbGroup = Utils.findRequiredViewAsType(source,R.id.rb_group, "field 'mRbGroup'", RadioButton.class);
        target.mRbShare = Utils.findRequiredViewAsType(source,R.id.rb_share, "field 'mRbShare'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source,R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

  @Override
  @CallSuper
  public void unbind()
  {
    MineRewardGroupFragment target = this.target;
    // Unbind is single-use. Once target is cleared, any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    target.mViewpager = null;
    target.mRbGroup = null;
    target.mRbShare = null;
    target.mRadioGroup = null;
  }
}
