/*
 * Binds one VipPackageBean to a row that shows the version name, the price, the validity period
 * and an open button. The constructor looks up the views once, and setData fills them for each
 * bean. Taps on the open button report the row's adapter position through OnOpenClickListener1,
 * which VipPackageAdapter sets right after it builds the holder.
 */
package com.renvovel.student.modules.VIP.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.VIP.beans.VipPackageBean;

public class VipPackageViewHolder extends BaseViewHolder<VipPackageBean> {

    TextView tv_open;
    TextView tv_period;
    TextView tv_price;
    TextView tv_version;
    LinearLayout ll_item;
    public OnOpenClickListener1 onOpenClickListener1;

    public VipPackageViewHolder(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
        tv_open = $(R.id.tv_open);
        tv_period = $(R.id.tv_period);
        tv_price = $(R.id.tv_price);
        tv_version = $(R.id.tv_version);
        ll_item = $(R.id.ll_item);
    }

    @Override
    public void setData(final VipPackageBean data) {
        super.setData(data);
        // This is an exact float comparison, so only a price of 0 gets the free label and the
        // unlimited period.
        if (data.price == 0) {
            tv_price.setText("免费");
            tv_period.setText("无限期");
        } else {
            // Integer division by 12 after parseInt means a valid of "24" shows 2 and "18" shows
            // 1. A non-numeric valid makes parseInt throw NumberFormatException.
            tv_period.setText("有效期" + Integer.parseInt(data.valid) / 12 + "年");
            tv_price.setText("￥" + data.price);
        }
        tv_version.setText(data.name);
        // The listener is replaced on each bind and reads getAdapterPosition at tap time, so it
        // reports the row's current position rather than its position at bind time.
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenClickListener1.onOpenClick1(getAdapterPosition());
            }
        });
        // Only is_buy == 1 changes the button text, disables the button and swaps the row
        // background; other values change nothing here.
        if (data.is_buy == 1) {
            tv_open.setText("已开通");
            tv_open.setEnabled(false);
            ll_item.setBackgroundResource(R.drawable.border_item_ll_orange);
        }
    }

    public void setOnOpenClickListener1(OnOpenClickListener1 onOpenClickListener1) {
        this.onOpenClickListener1 = onOpenClickListener1;
    }

    public interface OnOpenClickListener1 {
        void onOpenClick1(int position);
    }
}
