/*
 * Fetches a student archive list through GetStudentArchivesModelImpl for a GetStudentArchivesView.
 * getStudentArchivesList hands the request to the model's getStudentArchives2 with a listener
 * built on mView; a successful reply is parsed with deserializeWithNull into
 * StudentArchiversInfoResponse for getStudentArchivesCallBack, and a network failure triggers
 * getStudentArchivesCallBackError. initModel must be called before the list request.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.GetStudentArchivesView;
import com.renvovel.student.modules.archive.model.GetStudentArchivesModelImpl;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoRequest;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetStudentArchivesPresenterImpl extends BasePresenter<GetStudentArchivesView> {

    /**
     * Null until initModel runs; getStudentArchivesList dereferences it.
     */
    private GetStudentArchivesModelImpl getStudentArchivesModel;

    public GetStudentArchivesPresenterImpl(GetStudentArchivesView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getStudentArchivesModel = new GetStudentArchivesModelImpl();
    }

    public void getStudentArchivesList(StudentArchiversInfoRequest getStudentArchivesRequest) {
        // Goes through getStudentArchives2 on the model, and mView is passed to the listener's
        // constructor.
        getStudentArchivesModel.getStudentArchives2(getStudentArchivesRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Runs after the base onSuccess; a parse exception here propagates and the view
                // callback is skipped.
                mView.getStudentArchivesCallBack(JsonUtils.deserializeWithNull(response, StudentArchiversInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getStudentArchivesCallBackError();
            }

        });
    }
}
