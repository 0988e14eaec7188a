/*
 * Shows a dialog with a message, an optional hint, a confirm button and a grid of friend entries.
 * newInstance packs the strings into the fragment arguments, and updateList supplies the friends.
 * initView reads both to fill the views and attach a ChuangguanFriendGridAdapter. The confirm
 * button only dismisses the dialog, and nothing is reported back to the caller.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.pk.adapter.ChuangguanFriendGridAdapter;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelListResponse;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentWithFriendHead extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.gridview_friend)
    GridView gridview_friend;

    private String message;

    private ChuangguanFriendGridAdapter adapter;

    /**
     * This list is set only through updateList, and initView dereferences it. updateList must
     * therefore be called before the view is built.
     */
    private List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_friend_head;
    }

    /**
     * The strings are positional: index 0 is the message, 1 the hint and 2 the confirm text.
     * newInstance("Done", "Try again") stores the message and hint, and the button keeps its
     * layout text. Calling it with no arguments throws ArrayIndexOutOfBoundsException on
     * stringArr[0].
     */
    public static DialogFragmentWithFriendHead newInstance(String... stringArr) {
        DialogFragmentWithFriendHead frag = new DialogFragmentWithFriendHead();
        Bundle args = new Bundle();
        args.putString("message", stringArr[0]);
        if (stringArr.length > 1) {
            args.putString("hint", stringArr[1]);
        }
        if (stringArr.length > 2) {
            args.putString("confirm", stringArr[2]);
        }
        frag.setArguments(args);
        return frag;
    }

    /**
     * 委托回调方法，会在Fragment中真正绘制Dialog的时候调用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 设置底色透明
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is requested before super.onCreateView adds content, as window features must be.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        View parent = window.getDecorView();
        parent.setPadding((int) getResources().getDimension(R.dimen.space_30), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int widthdp = DisplayUtil.getWidthInDp(getContext());
        // Screens at least 800 dp wide get a fixed width of 540 px. Narrower screens fill the
        // width inside the space_30 padding.
        params.width = (widthdp >= 800) ? 540/*px*/ : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // Only the message is read from the arguments here, while hint and confirm are read
        // directly in initView. initView depends on this method having run first.
        message = getArguments().getString("message");
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        String hint = getArguments().getString("hint");
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        String confirm = getArguments().getString("confirm");
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        // Every initView call builds a new adapter over the current friendBeanList.
        adapter = new ChuangguanFriendGridAdapter(getContext(), friendBeanList);
        gridview_friend.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Five or more friends set the grid height to 140 dp, so 6 entries get the fixed height.
        // Four or fewer keep the layout's height.
        if (friendBeanList.size() > 4) {
            ViewGroup.LayoutParams layoutParams = gridview_friend.getLayoutParams();
            layoutParams.height = DisplayUtil.dp2px(getContext(), 140);
        }
    }

    /**
     * Copies data into a fresh list, so later changes to the caller's list do not reach the
     * dialog. A null data throws on addAll.
     */
    public void updateList(List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean>data) {
        friendBeanList = new ArrayList<>();
        friendBeanList.clear();
        friendBeanList.addAll(data);
    }
}
