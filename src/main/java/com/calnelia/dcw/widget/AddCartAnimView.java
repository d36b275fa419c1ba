/*
 * A FrameLayout that flies a product thumbnail along a quadratic curve, shrinking it as it goes,
 * and reports when the flight ends. Callers set the image, call setQuadPath to build the curve,
 * then call startAnimation. On each frame a distance along the curve becomes a point through the
 * shared PathMeasure, and the ImageView moves there. One animator is kept at a time, and the
 * optional end listener is called from its end callback.
 */
package com.calnelia.dcw.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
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

public class AddCartAnimView extends FrameLayout {

    private Path path; //运动轨迹
    ValueAnimator mValueAnimator; //属性动画
    private PathMeasure mPathMeasure; //专门管理coodinate的东西
    public  ImageView imageView; //商品缩略图
    private int defaultDuration = 1000;
    /**
     * Scratch buffer that getPosTan fills with x then y on every frame.
     */
    private float[] position = new float[2]; //当前的位置坐标
    private int duration;

    public AddCartAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AddCartAnimView(@NonNull Context context) {
        this(context, null);
    }

    public AddCartAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_add_cart_anim, this); // 主view
        imageView = (ImageView) view.findViewById(R.id.image); // 缩略图
        path = new Path();
        // Measures the still-empty path for now; setQuadPath hands it each new path.
        mPathMeasure = new PathMeasure(path, false); // 构建计算对象
        duration = defaultDuration;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    public void resetLayoutParams(){
        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    }

    /**
     * Must run before startAnimation, which takes the length from mPathMeasure. setPath is called
     * again after the rebuild because PathMeasure does not follow later edits to the Path.
     */
    public void setQuadPath(int startX,int startY,int endX,int endY,int contorlX,int controlY){
        path.reset();
        path.moveTo(startX,startY);
        path.quadTo(contorlX,controlY,endX,endY);
        mPathMeasure.setPath(path,false);
    }

    //开始动画
    public void startAnimation(){
        // Cancelling a running animator still fires its end callback, so the end listener is
        // notified for the interrupted flight before the new one begins.
        if (mValueAnimator != null){
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        // The animated value is a distance along the curve, from 0 to its full length. With the
        // accelerating interpolator, the image starts slowly and speeds up.
        mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength()); // 0到最大值
        mValueAnimator.setDuration(duration);
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue(); //获取当前位置
                mPathMeasure.getPosTan(value, position, null);
                // setX and setY place the image's left and top edges, so its unscaled top-left
                // corner follows the curve.
                imageView.setX(position[0]);
                imageView.setY(position[1]);
                // Shrinks linearly with the distance covered and stops at 0.2: on a 500 px curve,
                // 250 px gives 0.5 and anything past 400 px gives 0.2.
                float scale = 1.0f - value / mPathMeasure.getLength();
                if (scale <= 0.2){
                    scale = 0.2f;
                }
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });
        mValueAnimator.start();
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // animEndListener is read only when the run ends, so a listener set after
                // startAnimation still receives this run's end.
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

    public void loadCircleImage(Context context, String url){
        GlideHelper.getInstance().loadImageCircle(context,url,imageView);
    }

    public void setImageDrawble(Drawable drawable){
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImageRes(Activity activity, int drawable){
        imageView.setImageResource(drawable);
    }

    /**
     * Dropping the reference lets the next startAnimation build a fresh animator.
     */
    public void cancelAnimation(){
        if (null !=  mValueAnimator) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }


    // 动画结束的接口
    public interface AddCartAnimEndListener{
        void onAnimEndListener();
    }

    AddCartAnimEndListener animEndListener;

    public void setOnAnimEndListener(AddCartAnimEndListener listener){
        this.animEndListener = listener;
    }
}
