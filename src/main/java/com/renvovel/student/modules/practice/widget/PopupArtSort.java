/*
 * A full-screen, see-through popup that hosts a SortPictureLayout for putting pictures in order.
 * The caller builds it, sets the index and the pictures with setIndex and initView, and can pass
 * an earlier order through setSortedIndexText. The backdrop and the close icon dismiss it. The
 * undo and cancel rows forward to the layout's reBackLayout and cancelBack. Each dismissal posts a
 * PaintSortEvent on the bus with the layout's current sorted indices and the stored index, so the
 * receiver can record the order the user chose.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.views.SortPictureLayout;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PaintSortEvent;
import com.renvovel.student.modules.practice.beans.PaintSortBean;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PopupArtSort extends PopupWindow {

    Context mContext;
    private LayoutInflater mInflater;
    SortPictureLayout mSortPictureLayout;
    private View mContentView;
    View view;
    private int index;
    TextView tv_reback;
    LinearLayout ll_reback;
    TextView tv_cancel;
    LinearLayout ll_cancel;
    ImageView iv_close;
    /**
     * Starts as an empty list. setSortedIndexText replaces it.
     */
    private List<Integer> sortedIndexText = new ArrayList<>();

    public PopupArtSort(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_art_sort, null);
        mSortPictureLayout = (SortPictureLayout) mContentView.findViewById(R.id.sort_layout);
        tv_reback = (TextView) mContentView.findViewById(R.id.tv_reback);
        ll_reback = (LinearLayout) mContentView.findViewById(R.id.ll_reback);
        tv_cancel = (TextView) mContentView.findViewById(R.id.tv_cancel);
        ll_cancel = (LinearLayout) mContentView.findViewById(R.id.ll_cancel);
        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        view = mContentView.findViewById(R.id.view);
        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the order from the layout at dismissal time, not from the sortedIndexText
                // field.
                BusProvider.getBusInstance().post(new PaintSortEvent(mSortPictureLayout.getSortedIndexText(), index));
            }
        });

        initListener();

        if (sortedIndexText != null && sortedIndexText.size() > 0) {
            mSortPictureLayout.setSortedIndexText(sortedIndexText);
        }
    }

    /**
     * Sets the width first, then the column count, which equals the number of pictures, then the
     * pictures and finally the order. Unlike setSortedIndexText, this forwards sortedIndexText
     * even when it is null or empty.
     */
    public void initView(List<PaintSortBean> viewList, List<Integer> sortedIndexText){
        // Screen width minus 30 dp. For example, a 1080 px screen at density 3 gives 1080 - 90 =
        // 990 px.
        mSortPictureLayout.setIndexLayoutWidth(DisplayUtil.getWidthInPx(mContext) - DisplayUtil.dp2px(mContext, 30.0F));
        mSortPictureLayout.setColumn(viewList.size());
        mSortPictureLayout.setImageViewList(viewList);
        mSortPictureLayout.setSortedIndexText(sortedIndexText);

    }

    private void initListener(){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Undo and cancel act on the layout in place and leave the popup open.
        ll_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPictureLayout.reBackLayout();
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPictureLayout.cancelBack();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only stored here. It is sent back in the dismiss event.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Always stores the list, but only forwards it to the layout when it is non-empty. A null or
     * empty list leaves the layout's current order unchanged.
     */
    public void setSortedIndexText(List<Integer> sortedIndexText) {
        this.sortedIndexText = sortedIndexText;
        if (sortedIndexText != null && sortedIndexText.size() > 0) {
            mSortPictureLayout.setSortedIndexText(sortedIndexText);
        }
    }
}
