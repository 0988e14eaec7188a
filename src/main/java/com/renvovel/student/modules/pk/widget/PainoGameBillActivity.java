/*
 * Shows a piano game's leaderboard. initData reads the selected music and the game id from the
 * "bundle" extra and asks the presenter for rankings. The callback then fills in the user's rank,
 * the ranking list, and the user's name and school. Tapping a row opens either a profile or a
 * friend-settings screen, chosen by the friend record in the IM database. The share button renders
 * an offscreen card showing the user's rank into a PNG on a worker thread, and handler then opens
 * a native share of that file. setListData sets mingci, which both the card and the
 * forward-to-friend message read.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.im.widget.FriendSettingActivity;
import com.renvovel.student.modules.pk.adapter.PanioGameAdapter;
import com.renvovel.student.modules.pk.bean.PanioGameBillBean;
import com.renvovel.student.modules.pk.bean.PanioMusicBean;
import com.renvovel.student.modules.pk.presenter.GetPanioBillPresenterImp;
import com.renvovel.student.modules.pk.view.IPanioGameBillboradView;
import com.renvovel.student.modules.pk.vo.request.GetPanioBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioGameBillResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;

/**
 * 排行榜
 */
public class PainoGameBillActivity extends StudentBaseActivity implements IPanioGameBillboradView {
    GetPanioBillRequest getPanioBillRequest;
    PanioMusicBean panioMusicBean;
    int gid;
    @Bind(R.id.activity_paino_game_bill)
    LinearLayout activity_paino_game_bill;
    @Bind(R.id.text_music_name)//音乐名
            TextView text_music_name;
    @Bind(R.id.text_user_name)//用户名去用mloginInfo获取
            TextView text_user_name;
    @Bind(R.id.text_user_school)//学校名
            TextView text_user_school;
    @Bind(R.id.text_user_bill)//用户名次
            TextView text_user_bill;
    @Bind(R.id.iv_click)
    ImageView iv_click;
    @Bind(R.id.image_head)
    CircleImageView image_head;
    @Bind(R.id.listview_panio_game_bill)
    ListView listview_panio_game_bill;
    GetPanioBillPresenterImp getPanioBillPresenterImp;
    PanioGameAdapter adapter;
    PanioGameBillBean panioGameBillBean;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    private String fileName;
    private String model;
    private String manufacturer;
    private int uid;
    private DbUtils imDB;
    private String mingci;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = android.os.Build.MODEL;
        manufacturer = android.os.Build.MANUFACTURER;
        // Only this exact model and manufacturer pair skips the flags. Every other device gets a
        // fullscreen, hidden-navigation, sticky-immersive layout. activity_paino_game_bill must
        // already be bound once super.onCreate returns, or this call would hit a null field.
        if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(manufacturer) && model.equals("GT-N7100") && manufacturer.equals("samsung")) {
        } else {
            activity_paino_game_bill.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * This is created during construction, so it runs on the main thread. It is passed to
     * ImageUtils.saveImageToSD. Whatever message arrives, it ignores the content, hides the
     * progress dialog and shares the file named by fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PainoGameBillActivity.this, fileName);
        }
    };

    @Override
    protected void initEvent() {
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_panio_game_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are RankingListBean rows, so the cast relies on
                // PanioGameAdapter returning those rows from getItem.
                PanioGameBillBean.AllRankingBean.RankingListBean rankingListBean = (PanioGameBillBean.AllRankingBean.RankingListBean) adapter.getItem(position);
                String fid = rankingListBean.getM_student_id();
                String fname = rankingListBean.getStudent_name();
                String schoolName = rankingListBean.getSchool_name();
                String f_head_url = rankingListBean.getHead_img();
                String gender = rankingListBean.getSex();
                Bundle bundle = new Bundle();
                bundle.putString("fid", fid);
                bundle.putString("fname", fname);
                bundle.putString("schoolName", schoolName);
                bundle.putString("f_head_url", f_head_url);
                bundle.putString("gender", gender);
                try {
                    // The friend record key is "<uid>_<fid>". For example, uid 12 and fid "34"
                    // give "12_34".
                    FriendsBean friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
                    // The user's own row, a missing friend record, or a record whose state is "1"
                    // all open FriendInformationActivity. Any other record opens
                    // FriendSettingActivity with comeFromType 1. If the lookup throws, nothing
                    // opens.
                    if ((uid + "").equals(fid)) {
                        toActivity(FriendInformationActivity.class, bundle);
                    } else if (friendsBean == null || "1".equals(friendsBean.getState())) {
                        toActivity(FriendInformationActivity.class, bundle);
                    } else {
                        bundle.putInt("comeFromType", 1);
                        toActivity(FriendSettingActivity.class, bundle);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each tap builds a new file name from the current millisecond count, so
                        // earlier images are not overwritten. handler later shares whatever
                        // fileName holds when it runs.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        // The bitmap is built and written to disk off the main thread. The result
                        // comes back only through handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
            }
        });
    }

    private void generateShareBitmap() {
        View layout = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_title);
        String rule = "我在晨星乐学学生端中，弹弹琴块中获得胜利，快来和我一起学习吧！！";
        SpannableString msp = new SpannableString(rule);
        // Span offsets are char indices into rule, and the end index is exclusive. So 2..9 colors
        // seven characters and 18..20 colors two. These numbers must be moved if the text changes.
        int ss = 0;
        ss += 2;
        int ee = 9;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        msp.setSpan(colorSpan, ss, ee, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss = 18;
        ee = 20;
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), ss, ee, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(msp);
        ImageView iv = (ImageView) layout.findViewById(R.id.image_game_bg);
        iv.setBackgroundResource(R.mipmap.image_tata_share_bg);
        TextView tv2 = (TextView) layout.findViewById(R.id.tv_my_rank);
        tv2.setText("当前排名：" + mingci);
        layout.setDrawingCacheEnabled(true);
        // The card is not attached to any window, so it is measured at exactly 640x360 dp
        // (converted to px) and laid out at the origin before its drawing cache can produce a
        // bitmap.
        layout.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache();
        Bitmap bitmap = layout.getDrawingCache();
        try {
            // On success, saveImageToSD is given handler to signal completion. On IOException only
            // the progress dialog is hidden, posted to the main thread, and no share happens.
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // The bitmap is recycled only on API levels below 21. This happens after the save call, so
        // the save must have finished reading the pixels by then.
        if (Build.VERSION.SDK_INT < 21) {//21以上的版本不手动回收了
            bitmap.recycle();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // mLoginInfo.uid must be numeric, because Integer.valueOf throws NumberFormatException
        // otherwise.
        uid = Integer.valueOf(mLoginInfo.uid);
        // Both reads need the "bundle" extra, and a missing extra throws a NullPointerException
        // here. When "gid" is missing, getInt returns 0.
        panioMusicBean = (PanioMusicBean) getIntent().getBundleExtra("bundle").getSerializable("currentPanioMusic");
        gid = getIntent().getBundleExtra("bundle").getInt("gid");
        showProgress(getResources().getString(R.string.waiting_moment));
        getPanioBillRequest = new GetPanioBillRequest();
        getPanioBillRequest.gid = gid;
        // Without a music bean, the request carries only gid and the music name label is left
        // unchanged.
        if (panioMusicBean != null) {
            getPanioBillRequest.music_id = Integer.valueOf(panioMusicBean.getMusic_id());
            text_music_name.setText(panioMusicBean.getName());
        }
        // This uses the presenter created in initPresenter. The answer arrives in
        // getPanioGameBillCallBack.
        getPanioBillPresenterImp.getPanioBillModeData(getPanioBillRequest);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino_game_bill);
    }

    @Override
    public void initPresenter() {
        getPanioBillPresenterImp = new GetPanioBillPresenterImp(this);
    }

    @Override
    public void getPanioGameBillCallBack(GetPanioGameBillResponse response) {
        // response.data may be null. In that case setListData skips the rank and the list but
        // still fills in the name and school.
        panioGameBillBean = response.data;
        setListData();
    }

    private void setListData() {
        if (panioGameBillBean != null) {
            ImageLoaderUtils.setImageBg(this, mLoginInfo.sex, mLoginInfo.head_img, image_head);
            mingci = panioGameBillBean.getAll_ranking().getMy_ranking().getRanking();
            // A rank of "0" means the user is not on the board, so share is hidden. Any other
            // value, for example "3", is shown as "第3名" with share visible.
            if ("0".equals(mingci)) {
                text_user_bill.setText("未上榜");
                iv_share.setVisibility(View.GONE);
            } else {
                text_user_bill.setText("第" + mingci + "名");
                iv_share.setVisibility(View.VISIBLE);
            }

            // The adapter is given the login uid together with the ranking rows. Building a new
            // adapter on every callback replaces the previous list.
            adapter = new PanioGameAdapter(panioGameBillBean.getAll_ranking().getRanking_list(), this, mLoginInfo.uid);
            listview_panio_game_bill.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        text_user_name.setText("姓名：" + mLoginInfo.name);
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            text_user_school.setText("学校：未绑定");
        } else {
            text_user_school.setText("学校：" + mLoginInfo.school_name);
        }
    }

    @Override
    public void getPanioGameBillError() {

    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        // Builds a chat message holding one GameShareData item with the game title, gid as text,
        // and a challenge line that includes mingci. It then opens ForwardToAllActivity with that
        // ChatBean under "chatBean" and fromType 1, inside the "bundle" extra.
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("弹弹琴块", gid + "", "我在第" + mingci + "名,快来挑战我吧", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);

        bundle.putInt("fromType", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
