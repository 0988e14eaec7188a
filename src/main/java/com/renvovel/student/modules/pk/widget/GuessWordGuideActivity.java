/*
 * Shows the guide screen before a guess-word level. initData copies sort, max_unlock and the
 * level's GuessWordBean from the "bundle" intent extra, and tapping view_to_game passes those same
 * values to GuessWordActivity and closes the guide.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.pk.bean.GuessWordBean;

public class GuessWordGuideActivity extends StudentBaseActivity {

    @Bind(R.id.view_to_game)
    View view_to_game;

    private GuessWordBean bean;

    private int sort;

    private int max_unlock;

    @Override
    protected void initEvent() {

        view_to_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keys match those initData read, so GuessWordActivity receives the level
                // unchanged; finishing removes the guide from the back stack.
                Bundle bundle = new Bundle();
                bundle.putInt("sort",sort);
                bundle.putInt("max_unlock", max_unlock);
                bundle.putSerializable("data",bean);
                toActivity(GuessWordActivity.class, bundle);
                finish();

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a "bundle" extra; missing ints read as 0 and a missing bean as
        // null.
        sort = getIntent().getBundleExtra("bundle").getInt("sort");
        max_unlock =getIntent().getBundleExtra("bundle").getInt("max_unlock");
        bean = (GuessWordBean) getIntent().getBundleExtra("bundle").getSerializable("data");

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_play_guess_word_guide);
    }



    @Override
    public void initPresenter() {

    }
}
