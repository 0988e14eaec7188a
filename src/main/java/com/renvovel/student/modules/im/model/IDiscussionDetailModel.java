/*
 * Contract for a discussion's detail screen. It combines two listener-based calls, for leaving and
 * deleting a discussion and for fetching its details, with local loads and saves of DiscussionBean
 * and member lists. Only the two load-by-id methods return their result directly.
 */
package com.renvovel.student.modules.im.model;

import android.os.Handler;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.GetDiscussionDetailRequest;

import java.util.List;

public interface IDiscussionDetailModel {
	public void deleteAndExitDis(DeleteAndExitDisRequest request, TransactionListener listener);	
	public void getDiscussionDetail(GetDiscussionDetailRequest request, TransactionListener listener);	
	/**
	 * This method delivers members through the given Handler, not through a return value or a
	 * listener.
	 */
	public void loadDisMember(int uid, int disId, Handler handler, boolean more, boolean isByUserName); 
	public DiscussionBean loadDisById(String uid);
	public void saveOrUpdateDiscussionBean(DiscussionBean discussionBean);
	public void saveOrUpdateDisMembers(List<DiscussionMemberBean> discussionMemberBeans);
	public List<DiscussionMemberBean> loadDisMemberById(int disId);
}
