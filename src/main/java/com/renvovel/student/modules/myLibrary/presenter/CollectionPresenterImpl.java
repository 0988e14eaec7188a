/*
 * Loads a page of the student's collected questions. The caller passes a
 * GetQuestionCollectionRequest, the model created in initModel sends it, and the listener either
 * parses the JSON into GetQuestionCollectionResponse for the view or reports the error back.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.model.CollectionModelImpl;
import com.renvovel.student.modules.myLibrary.model.ICollectionModel;
import com.renvovel.student.modules.myLibrary.view.ICollectionView;
import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionRequest;
import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionResponse;
import com.renvovel.student.utils.JsonUtils;

public class CollectionPresenterImpl extends BasePresenter<ICollectionView> implements ICollectionPresenter {

    /**
     * Assigned in initModel; getQuestionCollection depends on it being set.
     */
    private ICollectionModel iCollectionModel;

    public CollectionPresenterImpl(ICollectionView view) {
        super(view);
    }

    @Override
    public void getQuestionCollection(GetQuestionCollectionRequest request) {
        // The listener is given mView, unlike the no-argument listeners in ClearErrorPresenterImpl
        // and LibraryActivityImpl.
        iCollectionModel.getQuestionCollection(request,new TransactionListener(mView){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                GetQuestionCollectionResponse response = JsonUtils.deserialize(data, GetQuestionCollectionResponse.class);
                mView.getQuestionCollectionCallBack(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The base failure handling runs first, then the view is told so it can leave its
                // loading state.
                super.onFailure(e);
                mView.getQuestionCollectionCallBackError();
            }
        });

    }

    @Override
    public void initModel() {
        iCollectionModel = new CollectionModelImpl();
    }
}
