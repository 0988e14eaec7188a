/*
 * Shows one practice question whose answer is a photo the student uploads, and lets them replace
 * it later. initData builds the submission request from the paper and question ids and parses the
 * stored answer, and initView picks the uploaded or not-uploaded layout from practiceBean. Tapping
 * upload or re-upload requests storage and camera permissions, offers camera or gallery, and
 * onActivityResult passes the chosen file path to upLoadFile. The file is compressed and sent
 * through iUploadPresenter, and uploadCallback puts the returned server path into the shared
 * request and submits it. upLoadPaintExpressCallback then switches the shown image when the
 * submission succeeds.
 */
package com.renvovel.student.modules.practice.widget;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.net.upload.UploadPresenterImpl;
import com.renvovel.student.common.views.HomeWorkTakePhotoDialog;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.modules.archive.beans.ImageBean;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.practice.beans.PaintExpressionAnswer;
import com.renvovel.student.modules.practice.presenter.ExpressPaintAnswerPresenterImpl;
import com.renvovel.student.modules.practice.view.IUploadPaintExpressView;
import com.renvovel.student.modules.practice.vo.request.UploadPaintExpressAnswerRequest;
import com.renvovel.student.modules.practice.vo.response.ExpressPaintAnswerResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.UIHelper;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaintExpressionFragment extends BaseTestingFragment<PaintExpressionAnswer> implements IUploadView,IUploadPaintExpressView {


    @Bind(R.id.ll_sing_answer)
    LinearLayout ll_sing_answer;
    @Bind(R.id.fl_paint_expression)
    FrameLayout fl_paint_expression;
    @Bind(R.id.ll_up_load)
    LinearLayout ll_up_load;
    @Bind(R.id.image_paint_expression)
    ImageView image_paint_expression;
    @Bind(R.id.image_up_load)
    ImageView image_up_load;
    @Bind(R.id.image_teacher_paint_expression)
    ImageView image_teacher_paint_expression;
    @Bind(R.id.tv_pingyu)
    TextView tv_pingyu;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_re_upload)
    TextView tv_re_upload;
    /**
     * Built in initData with this fragment as its view.
     */
    private IUploadPresenter iUploadPresenter;
    /**
     * Preview list for the dialog: the question's images from getPaintOptionImage plus the
     * student's uploaded image URL, which is appended only when absent.
     */
    private ArrayList<String> imageUrls;
    /**
     * Local path of the last picked or captured photo; it is set just before its upload starts.
     */
    private String local_image;

    private ExpressPaintAnswerPresenterImpl paintAnswerPresenter;
    /**
     * A single request is reused for every upload. paper_id and qid are fixed in initData, and
     * upload_answer is overwritten by each successful file upload before submission.
     */
    private UploadPaintExpressAnswerRequest request;
    List<ImageBean> imageBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_expression;
    }


    @Override
    public void initData() {
        super.initData();
        iUploadPresenter = new UploadPresenterImpl(this);
        paintAnswerPresenter = new ExpressPaintAnswerPresenterImpl(this);

        request = new UploadPaintExpressAnswerRequest();
        request.paper_id = mTActivity.getData().practice_id;
        request.qid = practiceBean.qid;

        // Type 5 reads the answer JSON from question_answer and every other type reads it from
        // answer. Either way it is parsed into PaintExpressionAnswer and stored as mAnswer.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintExpressionAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintExpressionAnswer.class);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Switches the layout to its image-answer frame by hiding ll_sing_answer.
        fl_paint_expression.setVisibility(View.VISIBLE);
        ll_sing_answer.setVisibility(View.GONE);

        imageUrls = getPaintOptionImage();

        // An upload counts as present only when upload_answer is non-empty and not "-1". In that
        // case the uploaded image and re-upload link show and the upload button and status text
        // hide. For example, "-1" takes the else branch and shows the not-uploaded state.
        if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.VISIBLE);
            tv_right_wrong.setVisibility(View.GONE);
            image_paint_expression.setVisibility(View.VISIBLE);
            // Only a tag of "1" lets the click handler open the preview; with "0" a click reloads
            // the image instead.
            image_paint_expression.setTag("0");
            ImageLoaderUtils.displayPHeaderByGlide(mActivity, practiceBean.upload_answer, image_paint_expression);

            // The teacher's image appears only when teacher_image_remark is non-empty; Glide's
            // DiskCacheStrategy.ALL caches both the source and the resized result on disk.
            if (!StringUtils.isEmpty(practiceBean.teacher_image_remark)) {
                image_teacher_paint_expression.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load(practiceBean.teacher_image_remark)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image_teacher_paint_expression);
            } else {
                image_teacher_paint_expression.setVisibility(View.GONE);
            }

        } else {
            tv_re_upload.setVisibility(View.GONE);
            tv_right_wrong.setText("未上传");
            tv_right_wrong.setVisibility(View.VISIBLE);
            image_paint_expression.setVisibility(View.GONE);
            image_teacher_paint_expression.setVisibility(View.GONE);
            ll_up_load.setVisibility(View.VISIBLE);
        }

        // Runs after the branch above, so offline_type "1" overrides it: neither upload nor
        // re-upload is offered, whatever the upload state.
        if (!StringUtils.isEmpty(practiceBean.offline_type)  && "1".equals(practiceBean.offline_type)){
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.GONE);
        }

        // The remark views are made visible only here; when teacher_remark is empty they keep the
        // visibility the layout gives them.
        if (!StringUtils.isEmpty(practiceBean.teacher_remark)) {
            tv_pingyu.setVisibility(View.VISIBLE);
            tv_evaluate.setVisibility(View.VISIBLE);
            tv_evaluate.setText(practiceBean.teacher_remark);
        }
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void initEvent() {
        super.initEvent();

        image_paint_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag of "1" opens the preview at index size-1, and the uploaded URL is appended
                // first when it is absent so that index points at it. Any other tag, including
                // null, retries loading the uploaded image into the view.
                if (image_paint_expression.getTag() != null && image_paint_expression.getTag().toString().equals("1")) {
                    if (!imageUrls.contains(practiceBean.upload_answer)) {
                        imageUrls.add(practiceBean.upload_answer);
                    }
                    showPreviewDialog(image_paint_expression, imageUrls, imageUrls.size() - 1);
                } else {
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, practiceBean.upload_answer, image_paint_expression);
                }
            }
        });

        image_up_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readLocationImage();
            }
        });

        tv_re_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readLocationImage();
            }
        });
    }

    private void readLocationImage() {
        // Asks for read storage, camera and write storage together; the outcome reaches the
        // callback below only through onRequestPermissionsResult.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(), new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Both callbacks return early when isPaused is set, so no dialog or toast appears
                // on a paused fragment.
                if (isPaused) return;
                handleSelectPicture();

            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, the PermissionsResultAction given in readLocationImage would
        // never be invoked.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void handleSelectPicture() {
        HomeWorkTakePhotoDialog.Builder builder = new HomeWorkTakePhotoDialog.Builder(getContext());
        builder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Button index 1 starts the camera and index 2 the gallery picker; any other index
                // only dismisses the dialog.
                switch (which) {
                    case 1:
                        goToSelectPicture(1);
                        break;
                    case 2:
                        goToSelectPicture(0);
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 去拍照或是去从系统中选取图片
     *
     * @param tag 0去从系统中选取图片,1去拍照
     */
    private void goToSelectPicture(int tag) {
        switch (tag) {
            case 0:
                List<LocalMedia> selectList = new ArrayList<>();
                // Copies every bean except the last into selectList: with three beans, indices 0
                // and 1 are copied, and with zero or one bean the list stays empty.
                int count = imageBeanList.size();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    if (i < count - 1) {
                        selectList.add(new LocalMedia(imageBeanList.get(i).image_path));
                    }
                }

                ImageSelectorActivity.start(this, 1,
                        1,
                        false, true, true);
                break;
            case 1:
                String theSd = "";
                // The capture folder is created only when external storage is mounted; otherwise
                // theSd stays empty and the method stops with a toast before any intent is sent.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File sdCardDir = Environment.getExternalStorageDirectory();
                    theSd = sdCardDir.getAbsolutePath() + "/zhixue/Camera/";
                    File destDir = new File(theSd);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                }
                if (StringUtils.isEmpty(theSd)) {
                    UIHelper.showToast(getContext(), "无法保存照片，请检查SD卡是否挂载");
                    return;
                }

                // The name embeds the current time to the second, as zhixue_ followed by fourteen
                // digits and .jpg.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String date = format.format(new Date());
                String fileName = "zhixue_" + date + ".jpg";
                File file = new File(theSd, fileName);
                Uri fileUri;
                if (Build.VERSION.SDK_INT < 24) {
                    fileUri = Uri.fromFile(file);
                } else {
                    fileUri = FileProvider.getUriForFile(getContext(), "com.renvovel.student.fileprovider",
                            file);
                }
                // With EXTRA_OUTPUT set, the camera writes to this file and its result intent need
                // not carry the path, so the path is kept here and read back when request code 1
                // completes.
                theLarge = theSd + fileName;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private String theLarge;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request code 66 also requires result code 66. The chosen list is read from the
            // "outputList" extra and only its first item is uploaded, and a null intent ends here
            // with no upload.
            case 66:
                if (resultCode == 66) {
                    if (intent == null) {
                        return;
                    }

                    List<LocalMedia> images = (List<LocalMedia>) intent.getSerializableExtra("outputList");
                    showProgress("正在上传图片...");
                    local_image = images.get(0).getPath();
                    upLoadFile(images.get(0).getPath());
                }
                break;
            case 0:
            case 1:
                // Codes 0 and 1 share the upload tail. Code 0 resolves the result intent's URI to
                // a file path, and code 1 uses the path saved before the camera launched.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                String theFile = "";
                if (requestCode == 0) {
                    Uri uri = intent.getData();
                    if ("" != null) {
                        theFile = ImageUtils.getImagePath(uri, getBaseActivity());
                    }

                } else if (requestCode == 1) {
                    theFile = theLarge;
                }
                showProgress("正在上传图片...");
                local_image = theFile;
                upLoadFile(theFile);
                break;

        }
    }

    /**
     * 压缩文件
     */
    private void upLoadFile(String path) {
        File file = new File(path);
        // A path with no existing file is ignored, so nothing is uploaded and no error is shown.
        if (file != null && file.exists()) {

            Tiny.FileCompressOptions options= new Tiny.FileCompressOptions();
            // Tiny compresses with default options and hands back an output path; the file is
            // uploaded only when that path exists.
            Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess,String outfile) {
                    File file = new File(outfile);
                    if (file.exists()) {
                        iUploadPresenter.upload(file, new ProgressListener() {
                            @Override
                            public void onProgress(long progressBytes, long totalBytes, boolean done, Object tag) {

                            }

                            @Override
                            public void failed() {
                                // A failed upload posts message 1 with a 500 ms delay, and the
                                // handler below turns it into the error toast.
                                handler.sendEmptyMessageDelayed(1, 500);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Created without a Looper, so it runs messages on the thread that constructs the fragment;
     * this lets the upload failure callback show its toast on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showErrorToast("上传失败");
            }
        }
    };

    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        // A null response ends the flow with no submission and no message.
        if (null == response) {
            return;
        }

        String img_path = response.img_path;
        // The server path of the uploaded file becomes the answer and is submitted together with
        // the paper and question ids set in initData.
        request.upload_answer = img_path;
        paintAnswerPresenter.reviewSubmit(request);
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }


    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    protected void generateDownloadBean(String path) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public void upLoadPaintExpressCallback(ExpressPaintAnswerResponse paintExpressionResponse) {
        if(null == paintExpressionResponse){
            return ;
        }

        // Code 0 means success: the previous upload URL is dropped from imageUrls and the new one
        // appended. For example, [a, b, old] becomes [a, b, new].
        if(paintExpressionResponse.code == 0){
            if (!StringUtils.isEmpty(practiceBean.upload_answer) && imageUrls.contains(practiceBean.upload_answer)) {
                imageUrls.remove(practiceBean.upload_answer);
            }
            practiceBean.upload_answer = request.upload_answer;
            imageUrls.add(practiceBean.upload_answer);

            // Puts the view back in the uploaded state as initView does, but hides the teacher
            // image; a loading placeholder shows until Glide loads the new upload.
            image_paint_expression.setVisibility(View.VISIBLE);
            image_teacher_paint_expression.setVisibility(View.GONE);
            image_paint_expression.setImageResource(R.mipmap.image_loading_new);
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.VISIBLE);
            tv_right_wrong.setVisibility(View.GONE);
            image_paint_expression.setTag("0");
            ImageLoaderUtils.displayPHeaderByGlide(mActivity, practiceBean.upload_answer, image_paint_expression);

        }else{
            // Any other code shows the server's msg and leaves practiceBean and the display
            // unchanged.
            showErrorToast(paintExpressionResponse.msg);
        }
    }

    @Override
    public void upLoadPaintExpressError() {

    }
}
