/*
 * A dialog fragment that shows a SortPictureLayout with reset and undo buttons. onCreateView sizes
 * the dialog window to full width and 250 px less than the screen height, then hands off to the
 * base class. initView sets the layout's index width and four columns. initEvent wires tv_reback
 * to reBackLayout and tv_cancel to cancelBack.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.SortPictureLayout;
import com.renvovel.student.utils.DisplayUtil;

public class DialogArtSortFragment extends StudentBaseFragment {
    @Bind(R.id.sort_layout)
    SortPictureLayout mSortPictureLayout;
    @Bind(R.id.tv_reback)
    TextView tv_reback;  //重置
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;  //撤销


    /**
     * Passes the caller's bundle as the fragment arguments, so the values survive the framework
     * recreating the fragment.
     */
    public static DialogArtSortFragment newInstance(Bundle bundle) {
        DialogArtSortFragment picSortDialogFragment = new DialogArtSortFragment();
        picSortDialogFragment.setArguments(bundle);
        return picSortDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must happen before the dialog's content is set, so it runs ahead of
        // super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The 250 is in pixels, not dp. Example: on a screen 1920 px tall, the dialog gets 1670
        // px.
        layoutParams.height = DisplayUtil.getHeightInPx(getActivity()) - 250;
        window.setAttributes(layoutParams);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_art_sort;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Example: on a screen 1080 px wide, if dp2px turns 30 dp into 90 px, the index width is
        // 990 px, split into the 4 columns set below.
        mSortPictureLayout.setIndexLayoutWidth(DisplayUtil.getWidthInPx(getBaseActivity()) - DisplayUtil.dp2px(getBaseActivity(), 30.0F));
        mSortPictureLayout.setColumn(4);
    }

    @Override
    public void initEvent() {
        tv_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPictureLayout.reBackLayout();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPictureLayout.cancelBack();
            }
        });
    }
}
