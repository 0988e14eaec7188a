/*
 * Reads a serialised LocalMedia list and a start position from its intent, shows one
 * ImagePreviewFragment per item in a ViewPager, and keeps the "n/total" label in step with the
 * selected page. switchBarVisibility flips the top bar between visible and gone each time it is
 * called.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.yongchun.library.R;
import com.yongchun.library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览媒体：每一项由 ImagePreviewFragment 显示，点击画面切换顶栏的显示。
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static final String EXTRA_PREVIEW_LIST = "previewList";
    public static final String EXTRA_POSITION = "position";

    private View barLayout;
    private TextView tvIndex;
    private List<LocalMedia> images;

    public static void startPreview(Activity context, ArrayList<LocalMedia> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_LIST, images);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Without the extra the list is empty, the pager shows no page and the label reads "1/0".
        images = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
        if (images == null) {
            images = new ArrayList<>();
        }
        barLayout = findViewById(R.id.rl_preview_bar);
        tvIndex = (TextView) findViewById(R.id.tv_preview_index);
        findViewById(R.id.tv_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_preview);
        // A state pager adapter keeps only the saved state of pages out of range, so long lists do
        // not keep every picture's fragment in memory.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                LocalMedia media = images.get(position);
                // Only path and media type reach the fragment; the other LocalMedia fields are not
                // passed.
                return ImagePreviewFragment.getInstance(media.getPath(), media.getMediaType());
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // For position 0 the pager is already on that page and the listener would not fire, so the
        // label is also set directly.
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown one-based, e.g. position 2 of 5 gives "3/5".
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    public void switchBarVisibility() {
        barLayout.setVisibility(barLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
