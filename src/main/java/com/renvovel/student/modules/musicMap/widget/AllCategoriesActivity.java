/*
 * Screen built from activity_all_categories whose single image closes it. Tapping iv_categories
 * sets RESULT_OK with an Intent and finishes, so the caller receives a successful result.
 * iv_categories must already be bound when initEvent runs.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;

public class AllCategoriesActivity extends StudentBaseActivity {

    @Bind(R.id.iv_categories)
    ImageView iv_categories;

    @Override
    protected void initEvent() {
        iv_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("", "");
                // The result is set before finish so that it reaches the caller.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_all_categories);
    }

    @Override
    public void initPresenter() {

    }

}
