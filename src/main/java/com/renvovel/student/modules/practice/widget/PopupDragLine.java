/*
 * Shows a full-screen popup in which the user drags red line segments over a picture loaded from a
 * URL, and reports the edited lines when the popup closes. The constructor inflates the layout,
 * starts the Glide load, configures the ClickLineView with the lines and the canvas bounds, and
 * registers the dismiss listener. The reback button restores every line's saved old coordinates.
 * However the popup is closed, the dismiss listener posts a PaintDragLineEvent on the bus carrying
 * the index, the lines read back from the view and the canvas size.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvovel.student.R;
import com.renvovel.student.common.views.ClickLineView;
import com.renvovel.student.common.views.RedLine;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PaintDragLineEvent;

import java.util.ArrayList;

public class PopupDragLine extends PopupWindow {
    private LayoutInflater mInflater;
    private View mContentView;
    Context mContext;
    LinearLayout ll_reback;
    TextView tv_reback;
    ImageView iv_close;
    ClickLineView click_line_view;
    ImageView image_drag_line;
    View view;
    ImageView image_p;
    /**
     * The caller's list; the reback button changes the RedLine objects in it in place rather than
     * copying them.
     */
    ArrayList<RedLine> redLines;
    int canvasW;
    int canvasH;
    String url;
    /**
     * Sent back in the dismiss event; an int field, so it stays 0 unless setIndex is called before
     * the popup is dismissed.
     */
    private int index;

    public PopupDragLine(Context context, int canvasW, int canvasH, String url, ArrayList<RedLine> redLines) {
        super(context);
        this.mContext = context;
        this.redLines = redLines;
        this.canvasW = canvasW;
        this.canvasH = canvasH;
        this.url = url;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_drag_line, null);
        ll_reback = (LinearLayout) mContentView.findViewById(R.id.ll_reback);
        tv_reback = (TextView) mContentView.findViewById(R.id.tv_reback);
        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        click_line_view = (ClickLineView) mContentView.findViewById(R.id.click_line_view);
        image_drag_line = (ImageView) mContentView.findViewById(R.id.image_drag_line);
        view = mContentView.findViewById(R.id.view);
        image_p = (ImageView) mContentView.findViewById(R.id.image_p);
        setContentView(mContentView);
        // The load is asynchronous, so image_p stays visible until the bitmap arrives; then the
        // picture is given canvasH as its height, matching the line view above it, and image_p is
        // hidden.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                image_drag_line.getLayoutParams().height = PopupDragLine.this.canvasH;
                image_drag_line.setImageBitmap(resource);
                image_p.setVisibility(View.GONE);
            }
        });
        // Dragging is enabled and points are bounded by canvasW and canvasH, so lines cannot leave
        // the area the picture covers.
        click_line_view.setCanDrag(true);
        click_line_view.setMaxXP(this.canvasW);
        click_line_view.setMaxYP(this.canvasH);
        click_line_view.getLayoutParams().height = this.canvasH;
        click_line_view.setRedLines(redLines);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable lets outside touches and the back key dismiss a PopupWindow; the
        // transparent colour keeps the screen beneath visible.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Tapping view, tapping the close icon and touching outside all end here, so the
                // event carries whatever lines the view holds at that moment.
                BusProvider.getBusInstance().post(
                        new PaintDragLineEvent(index, click_line_view.getRedLines(), PopupDragLine.this.canvasW,
                                PopupDragLine.this.canvasH
                        ));
            }
        });
        initListener();
    }

    private void initListener() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each old* coordinate back over the current one, then hands the same list
                // to the view again so it redraws the restored positions.
                for (RedLine redLine : PopupDragLine.this.redLines) {
                    redLine.startX = redLine.oldstartX;
                    redLine.startY = redLine.oldstartY;
                    redLine.stopX = redLine.oldstopX;
                    redLine.stopY = redLine.oldstopY;
                }
                click_line_view.setRedLines(PopupDragLine.this.redLines);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initView() {

    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Both showAsDropDown overloads set view's visibility by API level before showing: visible
     * from level 24, gone below. On older levels, view is therefore not available as a
     * tap-to-dismiss area.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }


}
