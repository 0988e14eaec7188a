/*
 * Presenter that loads discussion members through AllDisMemberModelImpl. A text search runs
 * through the model, which gets the handler. Results come back as message what 1, and the handler
 * gives that list to the view. loadAllDisMember returns its list straight away. initModel must run
 * before either load, and the view must also be a Context.
 */
package com.renvovel.student.modules.im.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.model.AllDisMemberModelImpl;
import com.renvovel.student.modules.im.model.IAllDisMemberModel;
import com.renvovel.student.modules.im.view.IAllDisMemberView;

import java.util.List;

public class AllDisMemberPresenterImpl extends BasePresenter<IAllDisMemberView> implements IAllDisMemberPresenter {
	private IAllDisMemberModel iAllDisMemberModel;
	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so callbacks run
	 * on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// msg.obj must hold a List of DiscussionMemberBean; any other what value is
				// ignored.
				case 1:
					mView.loadDisMemberByTextCallback((List<DiscussionMemberBean>) msg.obj);
			}
		}
	};

	public AllDisMemberPresenterImpl(IAllDisMemberView mView) {
		super(mView);
	}

	@Override
	public void loadDisMemberByText(int disId, String search) {
		iAllDisMemberModel.loadDisMemberByText(disId, search, mHandler);
	}

	@Override
	public List<DiscussionMemberBean> loadAllDisMember(final int disId) {
		return iAllDisMemberModel.loadAllDisMember(disId);
	}

	@Override
	public void initModel() {
		// The cast throws ClassCastException unless the view implementation is itself a Context,
		// such as an Activity.
		iAllDisMemberModel = new AllDisMemberModelImpl((Context) mView);
	}
}
