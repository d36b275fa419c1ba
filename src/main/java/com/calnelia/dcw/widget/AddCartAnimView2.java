/*
 * A FrameLayout that moves a product thumbnail along a quadratic curve while shrinking it, then
 * tells an optional listener the move has ended. setQuadPath builds the curve and stores it in
 * pathMeasure. startAnimation then animates a distance along that curve and, on each frame,
 * converts it to a point and a scale for the ImageView. The single animator field is replaced on
 * each start.
 */
package com.calnelia.dcw.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.GlideHelper;

public class AddCartAnimView2 extends FrameLayout {

    private Path path; //运动轨迹
    private ValueAnimator animator; //属性动画
    private PathMeasure pathMeasure; //专门管理coodinate的东西
    public ImageView imageView; //商品缩略图
    private int defaultDuration = 1000;
    private float[] position = new float[2]; //当前的位置坐标
    private int duration;

    public AddCartAnimView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AddCartAnimView2(@NonNull Context context) {
        this(context, null);
    }

    public AddCartAnimView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_add_cart_anim, this); // 主view
        imageView = (ImageView) view.findViewById(R.id.image); // 缩略图
        path = new Path();
        // Starts on the empty path; setQuadPath later gives it the real curve.
        pathMeasure = new PathMeasure(path, false); // 构建计算对象
        duration = defaultDuration;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    public void resetLayoutParams(){
        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    }

    /**
     * Call before startAnimation so pathMeasure has a length. setPath must follow the rebuild
     * because PathMeasure keeps measuring the path as it was when set.
     */
    public void setQuadPath(int startX,int startY,int endX,int endY,int contorlX,int controlY){
        path.reset();
        path.moveTo(startX,startY);
        path.quadTo(contorlX,controlY,endX,endY);
        pathMeasure.setPath(path,false);
    }

    //开始动画
    public void startAnimation(){
        // Listeners are removed before cancel, so the replaced run does not fire its end callback
        // and notify animEndListener for a flight that was cut short.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Animates the distance along the curve, from 0 to full length. The accelerating
        // interpolator makes the image start slowly and speed up.
        animator = ValueAnimator.ofFloat(0, pathMeasure.getLength()); // 0到最大值
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue(); //获取当前位置
                pathMeasure.getPosTan(value, position, null);
                // The unscaled top-left corner of the image follows the curve point.
                imageView.setX(position[0]);
                imageView.setY(position[1]);
                // Scale falls linearly with the distance covered and is held at 0.2 from 80%
                // onward: at 300 of 600 px it is 0.5, and from 480 px on it is 0.2.
                float scale = 1.0f - value / pathMeasure.getLength();
                if (scale <= 0.2){
                    scale = 0.2f;
                }
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);

            }
        });
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Read at the end of the run, so a listener set after startAnimation is still
                // notified.
                if (animEndListener != null){
                    animEndListener.onAnimEndListener();
                }
            }
        });
    }

    public void layoutImage(int left,int top,int right,int bottom){
        imageView.layout(left,top,right,bottom);
    }

    public void loadCircleImage(Activity activity, String url){
        GlideHelper.getInstance().loadImageCircle(activity,url,imageView);
    }

    public void setImageRes(Activity activity, int drawable){
        imageView.setImageResource(drawable);
    }

    // 动画结束的接口
    public interface AddCartAnimView2EndListener{
        void onAnimEndListener();
    }

    AddCartAnimView2EndListener animEndListener;

    public void setOnAnimEndListener(AddCartAnimView2EndListener listener){
        this.animEndListener = listener;
    }

    /**
     * Unlike a restart, listeners stay attached here, so cancelling a started animation still runs
     * the end callback and notifies animEndListener.
     */
    public void cancelAnimation(){
        if (null !=  animator) {
            animator.cancel();
            animator = null;
        }
    }
}
