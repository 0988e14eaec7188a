/*
 * Requests archive data through GetFriendArchivesModelImpl and hands the outcome to the view. The
 * view calls getFriendArchives; the model sends the request and later calls back the anonymous
 * listener, which parses the JSON reply into NewStudentArchivesResponse for getArchivesCallBack or
 * calls getArchivesCallBackError on a network failure.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.GetFriendArchivesView;
import com.renvovel.student.modules.archive.model.GetFriendArchivesModelImpl;
import com.renvovel.student.modules.archive.vo.GetFriendArchivesRequest;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetFriendArchivesPresenterImpl extends BasePresenter<GetFriendArchivesView> {

    /**
     * Set only in initModel, so getFriendArchives throws NullPointerException if it is called
     * before initModel has run.
     */
    private GetFriendArchivesModelImpl getFriendArchivesModelImpl;

    public GetFriendArchivesPresenterImpl(GetFriendArchivesView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getFriendArchivesModelImpl = new GetFriendArchivesModelImpl();
    }

    public void getFriendArchives(GetFriendArchivesRequest getFriendArchivesRequest){
        // The listener is built with the no-argument constructor, while some sibling presenters
        // pass mView to it.
        getFriendArchivesModelImpl.getFriendArchives(getFriendArchivesRequest, new TransactionListener(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The base handler runs first; if deserialize throws on the reply, the exception
                // propagates and the view callback is skipped.
                mView.getArchivesCallBack(JsonUtils.deserialize(response, NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getArchivesCallBackError();
            }

        });
    }
}
