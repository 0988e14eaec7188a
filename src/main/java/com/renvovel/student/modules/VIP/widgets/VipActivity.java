/*
 * Shows the VIP status screen. It asks the presenter for the package list and decides from the
 * reply whether the user is on the free package. It then fills either the member or the non-member
 * header plus the package list, and opens the payment screen for a tapped package. The presenter
 * answers through loadVipPackageCallback. A successful BuyPackageEvent clears the list and repeats
 * the request, and onResume can pop up the join dialog when the launching intent asks for it.
 */
package com.renvovel.student.modules.VIP.widgets;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.event.BuyPackageEvent;
import com.renvovel.student.modules.VIP.adapter.VipPackageAdapter;
import com.renvovel.student.modules.VIP.beans.VipPackageBean;
import com.renvovel.student.modules.VIP.presenter.IVipPresenter;
import com.renvovel.student.modules.VIP.presenter.VipPresenterImpl;
import com.renvovel.student.modules.VIP.view.IVipView;
import com.renvovel.student.modules.VIP.vo.request.LoadVipPackageRequest;
import com.renvovel.student.modules.VIP.vo.response.LoadVipPackageResponse;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.ImageLoaderUtils;

import java.util.List;

public class VipActivity extends StudentBaseActivity implements IVipView, VipPackageAdapter.OnOpenClickListener, DialogJoinVIPFragment.OnViewClickListener {

    private IVipPresenter iVipPresenter;
    @Bind(R.id.tv_period)
    TextView tv_period;

    /**
     * Created in initData; initView and initEvent also dereference it, so initData has to run
     * before them.
     */
    private VipPackageAdapter adapter;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Bind(R.id.tv_is_vip)
    TextView tv_is_vip;

    @Bind(R.id.tv_paper_num)
    TextView tv_paper_num;

    @Bind(R.id.tv_question_num)
    TextView tv_question_num;

    @Bind(R.id.iv_not_vip)
    ImageView iv_not_vip;

    @Bind(R.id.ll_not_vip)
    LinearLayout ll_not_vip;
    @Bind(R.id.rl_is_vip)
    RelativeLayout rl_is_vip;
    @Bind(R.id.photo_is_vip)
    SimpleDraweeView photo_is_vip;
    @Bind(R.id.photo_not_vip)
    SimpleDraweeView photo_not_vip;

    private boolean isSuccessful = false;
    private DialogJoinVIPFragment dialogJoinVIPFragment;

    @Override
    protected void initEvent() {
        adapter.setOnOpenClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new VipPackageAdapter(this);
        iVipPresenter.loadVipPackage(new LoadVipPackageRequest());
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_vip);
    }

    @Override
    public void initPresenter() {
        iVipPresenter = new VipPresenterImpl(this);
    }


    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOpenClick(int position) {
        // The chosen VipPackageBean reaches PayActivity as a Parcelable under the key
        // "packageInfo"; the position comes from the adapter's own click callback.
        Bundle bundle = new Bundle();
        bundle.putParcelable("packageInfo", adapter.getItem(position));
        toActivity(PayActivity.class, bundle);
    }

    @Override
    public void loadVipPackageCallback(LoadVipPackageResponse response) {
        setViewContent(response);
    }

    private void setViewContent(LoadVipPackageResponse response) {
        String basePackageId = getBasePackageId(response.data.vips);
        // A user whose current package id equals the free package's id gets the non-member layout.
        // Everyone else gets the member layout, which includes every user when no package costs 0
        // and the id is "-1". Example: ids 1, 2, 3 priced 0, 30, 98 give "1", so my_vip "1" shows
        // the non-member view and my_vip "2" the member view.
        if (response.data.my_vip.equals(basePackageId) && !"-1".equals(basePackageId)) {
            initNotVip(response);
        } else {
            initIsVip(response);
        }
    }

    // Id of the free package (last one with price 0), or "-1" if there is none
    private String getBasePackageId(List<VipPackageBean> list) {
        int id = -1;
        for (VipPackageBean bean : list) {
            if (bean.price == 0.0F) {
                id = bean.id;
            }
        }
        return String.valueOf(id);
    }

    private void initIsVip(LoadVipPackageResponse response) {
        LoginInfo mLoginInfo = this.mLoginInfo;
        // Copies the returned package id into the shared login info and saves it through
        // AppContext before the views are filled.
        mLoginInfo.vip_id = response.data.my_vip;
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        rl_is_vip.setVisibility(View.VISIBLE);
        iv_not_vip.setVisibility(View.GONE);
        tv_is_vip.setText("已开通");
        // The end date and the two counts are shown as received, each with a unit suffix appended.
        tv_period.setText(response.data.my_vip_end_date + "到期");
        tv_paper_num.setText(response.data.paper_num + "套");
        tv_question_num.setText(response.data.question_num + "题");
        // Appends to whatever the adapter already holds, which is why refresh clears it before
        // reloading.
        adapter.addAll(response.data.vips);
        ImageLoaderUtils.dealPhoto(this, mLoginInfo, photo_is_vip);
    }

    private void initNotVip(LoadVipPackageResponse response) {
        // Unlike initIsVip, this branch leaves vip_id in the login info untouched and does not set
        // the expiry text.
        ll_not_vip.setVisibility(View.VISIBLE);
        rl_is_vip.setVisibility(View.GONE);
        iv_not_vip.setVisibility(View.VISIBLE);
        tv_is_vip.setText("未开通");
        tv_paper_num.setText(response.data.paper_num + "套");
        tv_question_num.setText(response.data.question_num + "题");
        adapter.addAll(response.data.vips);
        ImageLoaderUtils.dealPhoto(this, mLoginInfo, photo_not_vip);
    }


    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent buyPackageEvent) {
        // Only successful purchases react: a toast appears and the packages are reloaded, which
        // reruns the member or non-member decision with the new my_vip. Failed events are ignored.
        if (buyPackageEvent.isSuccessful) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read from a Bundle stored under "bundle" in the launching intent, and a
        // missing bundle counts as false. The extra is not removed here, so each resume with that
        // intent shows the dialog again.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        boolean isLoadPaper = false;
        if (bundle != null) {
            isLoadPaper = bundle.getBoolean("isSuccessful");
        }
        if (isLoadPaper) {
            // The dialog fragment is created once and reused, so its click listener is attached
            // only on first creation.
            if (dialogJoinVIPFragment == null) {
                dialogJoinVIPFragment = new DialogJoinVIPFragment();
                dialogJoinVIPFragment.setOnViewClickListener(this);
            }
            DialogHelp.showSpecifiedFragmentDialog(dialogJoinVIPFragment, fragmentManager, "joinVip");
        }

    }

    private void refresh() {
        // Clearing first keeps the list from holding both the old and the reloaded packages, since
        // both view branches call addAll.
        adapter.clear();
        iVipPresenter.loadVipPackage(new LoadVipPackageRequest());
    }


    @Override
    public void onViewClick() {
        dialogJoinVIPFragment.dismiss();
    }
}
