/*
 * Vertical list of comment rows, rebuilt from the CommentsBean list set by setList each time
 * notifyDataSetChanged runs. Each row is a single TextView showing a green name, an optional reply
 * target, and the comment text. Rows whose state is "3" are grey and inactive. Other rows report
 * taps to the listener, and on a long press they show a popup with only the delete option when the
 * comment belongs to the logged-in user. The popup is built once and reused, and its delete action
 * calls onItemDelClick for the pressed item.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.HideInputEvent;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class CommentsView extends LinearLayout {
    private Context mContext;
    private List<CommentsBean> mDatas;
    private onItemClickListener listener;
    /**
     * Created on the first qualifying long press and reused afterwards; popView and the ll_* rows
     * come from its layout.
     */
    private PopupWindow popupWindow;
    private LinearLayout popView, ll_copy, ll_forward, ll_delete, ll_collect_expression;
    /**
     * Size of the pointer image under the popup, in dp, converted with DisplayUtil.dp2px.
     */
    private final int ARROW_WIDTH = 15;
    private final int ARROW_HEIGHT = 7;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        this.mContext = context;
    }

    /**
     * Only stores the list; callers must call notifyDataSetChanged for the rows to change.
     */
    public void setList(List<CommentsBean> list) {
        this.mDatas = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Removes every existing row first, so a null or empty list leaves the view blank. Otherwise
     * it adds one TextView per item, in list order.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (mDatas == null) {
            return;
        }
        if (mDatas.size() <= 0) {
            return;
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by every row, and the 10 margins are raw pixels.
        params.setMargins(0, 10, 0, 10);
        for (int i = 0; i < mDatas.size(); i++) {

            View view = getView(i);

            if (view == null) {
                throw new NullPointerException(
                        "listview item layout is null, please check getView()...");
            }
            addView(view, i, params);
        }
    }


    /**
     * Builds the row text as the name, then " 回复 " and the target name for a reply, then " : ",
     * the comment text and a trailing space.
     */
    private View getView(final int position) {
        final CommentsBean item = mDatas.get(position);
        String type = item.getType();
        boolean isReview = false;
        // Only type "3" makes a reply row; "2", null and any other value fall back to a plain
        // comment.
        if (type != null && type.equals("2")) {
            isReview = false;
        }
        if (type != null && type.equals("3")) {
            isReview = true;
        }
        final TextView textView = new TextView(mContext);
        textView.setTextSize(13);
        // Items whose state is "3" are grey and get no click or long-press listeners below; a null
        // state counts as normal.
        textView.setTextColor(Color.parseColor( (item.getState()!=null&&item.getState().equals("3"))?"#808080":"#000000"));

        textView.setBackgroundResource(R.drawable.bg_comment_selector);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spanable_name = null;
        if (isReview) {//回复类型

            spanable_name = setClickableSpan(item.getUser_name(), item, 1);
            builder.append(spanable_name);

            SpannableString spannableString1 = new SpannableString(" 回复 ");
            builder.append(spannableString1);

            SpannableString spanable_toUserName = setClickableSpan(item.getTo_user_name(), item, 2);
            builder.append(spanable_toUserName);
        } else {

            spanable_name = setClickableSpan(item.getUser_name(), item, 1);
            builder.append(spanable_name);
        }
        SpannableString spannableString2 = new SpannableString(" : ");
        builder.append(spannableString2);
        builder.append(item.getContext());
        SpannableString spannableString3 = new SpannableString(" ");
        builder.append(spannableString3);
        textView.setText(builder);

        if(item.getState()==null||!item.getState().equals("3")){
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, item, textView);
                    }
                }
            });

            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The input-hiding event is posted on every long press, before the ownership
                    // check.
                    BusProvider.getBusInstance().post(new HideInputEvent());
                    // The delete popup appears only when the comment's student id equals the
                    // logged-in user's uid. Returning true consumes the press so onClick does not
                    // also fire.
                    if (item.getM_student_id().equals(AppContext.getInstance().getLoginInfoFromDb().uid)) {
                        showPopWindow(textView,textView,item);
                    }

                    return true;
                }
            });
        }



        return textView;
    }


    /**
     * Wraps the whole content in a span that draws it black without an underline.
     */
    public SpannableString setClickableSpanContent(final String content, final int position, final CommentsBean item, final TextView mText) {

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#000000"));       //设置文字颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View v) {
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Colours the whole name green with a ForegroundColorSpan and attaches no click span. A name
     * that StringUtils.isEmpty flags is shown as the text "null".
     */
    public SpannableString setClickableSpan(String name, CommentsBean item, int type) {
        final String GoodCommentName = StringUtils.isEmpty(name) ? "null" : name;
        SpannableString ss = new SpannableString(GoodCommentName);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#69D75F")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    private void showPopWindow(View v, View anchorView, final CommentsBean item) {
        if (popupWindow == null) {
            popView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_chat_long_click_dialog, null);

            ll_copy = (LinearLayout) popView.findViewById(R.id.ll_copy);

            ll_forward = (LinearLayout) popView.findViewById(R.id.ll_forward);

            ll_delete = (LinearLayout) popView.findViewById(R.id.ll_delete);

            ll_collect_expression = (LinearLayout) popView.findViewById(R.id.ll_collect_expression);

            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.mipmap.pop_bottom);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(mContext, ARROW_WIDTH), DisplayUtil.dp2px(mContext, ARROW_HEIGHT));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The pointer image is appended after the menu rows, so it sits at the bottom. It is
            // added once because the popup is built only on the first call.
            popView.addView(imageView, layoutParams);

            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A background drawable is set so that touches outside the window can dismiss it on
            // older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Reset on every call so the delete row acts on the item just long-pressed, not the one
        // from when the popup was built.
        ll_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onItemDelClick(item);
            }
        });


        // A popup that is already showing is closed first, so it can be shown again at the new
        // position.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // Hides the copy, forward and collect options and their divider lines, leaving delete in
        // the menu.
        ll_copy.setVisibility(GONE);
        popView.findViewById(R.id.v_hline).setVisibility(GONE);
        ll_forward.setVisibility(GONE);
        popView.findViewById(R.id.v_line).setVisibility(GONE);
        popView.findViewById(R.id.v_line_expression).setVisibility(GONE);
        ll_collect_expression.setVisibility(GONE);

        // A near-maximal AT_MOST bound lets popView measure to its content size before it is
        // shown, which the position below needs.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        popView.measure(heightSpec, widthSpec);

        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);
        int[] parentPos = new int[2];
        v.getLocationOnScreen(parentPos);
        // Centres the popup over the anchor and places its bottom at the top of v. For example, an
        // anchor at x 100 and 400 wide with a 120-wide popup gives x = 100 + 200 - 60 = 240.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, pos[0] + anchorView.getWidth() / 2 - popView.getMeasuredWidth() / 2, parentPos[1] - popView.getMeasuredHeight());
    }


    /**
     * Callbacks for row events. This class calls onItemClick when a row is tapped and
     * onItemDelClick from the popup's delete row.
     */
    public interface onItemClickListener {
        void onItemClick(int position, CommentsBean item, TextView mText);

        void onNameClick(CommentsBean item, int type);

        void onItemDelClick(CommentsBean item);
    }

}
