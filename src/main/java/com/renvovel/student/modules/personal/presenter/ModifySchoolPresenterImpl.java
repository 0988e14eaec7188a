/*
 * Looks up schools that match a SchoolRequest through the model and hands the parsed result to the
 * view's loadSchoolCallback. Only success is handled here.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.PersonalJsonUtils;
import com.renvovel.student.modules.personal.model.IModifySchoolModel;
import com.renvovel.student.modules.personal.model.ModifySchoolModelImpl;
import com.renvovel.student.modules.personal.view.IModifySchoolView;
import com.renvovel.student.modules.personal.vo.request.SchoolRequest;

public class ModifySchoolPresenterImpl extends BasePresenter<IModifySchoolView> implements IModifySchoolPresenter {

    private IModifySchoolModel iModifySchoolModel;

    public ModifySchoolPresenterImpl(IModifySchoolView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iModifySchoolModel = new ModifySchoolModelImpl();
    }

    @Override
    public void loadSchoolByCondition(SchoolRequest request) {

        // The listener gets no view, and the model field is null until initModel runs.
        iModifySchoolModel.loadSchoolByCondition(request, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                // Parsing goes through the personal module's own helper rather than the shared
                // JsonUtils that sibling presenters use.
                mView.loadSchoolCallback(PersonalJsonUtils.readSchoolResponse(json));
            }
        });
    }
}
