/*
 * Base for the app's fragments. It runs subclass setup through the IBaseFragment hooks and
 * forwards IBaseView progress and toast calls to the host BaseActivity. Setup runs in this order:
 * onCreate caches the activity and calls initData, onCreateView inflates getLayoutId and binds
 * ButterKnife, then onActivityCreated calls initView and initEvent. It also serves as the view of
 * a sign-in presenter: getSignInState starts a presenter request whose callback updates
 * tv_sign_in.
 */
package com.renvovel.student.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.modules.main.presenter.DhDaySignPresenterImpl;
import com.renvovel.student.modules.main.view.IDhDaySignView;
import com.renvovel.student.modules.main.vo.response.DhDaySignResponse;
import com.fenbevel.utils.MyLogUtil;

public abstract class BaseFragment extends DialogFragment implements IBaseView, IBaseFragment,IDhDaySignView {
    /**
     * Simple name of the runtime subclass; lifecycle logs use it as a prefix under the fixed
     * BaseFragment log tag.
     */
    protected final String TAG = getClass().getSimpleName();
    protected View rootView;
    /**
     * Host activity cache, filled in onCreate or lazily by getBaseActivity and not reset on detach
     * or destroy.
     */
    protected BaseActivity mActivity;
    /**
     * When false, cancelToast, including its call from onDetach, leaves the activity's toast
     * showing.
     */
    public boolean needHideToast = true;
    /**
     * Both flags change only in onResume and onPause; before the first onResume the fragment
     * counts as paused and not resumed.
     */
    public boolean isPause = true;
    public boolean isResume = false;
    protected Toast mToast;
    /**
     * Rebuilt on every getSignInState call, with this fragment as its view.
     */
    private DhDaySignPresenterImpl mPresenter;

    /**
     * 获取本周签到数据
     */
    public void getSignInState(){
        mPresenter = new DhDaySignPresenterImpl(this);
        mPresenter.getSignInWeek();
    }

    @Override
    public void daySignInCallback(CallbackBaseResponse callbackBaseResponse) {

    }

    @Override
    public void daySignInError() {

    }

    @Override
    public void getSignInWeekCallback(DhDaySignResponse dhDaySignResponse) {
        // Does nothing once rootView is cleared in onDestroy. The layout must contain
        // tv_sign_in.
        if (rootView == null) {
            return;
        }
        TextView textView = (TextView) rootView.findViewById(R.id.tv_sign_in);
        // Only code 0 touches the view; any other code leaves the text view as it was.
        if (dhDaySignResponse.code == 0){
            // A value of 1 disables the view and sets the signed label; any other value re-enables
            // it but keeps whatever text it already had.
            if (dhDaySignResponse.data.today_signed == 1){
                textView.setEnabled(false);
                textView.setText("已签到");
            }else {
                textView.setEnabled(true);
            }
        }
    }

    @Override
    public void getSignInWeekError() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(BaseFragment.class.getSimpleName(), TAG + "-onCreate");
        // Cached before initData so that subclass data setup can already use mActivity.
        mActivity = getBaseActivity();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(BaseFragment.class.getSimpleName(), TAG + "-onCreateView");
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // framework attaches the returned view to the container.
        rootView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initView sees the bound views and initEvent can attach
        // listeners to them.
        initView();
        initEvent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered for the whole attached span, pairing with unregister in onDetach, so
        // subscriber methods receive events even while no view exists.
        BusProvider.getBusInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(BaseFragment.class.getSimpleName(), TAG + "-onDetach");
        BusProvider.getBusInstance().unregister(this);
        cancelToast();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        isResume = true;
        // The page name is the concrete class name, and onPause ends the same name, which keeps
        // start and end paired.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        isResume = false;
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    public BaseActivity getBaseActivity() {
        // Before attachment getActivity returns null, so null is returned and caching is retried
        // on the next call; a host that is not a BaseActivity throws ClassCastException.
        if (mActivity == null) mActivity = (BaseActivity) getActivity();
        return mActivity;
    }

