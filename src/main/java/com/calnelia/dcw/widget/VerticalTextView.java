/*
 * Cycles a list of strings through a TextSwitcher one line at a time, sliding and fading the old
 * line out as the new one comes in. setTextStyle sets the look that makeView uses, and setAnimTime
 * installs the factory and the animations. setTextStillTime creates the Handler; its tick advances
 * currentIndex by one, shows the next string and re-posts itself. setTextList swaps the content,
 * startScroll and stopScroll start and end the tick chain, and a tap on a line reports the current
 * position to the listener.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 文字按设置的时间间隔垂直轮播控件
 */

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
	private float textSize = 16;// 字体大小
	private int padding = 5;// 内边距
	private int textColor = 0xff000000;// 字体颜色
	private OnItemClickListener listener;
	private static final int MSG_SCROLL = 0x0000;// 滚动消息
	private static final int MSG_STOP = 0x0001;// 停止消息
	private boolean running = false;// 是否在运行
	private int currentIndex = -1;// 当前显示的文字索引
	private Handler handler;// 消息处理器
	private ArrayList<String> textList;// 文字内容列表
	/**
	 * Kept for makeView, which builds each TextView with this context.
	 */
	private Context context;
	private FlipAnimation inAnimation,outAnimation;
	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		textList = new ArrayList<String>();
	}
	/**
	 * 设置文字样式
	 * @param textSize 字体大小
	 * @param padding 内边距
	 * @param textColor 字体颜色
	 */
	public void setTextStyle(float textSize,int padding, int textColor) {
		// Only makeView reads these values, so the style takes effect only when this is called
		// before setAnimTime creates the two TextViews.
		this.textSize = textSize;
		this.padding = padding;
		this.textColor = textColor;
	}
	public VerticalTextView(Context context) {
		this(context, null);
		this.context = context;
	}

	/**
	 * 初始化
	 */
	public void setAnimTime(long animTime) {
		// setFactory builds both TextViews right away. The slide and fade lengths come from the
		// fixed 1000 ms in the create methods.
		this.setFactory(this);
		this.setInAnimation(createInAnimation());
		this.setOutAnimation(createOutAnimation());
	}

	/**
	 * 设置文字停留时间
	 * @param stillTime
	 */
	public void setTextStillTime(final long stillTime) {
		// Binds to the calling thread's Looper; startScroll needs this handler to exist.
		handler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SCROLL:
					if (textList.size() > 0) {
						// Example: with 3 strings the ticks show 0, 1, 2, then 3 % 3 = 0 again.
						currentIndex++;
						setText(textList.get(currentIndex % textList.size()));
					}
					handler.sendEmptyMessageDelayed(MSG_SCROLL, stillTime);
					break;
				case MSG_STOP:
					handler.removeMessages(MSG_SCROLL);
					break;
				}
			}
		};
	}

	/**
	 * 设置文字内容
	 * @param list
	 */
	public void setTextList(ArrayList<String> list) {
		// Copies the strings and rewinds to -1 so the next tick shows the first one; a null list
		// makes addAll throw.
		textList.clear();
		textList.addAll(list);
		currentIndex = -1;
	}

	/**
	 * 启动滚动
	 */
	public void startScroll() {
		if (!running) {
			running = true;
			// Calling this before setTextStillTime throws NullPointerException, because the
			// handler does not exist yet.
			handler.sendEmptyMessage(MSG_SCROLL);
		}
	}

	/**
	 * 关闭滚动
	 */
	public void stopScroll() {
		if (running) {
			running = false;
			handler.sendEmptyMessage(MSG_STOP);
		}
	}

	public View makeView() {
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER);
		t.setPadding(padding, padding, padding, padding);
		t.setTextColor(textColor);
		// setTextSize takes scaled pixels here, while the padding is in raw pixels.
		t.setTextSize(textSize);
		t.setClickable(true);
		t.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// -1 means no string has been shown since the last reset, so nothing is reported.
				// Example: after 7 ticks over 4 strings the index is 6 and position 2 is reported.
				if(listener!=null && textList.size()>0 && currentIndex != -1){
					listener.onItemClick(currentIndex%textList.size());
				}
				
			}
		});
		return t;
	}
	
	public interface OnItemClickListener {
		void onItemClick(int position);
	}
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
	public AnimationSet createInAnimation() {
        
		inAnimation = createFlipAnimation(true, true);
		 
		AlphaAnimation aa=new AlphaAnimation(0, 1);
        final AnimationSet as=new AnimationSet(true);
        as.addAnimation(aa);
        as.addAnimation(inAnimation); 
        as.setDuration(1000);
        return as;
	}
	public AnimationSet createOutAnimation() {
       
		outAnimation = createFlipAnimation(false, true);
		 
		AlphaAnimation aa=new AlphaAnimation(1, 0);
		final AnimationSet as=new AnimationSet(true);
        as.addAnimation(aa);
        as.addAnimation(outAnimation); 
        as.setDuration(1000);
        return as;
	}
	/**
	 * create a vertical flip animation.
	 *
	 */
	private FlipAnimation createFlipAnimation(boolean flipIn,boolean reversed) {
	    FlipAnimation flipAnimation = new FlipAnimation(flipIn,reversed);	      
	    flipAnimation.setDuration(1000);
	    flipAnimation.setFillAfter(false);
	    flipAnimation.setInterpolator(new AccelerateInterpolator());

	    return flipAnimation;
	}
	  /** 
     * This class is responsible for flipping the view vertically.
     */  
    class FlipAnimation extends Animation {
        private Camera mCamera;  

        private float mPivotX;  
        private float mPivotY;  

        private final boolean mTurnIn;  
        private final boolean mReversed;  

        /** 
         * Construct an animation that will flip the view vertically.
         */  
        public FlipAnimation(boolean turnIn, boolean reversed) {  
            mTurnIn = turnIn;  
            mReversed = reversed;  
        }  

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {  
            super.initialize(width, height, parentWidth, parentHeight);  
            mCamera = new Camera();  
            mPivotY=getHeight();
            mPivotX=getWidth();
        }  

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {  
            final float centerX = mPivotX;  
            final float centerY = mPivotY;  
            final Camera camera = mCamera;  
            // Both animations pass reversed = true; this sign multiplies the full-height offset.
            final int derection = mReversed ? 1 : -1; 
            final Matrix matrix = t.getMatrix();  
            camera.save();  

            if (mTurnIn) {  
                // The incoming offset goes from -height to 0 over the run and the outgoing one
                // from 0 to +height. The height is the enclosing switcher's, since Animation has
                // no getHeight.
                camera.translate(0, derection*mPivotY * (interpolatedTime - 1.0f), 0);  
            } else {  
                camera.translate(0, derection*mPivotY * (interpolatedTime ), 0);  
            }  
            camera.getMatrix(matrix);  
            camera.restore();  

            matrix.preTranslate(-centerX, -centerY);  
            matrix.postTranslate(centerX, centerY);  
            
        }  
    }  
}
