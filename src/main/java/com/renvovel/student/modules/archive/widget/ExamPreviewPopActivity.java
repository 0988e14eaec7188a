/*
 * Shows a full-screen pager of answer-sheet images passed in the launching intent, and lets a
 * long-pressed image be saved to the archive folder or forwarded as a chat message. initData reads
 * the page list and starting index, and initView builds the pager and keeps the "n/total" counter
 * matched to the selected page. A long-press event goes through a storage permission request to an
 * option dialog. Saving loads the bitmap with Glide, writes it on a private HandlerThread and
 * reports the result through the main-thread handler. mRunnable and mFileName are the shared state
 * that lets a dismissed progress dialog or a destroyed activity cancel a pending write.
 */
package com.renvovel.student.modules.archive.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.HomeWorkTakePhotoDialog;
import com.renvovel.student.event.ReviewImageLongClickEvent;
import com.renvovel.student.modules.archive.adapter.SingleAnswerViewPagerSheet;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.PictureData;
import com.renvovel.student.modules.im.widget.ForwardActivity;
import com.renvovel.student.utils.FileUtil;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import widget.MyViewPager;

public class ExamPreviewPopActivity extends StudentBaseActivity{

    private ArrayList<String> sheet_list;
    private int position;
    private TextView text_pager_num;
    private PhotoViewAttacher attacher;
    private MyViewPager viewpager_answer;

    /**
     * Runs on the main thread and turns the background write's result into the progress outcome:
     * the runnable in saveArchiveImage sends 0 for a successful write and 1 for a failed one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing mRunnable first marks the write as finished, so a later onProgressDismiss
            // neither removes it nor deletes the file just saved.
            mRunnable = null;
            switch (msg.what) {
                case 0:
                    hideProgressSuccess("图片下载成功");
                    break;
                case 1:
                    hideProgressFailure("图片下载失败");
                    break;
            }
        }
    };

    /**
     * Handler on the worker thread started in onCreate. Writes are posted here so file output
     * stays off the main thread, and onDestroy quits its looper.
     */
    private Handler mDLoadHandler;
    /**
     * mRunnable and mFileName are the pending write and its target file name, shared by
     * saveArchiveImage, the result handler, onProgressDismiss and onDestroy. Only one save is
     * tracked at a time, so a second save overwrites both.
     */
    private Runnable mRunnable;
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HandlerThread thread = new HandlerThread("MyHandlerThread");
        thread.start();
        mDLoadHandler = new Handler(thread.getLooper()) {
        };
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_exam_preview_pop);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both values come from the "bundle" extra under "sheetList" and "position". A missing
        // bundle throws here, and initView assumes sheet_list is non-null.
        sheet_list = getIntent().getBundleExtra("bundle").getStringArrayList("sheetList");
        position = getIntent().getBundleExtra("bundle").getInt("position");
    }

    @Override
    public void initView() {
        text_pager_num = (TextView) findViewById(R.id.text_pager_num);
        viewpager_answer = (MyViewPager) findViewById(R.id.viewpager_answer);

        // The counter is 1-based, so index 0 of 5 pages shows "1/5". onPageSelected keeps it
        // updated as the user swipes.
        text_pager_num.setText((1) + "/" + sheet_list.size());
        getWindow().getDecorView().setSystemUiVisibility(4871);
        SingleAnswerViewPagerSheet adapter = new SingleAnswerViewPagerSheet(sheet_list, ExamPreviewPopActivity.this);
        viewpager_answer.setAdapter(adapter);
        viewpager_answer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                text_pager_num.setText((position + 1) + "/" + sheet_list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the page the caller asked for, after the adapter is set so the index refers to
        // loaded pages.
        viewpager_answer.setCurrentItem(position);
    }

    /**
     * Otto subscriber for long-presses on an image. Events with an empty URL are dropped before
     * any permission prompt.
     */
    @Subscribe
    public void subcribeReviewImage(final ReviewImageLongClickEvent event) {
        if (StringUtils.isEmpty(event.imgUrl)) {
            return;
        }
        readLocationImage(event.imgUrl, event.image_height, event.image_width, event.image_size);
    }

    private void readLocationImage(final String url, final int height, final int width, final int size) {
        // Read and write storage permissions are both requested because saving writes a file. Each
        // callback returns early while the activity is paused, so no dialog or toast is shown
        // then.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(ExamPreviewPopActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) {
                    return;
                }
                handleSelectPicture(url, height, width, size);
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) {
                    return;
                }
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    private void handleSelectPicture(final String url, final int height, final int width, final int size) {
        HomeWorkTakePhotoDialog.Builder builder = new HomeWorkTakePhotoDialog.Builder(ExamPreviewPopActivity.this, "review");
        builder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Option codes from the dialog: 1 saves, 2 forwards and then closes, 3 only
                // closes. Other codes are ignored and leave the dialog open. Case 1 closes the
                // dialog inside saveArchiveImage.
                switch (which) {
                    case 1:
                        saveArchiveImage(dialog, url);
                        break;
                    case 2:
                        transpondImage(url, height, width,size);
                        dialog.dismiss();
                        break;

                    case 3:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    private void saveArchiveImage(final DialogInterface dialog, final String url) {
        dialog.dismiss();
        // The file name is the last path segment of the URL, so "a/b/sheet7.jpg" gives
        // "sheet7.jpg". If an archived file with that name already exists, the save ends with a
        // toast and no download.
        String[] s = url.split("/");
        mFileName = s[s.length - 1];
        if (FileUtil.archiveBitMapExist(mFileName)) {
            showToast("图片已保存");
            return;
        }
        showProgress("正在下载图片...");
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The write is wrapped in a runnable kept in mRunnable, so it can be removed from
                // the worker queue if the progress dialog is dismissed or the activity is
                // destroyed before it runs.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtil.writeArchiveBitMap(ExamPreviewPopActivity.this, resource, mFileName)) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                };
                mDLoadHandler.post(mRunnable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On load failure no runnable has been created, so only the progress dialog is
                // hidden and an error toast shown.
                hideProgress();
                showErrorToast("图片下载失败");
            }
        });
    }

    private void transpondImage(String url, int image_height, int image_width, int image_size) {
        // Builds a single-picture message carrying the image URL and its size fields, then hands
        // it to ForwardActivity under the "chatBean" key. The sender fields come from mLoginInfo,
        // and both timestamps use the current time.
        MsgData msgData = new MsgData();
        msgData.datas.add(new PictureData(url, image_height, image_width, image_size));

        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = Integer.valueOf(mLoginInfo.uid);
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        chatBean.message_send_status = 0;
        chatBean.sex = mLoginInfo.sex;
        chatBean.content_type = 1;
        chatBean.image_height = image_height;
        chatBean.image_width = image_width;
        chatBean.image_size = image_size;
        chatBean.headerUrl = mLoginInfo.head_img;

        Bundle b = new Bundle();
        b.putParcelable("chatBean", chatBean);
        toActivity(ForwardActivity.class, b);
    }

    @Override
    public void onProgressDismiss() {
        // A non-null mRunnable means the write has not yet reported back, so the queued write is
        // removed and the file under mFileName is deleted.
        if (mRunnable != null) {
            mDLoadHandler.removeCallbacks(mRunnable);
            FileUtil.delArchiveBitMapExist(mFileName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRunnable != null) {
            mDLoadHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        // Quitting the looper stops the worker thread started in onCreate, and anything still
        // queued on it is discarded.
        mDLoadHandler.getLooper().quit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }
}
