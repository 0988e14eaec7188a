/*
 * Handles archive deletion for a DelArchivesView. delArchive forwards the DelArchivesRequest to
 * the model's GET-based delete call. The listener parses a success body into DelArchivesResponse
 * for delArchivesCallBack, or calls delArchivesError after the base failure handling.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.DelArchivesView;
import com.renvovel.student.modules.archive.model.DelArchivesModelImpl;
import com.renvovel.student.modules.archive.vo.DelArchivesRequest;
import com.renvovel.student.modules.archive.vo.DelArchivesResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 删除 档案
 */

public class DelArchivesPresenterImpl extends BasePresenter<DelArchivesView> {

    /**
     * Null until initModel assigns it; delArchive relies on that having happened first.
     */
    private DelArchivesModelImpl delArchivesModel;


    public DelArchivesPresenterImpl(DelArchivesView view) {
        super(view);
    }

    @Override
    public void initModel() {
        delArchivesModel = new DelArchivesModelImpl();
    }

    public void delArchive(DelArchivesRequest request) {
        // The listener receives mView at construction, and each override runs the base handler
        // before the view callback.
        delArchivesModel.delArchive(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.delArchivesCallBack(
                        JsonUtils.deserialize(result, DelArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.delArchivesError();
            }
        });
    }
}
