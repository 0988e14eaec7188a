/*
 * Intro page whose layout is chosen by the caller. newInstance stores the layout id and a login
 * flag in the fragment arguments, onCreate reads them back, and onCreateView inflates that layout.
 * Only a page built with R.layout.intro3 reacts to taps. A tap looks up the first stored splash
 * ad, then opens the main screen when loginSuccess is true or the login screen otherwise,
 * finishing the host activity in both cases.
 */
package com.renvovel.student.modules.guide.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.beans.SplashAdBean;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.utils.StringUtils;

import java.io.File;

public class SampleSlide extends Fragment {

    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private int layoutResId;
    private SplashAdBean mAdBean;
    /**
     * Stays false when the arguments lack the key, which sends the user to the login screen.
     */
    boolean loginSuccess = false;

    /**
     * The values go into the arguments rather than constructor parameters so they survive the
     * system recreating the fragment.
     */
    public static SampleSlide newInstance(int layoutResId, boolean loginSuccess) {
        SampleSlide sampleSlide = new SampleSlide();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        args.putBoolean("loginSuccess", loginSuccess);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is checked separately; a missing layout key leaves layoutResId at 0.
        if (getArguments() != null && getArguments().containsKey("loginSuccess")) {
            loginSuccess = getArguments().getBoolean("loginSuccess");
        }
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(layoutResId, container, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a page with any other layout are ignored.
                if (layoutResId == R.layout.intro3) {
                    loadMainActivity();
                }
            }
        });

        return view;
    }

    /**
     * 读取广告数据后跳转到下一页
     */
    private void loadMainActivity() {
        DbUtils init_ad_db = DBUtil.init_AD_DB(getActivity());
        try {
            // A DbException is only printed and mAdBean keeps its previous value, so navigation
            // still happens.
            mAdBean = init_ad_db.findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (mAdBean != null && !StringUtils.isEmpty(mAdBean.image1)) {
            String tempUrl = mAdBean.image1;
            // Takes the text after the last slash, so "ads/pic1.png" gives "pic1.png"; with no
            // slash lastIndexOf is -1 and the whole string is kept.
            int lastIndex = tempUrl.lastIndexOf("/");
            String fileName = tempUrl.substring(lastIndex + 1);
            File file = new File(G.APP_SPLASH + fileName);

            Bundle bundle = new Bundle();
            bundle.putBoolean("loginSuccess", loginSuccess);
            toNextActivity();

        } else {
            toNextActivity();
        }

    }

    private void toNextActivity() {
        if (loginSuccess) {
            startActivity(new Intent(getContext(), RevisionMainActivity.class));
            // Finishing the host activity means back navigation does not return to the intro
            // pages.
            getActivity().finish();
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }


    }
}
