/*
 * Shows a list of VIP packages in a RecyclerView, creating one VipPackageViewHolder per row and
 * registering itself as that holder's click listener. A tap on a row's open button reaches
 * onOpenClick1 with the row's adapter position, and the adapter forwards that position to the
 * OnOpenClickListener set from outside.
 */
package com.renvovel.student.modules.VIP.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.VIP.beans.VipPackageBean;
import com.renvovel.student.modules.VIP.holders.VipPackageViewHolder;

public class VipPackageAdapter extends RecyclerArrayAdapter<VipPackageBean> implements VipPackageViewHolder.OnOpenClickListener1 {

    /**
     * Holds only the most recently created holder, because each OnCreateViewHolder call overwrites
     * it.
     */
    private VipPackageViewHolder vipPackageViewHolder;

    public void setOnOpenClickListener(OnOpenClickListener onOpenClickListener) {
        this.onOpenClickListener = onOpenClickListener;
    }

    public OnOpenClickListener onOpenClickListener;

    public VipPackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        vipPackageViewHolder = new VipPackageViewHolder(parent, R.layout.item_vip_package);
        // Wiring the adapter in as the holder's listener is what lets a tap inside a row reach the
        // outer listener.
        vipPackageViewHolder.setOnOpenClickListener1(this);
        return vipPackageViewHolder;
    }


    @Override
    public void onOpenClick1(int position) {
        // Relays the position unchanged, so setOnOpenClickListener must have been called before
        // any tap.
        onOpenClickListener.onOpenClick(position);
    }

    public interface OnOpenClickListener {
        void onOpenClick(int position);
    }
}
