/*
 * Binds one search result in the add-friend list: name, school and grade text, avatar, and which
 * action view shows, depending on add_status. Tapping the add view opens VerifyFriendActivity with
 * a pre-filled NewFriendBean. That bean uses the same "<loginUid>_<studentId>" id scheme as the
 * new-friend database rows.
 */
package com.renvovel.student.modules.im.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.AddFriendBean;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.modules.im.widget.VerifyFriendActivity;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class AddFriendViewHolder extends BaseViewHolder<AddFriendBean> {

    TextView tv_name, tv_add_friend, tv_had_friend;
    SimpleDraweeView sdv_head;
    TextView tv_content;
    Context context;

    public AddFriendViewHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

        this.context = context;
        tv_name = $(R.id.tv_name);
        tv_add_friend = $(R.id.tv_add_friend);
        tv_had_friend = $(R.id.tv_had_friend);
        sdv_head = $(R.id.sdv_head);
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(final AddFriendBean data) {
        super.setData(data);
        tv_name.setText(data.getName());
        if (StringUtils.isEmpty(data.getSchool_name())) {
            // getGrade must hold an integer string, because Integer.valueOf throws on anything
            // else, including an empty value.
            tv_content.setText(StringUtils.getGradeStr(Integer.valueOf(data.getGrade())));
        } else {
            tv_content.setText(data.getSchool_name() + " " + StringUtils.getGradeStr(Integer.valueOf(data.getGrade())));
        }
        ImageLoaderUtils.dealPhoto(context, data.getSex(), data.getHead_img(), sdv_head);
        // Status 0 shows only the add button and 1 shows only the already-friends label; 2 and 3
        // hide both. Any other value leaves both views as the last binding set them.
        if (data.getAdd_status() == 0) {
            tv_had_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.VISIBLE);
        } else if (data.getAdd_status() == 1) {
            tv_had_friend.setVisibility(View.VISIBLE);
            tv_add_friend.setVisibility(View.GONE);
        } else if (data.getAdd_status() == 2) {
            tv_had_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.GONE);
        } else if (data.getAdd_status() == 3) {
            tv_had_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.GONE);
        }

        // The listener captures this binding's data, so it is replaced on every setData call.
        tv_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VerifyFriendActivity.class);
                intent.putExtra("fid", data.getStudent_id());
                intent.putExtra("friendName", data.getName());
                // The bean is built only on tap and travels as an intent extra; nothing is saved
                // to the database here. The student id must parse as an integer for setFrom_id.
                NewFriendBean bean = new NewFriendBean();
                bean.setId(AppContext.getLoginUserId() + "_" + data.getStudent_id());
                bean.setU_id(AppContext.getLoginUserId());
                bean.setFrom_id(Integer.valueOf(data.getStudent_id()));
                bean.setHead_img(data.getHead_img());
                bean.setName(data.getName());
                bean.setSex(data.getSex());
                intent.putExtra("newFriendBean", bean);
                context.startActivity(intent);
            }
        });
    }

}
