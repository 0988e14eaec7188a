/*
 * Sends a support action for an archive through SupportStudentArchivesModelImpl and reports the
 * outcome to a SupportArchivesView. The public method getStudentArchivesScore forwards its
 * SupportArchivesRequest to the model's supportArchives with a listener built on mView; a
 * successful reply is parsed into SupportArchivesResponse for supportArchivesCallBack, and a
 * network failure calls supportArchivesCallBackError. initModel must run first.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.SupportArchivesView;
import com.renvovel.student.modules.archive.model.SupportStudentArchivesModelImpl;
import com.renvovel.student.modules.archive.vo.SupportArchivesRequest;
import com.renvovel.student.modules.archive.vo.SupportArchivesResponse;
import com.renvovel.student.utils.JsonUtils;

public class SupportArchivesPresenterImpl extends BasePresenter<SupportArchivesView> {

    /**
     * Null until initModel; the request method dereferences it.
     */
    private SupportStudentArchivesModelImpl supportStudentArchivesModel;

    public SupportArchivesPresenterImpl(SupportArchivesView view) {
        super(view);
    }

    @Override
    public void initModel() {
        supportStudentArchivesModel = new SupportStudentArchivesModelImpl();
    }

    public void getStudentArchivesScore(SupportArchivesRequest supportArchivesRequest){
        // Calls supportArchives despite the enclosing method's name.
        supportStudentArchivesModel.supportArchives(supportArchivesRequest, new TransactionListener(mView){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The base onSuccess has already run when the reply is parsed here.
                mView.supportArchivesCallBack(JsonUtils.deserialize(response, SupportArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.supportArchivesCallBackError();
            }

        });
    }
}
