/*
 * A full-screen photo viewer that pages through image URLs passed in the launching intent, with a
 * dot indicator when there is more than one image and a fade in and out of a backdrop. onCreate
 * reads the extras, builds the dots and the PhotoPagerAdapter, and prepares both animators. back
 * is reached from a photo tap or the back key. It plays the exit fade, whose end finishes the
 * activity, while the current PhotoView animates to its source bounds. The static start methods
 * pack the extras under the keys that onCreate reads.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.framework.photo.Info;
import com.calnelia.framework.photo.PhotoView;
import com.calnelia.framework.widget.GrayscaleHelper;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends Activity {

  public static final int DURATION = 300;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  @BindView(R.id.background)
  ImageView mBackground;
  @BindView(R.id.point_container)
  LinearLayout mPointContainer;
  private int index;
  private ObjectAnimator enterAnimator;
  private ArrayList<String> imageUrls = new ArrayList<>();
  private PhotoPagerAdapter adapter;
  /**
   * Bounds used for the return animation when no per-image infos list is given.
   */
  private Info imageInfo;
  /**
   * Optional per-page bounds; when present, back animates page i to infos.get(i).
   */
  private ArrayList<Info> infos = new ArrayList<>();
  private List<ImageView> pointViews = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because a window feature has to be requested before content
    // is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    if (GrayscaleHelper.isEnabled()) {
      GrayscaleHelper.applyGrayscale(getWindow(), null);
    }
    setContentView(R.layout.activity_show_image);
    ButterKnife.bind(this);
    imageUrls = getIntent().getStringArrayListExtra("images");
    infos = (ArrayList<Info>) getIntent().getSerializableExtra("infos");
    // Without images, the activity returns here with no adapter and no animators; back then simply
    // finishes it.
    if (imageUrls == null) {
      return;
    }
    imageInfo = getIntent().getParcelableExtra("info");
    index = getIntent().getIntExtra("index", 0);

    // A single image gets no dots. With three images, three dots are added and the dot at index
    // takes the selected look.
    if (imageUrls.size() > 1) {
      for (int i = 0; i < imageUrls.size(); i++) {
        ImageView pointView = new ImageView(this);
        pointView.setBackgroundResource(R.drawable.bg_banner_point_un_select);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(3, 0, 3, 0);
        pointView.setLayoutParams(layoutParams);
        pointViews.add(pointView);
        mPointContainer.addView(pointView);
      }
      pointViews.get(index).setBackgroundResource(R.drawable.bg_banner_point_select);
    }

    adapter = new PhotoPagerAdapter(this, imageUrls, imageInfo, index);
    mViewPager.setAdapter(adapter);
    mViewPager.setCurrentItem(index);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Recolors all dots so that only the one at the new position looks selected.
        if (imageUrls.size() > 1) {
          for (int i = 0; i < pointViews.size(); i++) {
            if (position == i) {
              pointViews.get(i).setBackgroundResource(R.drawable.bg_banner_point_select);
            } else {
              pointViews.get(i).setBackgroundResource(R.drawable.bg_banner_point_un_select);
            }
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    adapter.setListener(new PhotoPagerAdapter.PhotoClickListener() {
      @Override
      public void onPhotoClick(Info info, int position) {
        back(info, position);
      }
    });

    mViewPager.setOffscreenPageLimit(1);
    // Fades the backdrop in from transparent; with a repeat count of 0, the repeat mode has no
    // effect.
    enterAnimator = ObjectAnimator.ofFloat(mBackground, "alpha", 0f, 1f);
    enterAnimator.setDuration(DURATION);
    enterAnimator.setInterpolator(new LinearInterpolator());
    enterAnimator.setRepeatCount(0);
    enterAnimator.setRepeatMode(ValueAnimator.REVERSE);
    enterAnimator.start();
    exitAnimator = ObjectAnimator.ofFloat(mBackground, "alpha", 1f, 0f);
    exitAnimator.setDuration(DURATION);
    exitAnimator.setInterpolator(new LinearInterpolator());
    exitAnimator.setRepeatCount(0);
    exitAnimator.setRepeatMode(ValueAnimator.REVERSE);
    // Finishing in onAnimationEnd keeps the activity on screen until the fade-out completes.
    exitAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        finish();
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
      }
    });
  }

  private ObjectAnimator exitAnimator;

  @Override
  public void onBackPressed() {
    mBackground.setAlpha(0f);
    // Uses the current page, so the photo shown at exit is the one animated back.
    back(imageInfo, mViewPager.getCurrentItem());
  }

  // Fades the background out (finishing the activity) while the current photo animates back to its source bounds.
  public void back(Info info, int position) {
    // adapter is null only when onCreate returned early for missing images; exitAnimator is also
    // unset then, so finishing directly avoids using it.
    if (adapter == null) {
      finish();
      return;
    }
    // The exit fade runs alongside the photo's return animation, and finish comes from the fade's
    // end listener rather than the empty Runnable. Per-page bounds from infos take priority over
    // the single info.
    exitAnimator.start();
    ((PhotoView) adapter.getPrimaryView()).animateTo(infos != null ? infos.get(position) : info, new Runnable() {
      @Override
      public void run() {
      }
    });
  }


  public static void start(Activity context, ArrayList<String> pictures, Info info, int index) {
    start(context, pictures, null, info, index);
  }

  public static void start(Activity context, ArrayList<String> pictures, ArrayList<Info> infos, Info info, int index) {
    Intent intent = new Intent(context, ShowImageActivity.class);
    intent.putStringArrayListExtra("images", pictures);
    intent.putExtra("info", info);
    intent.putExtra("index", index);
    if (infos != null) {
      intent.putExtra("infos", infos);
    }
    context.startActivity(intent);
    // Zero animations suppress the system transition, so the activity's own fade is the only one
    // seen.
    context.overridePendingTransition(0, 0);
  }

  /**
   * Takes the same extras as start, but launches for a result under requestCode.
   */
  public static void startForResult(Activity context, ArrayList<String> pictures, ArrayList<Info> infos, Info info, int index, int requestCode) {
    Intent intent = new Intent(context, ShowImageActivity.class);
    intent.putStringArrayListExtra("images", pictures);
    intent.putExtra("info", info);
    intent.putExtra("index", index);
    if (infos != null) {
      intent.putExtra("infos", infos);
    }
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Suppresses the system transition when leaving, to match the zero-transition launch.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the animators stops them from touching views after destroy; the null checks cover
    // the early return in onCreate.
    if (exitAnimator != null) {
      exitAnimator.cancel();
    }
    if (enterAnimator != null) {
      enterAnimator.cancel();
    }
  }
}
