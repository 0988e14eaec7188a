package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.pk.presenter.EyeColorPowerBillPresenter;
import com.renvovel.student.modules.pk.view.EyesColorPowerBillView;
import com.renvovel.student.modules.pk.vo.request.GetEyeColorPowerBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetEyeColorPowerBillResponse;

import java.io.Serializable;

/**
 * End screen of a colour-lump round started from the game page (ChooseLumpActivity opens it with
 * an empty bundle when a wrong lump is tapped): no result is uploaded and no power is charged, so
 * it offers only a free replay, the ranking and leaving. It shows the form of
 * EyesColorPowerEndActivity.
 */
public class DhEyesColorPowerEndActivity extends StudentBaseActivity implements EyesColorPowerBillView {
    LinearLayout lin_eye_color_power_again;
    TextView tv_eye_color_power_bill;
    ImageView iv_click;
    private EyeColorPowerBillPresenter mPresenter;
    private GetEyeColorPowerBillRequest mRequest;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_eyes_color_power_end);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetEyeColorPowerBillRequest();
        mPresenter = new EyeColorPowerBillPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        lin_eye_color_power_again = (LinearLayout) findViewById(R.id.lin_eye_color_power_again);
        tv_eye_color_power_bill = (TextView) findViewById(R.id.tv_eye_color_power_bill);
        iv_click = (ImageView) findViewById(R.id.iv_click);
        ((TextView) findViewById(R.id.tv_eye_color_power_end_curscore)).setText("挑战结束");
        // Without an uploaded result there is no record, rank or power cost to show, and nothing
        // to share.
        findViewById(R.id.tv_eye_color_power_end_topscore).setVisibility(View.GONE);
        findViewById(R.id.tv_eye_color_power_end_rank).setVisibility(View.GONE);
        findViewById(R.id.tv_eyes_color_power_new_record).setVisibility(View.GONE);
        findViewById(R.id.tv_eye_color_power_need).setVisibility(View.GONE);
        findViewById(R.id.lin_eye_color_power_again_anim).setVisibility(View.GONE);
        findViewById(R.id.tv_eye_color_power_share).setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lin_eye_color_power_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(ChooseLumpActivity.class);
                finish();
            }
        });
        tv_eye_color_power_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(getResources().getString(R.string.waiting_moment));
                mPresenter.getEyeColorPowerBill(mRequest);
            }
        });
    }

    @Override
    public void getEyeColorPowerBillCallback(GetEyeColorPowerBillResponse response) {
        hideProgress();
        if (response.code == 0) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("userInfo", response.data.student_info);
            mBundle.putSerializable("rankInfo", (Serializable) response.data.list);
            toActivity(EyesColorPowerBillActivity.class, mBundle);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getEyeColorPowerBillError() {
        hideProgress();
    }
}
