/*
 * Runs the two settings actions, logout and unsubscribe, through one settings model and sends each
 * parsed reply to its own view callback. The two calls set up their listeners differently. Logout
 * builds its listener without the view and fills a new LogoutResponse through readResponse.
 * Unsubscribe passes the view, calls the base success handler and deserializes an
 * UnsubscribeResponse.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.ISettingsModel;
import com.renvovel.student.modules.personal.model.SettingsModelImpl;
import com.renvovel.student.modules.personal.view.ISettingsView;
import com.renvovel.student.modules.personal.vo.request.LogoutRequest;
import com.renvovel.student.modules.personal.vo.request.UnsubscribeRequest;
import com.renvovel.student.modules.personal.vo.response.LogoutResponse;
import com.renvovel.student.modules.personal.vo.response.UnsubscribeResponse;
import com.renvovel.student.utils.JsonUtils;

public class SettingsPresenterImpl extends BasePresenter<ISettingsView> implements ISettingsPresenter {
    private ISettingsModel iSettingsModel;

    public SettingsPresenterImpl(ISettingsView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iSettingsModel = new SettingsModelImpl();
    }

    @Override
    public void logout(LogoutRequest request) {
        // Only success is handled for logout, so failures fall to the listener's default handling.
        iSettingsModel.logout(request, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                mView.logoutCallback(JsonUtils.readResponse(new LogoutResponse(), json));
            }
        });
    }

    @Override
    public void unsubscribe(UnsubscribeRequest request) {
        iSettingsModel.unsubscribe(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The base onSuccess runs before the callback, in keeping with the view-aware
                // listener built for this call.
                mView.unsubscribeCallback(JsonUtils.deserialize(json, UnsubscribeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Unsubscribe failures go only to the base listener. The view gets no
                // unsubscribeCallback.
                super.onFailure(e);
            }
        });
    }
}
