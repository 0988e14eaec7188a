/*
 * Contract for reading discussion members locally, either by search text with the result posted to
 * a Handler, or all at once as a returned list.
 */
package com.renvovel.student.modules.im.model;

import android.os.Handler;

import com.renvovel.student.modules.im.beans.DiscussionMemberBean;

import java.util.List;

public interface IAllDisMemberModel {
    void loadDisMemberByText(int dis_id,String text,Handler handler);
    List<DiscussionMemberBean> loadAllDisMember(int dis_id);
}
