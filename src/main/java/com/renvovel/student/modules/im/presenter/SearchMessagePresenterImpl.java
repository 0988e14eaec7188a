/*
 * Runs plain and discussion message searches by passing the request and mHandler to the model.
 * Results arrive as Android Messages rather than listener callbacks. Both search kinds share the
 * same handler and the same view callback, so the callback alone does not tell which search
 * produced a result.
 */
package com.renvovel.student.modules.im.presenter;

import android.os.Handler;
import android.os.Message;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.modules.im.model.ISearchMessageModel;
import com.renvovel.student.modules.im.model.SearchMessageModelImpl;
import com.renvovel.student.modules.im.view.ISearchMessageView;
import com.renvovel.student.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.renvovel.student.modules.im.vo.request.SearchMessageRequest;
import com.renvovel.student.modules.im.vo.response.SearchMessageResponse;

import java.util.List;

public class SearchMessagePresenterImpl extends BasePresenter<ISearchMessageView> implements ISearchMessagePresenter {

    private ISearchMessageModel iSearchMessageModel;

    public SearchMessagePresenterImpl(ISearchMessageView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iSearchMessageModel = new SearchMessageModelImpl();
    }

    @Override
    public void searchMessage(SearchMessageRequest searchMessageRequest) {
        iSearchMessageModel.searchMessage(searchMessageRequest, mHandler);
    }

    @Override
    public void searchDiscussionMessage(SearchDiscussionMessageRequest searchDiscussionMessageRequest) {
        iSearchMessageModel.searchDiscussionMessage(searchDiscussionMessageRequest, mHandler);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * handleMessage runs on that thread. The field is assigned during construction, before either
     * search method can use it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what == 1 is handled; other codes are dropped without notice. msg.obj must
                // be a List, or the cast throws ClassCastException.
                case 1:
                    mView.searchMessageCallback(new SearchMessageResponse((List) msg.obj));
                    break;
            }
        }
    };
}
