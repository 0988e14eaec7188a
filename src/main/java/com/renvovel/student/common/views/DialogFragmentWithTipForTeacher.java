/*
 * Shows a dialog that names a music teacher and an art teacher, with an optional title and confirm
 * label. Setters store the names, tag, texts and listeners. onCreateView makes the window
 * untitled, transparent and animated, and sizes it by screen width. initView writes a labelled
 * line for each name that is set and hides the line for any name that is not. A tap on tv_right
 * passes the tag to the OK listener and dismisses the dialog.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class DialogFragmentWithTipForTeacher extends BaseFragment {

	private String musicTeacher;
	private String artTeacher;
	private String tag;
	private String ok;
	@Bind({ R.id.tv_music_teacher})
	protected TextView tv_music_teacher;
	@Bind({ R.id.tv_right})
	protected TextView tv_right;
	@Bind({ R.id.tv_art_teacher})
	protected TextView tv_art_teacher;
	@Bind({ R.id.text_title})
	protected TextView text_title;

	private String title;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_dialog_fragment_teacher_tip;
	}
	
	protected OnClickOkListener onClickOkListener;	
	protected OnClickCancleListener onClickCancleListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Window features must be requested before the dialog's content is set, so this call comes
		// before any content is attached.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口是否显示标题
		getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding((int)getResources().getDimension(R.dimen.space_30), 0, (int)getResources().getDimension(R.dimen.space_30), 0);
		WindowManager.LayoutParams params = window.getAttributes();
		DisplayUtil displayUtil = new DisplayUtil(getContext());
		// A 1024 dp wide screen yields a dialog 540 wide; a 411 dp screen yields MATCH_PARENT.
		int width = DisplayUtil.getWidthInDp(getContext());
		if(width>=800)
			params.width = 540;
		else
			params.width =  WindowManager.LayoutParams.MATCH_PARENT;
		params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void initView() {
		// Each name gets a fixed label prefix. A null or empty name sets its row to GONE, so that
		// row takes no space instead of showing a label with no name.
		if(!TextUtils.isEmpty(musicTeacher)){
			tv_music_teacher.setText("音乐老师: "+musicTeacher);
		}else {
			tv_music_teacher.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(artTeacher)){
			tv_art_teacher.setText("美术老师: "+artTeacher);
		}else {
			tv_art_teacher.setVisibility(View.GONE);
		}

		// Unlike the teacher rows, an empty ok or title leaves the layout's default text visible.
		if(!StringUtils.isEmpty(ok)){
			tv_right.setText(ok);
		}

		if(!StringUtils.isEmpty(title)){
			text_title.setText(title);
		}


	}
	
    @Override
	public void initEvent() {
	}

	@Override
	public void initData() {
	}
	
	@OnClick({  R.id.tv_right})
	public void click(View v){
		switch (v.getId()) {
		
		// The listener receives the tag before dismissal, and dismiss runs only while the fragment
		// is visible.
		case R.id.tv_right:
			if(onClickOkListener!=null){
				onClickOkListener.onCLickOk(tag);
			}
			if(isVisible()){
				dismiss();
			}
			break;

		}

	}

	public String getMusicTeacher() {
		return musicTeacher;
	}

	public void setMusicTeacher(String musicTeacher) {
		this.musicTeacher = musicTeacher;
	}

	public String getArtTeacher() {
		return artTeacher;
	}

	public void setArtTeacher(String artTeacher) {
		this.artTeacher = artTeacher;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setOk(String ok) {
		this.ok = ok;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public TextView getTv_right() {
		return tv_right;
	}

	public void setTv_right(TextView tv_right) {
		this.tv_right = tv_right;
	}

	public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
		this.onClickOkListener = onClickOkListener;
	}

	public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
		this.onClickCancleListener = onClickCancleListener;
	}

}
