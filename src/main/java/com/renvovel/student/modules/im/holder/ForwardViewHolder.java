/*
 * Binds a conversation row in the forward picker with a name, an avatar and a checkbox. Selection
 * is capped using the forwordList passed to the constructor. A touch on an unchecked box is
 * consumed with a toast once that list holds more than 9 entries. Otherwise the click stores the
 * new state in the bean and posts a ForwardCheckEvent. The holder only reads forwordList.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ForwardCheckEvent;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.utils.ImageLoaderUtils;

import java.util.List;

public class ForwardViewHolder extends BaseViewHolder<MessageListBean> {

    CircleImageView sdv_head;
    TextView name_text;
    CheckBox checbox;

    /**
     * A shared reference to the caller's list, not a copy; the cap works only if that list is kept
     * in step with the selection.
     */
    List<MessageListBean> forwordList;

    public ForwardViewHolder(ViewGroup viewGroup, @LayoutRes int resId,List<MessageListBean> forwordList) {
        super(viewGroup, resId);
        this.forwordList = forwordList;
        sdv_head = $(R.id.sdv_head);
        name_text = $(R.id.name_text);
        checbox = $(R.id.checbox);
    }

    @Override
    public void setData(final MessageListBean data) {
        super.setData(data);
        // Type 1 rows show mark_name; every other type shows name.
        name_text.setText(data.type == 1?data.mark_name:data.name);
        if (data.type == 0) {
            ImageLoaderUtils.displayFriendHeaderByGlide(getContext(), data.imagePath, data.getGender(), sdv_head);
        }else if(data.type==1){
            ImageLoaderUtils.displayDisHeaderByGlide(getContext(),data.imagePath, sdv_head);
        }
        // Only touch and click listeners are attached, so this setChecked posts no event.
        checbox.setChecked(data.isCheck()?true:false);
        checbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // For example, with 10 entries and this row unchecked, 10 > 9, so the touch is
                // consumed and the box does not toggle; rows that are already checked still pass,
                // so they can be unchecked.
                if(forwordList.size()>9&&!data.isCheck())
                {
                    Toast.makeText(getContext(), "最多选择10位好友", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        checbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click fires after the toggle, so this is already the new state.
                boolean isChecked = checbox.isChecked();
                data.setCheck(isChecked);
                BusProvider.getBusInstance().post(new ForwardCheckEvent(isChecked,data));
            }
        });
    }
}
