/*
 * Loads the device's image entries, and with EnableVideo also video entries, from the media store
 * into mediaList, shows them in a four-column grid and keeps the ticked items in checked. Each tap
 * goes through toggle, which applies the remaining limit and the video-alone rule, then rebinds
 * the grid and the done and preview buttons through updateDone. Done returns checked, Preview
 * opens ImagePreviewActivity on it, and back finishes with no result.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yongchun.library.R;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 从系统媒体库选择图片（媒体模式下也可选一个视频）。结果以 RESULT_CODE 返回，选中的 LocalMedia 列表放在
 * EXTRA_RESULT（"outputList"）中，只含本次新选的项。
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * Request and result code share the value 66; callers test resultCode against RESULT_CODE, not
     * RESULT_OK.
     */
    public static final int REQUEST_IMAGE = 66;
    public static final int RESULT_CODE = 66;
    public static final String EXTRA_RESULT = "outputList";

    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String EXTRA_ENABLE_CROP = "EnableCrop";
    public static final String EXTRA_SELECTED = "Selected";
    public static final String EXTRA_SELECTED_COUNT = "SelectedCount";
    /**
     * Set by the form that passes the already chosen media: that caller also takes a video.
     */
    public static final String EXTRA_ENABLE_VIDEO = "EnableVideo";

    private int maxSelectNum;
    private boolean enablePreview;
    private boolean enableVideo;
    private List<String> selectedPaths = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();
    private ArrayList<LocalMedia> checked = new ArrayList<>();

    private TextView tvDone;
    private TextView tvPreview;
    private RecyclerView.Adapter<MediaHolder> adapter;

    /**
     * All three start overloads build their intent through intent(); only the second one adds the
     * chosen list, its count and the video flag.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        activity.startActivityForResult(intent(activity, maxSelectNum, mode, isShow, enablePreview, enableCrop), REQUEST_IMAGE);
    }

    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop, List<LocalMedia> selected, int selectedCount) {
        Intent intent = intent(activity, maxSelectNum, mode, isShow, enablePreview, enableCrop);
        // Copied into an ArrayList because the extra has to be Serializable and the given List may
        // not be.
        intent.putExtra(EXTRA_SELECTED, (Serializable) new ArrayList<>(selected));
        intent.putExtra(EXTRA_SELECTED_COUNT, selectedCount);
        // This overload always turns video on; the other two never set it, so they read false.
        intent.putExtra(EXTRA_ENABLE_VIDEO, true);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    public static void start(Fragment fragment, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        fragment.startActivityForResult(intent(fragment.getActivity(), maxSelectNum, mode, isShow, enablePreview, enableCrop), REQUEST_IMAGE);
    }

    private static Intent intent(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, isShow);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        Intent intent = getIntent();
        // Media already chosen by the caller count against the limit and are not offered again.
        maxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9) - intent.getIntExtra(EXTRA_SELECTED_COUNT, 0);
        enablePreview = intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);
        enableVideo = intent.getBooleanExtra(EXTRA_ENABLE_VIDEO, false);
        // Null when the extra is absent; only the paths are kept, and loadMedia compares them to
        // store paths as exact strings.
        List<LocalMedia> selected = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (LocalMedia media : selected) {
                selectedPaths.add(media.getPath());
            }
        }

        tvDone = (TextView) findViewById(R.id.tv_picker_done);
        tvPreview = (TextView) findViewById(R.id.tv_picker_preview);
        tvPreview.setVisibility(enablePreview ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done does nothing while nothing is ticked.
                if (checked.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, checked);
                // Back leaves RESULT_CANCELED, so only this path delivers a list.
                setResult(RESULT_CODE, data);
                finish();
            }
        });
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checked.isEmpty()) {
                    ImagePreviewActivity.startPreview(ImageSelectorActivity.this, checked, 0);
                }
            }
        });

        // Images are loaded first and videos appended, so the grid shows all images newest first,
        // followed by all videos newest first, not one mixed date order.
        loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        if (enableVideo) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_picker);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // 2 dp between the four columns and no gap at the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int) (2 * getResources().getDisplayMetrics().density), false));
        adapter = new RecyclerView.Adapter<MediaHolder>() {
            @Override
            public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector, parent, false));
            }

            @Override
            public void onBindViewHolder(MediaHolder holder, int position) {
                holder.bind(mediaList.get(position));
            }

            @Override
            public int getItemCount() {
                return mediaList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Loading is finished synchronously above, so the empty hint is decided once here.
        findViewById(R.id.tv_picker_empty).setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);
        updateDone();
    }

    /**
     * Reads the media store newest first; files that are gone are left out.
     */
    private void loadMedia(Uri uri, int mediaType) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE};
        // Newest first by the date the store added the entry.
        Cursor cursor = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows without a path, paths the caller already chose, and files no longer
                // on disk; this touches the file system once per row.
                if (path == null || selectedPaths.contains(path) || !new File(path).exists()) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path);
                media.setMediaType(mediaType);
                // Indexes 1 to 3 follow the order of the columns array above.
                media.setWidth(cursor.getInt(1));
                media.setHeight(cursor.getInt(2));
                media.setSize(cursor.getInt(3));
                mediaList.add(media);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * A video is taken alone: picking one clears the images, and picking an image clears a video.
     */
    private void toggle(LocalMedia media) {
        // LocalMedia defines no equals, so contains and remove match by identity; this works
        // because checked only ever holds objects taken from mediaList.
        if (checked.contains(media)) {
            checked.remove(media);
        } else {
            // E.g. two images ticked and a video tapped: the images are cleared and the video
            // added; a ticked video and an image or another video tapped: the video is replaced.
            if (media.getMediaType() == 2 || (!checked.isEmpty() && checked.get(0).getMediaType() == 2)) {
                checked.clear();
            }
            // Checked after the clearing above, so a video replacing a full list of images still
            // fits; when maxSelectNum is 0 or less (e.g. 9 allowed, 9 already chosen) nothing can
            // be added.
            if (checked.size() >= maxSelectNum) {
                Toast.makeText(this, "最多可以选择" + maxSelectNum + "项", Toast.LENGTH_SHORT).show();
                return;
            }
            checked.add(media);
        }
        // The whole grid is rebound because a clear can untick cells other than the tapped one.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        tvDone.setEnabled(!checked.isEmpty());
        // E.g. "完成(2/9)"; a limit below zero is shown as 0.
        tvDone.setText("完成(" + checked.size() + "/" + Math.max(maxSelectNum, 0) + ")");
        tvPreview.setEnabled(!checked.isEmpty());
    }

    private class MediaHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView check;
        View video;

        MediaHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_picker_image);
            check = (ImageView) itemView.findViewById(R.id.iv_picker_check);
            video = itemView.findViewById(R.id.tv_picker_video);
        }

        void bind(final LocalMedia media) {
            // Every field is set again on each bind because holders are reused for other rows.
            Glide.with(ImageSelectorActivity.this).load(new File(media.getPath())).centerCrop().into(image);
            check.setSelected(checked.contains(media));
            video.setVisibility(media.getMediaType() == 2 ? View.VISIBLE : View.GONE);
            // A new listener per bind captures this row's media, so a reused holder never toggles
            // the item it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(media);
                }
            });
        }
    }
}
