/*
 * Shows a dialog with a three-column grid of exam options taken from mDataList. Options whose type
 * is not in the comma-separated allowed list are greyed out and disabled. The user picks one cell,
 * and confirming posts an ExamChoseCelestaEvent with that option's type. celestaSelected is shared
 * state: the adapter's cell listeners write it, and the confirm branch of click reads it. The
 * caller must supply the data list and the allowed types before the view is initialised, because
 * initView creates the adapter and binding reads both lists.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ExamChoseCelestaEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.utils.CelestaSpacingItemDecoration;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentChoseCelestaForExam extends BaseFragment {

  @Bind(R.id.tv_right)
  protected TextView tv_right;
  @Bind(R.id.tv_message)
  protected TextView tv_message;
  @Bind(R.id.text_title)
  protected TextView text_title;
  /**
   * Index into mDataList of the highlighted cell. It starts at 0, so the first entry is
   * preselected.
   */
  public int celestaSelected = 0;
  @Bind(R.id.recyclerview_celesta)
  RecyclerView celestaRecylerView;
  private String message;
  private String tag;
  private String ok;
  private String cancel;
  private String title;
  protected OnClickOkListener onClickOkListener;
  protected OnClickCancleListener onClickCancleListener;
  /**
   * Must be non-null before initView runs, because getItemCount calls size() on it.
   */
  private List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> mDataList;
  /**
   * Set in initView before the adapter is attached, so each MyHolder constructor reads a computed
   * width rather than 0.
   */
  private int textWidth;
  /**
   * Stays null until setCanChoseType is called, and onBindViewHolder calls contains() on it for
   * every cell.
   */
  private List<String> canChoseTypeList;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    // A transparent window background and no title bar leave only the inflated layout visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
      Window dialogWindow = getDialog().getWindow();
      // The space_30 dimension is applied as left and right padding, so with MATCH_PARENT width
      // the dialog spans the screen minus that margin on each side.
      int dp31 = (int)getResources().getDimension(R.dimen.space_30);
      dialogWindow.getDecorView().setPadding(dp31,0,dp31,0);
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialogWindow.setAttributes(lp);
    return super.onCreateView(inflater, container, savedInstanceState);
  }
  @Override public int getLayoutId(){
    return R.layout.fragment_dialog_fragment_with_celesta_for_exam;
  }

  @Override public void initData(){

  }

  @Override public void initEvent(){
  }

  @Override public void initView(){
    // Each text is replaced only when a non-empty value was set; otherwise the layout's default
    // text stays.
    if (!TextUtils.isEmpty(message)) tv_message.setText(message);
    if (!StringUtils.isEmpty(ok)) tv_right.setText(ok);
    if (!StringUtils.isEmpty(title)) text_title.setText(title);
    // Screen width in pixels picks the grid width: up to 480 gives 240dp, 481 to 720 gives 250dp,
    // 721 to 1080 gives 260dp, and above 1080 gives 270dp. For example, a 1080px screen falls in
    // the 260dp tier.
    int dialogWidth = DisplayUtil.getWidthInPx(getContext());
    int rvWidth = DisplayUtil.dp2px(getContext(), 240);
    if(dialogWidth>480 && dialogWidth<=720) rvWidth = DisplayUtil.dp2px(getContext(), 250);
    else if(dialogWidth>720 && dialogWidth<=1080) rvWidth = DisplayUtil.dp2px(getContext(), 260);
    else if(dialogWidth>1080) rvWidth = DisplayUtil.dp2px(getContext(), 270);
    ((LinearLayout.LayoutParams) celestaRecylerView.getLayoutParams()).width = rvWidth;
    // Two 10dp gaps separate three columns. For example, rvWidth 780px and spacing 30px give (780
    // - 60) / 3 = 240px per cell, and integer division drops any remainder.
    int spacing = DisplayUtil.dp2px(getContext(),10);
    textWidth = (rvWidth - spacing*2)/3;
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
    celestaRecylerView.setLayoutManager(gridLayoutManager);
    // The column count passed here must match the GridLayoutManager span of 3 so that the gaps
    // line up with the cells.
    celestaRecylerView.addItemDecoration(new CelestaSpacingItemDecoration(3,spacing));
    celestaRecylerView.setAdapter(new ExamCelestaAdapter());
  }

  @OnClick({R.id.tv_left, R.id.tv_right})
  public void click(View v){
    switch (v.getId()) {
      case R.id.tv_left:
        // The cancel listener is notified first, and dismiss runs only while the fragment is
        // visible.
        if (onClickCancleListener != null) onClickCancleListener.onClickCancle(tag);
        if (isVisible()) {
          dismiss();
        }
        break;
      case R.id.tv_right:
        if (onClickOkListener != null) onClickOkListener.onCLickOk(tag);
        // The event is posted only when the dialog was visible. It reads the type at
        // celestaSelected, so mDataList must hold that index.
        if (isVisible()){
          dismiss();
          BusProvider.getBusInstance().post(new ExamChoseCelestaEvent(mDataList.get(celestaSelected).getType()));
        }
        break;
      default:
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

  public void setCancel(String cancel) {
    this.cancel = cancel;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
    this.onClickOkListener = onClickOkListener;
  }

  public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
    this.onClickCancleListener = onClickCancleListener;
  }

  public List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> getDataList() {
    return mDataList;
  }

  public void setDataList(List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> dataList) {
    mDataList = dataList;
  }

  /**
   * Splits on commas without trimming. "1,3" gives ["1","3"], "2" gives ["2"], "1, 3" keeps " 3"
   * with its space, and String.split drops trailing empties, so "1,2," gives ["1","2"]. A null
   * argument throws.
   */
  public void setCanChoseType(String canChoseType) {
    canChoseTypeList = new ArrayList<>();
    if(canChoseType.contains(",")){
      String[] stringArray = canChoseType.split(",");
      for (int i = 0 ;i<stringArray.length; i++){
        canChoseTypeList.add(stringArray[i]);
      }
    }else {
      canChoseTypeList.add(canChoseType);
    }
  }

  public class ExamCelestaAdapter extends RecyclerView.Adapter<ExamCelestaAdapter.MyHolder> {
    @Override
    public ExamCelestaAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_celesta, parent, false);
      return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ExamCelestaAdapter.MyHolder holder, final int position) {
      // There are three styles. An allowed cell that is selected gets the selected background,
      // white text, and is disabled so tapping it again does nothing. An allowed cell that is not
      // selected gets the normal style and stays enabled. A disallowed cell gets the unchose style
      // and is disabled.
      GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf examCelestaConf = mDataList.get(position);
      holder.celestaName.setText(String.valueOf(examCelestaConf.name));
      if(canChoseTypeList.contains(examCelestaConf.getType())){
        if (celestaSelected == position){
          holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_selected);
          holder.celestaName.setTextColor(Color.parseColor("#FFFFFF"));
          holder.celestaName.setEnabled(false);
        }else {
          holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_normal);
          holder.celestaName.setTextColor(Color.parseColor("#000000"));
          holder.celestaName.setEnabled(true);
        }
      }else {
        holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_unchose);
        holder.celestaName.setTextColor(ContextCompat.getColor(getContext(),R.color.celesta_unchose_color));
        holder.celestaName.setEnabled(false);
      }
      // Disabled views do not deliver clicks, so only allowed cells that are not selected reach
      // this listener.
      holder.celestaName.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position captured at bind becomes the selection. notifyDataSetChanged rebinds
          // every cell so the previous choice returns to normal styling.
          celestaSelected = position;
          ExamCelestaAdapter.this.notifyDataSetChanged();
        }
      });
    }

    @Override
    public int getItemCount() {
      return mDataList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
      TextView celestaName;
      public MyHolder(View view) {
        super(view);
        celestaName = (TextView) view.findViewById(R.id.tv_item_exam_celesta_name);
        ((LinearLayout.LayoutParams)celestaName.getLayoutParams()).width = textWidth;
      }
    }
  }
}
