/*
 * Feeds classmate rows to the PK challenge dialog through a RecyclerArrayAdapter. Each
 * PKClassDialogHolder it creates gets the dialog's CheckListener, this adapter itself and the
 * choose_type given at construction, so every row reports ticks to the same listener and keys
 * cooldowns the same way.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PKClassBean;
import com.renvovel.student.modules.pk.holder.PKClassDialogHolder;

/**
 * Classmates to choose as PK opponents; choose_type keys each student's cooldown.
 */
public class PKClassDialogAdapter extends RecyclerArrayAdapter<PKClassBean> {
    private Context context;
    private PKClassDialogHolder.CheckListener checkListener;
    private int choose_type;

    public PKClassDialogAdapter(Context context, PKClassDialogHolder.CheckListener checkListener, int choose_type) {
        super(context);
        this.context = context;
        this.checkListener = checkListener;
        this.choose_type = choose_type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing this gives each holder a reference to the adapter that owns it. viewType is not
        // used.
        return new PKClassDialogHolder(context, checkListener, this, parent, R.layout.pk_item_pk_class, choose_type);
    }
}
