/*
 * Sends enterIntoActivity and enterIntoOutsideActivity requests for a CreatArchivesView. Both
 * public methods take a CreateArchivesRequest, call the matching model endpoint, and share the
 * same outcome handling. A success body is deserialized into CallbackBaseResponse and passed to
 * creatSuccess, while a network failure calls creatFailure.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.CreatArchivesView;
import com.renvovel.student.modules.archive.model.CreateArchivesModelImpl;
import com.renvovel.student.modules.archive.vo.CreateArchivesRequest;
import com.renvovel.student.utils.JsonUtils;

/**
 * 创建档案
 */


public class CreateArchivesPresenterImpl extends BasePresenter<CreatArchivesView> {

    /**
     * Assigned in initModel; both request methods dereference it, so it must be set before they
     * run.
     */
    private CreateArchivesModelImpl createArchivesModel;

    public CreateArchivesPresenterImpl(CreatArchivesView view) {
        super(view);
    }

    @Override
    public void initModel() {
        createArchivesModel = new CreateArchivesModelImpl();
    }



    public void enterIntoActivity(CreateArchivesRequest request) {
        // super.onSuccess runs before the body is parsed and handed to the view.
        createArchivesModel.enterIntoActivity(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.creatSuccess(
                        JsonUtils.deserialize(result, CallbackBaseResponse.class));

            }

            @Override
            public void onFailure(NetWorkException e) {
                // Failure goes to creatFailure with no arguments, so the NetWorkException details
                // do not reach the view.
                mView.creatFailure();
            }
        });
    }



    public void enterIntoOutsideActivity(CreateArchivesRequest request) {
        // Same handling as enterIntoActivity apart from the model call, so the view cannot tell
        // the two sources apart from its callbacks.
        createArchivesModel.enterIntoOutsideActivity(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.creatSuccess(
                        JsonUtils.deserialize(result, CallbackBaseResponse.class));

            }

            @Override
            public void onFailure(NetWorkException e) {
                mView.creatFailure();
            }
        });
    }

}
