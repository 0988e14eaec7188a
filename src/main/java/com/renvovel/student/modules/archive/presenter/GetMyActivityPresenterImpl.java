/*
 * Loads activity lists through GetNewStudentArchivesModelImpl for a GetMyActivityView.
 * getMyActivity and getMyOutsideActivity take the same request type and call different model
 * methods, but each parses the reply into GetMyActivityResponse and reports through
 * getMyActivityCallBack or getMyActivityCallBackError. Because the callbacks are shared, the view
 * cannot tell which request a result answers; if both are in flight, the later-arriving reply is
 * the last one delivered. initModel must run before either method.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.GetMyActivityView;
import com.renvovel.student.modules.archive.model.GetNewStudentArchivesModelImpl;
import com.renvovel.student.modules.archive.vo.GetMyActivityResponse;
import com.renvovel.student.modules.archive.vo.GetNewStudentArchivesRequest;
import com.renvovel.student.utils.JsonUtils;

public class GetMyActivityPresenterImpl extends BasePresenter<GetMyActivityView> {

    /**
     * Null until initModel; both request methods dereference it.
     */
    private GetNewStudentArchivesModelImpl getStudentArchivesModel;

    public GetMyActivityPresenterImpl(GetMyActivityView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getStudentArchivesModel = new GetNewStudentArchivesModelImpl();
    }

    public void getMyActivity(GetNewStudentArchivesRequest getStudentArchivesRequest){
        // Listener built without mView; the success path parses with deserialize.
        getStudentArchivesModel.getMyActivity(getStudentArchivesRequest, new TransactionListener(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getMyActivityCallBack(JsonUtils.deserialize(response, GetMyActivityResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getMyActivityCallBackError();
            }

        });
    }


    /**
     * Differs from getMyActivity only in the model method called; parsing and callbacks are
     * identical.
     */
    public void getMyOutsideActivity(GetNewStudentArchivesRequest getStudentArchivesRequest){
        getStudentArchivesModel.getMyOutsideActivity(getStudentArchivesRequest, new TransactionListener(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Same callback as the inside-activity request, so results from the two calls are
                // indistinguishable to the view.
                mView.getMyActivityCallBack(JsonUtils.deserialize(response, GetMyActivityResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getMyActivityCallBackError();
            }

        });
    }
}
