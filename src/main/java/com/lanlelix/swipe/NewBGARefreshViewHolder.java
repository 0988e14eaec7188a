/*
 * Refresh-header view holder that inflates one header layout and swaps its static image for a
 * running frame animation. This happens on every drag and state callback except changeToIdle. The
 * layout calls getRefreshHeaderView first; that call fills the image and animation fields which
 * every later callback uses, so those callbacks expect it to have run.
 */
package com.lanlelix.swipe;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.renvovel.student.R;

public class NewBGARefreshViewHolder extends cn.bingoogolapple.refreshlayout.BGARefreshViewHolder {
    private ImageView image_refreshing;
    private AnimationDrawable mHeaderAD;
    private ImageView image_show;
    private int[] imageResource = new int[]{R.mipmap.image_refresh_1, R.mipmap.image_refresh_2
            , R.mipmap.image_refresh_3, R.mipmap.image_refresh_4, R.mipmap.image_refresh_5, R.mipmap.image_refresh_6, R.mipmap.image_refresh_7
            , R.mipmap.image_refresh_8, R.mipmap.image_refresh_9, R.mipmap.image_refresh_10, R.mipmap.image_refresh_11, R.mipmap.image_refresh_12
            , R.mipmap.image_refresh_13, R.mipmap.image_refresh_14, R.mipmap.image_refresh_15, R.mipmap.image_refresh_16, R.mipmap.image_refresh_17
            , R.mipmap.image_refresh_18, R.mipmap.image_refresh_19, R.mipmap.image_refresh_20, R.mipmap.image_refresh_21, R.mipmap.image_refresh_22
            , R.mipmap.image_refresh_23, R.mipmap.image_refresh_24, R.mipmap.image_refresh_25, R.mipmap.image_refresh_26, R.mipmap.image_refresh_27
            , R.mipmap.image_refresh_28, R.mipmap.image_refresh_29, R.mipmap.image_refresh_30, R.mipmap.image_refresh_31, R.mipmap.image_refresh_32
            , R.mipmap.image_refresh_33, R.mipmap.image_refresh_34, R.mipmap.image_refresh_35, R.mipmap.image_refresh_36, R.mipmap.image_refresh_37
            , R.mipmap.image_refresh_38, R.mipmap.image_refresh_39, R.mipmap.image_refresh_40, R.mipmap.image_refresh_41, R.mipmap.image_refresh_42
            , R.mipmap.image_refresh_43, R.mipmap.image_refresh_44, R.mipmap.image_refresh_45, R.mipmap.image_refresh_46, R.mipmap.image_refresh_47
            , R.mipmap.image_refresh_48, R.mipmap.image_refresh_49, R.mipmap.image_refresh_50, R.mipmap.image_refresh_51, R.mipmap.image_refresh_52
            , R.mipmap.image_refresh_53, R.mipmap.image_refresh_54, R.mipmap.image_refresh_55, R.mipmap.image_refresh_56, R.mipmap.image_refresh_57
            , R.mipmap.image_refresh_58, R.mipmap.image_refresh_59, R.mipmap.image_refresh_60, R.mipmap.image_refresh_61, R.mipmap.image_refresh_62
            , R.mipmap.image_refresh_63, R.mipmap.image_refresh_64, R.mipmap.image_refresh_65};
    private float scaleBase = 0.015f;


    public NewBGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);

    }

    @Override
    public View getRefreshHeaderView() {
        // Inflated once and kept in the inherited field; repeated calls return the same view.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_music, null);
            // Fully transparent ARGB, so whatever lies behind the header shows through.
            mRefreshHeaderView.setBackgroundColor(0x00000000);
            image_refreshing = (ImageView) mRefreshHeaderView.findViewById(R.id.image_refreshing);
            image_show = (ImageView) mRefreshHeaderView.findViewById(R.id.image_show);
            // The cast needs image_refreshing's drawable in the layout to be an AnimationDrawable.
            mHeaderAD = (AnimationDrawable) image_refreshing.getDrawable();

        }
        return mRefreshHeaderView;
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void handleScale(float scale, int moveYDistance) {
        // Scale and distance are only logged; the header does not resize with the pull and simply
        // switches to the running animation.
        Log.e("handleScale", scale + "  " + moveYDistance);
        image_show.setVisibility(View.GONE);
        image_refreshing.setVisibility(View.VISIBLE);
        mHeaderAD.start();

    }

    /**
     * Leaves the images untouched, so the animation view stays shown after a return to idle.
     */
    @Override
    public void changeToIdle() {

    }

    @Override
    public void changeToPullDown() {
        image_show.setVisibility(View.GONE);
        image_refreshing.setVisibility(View.VISIBLE);
        mHeaderAD.start();
    }

    @Override
    public void changeToReleaseRefresh() {
        image_show.setVisibility(View.GONE);
        image_refreshing.setVisibility(View.VISIBLE);
        mHeaderAD.start();
    }

    @Override
    public void changeToRefreshing() {
        image_show.setVisibility(View.GONE);
        image_refreshing.setVisibility(View.VISIBLE);
        mHeaderAD.start();
    }

    @Override
    public void onEndRefreshing() {
        image_show.setVisibility(View.GONE);
        image_refreshing.setVisibility(View.VISIBLE);
        mHeaderAD.start();
    }
}
