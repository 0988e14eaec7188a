/*
 * Shows a dialog with a ranked list of rewards, plus an optional title, message, tip line and
 * confirm button. Callers store the texts, tag, reward list and listeners through setters.
 * onCreateView then styles and sizes the dialog window. initView copies each non-empty string into
 * its bound view once and attaches a vertical list adapter that reads rewardList. A tap on
 * tv_right passes the stored tag to the OK listener and then dismisses the dialog.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

/**
 * PK奖励提示
 */
public class DialogFragmentWithTipForPK extends BaseFragment {

	private String message;
	private String messageTip;
	private String tag;
	private String ok;
	/**
	 * The adapter reads this field directly on every count and bind, without a copy. A null list
	 * shows no rows and hides the pull-down arrow.
	 */
	public List<String>rewardList;
	/**
	 * When true, initView hides clear_tv. When false, its visibility stays as the layout defines
	 * it.
	 */
	public boolean hideClearTv=false;
	@Bind({R.id.tv_message})
	protected TextView tv_message;
	@Bind({ R.id.tv_message_tip})
	protected TextView tv_message_tip;
	@Bind({ R.id.tv_right})
	protected TextView tv_right;
	@Bind(R.id.clear_tv)
	protected TextView clear_tv;
	@Bind({ R.id.text_title})
	protected TextView text_title;

	@Bind(R.id.recyclerView_pk_tip)
	RecyclerView tipRecylerView;

	@Bind(R.id.iv_pull_down)
	ImageView iv_pull_down;


	

	private String title;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_dialog_fragment_pk_tip;
	}
	
	protected OnClickOkListener onClickOkListener;	
	protected OnClickCancleListener onClickCancleListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Colour 0 gives a fully transparent window background, so only the layout's own drawing
		// shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口是否显示标题
		getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
		Window window = getDialog().getWindow();
		// getDimension returns pixels as a float, and the cast truncates it. The same inset is
		// used on the left and the right.
		window.getDecorView().setPadding((int)getResources().getDimension(R.dimen.space_30), 0, (int)getResources().getDimension(R.dimen.space_30), 0);
		WindowManager.LayoutParams params = window.getAttributes();
		DisplayUtil displayUtil = new DisplayUtil(getContext());
		// Wide screens get a fixed width and others fill the screen. A 900 dp wide screen gives
		// params.width 540; a 360 dp one gives MATCH_PARENT.
		int width = DisplayUtil.getWidthInDp(getContext());
		if(width>=800)
			params.width = 540;
		else
			params.width =  WindowManager.LayoutParams.MATCH_PARENT;
		params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
		// The changed width and height take effect only once they are written back to the window
		// here.
		window.setAttributes(params);

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void initView() {
		// A null or empty string leaves the layout's default text in place instead of blanking the
		// view.
		if(!TextUtils.isEmpty(message)){
			tv_message.setText(message);
		}

		if(!TextUtils.isEmpty(messageTip)){
			tv_message_tip.setText(messageTip);
		}

		if(!StringUtils.isEmpty(ok)){
			tv_right.setText(ok);
		}

		if(!StringUtils.isEmpty(title)){
			text_title.setText(title);
		}

		if (hideClearTv)clear_tv.setVisibility(View.GONE);

		// The arrow shows only when there are more than three rewards. Four entries show it; three
		// entries or a null list hide it.
		if (rewardList!=null&&rewardList.size()>3){
			iv_pull_down.setVisibility(View.VISIBLE);
		}else {
			iv_pull_down.setVisibility(View.GONE);
		}

		LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
		tipRecylerView.setLayoutManager(layoutManager);
		tipRecylerView.setAdapter(new ReviewRewardTipAdapter());
	}
	
    @Override
	public void initEvent() {
	}

	@Override
	public void initData() {
	}
	
	/**
	 * The OK listener sees the tag before the dialog closes. dismiss runs only while the fragment
	 * is visible. With no listener set, the tap just dismisses.
	 */
	@OnClick({  R.id.tv_right})
	public void click(View v){
		switch (v.getId()) {
		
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
	public void setMessage(String message) {
		this.message = message;
	}



	public void setHideClearTv(boolean hideClearTv) {
		this.hideClearTv = hideClearTv;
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

	public String getMessageTip() {
		return messageTip;
	}

	public void setMessageTip(String messageTip) {
		this.messageTip = messageTip;
	}

	public List<String> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<String> rewardList) {
		this.rewardList = rewardList;
	}

	public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
		this.onClickOkListener = onClickOkListener;
	}

	public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
		this.onClickCancleListener = onClickCancleListener;
	}

	public class ReviewRewardTipAdapter extends RecyclerView.Adapter<ReviewRewardTipAdapter.MyHolder>{

		@Override
		public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_reward_textview, parent, false);
			return new MyHolder(itemView);
		}

		@Override
		public void onBindViewHolder(MyHolder holder, int position) {
			// Ranks are one-based: position 0 with reward "100" shows "第1名 100".
			holder.rewardText.setText("第"+ (position+1) +"名" +
					" "+rewardList.get(position));
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero items, so a dialog without rewards shows an empty list.
			return rewardList == null ? 0 : rewardList.size();
		}

		public  class MyHolder extends RecyclerView.ViewHolder{
			TextView rewardText;

			public MyHolder(View itemView) {
				super(itemView);
				// The TextView is found once per holder, so later binds reuse it instead of
				// searching the item tree.
				rewardText=(TextView)itemView.findViewById(R.id.tv_item_pk_reward);
			}
		}
	}

}
