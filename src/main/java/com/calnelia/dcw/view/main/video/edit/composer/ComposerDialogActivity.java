/*
 * Chooser screen, reached through the ARouter path on its @Route, that offers composing from
 * videos or from photos. initView injects the audio extra. Each choice forwards that audio to
 * SingleFragmentActivity along with the fragment to host and then finishes this activity. Cancel
 * only finishes.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;

@Route(path = "/video/edit/ComposerDialogActivity")
public class ComposerDialogActivity extends BaseActivity {

	@Override
	protected boolean isToolBarEnabled() {
		return false;
	}

	@Override
	protected int setLayoutId() {
		return R.layout.dialog_upload_file;
	}

	@BindView(R.id.tv_video)
	TextView tvVideo;
	@BindView(R.id.tv_photo)
	TextView tvPhoto;
	@BindView(R.id.cancel)
	TextView cancel;
	@BindView(R.id.container)
	LinearLayout container;

	//背景音乐
	@Autowired(name = "audio")
	String audio;

	@Override
	protected void initView() {
		super.initView();
		// Injection runs here so that audio is set before any click can forward it.
		ARouter.getInstance().inject(this);
	}

	@OnClick({R.id.cancel, R.id.tv_photo, R.id.tv_video})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cancel:
				//原地消亡
				finish();
				break;
			case R.id.tv_photo:
				// greenChannel makes this navigation skip ARouter interceptors. The finish call
				// that follows takes the chooser off the back stack.
				ARouter.getInstance().
						build("/core/SingleFragmentActivity").
						withString("FRAGMENT_NAME",
								"/video/edit/VideoUploadPhotoFragment")
						.withBoolean("IS_DESTORY", true)
								.withString("audio",audio)
						.greenChannel()
						.navigation();
				finish();
				break;
			case R.id.tv_video:
				ARouter.getInstance().
						build("/core/SingleFragmentActivity").
						withString("FRAGMENT_NAME",
								"/video/edit/VideoComposerFragment")
						.withBoolean("IS_DESTORY", true)
								.withString("audio",audio)
						.greenChannel()
						.navigation();
				finish();
				break;
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
