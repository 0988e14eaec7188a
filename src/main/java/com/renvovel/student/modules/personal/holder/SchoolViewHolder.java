/*
 * Binds one school to a recycler row. The name view is looked up once in the constructor, and each
 * setData call writes the school name into it.
 */
package com.renvovel.student.modules.personal.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.personal.beans.SchoolBean;

public class SchoolViewHolder extends BaseViewHolder<SchoolBean> {

    TextView tv_school_name;

    public SchoolViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_school_name = $(R.id.tv_school_name);
    }

    @Override
    public void setData(SchoolBean data) {
        super.setData(data);
        // A null name shows as empty text, because TextView treats null as an empty string.
        tv_school_name.setText(data.name);
    }
}
