/*
 * Binds one classmate row in the PK selection dialog: name, ranking, a cooldown countdown and a
 * check box. The cooldown state comes from a local database record keyed by classmate id and
 * choose type. A cooldown that has run out is written back as available. Check box changes go
 * straight into the adapter's item, so the adapter's list holds the selection state.
 */
package com.renvovel.student.modules.pk.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.pk.adapter.PKClassDialogAdapter;
import com.renvovel.student.modules.pk.bean.CDBean;
import com.renvovel.student.modules.pk.bean.PKClassBean;
import com.renvovel.student.utils.TimeZoneUtil;

/**
 * 选择同学ViewHolder
 */

public class PKClassDialogHolder extends BaseViewHolder<PKClassBean> {
    Context context;
    PKClassDialogAdapter adapter;
    TextView name_text;
    TextView time_text;
    TextView class_text;
    CheckBox checbox;
    DbUtils dbUtils;
    DbUtils pk_dbUtils;
    private int check_num;
    CheckListener checkListener;
    /**
     * Part of the cooldown record key, so one classmate has a separate cooldown for each choose
     * type.
     */
    private int type;

    public PKClassDialogHolder(Context context, CheckListener checkListener, PKClassDialogAdapter adapter, ViewGroup parent, @LayoutRes int res, int choose_type) {
        super(parent, res);
        this.context = context;
        this.checkListener = checkListener;
        this.adapter = adapter;
        this.dbUtils = DBUtil.initCD_DB(context);
        this.pk_dbUtils = DBUtil.initClass_PK_DB(context);
        this.type = choose_type;
        this.name_text = $(R.id.name_text);
        this.class_text = $(R.id.class_text);
        this.time_text = $(R.id.time_text);
        this.checbox = $(R.id.checbox);

    }

    @Override
    public void setData(final PKClassBean data) {
        name_text.setText(data.getName());
        class_text.setText(data.getRanking() + "");
        // Detach the listener before resetting, so a recycled holder's old listener cannot write
        // this reset into the new row's item.
        checbox.setOnCheckedChangeListener(null);
        checbox.setChecked(false);

        // A missing record or a failed read leaves the classmate available, with timeLog 0.
        boolean canPK = true;
        long timeLog = 0;
        try {
            // Record key is id, underscore, type; for example id 42 and type 1 give "42_1".
            CDBean cdBean = dbUtils.findById(CDBean.class, data.getId() + "_" + type);
            if (cdBean != null) {
                canPK = cdBean.isCanPK();
                timeLog = cdBean.getTimeLog();
            } else {
                canPK = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        itemView.findViewById(R.id.tv_no_item);

        if (canPK) {
            checbox.setEnabled(true);
            time_text.setText("00:00");
            time_text.setTextColor(Color.parseColor("#808080"));
        } else {
            long nowTime = System.currentTimeMillis();
            // diff is in milliseconds since the logged time; the cooldown limit is 10 * 60 * 1000
            // = 600000 ms.
            long diff = nowTime - timeLog;

            // 冷却时间 10 分钟
            if (diff >= 10 * 60 * 1000) {
                // Cooldown over: save the record as available with the current time, so later
                // binds take the canPK branch directly.
                CDBean cdBean = new CDBean();
                cdBean.setId(data.getId() + "_" + type);
                cdBean.setCanPK(true);
                cdBean.setTimeLog(nowTime);
                checbox.setEnabled(true);
                time_text.setText("00:00");
                time_text.setTextColor(Color.parseColor("#808080"));
                try {
                    dbUtils.saveOrUpdate(cdBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                checbox.setEnabled(false);
                // The cast applies to the subtraction, then the division truncates to whole
                // seconds; for example diff 150000 gives (600000 - 150000) / 1000 = 450.
                String remTime = TimeZoneUtil.transformTimeToMMss((int) (10 * 60 * 1000 - diff) / 1000);
                time_text.setText(remTime);
                time_text.setTextColor(Color.parseColor("#ff6900"));
            }
        }

        // Runs after the enabled state is set, so a row still in cooldown shows as checked if its
        // item says so.
        if (data.isCheck()) {
            checbox.setChecked(true);
        } else {
            checbox.setChecked(false);
        }

        // Attached last so the setChecked calls above don't fire it; the item is looked up by the
        // adapter position at the time of the change.
        checbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.getItem(getAdapterPosition()).setCheck(isChecked);
            }
        });

    }


    private void updateItem(final int adapter_posit) {
    }

    public interface CheckListener {
        void checked(boolean isChecked, int adapter_posit);
    }
}
