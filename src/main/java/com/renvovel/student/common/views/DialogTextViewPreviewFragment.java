/*
 * Shows one piece of text full-screen in a transparent dialog, set up for a shared-element
 * transition. newInstance stores the text and a position, and initView gives the text view the
 * transition name "text" plus that position before setting the text. A tap on the content area
 * marks the dialog as returning and dismisses it. The enter callback then drops the shared-element
 * mapping if the text view is no longer visible.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.SharedElementCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;

import java.util.List;
import java.util.Map;

/**
 * 文本使用Tv的预览
 */

public class DialogTextViewPreviewFragment extends BaseFragment {
    @Bind(R.id.tv_preview)
    TextView tv_preview;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    private String text;
    private boolean mIsReturning;
    private int position;

    public static DialogTextViewPreviewFragment newInstance(String text, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putInt("position", position);
        DialogTextViewPreviewFragment dialogFragment = new DialogTextViewPreviewFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_textview_preview_dialog_fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent background, zero decor padding and MATCH_PARENT width and height make the
        // dialog cover the whole screen with no frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置无边框填充
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setEnterSharedElementCallback(mCallback);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // These flags hide the status and navigation bars; IMMERSIVE_STICKY lets an edge swipe
        // show them briefly without leaving full screen.
        tv_preview.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void initEvent() {
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before dismissing so mCallback knows the transition runs on the way back.
                mIsReturning = true;
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        text = bundle.getString("text");
        position = bundle.getInt("position");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_current_position", position);
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transition names exist only from Lollipop on; the position makes the name distinct
            // per text, e.g. position 3 gives "text3".
            tv_preview.setTransitionName("text"+position);
        }
        tv_preview.setText(text);
    }

    SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Only the return transition is adjusted; on entry the default mapping stands.
            if (mIsReturning) {
                Rect rect = new Rect();
                getDialog().getWindow().getDecorView().getHitRect(rect);
                // getLocalVisibleRect fills rect with the view's visible part and returns false
                // when none of it is on screen. In that case, or once the view is unbound, both
                // collections are emptied so no shared element animates.
                if (tv_preview == null || !tv_preview.getLocalVisibleRect(rect)) {
                    names.clear();
                    sharedElements.clear();
                }
            }
        }
    };
}
