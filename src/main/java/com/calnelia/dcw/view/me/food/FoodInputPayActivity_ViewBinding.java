/*
 * Binds the views of FoodInputPayActivity's layout onto the activity's fields with ButterKnife.
 * Taps on the close, back, pay, pay-type, digit-key, delete and forget-password views all go to
 * the activity's click(View). The constructor needs a view tree that already holds these ids,
 * because each lookup throws when an id is absent or the view has another type. Every view that
 * gets a listener is also kept in a field of this object, so unbind() can detach those listeners
 * after clearing the activity's fields; unbind() may run only once.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodInputPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind() call is
   * caught.
   */
  private FoodInputPayActivity target;

  /**
   * Held only so unbind() can remove this view's click listener; each of the view fields below
   * does the same for its own id.
   */
  private View viewRepayClose;

  private View viewPwdClose;

  private View viewBack;

  private View viewPay;

  private View viewPayType;

  private View viewNumOne;

  private View viewNumTwo;

  private View viewNumThree;

  private View viewNumFour;

  private View viewNumFive;

  private View viewNumSix;

  private View viewNumSeven;

  private View viewNumEight;

  private View viewNumNine;

  private View viewNumZero;

  private View viewNumDelete;

  /**
   * The forget-password view has no matching field on the activity, so this is the only reference
   * kept to it.
   */
  private View viewForgetPwd;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window is
   * found.
   */
  @UiThread
  public FoodInputPayActivity_ViewBinding(FoodInputPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each required lookup throws IllegalStateException naming
   * the field when its id is missing, so a layout that drops one of these ids fails here rather
   * than later on a null field.
   */
  @UiThread
  public FoodInputPayActivity_ViewBinding(final FoodInputPayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view just long enough to cast it into the
    // typed field, store it and attach the listener.
    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mPwdContainer = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPwdContainer'", RelativeLayout.class);
    target.mRepayContainer = Utils.findRequiredViewAsType(source, R.id.repay, "field 'mRepayContainer'", RelativeLayout.class);
    target.mPayWayContainer = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayWayContainer'", LinearLayout.class);
    // The view is first found as a plain View, so that one instance both goes into the typed field
    // and receives the listener. castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.repay_close, "field 'mRepayClose' and method 'click'");
    target.mRepayClose = Utils.castView(view, R.id.repay_close, "field 'mRepayClose'", ImageView.class);
    viewRepayClose = view;
    // DebouncingOnClickListener ignores a tap that follows an accepted tap too quickly, and that
    // state is shared by all such listeners. Every listener here passes the tapped view to the one
    // click(View) method, which can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_close, "field 'mPwdClose' and method 'click'");
    target.mPwdClose = Utils.castView(view, R.id.pwd_close, "field 'mPwdClose'", ImageView.class);
    viewPwdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_way_back, "field 'mBack' and method 'click'");
    target.mBack = Utils.castView(view, R.id.pay_way_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'click'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The recycler view takes no listener, so it is bound by type only and needs no entry among
    // the view fields.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The pay-type view is bound as a TextView; if the layout used another widget type here, the
    // cast would throw at bind time.
    view = Utils.findRequiredView(source, R.id.pay_way_choose, "field 'mTvPayType' and method 'click'");
    target.mTvPayType = Utils.castView(view, R.id.pay_way_choose, "field 'mTvPayType'", TextView.class);
    viewPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The ten digit keys follow in turn, each bound to a TextView field and wired to click; the
    // delete key after them is an ImageView.
    view = Utils.findRequiredView(source, R.id.num_one, "field 'mNumOne' and method 'click'");
    target.mNumOne = Utils.castView(view, R.id.num_one, "field 'mNumOne'", TextView.class);
    viewNumOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_two, "field 'mNumTwo' and method 'click'");
    target.mNumTwo = Utils.castView(view, R.id.num_two, "field 'mNumTwo'", TextView.class);
    viewNumTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_three, "field 'mNumThree' and method 'click'");
    target.mNumThree = Utils.castView(view, R.id.num_three, "field 'mNumThree'", TextView.class);
    viewNumThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_four, "field 'mNumFour' and method 'click'");
    target.mNumFour = Utils.castView(view, R.id.num_four, "field 'mNumFour'", TextView.class);
    viewNumFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_five, "field 'mNumFive' and method 'click'");
    target.mNumFive = Utils.castView(view, R.id.num_five, "field 'mNumFive'", TextView.class);
    viewNumFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_six, "field 'mNumSix' and method 'click'");
    target.mNumSix = Utils.castView(view, R.id.num_six, "field 'mNumSix'", TextView.class);
    viewNumSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_seven, "field 'mNumSeven' and method 'click'");
    target.mNumSeven = Utils.castView(view, R.id.num_seven, "field 'mNumSeven'", TextView.class);
    viewNumSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_eight, "field 'mNumEight' and method 'click'");
    target.mNumEight = Utils.castView(view, R.id.num_eight, "field 'mNumEight'", TextView.class);
    viewNumEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_nine, "field 'mNumNine' and method 'click'");
    target.mNumNine = Utils.castView(view, R.id.num_nine, "field 'mNumNine'", TextView.class);
    viewNumNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_zero, "field 'mNumZero' and method 'click'");
    target.mNumZero = Utils.castView(view, R.id.num_zero, "field 'mNumZero'", TextView.class);
    viewNumZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_delete, "field 'mNumDelete' and method 'click'");
    target.mNumDelete = Utils.castView(view, R.id.num_delete, "field 'mNumDelete'", ImageView.class);
    viewNumDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Six ImageViews under the ids one through six are bound by type only and get no listener.
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.four, "field 'mFour'", ImageView.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.five, "field 'mFive'", ImageView.class);
    target.mSix = Utils.findRequiredViewAsType(source, R.id.six, "field 'mSix'", ImageView.class);
    // The remark EditText and the money TextView also get no listener, so no view field is kept
    // for them.
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mTvMoney'", TextView.class);
    // Only the method is bound for this id: the message names no field, and the view is not cast
    // because nothing stores it on the activity.
    view = Utils.findRequiredView(source, R.id.forget_deal_pwd, "method 'click'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * May be called at most once; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FoodInputPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated call fail the check above.
    this.target = null;

    // Nulling each bound field drops the activity's hold on its views, and any later use of a
    // field fails at once with a NullPointerException.
    target.mContainer = null;
    target.mPwdContainer = null;
    target.mRepayContainer = null;
    target.mPayWayContainer = null;
    target.mRepayClose = null;
    target.mPwdClose = null;
    target.mBack = null;
    target.mPay = null;
    target.mRecyclerView = null;
    target.mTvPayType = null;
    target.mNumOne = null;
    target.mNumTwo = null;
    target.mNumThree = null;
    target.mNumFour = null;
    target.mNumFive = null;
    target.mNumSix = null;
    target.mNumSeven = null;
    target.mNumEight = null;
    target.mNumNine = null;
    target.mNumZero = null;
    target.mNumDelete = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mSix = null;
    target.mRemark = null;
    target.mTvMoney = null;

    // Each anonymous listener holds the activity. Detaching them stops any view that outlives this
    // binding from keeping the activity reachable.
    viewRepayClose.setOnClickListener(null);
    viewRepayClose = null;
    viewPwdClose.setOnClickListener(null);
    viewPwdClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;
    viewNumOne.setOnClickListener(null);
    viewNumOne = null;
    viewNumTwo.setOnClickListener(null);
    viewNumTwo = null;
    viewNumThree.setOnClickListener(null);
    viewNumThree = null;
    viewNumFour.setOnClickListener(null);
    viewNumFour = null;
    viewNumFive.setOnClickListener(null);
    viewNumFive = null;
    viewNumSix.setOnClickListener(null);
    viewNumSix = null;
    viewNumSeven.setOnClickListener(null);
    viewNumSeven = null;
    viewNumEight.setOnClickListener(null);
    viewNumEight = null;
    viewNumNine.setOnClickListener(null);
    viewNumNine = null;
    viewNumZero.setOnClickListener(null);
    viewNumZero = null;
    viewNumDelete.setOnClickListener(null);
    viewNumDelete = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
