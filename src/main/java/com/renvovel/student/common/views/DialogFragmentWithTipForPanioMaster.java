/*
 * Shows a reward dialog whose ranked entries appear in a MyListView filled by a BaseAdapter.
 * Setters store the strings, tag, reward list and listeners. onCreateView styles and sizes the
 * window. initView writes the non-empty texts and sets the adapter. A tap on tv_right hands the
 * tag to the OK listener and dismisses the dialog.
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
import android.widget.BaseAdapter;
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
 * 奖励提示
 */
public class DialogFragmentWithTipForPanioMaster extends BaseFragment {

	private String message;
	private String messageTip;
	private String tag;
	private String ok;
	/**
	 * The adapter reads this field on every call and calls size() on it with no null check. The
	 * list must therefore be set before the list view asks for its count.
	 */
	public List<String>rewardList;
	@Bind({R.id.tv_message})
	protected TextView tv_message;
	@Bind({ R.id.tv_message_tip})
	protected TextView tv_message_tip;
	@Bind({ R.id.tv_right})
	protected TextView tv_right;
	@Bind({ R.id.text_title})
	protected TextView text_title;

	@Bind(R.id.list_panio_master)
	MyListView tipRecylerView;
	

	private String title;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_dialog_fragment_panio_master_tip;
	}
	
	protected OnClickOkListener onClickOkListener;	
	protected OnClickCancleListener onClickCancleListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口是否显示标题
		getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
		Window window = getDialog().getWindow();
		// Pixel insets, truncated from a float dimension, are applied equally on the left and the
		// right.
		window.getDecorView().setPadding((int)getResources().getDimension(R.dimen.space_5), 0, (int)getResources().getDimension(R.dimen.space_5), 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width =DisplayUtil.getHeightInPx(getContext());
		params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void initView() {
		// A null or empty string keeps the layout's default text.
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

		tipRecylerView.setAdapter(new PanioMasterRewardTipAdapter());
	}
	
    @Override
	public void initEvent() {
	}

	@Override
	public void initData() {
	}
	
	/**
	 * The listener receives the tag before dismiss runs, and dismiss is skipped when the fragment
	 * is not visible.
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
	public class PanioMasterRewardTipAdapter extends BaseAdapter{


		@Override
		public int getCount() {
			// The row count is the size of rewardList, which must not be null.
			return rewardList.size();
		}

		@Override
		public Object getItem(int position) {
			return rewardList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id stays tied to its entry only while the list order
			// is unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row and its holder when one is passed in. A new row is inflated
			// and tagged only when convertView is null.
			MyHolder holder=null;
			if (convertView==null){
				convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_reward_textview, parent, false);
				holder=new MyHolder();
				holder.rewardText=(TextView)convertView.findViewById(R.id.tv_item_pk_reward);
				// The holder is stored as the view's tag, so a recycled row finds its TextView
				// without another lookup.
				convertView.setTag(holder);

			}else {
				holder=(MyHolder)convertView.getTag();
			}
			// Position 2 with reward "50" reads "第3名 50".
			holder.rewardText.setText("第"+ (position+1) +"名" +
					" "+rewardList.get(position));

			return convertView;
		}


		public  class MyHolder {
			TextView rewardText;
		}
	}
}
