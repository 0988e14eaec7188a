/*
 * A full-screen, see-through popup that hosts an ArtPuzzleLayout. The caller builds it, sets the
 * index and the puzzle data with setIndex and initView, and then shows it. Tapping the backdrop or
 * the close icon, or touching outside the window, dismisses it. Every dismissal posts a
 * PaintPuzzleEvent on the bus carrying the layout's done index and the stored index. The undo row
 * resets the puzzle layout in place.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.views.ArtPuzzleLayout;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PaintPuzzleEvent;
import com.renvovel.student.modules.pk.bean.ImagePiece;

import java.util.List;

public class PopupArtPuzzle extends PopupWindow {

    Context mContext;
    private LayoutInflater mInflater;
    ArtPuzzleLayout puzzleLayout ;
    private View mContentView;
    View view;
    private int index;
    LinearLayout ll_reback;
    TextView tv_reback;
    ImageView iv_close;

    public PopupArtPuzzle(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_art_puzzle, null);
        puzzleLayout = (ArtPuzzleLayout) mContentView.findViewById(R.id.puzzleLayout);
        ll_reback = (LinearLayout) mContentView.findViewById(R.id.ll_reback);
        tv_reback = (TextView) mContentView.findViewById(R.id.tv_reback);
        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        view = mContentView.findViewById(R.id.view);
        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);
        // Sets a transparent background so the full-screen window stays see-through over the
        // content underneath.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Posted on every dismissal, whatever triggered it. The index tells the receiver
                // which item this puzzle belongs to.
                BusProvider.getBusInstance().post(new PaintPuzzleEvent(puzzleLayout.getDoneIndex(), index));
            }
        });

        initListener();
    }

    /**
     * Passes the geometry to the layout first, then the correct index and an optional order, and
     * the pieces last. A null or empty realSortIndex is skipped, so the layout keeps its own
     * order.
     */
    public void initView(List<Integer> realSortIndex, boolean realSortFlag, int oneRightIndex
            , int puzzleWidth, int arc_top, int paddingHeight, int width, float progress, float leftPaddingProgress
            , List<ImagePiece> bitmapList){
        puzzleLayout.setAnalysis(false);
        puzzleLayout.setPuzzleWidth(puzzleWidth, arc_top, paddingHeight, width, progress, leftPaddingProgress);
        puzzleLayout.setOneRightIndex(oneRightIndex);
        if (realSortIndex != null && realSortIndex.size() > 0) {
            puzzleLayout.setRealSortIndex(realSortIndex, realSortFlag);
        }
        puzzleLayout.setBitMap(bitmapList);
    }

    private void initListener(){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puzzleLayout.reBackLayout();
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

    @Override
    public void showAsDropDown(View anchor) {
        // The click-to-dismiss backdrop is visible only on API 24 and above. On older versions it
        // is hidden.
        if (Build.VERSION.SDK_INT >= 24){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Applies the same backdrop rule for the offset form of the call.
        if (Build.VERSION.SDK_INT >= 24){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
