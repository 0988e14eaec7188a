/*
 * Shows a guide screen that reads a PanioMusicBean and a gid from its launching intent. Tapping
 * view_to_game passes both on to PlayPanioGameActivity and closes the guide.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.pk.bean.PanioMusicBean;

public class PlayPanioGuideActivity extends StudentBaseActivity {
    @Bind(R.id.view_to_game)
    View view_to_game;
    private PanioMusicBean panioMusicBean;
    private int gid;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {
        view_to_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("panioMusicBean", panioMusicBean);
                bundle.putInt("gid", gid);
                toActivity(PlayPanioGameActivity.class, bundle);
                // finish removes the guide, so pressing Back from the game does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a Bundle extra named "bundle". getBundleExtra returns null without
        // it, and this chained call then throws. If the gid key is missing, it reads as 0.
        panioMusicBean = (PanioMusicBean) getIntent().getBundleExtra("bundle").getSerializable("panioMusicBean");
        gid = getIntent().getBundleExtra("bundle").getInt("gid");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_play_panio_guide);
    }
}
