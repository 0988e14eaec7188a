/*
 * Shows the logged-in student's guess-word ranking, with a header for their own name, school and
 * place and a list of other ranked students. A presenter fetches the ranking, and
 * getGuessWordBillCallback stores the result in mGuessWordBillBean and fills the screen. Tapping a
 * list row opens a friend or stranger profile, depending on the IM database. The share button
 * draws an off-screen card on a worker thread and saves it under fileName; the main-thread handler
 * then hides the progress dialog and shares the file. An Otto subscriber forwards a game-invite
 * chat message.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.renvovel.student.modules.pk.adapter.GuessWordBillAdapter;
import com.renvovel.student.modules.pk.bean.GuessWordBillBean;
import com.renvovel.student.modules.pk.presenter.GuessWordBillPresenterImpl;
import com.renvovel.student.modules.pk.view.GuessWordBillView;
import com.renvovel.student.modules.pk.vo.request.GetGuessWordBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetGuessWordBillResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;

public class GuessWordBillActivity extends StudentBaseActivity implements GuessWordBillView {
  private GuessWordBillPresenterImpl mGuessWordBillPresenter;
  @Bind(R.id.activity_guess_word_bill) LinearLayout activity_guess_word_bill;
  @Bind(R.id.text_user_name) TextView text_user_name;
  @Bind(R.id.text_user_school) TextView text_user_school;
  @Bind(R.id.text_user_bill) TextView text_user_bill;
  @Bind(R.id.iv_click) ImageView iv_click;
  @Bind(R.id.image_head) CircleImageView image_head;
  @Bind(R.id.listview_guess_word_bill) ListView listview_guess_word_bill;
  @Bind(R.id.iv_share) ImageView iv_share;
  GuessWordBillBean mGuessWordBillBean;
  GuessWordBillAdapter adapter;
  private DbUtils imDB; //IM数据库
  private int uid; //用户ID
  private String fileName;
  /**
   * The no-argument Handler binds to the looper of the thread that builds the activity. Any
   * message it gets hides the progress dialog and shares the image at fileName, so fileName must
   * be set before the save finishes.
   */
  public Handler handler = new Handler() {
    @Override public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      hideProgress();
      ShareUtil.shareNativeImage(GuessWordBillActivity.this, fileName);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on super.onCreate having set the layout and bound the fields, because
    // activity_guess_word_bill is only assigned by the binder. The flags hide the status and
    // navigation bars in sticky immersive mode.
    activity_guess_word_bill.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  @Override protected void initEvent() {
    iv_click.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    listview_guess_word_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's BillInfo provides the student id, name, school, avatar and sex. These are
        // passed on as the profile screen's extras.
        GuessWordBillBean.BillInfo item = (GuessWordBillBean.BillInfo) adapter.getItem(position);
        String m_student_id = item.getM_student_id();
        String name = item.getName();
        String school_name = item.getSchool_name();
        String head_img = item.getHead_img();
        String sex = item.getSex();
        Bundle bundle = new Bundle();
        bundle.putString("fid", m_student_id);
        bundle.putString("fname", name);
        bundle.putString("schoolName", school_name);
        bundle.putString("f_head_url", head_img);
        bundle.putString("gender", sex);
        try {
          // The friend row's key joins the viewer and the target, for example uid 12 and student
          // "34" give "12_34". A missing row returns null, which counts as a stranger.
          FriendsBean friendsBean =
              imDB.findById(FriendsBean.class, uid + "_" + m_student_id);
          // The student's own row always opens the information screen, whatever the friend table
          // holds.
          if ((uid+"").equals(m_student_id)){
            toActivity(FriendInformationActivity.class, bundle);
          }else {
            // Only an existing friend row whose state is not "1" goes to the friend settings
            // screen.
            if (friendsBean != null && !"1".equals(friendsBean.getState())) {
              bundle.putInt("comeFromType", 1);
              toActivity(FriendSettingActivity.class, bundle); //进到好友详情页
            } else {
              toActivity(FriendInformationActivity.class, bundle); //进入到陌生好友详情页
            }
          }
        } catch (DbException e) {
          e.printStackTrace();
        }
      }
    });
    iv_share.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showProgress("正在生成图片，请稍后...");
        // The 100 ms delay runs on the main thread before the work starts. The file name is
        // stamped with the current time, so each share writes a new PNG.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            fileName =
                G.STORAGEPATH + System.currentTimeMillis() + ".png";
            new Thread(new Runnable() {
              @Override public void run() {
                generateShareBitmap();
              }
            }).start();
          }
        }, 100);
      }
    });
  }

  /**
   * Runs on the worker thread. It inflates the share layout, colours character ranges 2–8 and
   * 18–19 of the title yellow (SPAN_EXCLUSIVE_EXCLUSIVE, so the end index is excluded), and shows
   * the rank from student_info.cnt.
   */
  private void generateShareBitmap() {
    View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
    TextView textView = (TextView) view.findViewById(R.id.tv_title);
    SpannableString msp = new SpannableString("我在晨光课堂学生端中，看图填字中获得胜利，快来和我一起学习吧！！");
    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 20,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(msp);
    ImageView img_Bg = (ImageView) view.findViewById(R.id.image_game_bg);
    img_Bg.setBackgroundResource(R.mipmap.image_gauss_share_bg);
    TextView tv_rank = (TextView) view.findViewById(R.id.tv_my_rank);
    tv_rank.setText("当前排名：" + mGuessWordBillBean.student_info.cnt);
    view.setDrawingCacheEnabled(true);
    // The view is never attached to a window, so it is measured at exactly 640×360 dp and laid out
    // by hand before its drawing cache can give a bitmap.
    view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(GuessWordBillActivity.this, 640), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(GuessWordBillActivity.this, 360), View.MeasureSpec.EXACTLY));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    Bitmap bitmap = view.getDrawingCache();
    try {
      // Passes the handler on. On IOException, the progress dialog is closed on the handler's
      // thread instead, because the handler never triggers a share in that case.
      ImageUtils.saveImageToSD(GuessWordBillActivity.this, fileName, bitmap, 100, handler);
    } catch (IOException e) {
      e.printStackTrace();
      handler.post(new Runnable() {
        @Override public void run() {
          hideProgress();
        }
      });
    }
  }

  /**
   * Runs when a ShareGameToFriendEvent is posted to an Otto bus this activity is registered on. It
   * wraps a game-share entry built from student_info.wsort into a ChatBean sent by the logged-in
   * user and opens ForwardToAllActivity with fromType 1.
   */
  @Subscribe public void subscribeShareToFriend(ShareGameToFriendEvent event) {
    Intent intent = new Intent(this, ForwardToAllActivity.class);
    Bundle bundle = new Bundle();
    MsgData msgData = new MsgData();
    GameShareData gameDataBean =
        new GameShareData("看图填字", "",
            "我在第" + mGuessWordBillBean.student_info.wsort + "关，快来挑战我吧", "", "");
    msgData.datas.add(gameDataBean);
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

  @Override protected void initData() {
    super.initData();
    imDB = DBUtil.initIM_DB(this);
    // mLoginInfo.uid must be a decimal integer string, or Integer.valueOf throws. The parsed uid
    // is used to build friend-table keys and to detect the student's own row.
    uid = Integer.valueOf(mLoginInfo.uid);
    showProgress(getResources().getString(R.string.waiting_moment));
    mGuessWordBillPresenter.getGuessWordBill(new GetGuessWordBillRequest());
  }

  @Override protected void initContentView() {
    setContentView(R.layout.activity_guess_word_bill);
  }

  @Override public void initPresenter() {
    mGuessWordBillPresenter = new GuessWordBillPresenterImpl(this);
  }

  /**
   * Stores the response before filling the screen. Both generateShareBitmap and the share
   * subscriber read student_info from this field later.
   */
  @Override public void getGuessWordBillCallback(GetGuessWordBillResponse response) {
    mGuessWordBillBean = response.data;
    setListData();
  }

  @Override public void getGuessWordBillError() {

  }

  /**
   * With no ranking data, only the name and school lines are filled. An empty cnt means the
   * student is unranked, so the share button is hidden. Otherwise cnt is shown as a place, such as
   * "第3名" for cnt "3".
   */
  private void setListData() {
    if (mGuessWordBillBean != null) {
      ImageLoaderUtils.setImageBg(this, mLoginInfo.sex, mLoginInfo.head_img, image_head);
      if (StringUtils.isEmpty(mGuessWordBillBean.student_info.cnt)) {
        text_user_bill.setText("未上榜");
        iv_share.setVisibility(View.GONE);
      } else {
        text_user_bill.setText("第" + mGuessWordBillBean.student_info.cnt + "名");
        iv_share.setVisibility(View.VISIBLE);
      }
      adapter = new GuessWordBillAdapter(mGuessWordBillBean.list, this, mLoginInfo.uid);
      listview_guess_word_bill.setAdapter(adapter);
      adapter.notifyDataSetChanged();
    }
    text_user_name.setText("姓名：" + mLoginInfo.name);
    // An empty school name shows the "not bound" label instead of a blank.
    if (StringUtils.isEmpty(mLoginInfo.school_name)) {
      text_user_school.setText("学校：未绑定");
    } else {
      text_user_school.setText("学校：" + mLoginInfo.school_name);
    }
  }
}
