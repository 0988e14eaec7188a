/*
 * Requests student archive data through GetNewStudentArchivesModelImpl for a GetNewArchivesView.
 * getStudentArchivesScore sends its request to a caller-supplied url, and getActionJoinDetail
 * sends a separate join-detail request; both parse the reply into NewStudentArchivesResponse and
 * report through getArchivesCallBack or getArchivesCallBackError. The shared callbacks mean the
 * view cannot tell which of the two calls produced a result. initModel has to run before either
 * request.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.GetNewArchivesView;
import com.renvovel.student.modules.archive.model.GetNewStudentArchivesModelImpl;
import com.renvovel.student.modules.archive.vo.GetActionJoinDetailRequest;
import com.renvovel.student.modules.archive.vo.GetNewStudentArchivesRequest;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetNewStudentArchivesPresenterImpl extends BasePresenter<GetNewArchivesView> {

    /**
     * Assigned only in initModel; both request methods use it.
     */
    private GetNewStudentArchivesModelImpl getStudentArchivesModel;

    public GetNewStudentArchivesPresenterImpl(GetNewArchivesView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getStudentArchivesModel = new GetNewStudentArchivesModelImpl();
    }

    /**
     * The url argument is passed unchanged to the model along with the request.
     */
    public void getStudentArchivesScore(GetNewStudentArchivesRequest getStudentArchivesRequest,String url){
        // This listener receives mView in its constructor, unlike the one in getActionJoinDetail.
        getStudentArchivesModel.getNewStudentArchives(getStudentArchivesRequest, url, new TransactionListener(mView){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getArchivesCallBack(JsonUtils.deserialize(response, NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getArchivesCallBackError();
            }

        });
    }


    public void getActionJoinDetail(GetActionJoinDetailRequest getActionJoinDetailRequest){
        // Although the request type differs, the reply is parsed into the same
        // NewStudentArchivesResponse as getStudentArchivesScore.
        getStudentArchivesModel.getActionJoinDetail(getActionJoinDetailRequest, new TransactionListener(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getArchivesCallBack(JsonUtils.deserialize(response, NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                // Shared error callback, so a failure here looks the same to the view as one from
                // getStudentArchivesScore.
                mView.getArchivesCallBackError();
            }

        });
    }
}