    private boolean getStatus() {
        // True only while added and not being removed; each progress and toast forwarder below
        // silently drops the call otherwise.
        return isAdded() && !isRemoving();
    }

    @Override
    public void showProgress(boolean cancel, String text) {
        if (getStatus()) {
            BaseActivity activity = getBaseActivity();
            if (null != activity) {
                activity.showProgress(cancel, text);
            }
        }
    }

    @Override
    public void showProgress(String text) {
        showProgress(true, text);
    }

    @Override
    public void showProgress() {
        // Resolves to showProgress(true, ""): cancelable with empty text, just as
        // showProgress(String) is cancelable.
        showProgress(true);
    }

    @Override
    public void showProgress(boolean cancel) {
        showProgress(cancel, "");
    }

    @Override
    public void hideProgress() {
        if (getStatus()) {
            BaseActivity activity = getBaseActivity();
            if (null != activity) {
                activity.hideProgress();
            }
        }
    }

    @Override
    public void hideProgressSuccess(String text) {
        if (getStatus()) {
            BaseActivity activity = getBaseActivity();
            if (null != activity) {
                activity.hideProgressSuccess(text);
            }
        }
    }

    @Override
    public void hideProgressFailure(String text) {
        if (getStatus()) {
            BaseActivity activity = getBaseActivity();
            if (null != activity) {
                activity.hideProgressFailure(text);
            }
        }
    }

    @Override
    public void showToast(int resId) {
        if (getStatus()) {
            BaseActivity activity = getBaseActivity();
            if(null != activity) {
                activity.showToast(resId);
            }
        }
    }

    @Override
    public void showErrorToast(String msg) {
        if (getStatus()) {
            BaseActivity activity = getBaseActivity();
            if(null != activity) {
                activity.showErrorToast(msg);
            }
        }
    }

    @Override
    public void showRightToast(String msg) {
        if (getStatus()) {
            BaseActivity activity = getBaseActivity();
            if(null != activity) {
                activity.showRightToast(msg);
            }
        }
    }

    @Override
    public void showToast(String msg) {
        if(getStatus()) {
            BaseActivity activity = getBaseActivity();
            if(null != activity) {
                activity.showToast(msg);
            }
        }
    }

    @Override
    public void cancelToast() {
        // Unlike the forwarders above, this has no getStatus check, so it still reaches the
        // activity when called from onDetach.
        if (!needHideToast) {
            return;
        }

        BaseActivity activity = getBaseActivity();
        if(null != activity) {
            activity.cancelToast();
        }
    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        BusProvider.getBusInstance().post(event);
    }

    @Override
    public void close() {

    }

    protected <T extends BaseActivity> void toActivity(Class<T> clazz) {
        // No-op while not added; an IllegalStateException from startActivity is logged instead of
        // propagated.
        if (this.isAdded()) {
            try {
                Intent intent = new Intent();
                intent.setClass(mActivity, clazz);
                startActivity(intent);
            } catch (IllegalStateException e) {
                MyLogUtil.e(e.toString());
            }
        }
    }

    protected <T extends BaseActivity> void toActivity(Class<T> clazz, Bundle bundle) {
        if (this.isAdded()) {
            try {
                Intent intent = new Intent();
                intent.setClass(mActivity, clazz);
                // The bundle travels as a single extra under the key "bundle", so the target must
                // read it with getBundleExtra rather than from its top-level extras.
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            } catch (IllegalStateException e) {
                MyLogUtil.e(e.toString());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * There is no isAdded guard or catch here, so call it only while attached; the result comes
     * back to this fragment's onActivityResult under the given request code.
     */
    protected <T extends BaseActivity> void toActivityForResult(Class<T> clazz, int id) {
        Intent intent = new Intent();
        intent.setClass(mActivity, clazz);
        startActivityForResult(intent, id);
    }
}
