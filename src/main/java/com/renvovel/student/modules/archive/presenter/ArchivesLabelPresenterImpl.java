/*
 * Loads archive labels for an ArchivesLabelView. getArchivesLabel calls the model's parameterless
 * request. On success the reply is deserialized with JsonUtils.deserializeWithNull into an
 * ArchivesLabelResponse for getArchivesLabelCallBack. On failure getArchivesLabelCallBackError is
 * called after the base listener's handling.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.ArchivesLabelView;
import com.renvovel.student.modules.archive.model.ArchivesLabelModelImpl;
import com.renvovel.student.modules.archive.vo.ArchivesLabelResponse;
import com.renvovel.student.utils.JsonUtils;

public class ArchivesLabelPresenterImpl extends BasePresenter<ArchivesLabelView> {


    /**
     * Created in initModel; getArchivesLabel needs it set first, or the call throws a
     * NullPointerException.
     */
    private ArchivesLabelModelImpl mArchivesLabelModel;

    public ArchivesLabelPresenterImpl(ArchivesLabelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mArchivesLabelModel = new ArchivesLabelModelImpl();
    }

    public void getArchivesLabel() {
        // Unlike the add-comment and delete presenters, this listener uses the no-argument
        // constructor instead of receiving mView.
        mArchivesLabelModel.getArchivesLabel(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getArchivesLabelCallBack(
                        JsonUtils.deserializeWithNull(result, ArchivesLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getArchivesLabelCallBackError();
            }
        });

    }
}
