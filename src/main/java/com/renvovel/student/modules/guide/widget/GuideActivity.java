/*
 * Shows a three-page intro and, on top of it, a consent dialog that cannot be dismissed and that
 * links to the privacy policy and user agreement pages. init loads the first stored splash ad and
 * reads the login flag from the launching intent. Skip, Done and a left swipe past the last page
 * all lead to loadMainActivity, which opens the main screen if the user is logged in and the login
 * screen otherwise, then finishes this activity. The "FIRST" flag in the "AppSP" preferences stays
 * true until the user taps agree.
 */
package com.renvovel.student.modules.guide.widget;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.beans.SplashAdBean;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.SplashAdDetailActivity;
import com.renvovel.student.utils.StringUtils;

import java.io.File;

public class GuideActivity extends AppIntro implements
		LastPageSwipeLeftCallback {
	/**
	 * Read from the launching intent in init. It decides where toNextActivity goes and is also
	 * passed into every slide.
	 */
	boolean loginSuccess = false;
	private DbUtils adDBUtils;
	/**
	 * Stays null when the ad table is empty or the lookup throws, and loadMainActivity then goes
	 * straight on.
	 */
	private SplashAdBean mAdBean;
	/**
	 * Created in startDialog, so enterApp and startFinish can only run after it exists, because
	 * they are reached only from its buttons.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	public void init(Bundle savedInstanceState) {
		adDBUtils = DBUtil.init_AD_DB(this);
		try {
			mAdBean = adDBUtils.findFirst(SplashAdBean.class);
		} catch (final DbException e) {
			e.printStackTrace();
		}
		// Defaults to false, so a launch without the extra goes to the login screen.
		loginSuccess = getIntent().getBooleanExtra("loginSuccess", false);
		addSlide(SampleSlide.newInstance(R.layout.intro, loginSuccess));
		addSlide(SampleSlide.newInstance(R.layout.intro2, loginSuccess));
		addSlide(SampleSlide.newInstance(R.layout.intro3, loginSuccess));
		// Makes a left swipe on the final slide call swipeLeftCallback, which leads to the same
		// exit as Skip and Done.
		setLastPageSwipeLeftCallback(this);
		// Shows the consent dialog on top of the slides every time init runs.
		startDialog();
	}

	@Override
	public void onSlideChanged() {

	}

	@Override
	public void onNextPressed() {

	}

	@Override
	public void onSkipPressed() {
		loadMainActivity();
	}

	@Override
	public void onDonePressed() {
		loadMainActivity();
	}

	@Override
	public void initPresenter() {

	}

	private void loadMainActivity() {
		// A missing ad, or an ad with an empty image1, needs no file check and goes straight on.
		if (mAdBean == null || StringUtils.isEmpty(mAdBean.image1)) {
			toNextActivity();
		} else {
			// Keeps only the file name after the last slash, for example "a/b/c.png" gives
			// "c.png". With no slash, index is -1 and the whole string is kept.
			int index = mAdBean.image1.lastIndexOf("/");
			String srcPicName = mAdBean.image1.substring(index + 1);
			File file = new File(G.APP_SPLASH + srcPicName);
			Bundle b = new Bundle();
			b.putBoolean("loginSuccess", loginSuccess);
			// Whichever branch is taken, for any show_type, file state or time window, the result
			// is a call to toNextActivity.
			if (mAdBean.show_type == 1) {
				if (file.exists()) {
					toNextActivity();
				}else{
					toNextActivity();
				}
			} else {
				long curTime = System.currentTimeMillis();
				if (file.exists()) {
					// start_time and end_time are multiplied by 1000 to compare them in
					// milliseconds with curTime. For example, end_time 5 becomes 5000 ms.
					if (curTime > mAdBean.end_time * 1000L
							|| curTime < mAdBean.start_time * 1000L) {
						toNextActivity();
					} else {
						toNextActivity();
					}
				} else {
					toNextActivity();
				}
			}
		}
	}

	/**
	 * finish() follows both launches, so pressing back from the next screen does not return to the
	 * guide.
	 */
	private void toNextActivity() {
		if (loginSuccess) {
			toActivity(RevisionMainActivity.class);
			finish();
		} else {
			startActivity(new Intent(GuideActivity.this, LoginActivity.class));
			finish();
		}
	}

	@Override
	public void swipeLeftCallback() {
		loadMainActivity();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
			@NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void startDialog() {
		saveFirst(true);

		// show() comes before the window is set up, so the custom layout set next replaces the
		// content the dialog puts in on showing.
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// Back presses and outside touches do not close the dialog, so it ends only through the
		// cancel or agree buttons.
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		if (window != null) {
			window.setContentView(R.layout.dialog_intimate);
			window.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;  //此处可以设置dialog显示的属性.
			layoutParams.dimAmount = 0.5f;  //背景变暗的程度，数字越大，后面的背景越暗
			window.setAttributes(layoutParams);

			TextView tvContent = (TextView) window.findViewById(R.id.tv_1);
			TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
			TextView tvAgree = (TextView) window.findViewById(R.id.tv_agree);

			tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startFinish();
				}
			});
			tvAgree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					enterApp();
				}
			});

			tvContent.setText("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于:为了向你向您推荐合适的教材版本内容，我们将向您申请获取地理位置权限；当您上传图片、使用校、内外活动功能时，我们将向您申请获取相机权限；当您将图片、视频保存至您的手机设备时，我们将向您申请获取存储空间权限；当您在练习演唱题、节奏题时，我们将向您申请获取麦克风权限。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意并继续”开始接受我们的服务。");

			SpannableStringBuilder textSpan = new SpannableStringBuilder();
			String content = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于:为了向你向您推荐合适的教材版本内容，我们将向您申请获取地理位置权限；当您上传图片、使用校、内外活动功能时，我们将向您申请获取相机权限；当您将图片、视频保存至您的手机设备时，我们将向您申请获取存储空间权限；当您在练习演唱题、节奏题时，我们将向您申请获取麦克风权限。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意并继续”开始接受我们的服务。";
			// The same content string fills the builder, so offsets found in content are also
			// valid span positions in textSpan.
			textSpan.append(content);

			//隐私政策的下标
			int startIndex = content.indexOf("《隐私政策》");
			// The span covers the marker from its first index through its length, and tapping it
			// opens the privacy page in SplashAdDetailActivity.
			textSpan.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isYin", true);
					bundle.putString("url", "http://mobile.eduapp.example");
					bundle.putString("title", "隐私政策");
					toActivity(SplashAdDetailActivity.class, bundle);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(getResources().getColor(R.color.blue_text));       //设置文本颜色
					// 去除超链接的下划线
					ds.setUnderlineText(false);
				}
			}, startIndex, startIndex + "《隐私政策》".length(), 0);
			//用户协议的下标
			startIndex = content.lastIndexOf("《用户协议》");
			// lastIndexOf finds the agreement marker near the end of the text, after the earlier
			// quoted mention of the terms.
			textSpan.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isYin", true);
					bundle.putString("url", "http://test.mobile.eduapp.example/index/index2");
					bundle.putString("title", "用户协议");
					toActivity(SplashAdDetailActivity.class, bundle);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(getResources().getColor(R.color.blue_text));       //设置文本颜色
					// 去除超链接的下划线
					ds.setUnderlineText(false);
				}
			}, startIndex, startIndex + "《用户协议》".length(), 0);

			// Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
			tvContent.setText(textSpan, TextView.BufferType.SPANNABLE);
		}

	}

	private void enterApp() {
		// Closes only the dialog, which leaves the user on the intro slides.
		dialog.cancel();
		// Agreeing is the only path that clears FIRST.
		saveFirst(false);
	}

	private void startFinish() {
		// Keeps FIRST true so that the consent dialog is treated as still pending, then closes the
		// guide.
		saveFirst(true);
		this.dialog.cancel();
		finish();
	}

	private void saveFirst(boolean isFirst) {
		// commit() writes synchronously, so the flag is stored before the following cancel or
		// finish.
		BaseApplication.getPreferences("AppSP").edit().putBoolean("FIRST", isFirst).commit();
	}
}
