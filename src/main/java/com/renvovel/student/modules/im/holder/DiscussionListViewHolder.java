/*
 * Binds a discussion list row with a header image and a name. The second text line appears only
 * for classroom discussions, meaning those with a non-zero classroom_id. Its text is the logged-in
 * user's school name and grade, read from the stored login info, not from the discussion itself.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class DiscussionListViewHolder extends BaseViewHolder<DiscussionBean> {

    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_content;


    public DiscussionListViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(DiscussionBean item) {
        super.setData(item);
        // Hidden first; both branches below then set visibility explicitly, so a recycled row
        // never keeps the wrong state.
        tv_content.setVisibility(View.GONE);
        if (item.classroom_id == 0) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            // The login info is read from the database twice per bind, once for the grade and once
            // for the school name.
            final int grade = AppContext.getInstance().getLoginInfoFromDb().grade;
            String grade_content = StringUtils.getGradeStr(grade);
            // The school name and grade text are joined with two spaces.
            tv_content.setText(String.format("%s  %s", AppContext.getInstance().getLoginInfoFromDb().school_name, grade_content));
        }
        ImageLoaderUtils.displayDisHeaderByGlide(getContext(), item.headerUrl, iv_head);
        tv_name.setText(item.dis_name);

    }
}
