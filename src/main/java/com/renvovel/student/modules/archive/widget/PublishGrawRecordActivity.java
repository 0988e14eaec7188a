/*
 * Screen for publishing a record to an activity. The user writes text with a live x/500 counter,
 * attaches up to nine pictures or one video, optionally picks a group or personal award, and
 * submits. Picked or shot media arrive in onActivityResult and are queued in upList, then uploaded
 * one at a time: uploadCallback stores each returned URL in imageBeanList and starts the next
 * upload. imageBeanList is copied into the adapter after every change and keeps an empty add cell
 * at its end while there is room. Publishing builds a CreateArchivesRequest and sends it to the
 * presenter call chosen by huodong_flag.
 */
package com.renvovel.student.modules.archive.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.manager.NoScroolGridManager;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.net.upload.UploadPresenterImpl;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.HomeWorkTakePhotoDialog;
import com.renvovel.student.common.views.MyEasyRecycleView;
import com.renvovel.student.common.views.MyItemTouchCallback;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.OnRecyclerItemClickListener;
import com.renvovel.student.common.views.TagFlow.TagAdapter;
import com.renvovel.student.common.views.camera.util.FileUtil;
import com.renvovel.student.event.AddImageClickEvent;
import com.renvovel.student.event.GroupOrPersonalDialogEvent;
import com.renvovel.student.event.ImageClickEvent;
import com.renvovel.student.event.ImageDelEvent;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.archive.adapter.ImageAdapter;
import com.renvovel.student.modules.archive.baseview.CreatArchivesView;
import com.renvovel.student.modules.archive.beans.ImageBean;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.modules.archive.presenter.CreateArchivesPresenterImpl;
import com.renvovel.student.modules.archive.vo.CreateArchivesRequest;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.GlideImageEngine;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;
import com.renvovel.student.utils.UIHelper;
import com.renvovel.student.utils.VibratorUtil;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishGrawRecordActivity extends StudentBaseActivity implements IUploadView, CreatArchivesView, MyToolBar.OnBackNavigationIconClickListener, MyItemTouchCallback.OnDragListener {


    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @Bind(R.id.text_num)
    TextView text_num;
    @Bind(R.id.text_publish)
    TextView text_publish;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.ll_action_type)
    LinearLayout ll_action_type;
    @Bind(R.id.ll_group)
    LinearLayout ll_group;
    @Bind(R.id.ll_personal)
    LinearLayout ll_personal;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.image_type)
    TextView image_type;
    @Bind(R.id.tv_check_group)
    TextView tv_check_group;

    /**
     * Backing list for the thumbnail grid. Uploaded items are inserted at index 0, and an
     * ImageBean("", false) add cell sits last while there is room. Each change is copied into the
     * adapter with clear, addAll and setImageBeanList so both stay in step.
     */
    List<ImageBean> imageBeanList = new ArrayList<>();

    ImageAdapter adapter;
    /**
     * Cleared once the list holds nine items and the add cell has been dropped. subcribeDelImage
     * checks it to put the add cell back after a deletion.
     */
    boolean hasAdd = true;
    private LayoutInflater mInflater;
    private String files;
    private IUploadPresenter iUploadPresenter;
    /**
     * True when the current media is a video. It changes the upload progress text, the limits in
     * subcribeAddImage, and how publishing fills image_list and video_url.
     */
    private boolean isVideo = false;
    /**
     * Files waiting to upload. upPosition counts finished uploads in the current batch and is
     * reset to 0 whenever a new batch starts.
     */
    private List<LocalMedia> upList = new ArrayList<>();
    private int upPosition = 0;
    private ItemTouchHelper itemTouchHelper;//实现拖拽的类
    private CreateArchivesPresenterImpl presenter;
    private int action_stype;
    private int action_id;
    private String img;
    private String title;

    @Bind(R.id.tv_group)
    TextView tv_group;
    @Bind(R.id.tv_check_personal)
    TextView tv_check_personal;
    @Bind(R.id.tv_personal)
    TextView tv_personal;
    @Bind(R.id.iv_check_personal)
    ImageView iv_check_personal;
    @Bind(R.id.iv_check_group)
    ImageView iv_check_group;

    private DialogFragmentWithConfirm dialogFragmentWithConfirm_again;
    private String theThumbnail;
    private String theLarge;
    private String vidoFristFrame;

    /**
     * Publishing mode read from the bundle. 1 posts through enterIntoActivity, 2 and 3 post
     * through enterIntoOutsideActivity, and 3 with outside data also shows the group and personal
     * award rows.
     */
    private int huodong_flag;
    private GetActivityOutsideDataListResponse.DataBean.ListBean datas_outside;
    private String content_data;

    private TagAdapter mType1Adapter;
    private TagAdapter mType2Adapter;
    private TagAdapter mType3Adapter;
    List<LabelBeanNew> labelBeanNews1;
    List<LabelBeanNew> labelBeanNews2;
    List<LabelBeanNew> labelBeanNews3;

    private GroupOrPersonalDialog mGroupOrPersonalDialog;
    private String isGroupOrPersonal;
    private String select_level;
    private String select_type;
    private int select_prize;
    private String select_score;
    private String select_level_name;
    /**
     * Last chosen position in each award dialog, passed back to the dialog when that row is tapped
     * again.
     */
    private int select_positon_isGroup;
    private int select_positon_isPersonal;

    private DialogFragmentWithConfirm dialogFragmentWithConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off fitsSystemWindows on the toolbar after the base class has set up the activity.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        mInflater = LayoutInflater.from(this);
        // The adapter is created here because initView attaches this same instance to the grid,
        // and every later list change is pushed into it.
        adapter = new ImageAdapter(this);
        // The caller must pass a bundle extra named bundle. Missing keys inside it fall back to 0
        // or the empty string, while isCompetition stays null when absent.
        Bundle b = getIntent().getBundleExtra("bundle");
        action_stype = b.getInt("action_stype", 0); //1 音乐 2 美术
        action_id = b.getInt("action_id", 0);
        huodong_flag = b.getInt("huodong_flag", 0);
        img = b.getString("img", "");
        content_data = b.getString("content", "");  //描述
        title = b.getString("title", "");
        datas_outside = (GetActivityOutsideDataListResponse.DataBean.ListBean) b.getSerializable("isCompetition");
    }


    @Override
    protected void initView() {
        super.initView();
        tv_type.setText(title);
        // Only types 1 and 2 restyle the type badge. Any other value leaves the badge as the
        // layout defines it.
        if (action_stype == 1) {
            image_type.setBackgroundResource(R.drawable.test_round_music_blue);
            image_type.setText("音乐");
            image_type.setTextColor(Color.parseColor("#ff66f3"));
        } else if (action_stype == 2) {
            image_type.setBackgroundResource(R.drawable.test_round_art_orange);
            image_type.setText("美术");
            image_type.setTextColor(Color.parseColor("#5699ff"));
        }

        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Three-column grid whose cells can be reordered by dragging. MyItemTouchCallback works on
        // the adapter and reports the end of a drag to onFinishDrag.
        recyclerView.setLayoutManager(new NoScroolGridManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dp2px(this, 3), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        //拖拽
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);


        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // While the add cell is present it is the last position, so that cell is never
                // dragged. Every other cell starts a drag on long press.
                if (vh.getLayoutPosition() != imageBeanList.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(PublishGrawRecordActivity.this, 70); //震动70ms
                }
            }
        });
        // img is a comma-separated list of existing image URLs. An empty img splits to a single
        // empty string, so the check adds nothing instead of one blank item. For example, "a,b"
        // adds two picture items of media type 1.
        String[] imgs = img.split(",");
        if (!imgs[0].equals("")) {
            for (String url : imgs) {
                ImageBean imageBean = new ImageBean(url, true);
                imageBean.setMedie_type(1);
                imageBeanList.add(imageBean);
            }
        }

        if (!TextUtils.isEmpty(content_data)) {
            edit_content.setText(content_data);
            edit_content.setSelection(content_data.length());
        }

        // Adds the add cell only while fewer than nine items exist. With nine preset URLs the grid
        // opens full and offers no add cell.
        if (imageBeanList.size() < 9) {
            imageBeanList.add(new ImageBean("", false));
        }
        adapter.addAll(imageBeanList);
        adapter.setImageBeanList(imageBeanList);
    }


    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(this);
        text_publish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in order: the text must be non-empty, the list must hold more than
                // one entry, and in the award flow a type must be chosen. Each failure shows a
                // toast and sends nothing.
                String str = edit_content.getText().toString();
                content = str;
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }
                if (imageBeanList.size() > 1) {
                    CreateArchivesRequest createArchivesRequest = new CreateArchivesRequest();
                    createArchivesRequest.remark = content;
                    createArchivesRequest.activity_id = action_id;

                    //活动图片
                    if (imageBeanList.size() > 1) {
                        // For a video, image_list carries the uploaded first-frame URL and
                        // video_url carries entry 0's URL, because uploadCallback inserts the
                        // video at index 0.
                        if (isVideo) {
                            createArchivesRequest.image_list = vidoFristFrame;
                            createArchivesRequest.video_url = imageBeanList.get(0).image_url;
                        } else {
                            // Joins each entry's uploaded image_url, falling back to image_path
                            // only when the URL is null. The trailing comma is then cut: URLs x
                            // and y build "x,y," and store "x,y".
                            StringBuilder sbImage = new StringBuilder();
                            for (ImageBean photo : imageBeanList) {
                                if (!StringUtils.isEmpty(photo.image_url)) {
                                    sbImage.append(photo.image_url).append(",");
                                } else {
                                    if (photo.image_url == null && !StringUtils.isEmpty(photo.image_path)) {
                                        sbImage.append(photo.image_path).append(",");
                                    }
                                }
                            }
                            files = sbImage.toString().substring(0, sbImage.length() - 1);
                            createArchivesRequest.image_list = files;
                        }
                    }
                    // Flag 1 posts without showing progress, while flags 2 and 3 show progress
                    // first. When the group row is visible, type, level, prize and score come from
                    // the last award event. Any other flag value sends nothing.
                    if (huodong_flag == 1) {
                        presenter.enterIntoActivity(createArchivesRequest);
                    } else if (huodong_flag == 2 || huodong_flag == 3) {
                        if (ll_group.getVisibility() != View.VISIBLE) {
                            showProgress("正在发布,请稍后");
                            presenter.enterIntoOutsideActivity(createArchivesRequest);
                        } else {  //我要登记成绩
                            if (select_type == null) {
                                showToast("请选择项目类型");
                                return;
                            } else {
                                createArchivesRequest.type = select_type;
                                createArchivesRequest.level = select_level;
                                createArchivesRequest.prize = select_prize;
                                createArchivesRequest.score = select_score + "";
                                showProgress("正在发布,请稍后");
                                presenter.enterIntoOutsideActivity(createArchivesRequest);
                            }
                        }
                    }
                } else {
                    showToast("请添加视频/图片");
                }
            }
        });
        //设置输入框 回显计数
        edit_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter with the current length, e.g. 37 characters show 37/500.
                int num = s.toString().length();
                text_num.setText(num + "/500");

                //判断是否是imoji
                if (!resetText) {
                    // Only insertions of two or more chars are inspected, which covers emoji
                    // stored as UTF-16 surrogate pairs.
                    if (count >= 2) {
                        // start is where the inserted text begins. The inserted range is clamped to
                        // the current text length before subSequence.
                        int selectionEnd = start + count;

                        if (selectionEnd > s.length()) {
                            selectionEnd = s.length();
                        }

                        CharSequence inputStr = s.subSequence(start, selectionEnd);
                        if (StringUtils.containsEmoji(inputStr.toString())) {
                            // resetText is raised before setText because restoring the text fires
                            // this watcher again. On that nested pass beforeTextChanged keeps the
                            // saved text, and onTextChanged clears the flag and skips the check.
                            resetText = true;
                            Toast.makeText(PublishGrawRecordActivity.this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();


                            //是表情符号就将文本还原为输入表情符号之前的内容
                            edit_content.setText(inputAfterText);
                            CharSequence text = edit_content.getText();
                            // Refreshes the counter from the restored text and moves the cursor to
                            // its end.
                            text_num.setText(text.toString().length() + "/500");
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                if (text.length() > 0)
                                    Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int a) {
                if (!resetText) {
                    // 这里用s.toString()而不直接用s是因为如果用s，
                    // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                    // inputAfterText也就改变了，那么表情符号的拦截就不起作用了
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean del = adapter.getItem(position).del;
            }
        });

        // The award rows appear only for flag 3 with outside data present. Each row opens
        // GroupOrPersonalDialog with the score rule, its row tag and that row's last chosen
        // position. The choice comes back through subscribeGroupOrPersonalDialogEvent.
        if (huodong_flag == 3 && datas_outside != null) {
            ll_group.setVisibility(View.VISIBLE);
            ll_personal.setVisibility(View.VISIBLE);
            ll_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelp.showSpecifiedFragmentDialog(new GroupOrPersonalDialog(PublishGrawRecordActivity.this, datas_outside.getScore_rule(), "isGroup", select_positon_isGroup));
                }
            });
            ll_personal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelp.showSpecifiedFragmentDialog(new GroupOrPersonalDialog(PublishGrawRecordActivity.this, datas_outside.getScore_rule(), "isPersonal", select_positon_isPersonal));
                }
            });
        } else {
            ll_group.setVisibility(View.GONE);
            ll_personal.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void subscribeGroupOrPersonalDialogEvent(GroupOrPersonalDialogEvent event) {
        isGroupOrPersonal = event.isGroupOrPersonal;
        select_level = event.level;
        select_prize = event.prize;
        select_score = event.score;
        select_type = event.type;
        select_level_name = event.level_name;

        if (isGroupOrPersonal.equals("isGroup")) {
            tv_group.setText(select_level_name + " " + getMyPrize(select_prize + ""));
            tv_personal.setText("");
            select_positon_isGroup = event.positon;
            iv_check_group.setImageResource(R.mipmap.iv_checked);
            iv_check_personal.setImageResource(R.mipmap.iv_uncheck);
        } else {
            tv_group.setText("");
            tv_personal.setText(select_level_name + " " + getMyPrize(select_prize + ""));
            select_positon_isPersonal = event.positon;
            iv_check_personal.setImageResource(R.mipmap.iv_checked);
            iv_check_group.setImageResource(R.mipmap.iv_uncheck);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_publish_graw_record);
    }


    @Override
    public void initPresenter() {
        iUploadPresenter = new UploadPresenterImpl(this);
        presenter = new CreateArchivesPresenterImpl(this);
    }

    //读取本地相册
    private void readLocationImage() {
        // Requests read and write storage through PermissionsManager. Both callbacks return early
        // while the activity is paused, so no dialog or toast appears over another screen.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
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


    /**
     * 处理选择照片业务逻辑
     */
    private void handleSelectPicture() {
        HomeWorkTakePhotoDialog.Builder homeWorkDialogBuilder = new HomeWorkTakePhotoDialog.Builder(this, "media");
        homeWorkDialogBuilder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog reports 1 for shooting, 2 for the album and 3 for cancel, and it is
                // dismissed in every case.
                switch (which) {
                    case 1://直接拍摄
                        goToSelectPicture(1);
                        break;
                    case 2://从相册选择
                        goToSelectPicture(0);
                        break;
                    case 3://取消

                        break;
                }
                dialog.dismiss();
            }
        });
        homeWorkDialogBuilder.create().show();
    }

    private void goToSelectPicture(int flag) {
        switch (flag) {
            case 0:
                // Passes every entry except the last one, with its media type, as already chosen
                // media, together with the value 9 and the count of those entries.
                List<LocalMedia> list = new ArrayList<>();
                int size = imageBeanList.size();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    if (i < size - 1) {
                        LocalMedia local = new LocalMedia(imageBeanList.get(i).image_path);
                        local.setMediaType(imageBeanList.get(i).medie_type);
                        list.add(local);
                    }
                }

                ImageSelectorActivity.start(this, 9, 1, false, true, true, list, list.size());
                break;
            case 1:
                String path = "";
                // Shooting needs mounted external storage: the capture folder is created if
                // missing. Without storage a toast appears and no camera permission is requested.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xzmusic/Archive/";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                if (StringUtils.isEmpty(path)) {
                    UIHelper.showToast(this, "无法保存照片，请检查SD卡是否挂载");
                    return;
                }
                getPermissions();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode, so the result codes of the picker and
        // shooting screens pick the handler. A null data intent is ignored.
        if (data == null) return;
        switch (resultCode) {
            case 66: //多张图片选择
                List<LocalMedia> localMediaPicList = (List<LocalMedia>) data.getSerializableExtra("outputList");

                // The first picked item's media type decides the mode: 2 means video, and any
                // other value means pictures.
                if (localMediaPicList.get(0).getMediaType() == 2) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }
                upPosition = 0;
                upList.clear();
                String fristFraim = "";
                if (isVideo) {
                    // Only the first picked item is used for a video. It must yield a thumbnail,
                    // be at most 20 * 1024 * 1024 = 20,971,520 bytes, and have a FileUtil duration
                    // of at most 120. Any failure shows a toast and returns before upList is
                    // filled, so nothing uploads.
                    fristFraim = FileUtil.getLocalVideoThumbnail(localMediaPicList.get(0).getPath());
                    if (StringUtils.isEmpty(fristFraim)) {
                        Toast.makeText(this, "视频上传失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File file = new File(localMediaPicList.get(0).getPath());
                    long fileS = file.length();
                    if (fileS > 20 * 1024 * 1024) {
                        Toast.makeText(this, "视频文件不能超过20M", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int lenght = FileUtil.getLocalVideoDuration(localMediaPicList.get(0).getPath());
                    if (lenght > 120) {
                        Toast.makeText(this, "视频文件不能超过2分钟", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Queue order matters: the frame uploads first so uploadCallback can keep its
                    // URL as vidoFristFrame, then the video itself uploads.
                    LocalMedia local = new LocalMedia(fristFraim);
                    local.setMediaType(2);
                    upList.add(local);
                    LocalMedia local2 = new LocalMedia(localMediaPicList.get(0).getPath());
                    local2.setMediaType(2);
                    upList.add(local2);
                } else {
                    // Pictures are queued in pick order. Uploading entry 0 starts the chain, and
                    // uploadCallback continues it.
                    for (LocalMedia media : localMediaPicList) {
                        upList.add(media);
                    }
                }

                if (upList.size() > 0) {
                    upLoadFile(upList.get(0).getPath());
                }
                break;

            // A shot photo becomes a one-item batch of media type 1.
            case MediaShootActivity.RESULT_PICTURE: //拍照页面监听返回
                String path = data.getStringExtra("path");
                upPosition = 0;
                upList.clear();
                LocalMedia localMedia = new LocalMedia(path);
                localMedia.setMediaType(1);
                upList.add(localMedia);

                isVideo = false;
                showProgress("正在上传图片...");
                upLoadFile(path);

                break;
            case MediaShootActivity.RESULT_VIDEO://视频
                // A shot video is queued as frame, then video, the same order the album path uses.
                String pathFrame = data.getStringExtra("pathFrame");  //视频第一帧
                String pathVideo = data.getStringExtra("path");  //视频url
                upPosition = 0;
                upList.clear();
                LocalMedia local1 = new LocalMedia(pathFrame);
                local1.setMediaType(2);
                upList.add(local1);

                LocalMedia local2 = new LocalMedia(pathVideo);
                local2.setMediaType(2);
                upList.add(local2);

                isVideo = true;
                if (upList.size() > 0) {
                    upLoadFile(upList.get(0).getPath());
                }
                break;
            case MediaShootActivity.RESULT_ERROR:
                // Code 100, which is also the default when the extra is missing, means the camera
                // permission is absent. Any other code is a shooting error.
                int code = data.getIntExtra("code", 100);
                String msg = code == 100 ?
                        "没有相机权限,请到设置->应用管理 添加本应用的相关权限" : "拍摄出错请重试";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Subscribe
    public void subcribeDelImage(ImageDelEvent event) {
        // Removes the same position from both the list and the adapter. If the grid was full with
        // no add cell, the add cell is appended again and the adapter rebuilt, so a nine-item grid
        // offers adding again.
        imageBeanList.remove(event.position);
        adapter.remove(event.position);
        if (!hasAdd) {
            hasAdd = true;
            imageBeanList.add(new ImageBean("", false));
            adapter.clear();
            adapter.addAll(imageBeanList);
        }
    }

    @Subscribe
    public void subcribeAddImage(AddImageClickEvent event) {
        //判断是视频还是图片是否超出范围
        if (isVideo) {
            if (imageBeanList.size() > 1) {
                showToast("最多上传1段视频");
            } else {
                readLocationImage();
            }
        } else {
            if (imageBeanList.size() > 9) {
                showToast("最多上传9张图片");
            } else {
                readLocationImage();
            }
        }
    }

    /**
     * Glide-backed engine and display settings reused for every image-browser launch.
     */
    private ImageEngine imageEngine = new GlideImageEngine();
    //默认的样式
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;

    @Subscribe
    public void subcribeClickImage(ImageClickEvent event) {
        // Type 1 opens the image browser over the entry paths at the tapped position. Any other
        // type opens VideoActivity with the local path, marked as local.
        if (event.imageBean.getMedie_type() == 1) {
            Bundle bundle = new Bundle();
            ArrayList<String> sheetList = new ArrayList<>();
            for (ImageBean imageBean1 : imageBeanList) {
                sheetList.add(imageBean1.image_path);
            }
            // Drops the last entry when it is the add placeholder.
            if (!imageBeanList.isEmpty() && !imageBeanList.get(imageBeanList.size() - 1).del) {
                sheetList.remove(sheetList.size() - 1);
            }
            bundle.putStringArrayList("sheetList", sheetList);
            bundle.putInt("position", event.position);
            MNImageBrowser.with(this)
                    .setTransformType(transformType)
                    .setIndicatorType(indicatorType)
                    .setIndicatorHide(false)
                    .setCustomShadeView(null)
                    .setCurrentPosition(event.position)
                    .setImageEngine(imageEngine)
                    .setImageList(sheetList)
                    .setScreenOrientationType(screenOrientationType)
                    .show(event.image);
        } else {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("video_url", event.imageBean.image_path);
            intent.putExtra("islocal", "yes");
            startActivity(intent);
        }
    }

    /**
     * Upload failures reported through failed() are posted here as message 0. The handler then
     * hides progress with a failure notice on the thread that built the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideProgressFailure("上传失败");
                    break;
            }
        }
    };


    /**
     * Shows progress with the 1-based picture number, e.g. upPosition 2 shows the third picture,
     * or a video message. It uploads only if the file exists, and results return through
     * uploadCallback or failed().
     */
    public void upLoadFile(final String path) {
        File file = new File(path);
        showProgress(isVideo ? "正在上传视频" : "正在上传第" + (upPosition + 1) + "张图片");
        if (file != null && file.exists()) {
            iUploadPresenter.upload(file, new ProgressListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done, Object tag) {
                }

                @Override
                public void failed() {
                    handler.sendEmptyMessage(0);
                }
            });
        }

    }


    @Override
    public void uploadCallback(UploadPhotoResponse uploadPhotoResponse) {
        // upPosition is advanced first, so upPosition - 1 is the index in upList of the file just
        // uploaded.
        upPosition++;
        if (isVideo) {//上传视频，第0个是第一帧图片，第1个是视频
            // In video mode index 0 is the frame, whose URL is only remembered. Index 1 is the
            // video, which is inserted at the front of the grid with its local path and URL.
            if (upPosition - 1 == 0) {
                vidoFristFrame = uploadPhotoResponse.img_path;
            } else {
                ImageBean beanItem = new ImageBean(upList.get(upPosition - 1).getPath(), uploadPhotoResponse.img_path, true);
                beanItem.setMedie_type(upList.get(upPosition - 1).getMediaType());
                imageBeanList.add(0, beanItem);
                adapter.clear();
                adapter.addAll(imageBeanList);
                adapter.setImageBeanList(imageBeanList);
            }
        } else {//上传多张图片
            // Each picture is inserted at index 0, so a batch A, B, C is shown as C, B, A ahead of
            // older items.
            ImageBean beanItem = new ImageBean(upList.get(upPosition - 1).getPath(), uploadPhotoResponse.img_path, true);
            beanItem.setMedie_type(upList.get(upPosition - 1).getMediaType());
            imageBeanList.add(0, beanItem);
            adapter.clear();
            adapter.addAll(imageBeanList);
            adapter.setImageBeanList(imageBeanList);
        }

        // After the last file, a 10-entry list means nine items plus the trailing add cell, so
        // index 9 is dropped and hasAdd is cleared. Otherwise the next queued file uploads, which
        // keeps uploads strictly one after another.
        if (upPosition >= upList.size()) {
            hideProgressSuccess("上传成功");
            if (imageBeanList.size() == 10) {
                hasAdd = false;
                imageBeanList.remove(9);
                adapter.clear();
                adapter.addAll(imageBeanList);
                adapter.setImageBeanList(imageBeanList);
            }
        } else {
            upLoadFile(upList.get(upPosition).getPath());
        }
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse uploadPhotoResponse, Object flag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object flag) {

    }

    public void upArchives() {
    }

    @Override
    public void creatSuccess(CallbackBaseResponse c) {
        // Code 0 shows a success notice, then the follow-up dialog 600 ms later. Any other code
        // shows the response message as a failure.
        if (c.code == 0) {
            hideProgressSuccess("正在提交");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialogAgain();
                }
            }, 600);
        } else {
            hideProgressFailure(c.msg);
        }
    }

    @Override
    public void creatFailure() {
        hideProgressFailure("发布失败");
    }

    private void showDialogAgain() {
        // The dialog is built once and reused. Posting again resets the grid to the single add
        // cell and clears the text, while the other button finishes the activity.
        if (dialogFragmentWithConfirm_again == null) {
            dialogFragmentWithConfirm_again = new DialogFragmentWithConfirm();
            dialogFragmentWithConfirm_again.setMessage("您的档案已经提交，正在审核中");
            dialogFragmentWithConfirm_again.setOk("再发一条");
            dialogFragmentWithConfirm_again.setCancel("退出");
            dialogFragmentWithConfirm_again.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String info) {
                    imageBeanList.clear();
                    imageBeanList.add(new ImageBean("", false));
                    adapter.clear();
                    adapter.addAll(imageBeanList);
                    adapter.setImageBeanList(imageBeanList);
                    edit_content.setText("");
                }
            });
            dialogFragmentWithConfirm_again.setOnClickCancleListener(new OnClickCancleListener() {
                @Override
                public void onClickCancle(String info) {
                    finish();
                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm_again, fragmentManager, "ConfirmAgain");
    }

    @Override
    public void onBackNavigationIconClick() {
        //退出页面判断
        showDialog();
    }

    private void showDialog() {
        // Both the back arrow and the back key lead here, and the activity finishes only on
        // confirm. The dialog is created once and reused.
        if (dialogFragmentWithConfirm == null) {
            dialogFragmentWithConfirm = new DialogFragmentWithConfirm();
            dialogFragmentWithConfirm.setMessage("是否确定退出？");
            dialogFragmentWithConfirm.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String info) {
                    finish();
                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "Confirm");
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }


    private void initEdittext() {
        // The hint text starts with the word icon, and its first four chars are covered by the
        // drawable span so the image shows before the prompt.
        ImageSpan is = new ImageSpan(this, R.mipmap.grow_wirte, ImageSpan.ALIGN_BASELINE);
        SpannableString sb = new SpannableString("icon " + "请输入内容");
        sb.setSpan(is, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit_content.setHint(sb);
    }


    private static final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    private void getPermissions() {

        // 在Android 6.0之前，会自动检出AndroidManifest.xml中的权限申请
        // 如有需要在打开必须要的功能前，自行添加判断选项。
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            } else {
                //已有权限
                goToMediaForResult();
            }
        } else {
            goToMediaForResult();
        }
    }

    private void goToMediaForResult() {
        Intent intent = new Intent(this, MediaShootActivity.class);
        String type = "canBoth";
        // Limits the shooting screen to the kind already present. With more than one entry, the
        // first entry's type chooses pictures only for type 1 and video only otherwise; a grid
        // holding only its add cell allows both.
        if (imageBeanList != null && imageBeanList.size() > 1) {
            if (imageBeanList.get(0).getMedie_type() == 1) {
                type = "onlyPic";
            } else {
                type = "onlyVideo";
            }
        }
        intent.putExtra("mediaType", type);
        startActivityForResult(intent, GET_PERMISSION_REQUEST);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For other request codes, the picker dialog opens when more than one result came back and
        // the first is granted; otherwise a storage-permission toast appears.
        if (requestCode != GET_PERMISSION_REQUEST) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleSelectPicture();
            } else {
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        }

        switch (requestCode) {
            case GET_PERMISSION_REQUEST: {
                if (grantResults.length >= 1) {
                    boolean flag = true;
                    StringBuilder str = new StringBuilder();
                    // Results follow the request order in getPermissions, audio then camera. Audio
                    // is checked first so the toast names the first missing permission, and the
                    // shooting screen opens only when both are granted.
                    int audioResult = grantResults[0];//录音权限
                    boolean audioGranted = audioResult == PackageManager.PERMISSION_GRANTED;//录音权限
                    if (!audioGranted) {
                        flag = false;
                        str.append("没有录音权限,请到设置->应用管理 添加本应用的相关权限");
                    } else {
                        int cameraResult = grantResults[1];//相机权限
                        boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;//相机权限
                        if (!cameraGranted) {
                            flag = false;
                            str.append("没有相机权限,请到设置->应用管理 添加本应用的相关权限");
                        }
                    }

                    if (flag) {
                        goToMediaForResult();
                    } else {
                        showToast(str.toString());
                    }
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Emoji filter state: inputAfterText holds the text from before the latest edit, and resetText
     * marks the next text change as the filter's own restore.
     */
    private String inputAfterText;
    private boolean resetText;
    private String content;

    public void setTagViewPadding(TextView tv, int length) {
        // Fixes the width to 75 dp for a length of four or less. Longer ones keep their layout
        // width.
        if (length <= 4) {
            tv.getLayoutParams().width = DisplayUtil.dp2px(this, 75);
        }
    }

    public String getMyPrize(String setPrize) {
        // Maps the prize number as text to its award name: "1", "2" and "3" give the three ranks.
        // Anything else, such as "0", gives the unknown-award label.
        String myPrize = "未知奖项：";
        if (setPrize.equals("1")) {
            myPrize = "一等奖";
        } else if (setPrize.equals("2")) {
            myPrize = "二等奖";
        } else if (setPrize.equals("3")) {
            myPrize = "三等奖";
        }
        return myPrize;
    }

    @Override
    public void onFinishDrag() {

    }


}
