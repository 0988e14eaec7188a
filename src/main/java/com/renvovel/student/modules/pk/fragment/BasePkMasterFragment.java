/*
 * Base fragment for one PK master question page: it turns the question's content into text and
 * image views, and runs a countdown TimeButton and a rotating image in step with audio played by
 * the host PKMasterGameActivity. The activity calls the *AudioUI methods as playback moves between
 * phases, and the fragment posts delayed runnables on mHandler that call back into the activity.
 * Music downloads go through the presenter: download() records each tag in urlRequests, removeTags
 * drops finished ones, and onDestroy cancels the rest. initContent reads practiceBean, which
 * initData sets from the arguments, so initData must run before initView.
 */
package com.renvovel.student.modules.pk.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.net.BaseTag;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.views.FilterView;
import com.renvovel.student.common.views.FlowLayout;
import com.renvovel.student.common.views.TimeButton;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.pk.widget.PKMasterGameActivity;
import com.renvovel.student.modules.practice.beans.AccompanimentAnswer;
import com.renvovel.student.modules.practice.beans.BaseAnswer;
import com.renvovel.student.modules.practice.beans.BaseSingAnswer;
import com.renvovel.student.modules.practice.beans.CooperationAnswer;
import com.renvovel.student.modules.practice.beans.DescriptionBean;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.DuoAnswer;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.presenter.IPracticeDownloadPresenter;
import com.renvovel.student.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.utils.Functions;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Generic over the answer type held in mAnswer; subclasses supply the download and accompaniment
 * URLs, the practice type constant, the download bean and the performance setup.
 */
public abstract class BasePkMasterFragment<Answer extends BaseAnswer> extends BaseFragment
        implements IPracticeDownloadView, TimeButton.TimeCallback {

    /**
     * 背景音乐
     */
    protected static final int MUSIC_BACKGROUND = 1;
    /**
     * 伴奏
     */
    protected static final int MUSIC_BANZOU = 2;
    /**
     * Created in initData; used for downloads and for cancelling their tags.
     */
    protected IPracticeDownloadPresenter iPracticeDownloadPresenter;

    protected boolean banzouLoaded = false;
    /**
     * Tag that download() records and passes to the presenter; a subclass must set it before each
     * call to download().
     */
    protected volatile BaseTag currTag;
    /**
     * Local music file name, set by loadMp3Callback either from the bean or from the URL.
     */
    protected volatile String fileName;
    protected DownloadBean downloadBean;
    protected PracticeBean practiceBean;
    protected Answer mAnswer;
    protected boolean isSelected;
    protected Functions mFunctions;
    public PKMasterGameActivity mTActivity;
    protected SimpleDraweeView sdv_practice_type;
    protected ImageButton ib_replay;
    protected TimeButton tb_time_remaining;
    protected ImageView iv_rotate;
    protected ObjectAnimator operatingAnim;
    protected FlowLayout fl_introduce;
    TextView tv_index;
    /**
     * Set true by loadMp3Callback once the background file is found on disk.
     */
    protected volatile boolean backgroundLoaded = false;
    protected boolean isClickStart = false;
    protected String sex;
    private String typeStr = "";
    protected int index;
    /**
     * Cleared by firstEnterUI after it starts the first timer, so it starts only once.
     */
    protected boolean isFisrtEnter = true;//fragment第一次加载，初始化时间
    public boolean isEntered = false;
    protected boolean isPaused = false;//页面是否被暂停
    private boolean rotationFlag = true;
    protected boolean isStoped = false;//页面是否被停止

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Stores the question under key "data", which initData reads back, and keeps the index that
     * drives the "index+1." label and firstEnterUI's index-0 check; returns the same instance it
     * was given.
     */
    public static BasePkMasterFragment newInstance(BasePkMasterFragment f, PracticeBean practiceInfo, int index) {
        Bundle args = new Bundle();
        args.putParcelable("data", practiceInfo);
        f.setArguments(args);
        f.setIndex(index);
        return f;
    }

    /**
     * Same setup for a BaseTestingFragment, using the same "data" key.
     */
    public static BaseTestingFragment newInstance(BaseTestingFragment f, PracticeBean practiceInfo, int index) {
        Bundle args = new Bundle();
        args.putParcelable("data", practiceInfo);
        f.setArguments(args);
        f.setIndex(index);
        return f;
    }

    protected abstract void initPerformanceBySubClass();

    /**
     * Starts the countdown and rotation for the media player's current track. The length is
     * rounded up to a whole second: 4300 ms leaves 300, so it becomes 5000; an exact 4000 stays
     * 4000. Returns silently if the activity, its service or its player is missing.
     */
    protected void initTimeAndAnimation() {
        if (mActivity == null || ((PKMasterGameActivity) mActivity).mTestingService == null)
            return;
        if (mActivity == null ||
                ((PKMasterGameActivity) mActivity).mTestingService.getmMediaPlayer() == null) {
            return;
        }
        long duration = ((PKMasterGameActivity) mActivity).mTestingService.getmMediaPlayer().getDuration();
        long left = duration % 1000;
        if (left > 0)
            duration += (1000 - left);
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        if (mTActivity.mTestingService.getmMediaPlayer() == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
        } else {
            tb_time_remaining.setLength(duration).initText();
            tb_time_remaining.initTimer();
            operatingAnim.setDuration(duration).start();
        }
    }

    /**
     * Runs a fixed 3000 ms countdown and rotation whatever the audio length; shared by the
     * first-pass, second-pass and start-exam phases.
     */
    public void initFirstAndSecondAndStartExamTimeAndAnimation() {
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        if (mTActivity.mTestingService.getmMediaPlayer() == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
        } else {
            tb_time_remaining.setLength(3000).initText();
            tb_time_remaining.initTimer();
            operatingAnim.setDuration(3000).start();
        }
    }

    /**
     * Stops both the countdown and the rotating image.
     */
    protected void clearTimeAndAnimation() {
        tb_time_remaining.clearTimer();
        operatingAnim.cancel();
        operatingAnim.end();
    }

    protected abstract String getDownloadUrl();

    protected abstract String getBanzouUrl();

    /**
     * Looks for the background music under G.APP_MUSIC by the file name taken from its URL. If it
     * exists the activity plays it by name; if not, the wait text shows and the activity downloads
     * it. mAnswer must be a BaseSingAnswer for the cast to work.
     */
    public void checkIfBackGroundFileExist() {
        waitMoment();
        String background_file = ((BaseSingAnswer) mAnswer).background_file;
        if (!StringUtils.isEmpty(background_file)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(background_file));
            if (file.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(background_file));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(background_file);
            }
        } else {
            showToast("题目音乐为空");
        }
    }

    /**
     * Only question types 1 and 2 set typeStr; any other type leaves its previous value, "" at
     * first.
     */
    public void initStr() {
        switch (practiceBean.question_type) {
            case 1:
                typeStr = "单项选择题";
                break;
            case 2:
                typeStr = "多项选择题";
                break;
            default:
                return;
        }
    }


    public void descriptionAudioUI() {
        initTimeAndAnimation();
    }

    /**
     * Runs a 3000 ms countdown and rotation, then posts waitFiveRunnable so the activity's
     * waitCallback fires after the same 3000 ms. A null ib_replay means the views are not bound
     * yet, so nothing happens.
     */
    public void waitFiveUI() {
        if (ib_replay == null)
            return;
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        tb_time_remaining.setLength(3000).initText();
        tb_time_remaining.initTimer();
        operatingAnim.setDuration(3000).start();
        mHandler.postDelayed(waitFiveRunnable, 3000);
    }

    Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Removes pending posts so waitCallback cannot fire after a pause, a leave or a failed
     * download.
     */
    protected void releaseRunnable() {
        mHandler.removeCallbacks(waitFiveRunnable);
        mHandler.removeCallbacks(startAnimationRunnable);
    }

    protected Runnable waitFiveRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.waitCallback();
        }
    };

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    protected Handler mHandler = new Handler();

    public void firstPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void realMainAudioUI() {
        initTimeAndAnimation();
    }


    public void secondPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }



    public void startExamAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    protected boolean isClickedReplay = false;

    /**
     * Tags of downloads started by download() and not yet removed or cancelled.
     */
    protected List<BaseTag> urlRequests = new ArrayList<>();


    /**
     * Length of the sung segment in milliseconds: end "12.5" and start "10" give 2.5 * 1000 =
     * 2500. The cast to int happens after the multiply, and answers that are not BaseSingAnswer
     * give 0.
     */
    public int getEndTime() {
        return (int) ((mAnswer instanceof BaseSingAnswer ?
                StringUtils.parseDouble(((BaseSingAnswer) mAnswer).end) - StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start)
                : 0) * 1000);
    }



    /**
     * Hides replay and stops the countdown but leaves the rotation running.
     */
    public void startExamAndWaitUI() {
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
    }

    public void endExamUI() {
        operatingAnim.cancel();
        operatingAnim.end();
        tb_time_remaining.setStaticText(R.string.play_done);
    }

    public void isClickedReplay(boolean isClickedReplay) {
        this.isClickedReplay = isClickedReplay;
    }

    protected abstract int getPracticeTypeConstants();

    /**
     * Order matters: pending runnables go first, then the UI is reset, then the subclass runs its
     * leave hook.
     */
    public void releaseHandler() {
        releaseRunnable();
        pauseUI();
        doSomethingAfaterLeaveBySubClass();
    }

    protected void doSomethingAfaterLeaveBySubClass(){}

    /**
     * releaseRunnable runs before the null-view guard, so pending posts are removed even before
     * the views are bound. Performance types show the replay button with the play icon; every
     * other type hides it and shows the done text.
     */
    public void pauseUI() {
        releaseRunnable();
        if (ib_replay == null)
            return;
        // A null activity is handled the same way as a non-performance type.
        if (mActivity == null || !StringUtils.isPerformance(mActivity.getType())) {
            ib_replay.setVisibility(View.GONE);
            tb_time_remaining.setStaticText(R.string.play_done);
        } else {
            ib_replay.setVisibility(View.VISIBLE);
            tb_time_remaining.setStaticText("等待播放");
            ib_replay.setBackgroundResource(R.mipmap.icon_play_performance);
        }

        operatingAnim.cancel();
        operatingAnim.end();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    public void resetRecycleViewItemStatus() {}
    public void resetSubClassStatus() {}

    public void performanceDoneUI() {
        ib_replay.setVisibility(View.VISIBLE);
        tb_time_remaining.setStaticText(R.string.play_done);
    }

    /**
     * Reacts only when the failed URL belongs to the current answer. Accompaniment, cooperation
     * and duo answers match on the background or accompaniment file, and other sing answers match
     * on the background file only. The specific types are tested first, so an answer matching
     * several branches takes the first. url must not be null.
     */
    public void downloadFailUI(String url) {
        boolean shouldDo = false;
        if (mAnswer instanceof AccompanimentAnswer) {
            AccompanimentAnswer tAnswer = (AccompanimentAnswer) mAnswer;
            if (url.equals(tAnswer.background_file) || url.equals(tAnswer.banzou_file)) {
                shouldDo = true;
            }

        } else if (mAnswer instanceof CooperationAnswer) {
            CooperationAnswer tAnswer = (CooperationAnswer) mAnswer;
            if (url.equals(tAnswer.background_file) || url.equals(tAnswer.banzou_file)) {
                shouldDo = true;
            }
        } else if (mAnswer instanceof DuoAnswer) {
            DuoAnswer tAnswer = (DuoAnswer) mAnswer;
            if (url.equals(tAnswer.background_file) || url.equals(tAnswer.banzou_file)) {
                shouldDo = true;
            }
        } else if (mAnswer instanceof BaseSingAnswer) {
            BaseSingAnswer tAnswer = (BaseSingAnswer) mAnswer;
            if (url.equals(tAnswer.background_file)) {
                shouldDo = true;
            }
        }
        if (shouldDo) {
            releaseRunnable();
            // The flag is reset here, so one manual cancel hides exactly one failure report.
            if (mTActivity.cancelDownByHand) {//主动终止下载，但是还是会走到这里，需要区分一下
                mTActivity.cancelDownByHand = false;
            } else {
                showToast("网络异常");
                tb_time_remaining.setStaticText(getString(R.string.music_reload));
            }
        }

    }

    /**
     * Releases the activity's media player and lets the subclass reset its list item state.
     */
    public void clickFinish() {
        mTActivity.realseMediaPlayer();
        resetRecycleViewItemStatus();
    }

    public void setFunctions(Functions functions) {
        mFunctions = functions;
    }

    /**
     * Only postpones the activity's enter transition, on API 21 and above; the position arguments
     * are not read.
     */
    public void rennter(int mCurrentPosition, int leaveCurrentIndex) {
        if (Build.VERSION.SDK_INT >= 21)
            getActivity().postponeEnterTransition();
    }

    /**
     * Keeps the host only if it is a BaseActivity; initData later casts it to
     * PKMasterGameActivity, so the host must be that type.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity)
            mActivity = (BaseActivity) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * With no login info it returns before sex and typeStr are set; the presenter and practiceBean
     * are already in place by then.
     */
    @Override
    public void initData() {
        mTActivity = (PKMasterGameActivity) mActivity;
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        practiceBean = getArguments().getParcelable("data");


        LoginInfo loginInfo = mActivity.getLoginInfo();
        if (loginInfo == null)
            return;
        sex = loginInfo.sex;
        initStr();
    }

    /**
     * Binds the shared views, then builds the question content from practiceBean.
     */
    @Override
    public void initView() {
        sdv_practice_type = (SimpleDraweeView) rootView.findViewById(R.id.sdv_practice_type);
        ib_replay = (ImageButton) rootView.findViewById(R.id.ib_replay);
        tb_time_remaining = (TimeButton) rootView.findViewById(R.id.tb_time_remaining);
        iv_rotate = (ImageView) rootView.findViewById(R.id.iv_rotate);
        fl_introduce = (FlowLayout) rootView.findViewById(R.id.fl_introduce);
        tv_index = (TextView) rootView.findViewById(R.id.tv_index);
        initContent();
    }


    protected void initPractice() {
        initSimulation();
    }

    protected void initSimulation() {
        
    }

    @Override
    public void initEvent() {
        tb_time_remaining.setTimeCallback(this);
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
    }

    /**
     * Sets the type placeholder for stype 1 or 2 (other values get none) and prepares a 0–359
     * rotation whose duration each phase sets later. Then it adds one view per parsed piece. With
     * no instrument name, every text piece becomes a white TextView. With a name, only the first
     * text piece is shown, prefixed by the name in green, and later text pieces are dropped.
     */
    private void initContent() {
        switch (practiceBean.stype) {
            case 1:// 音乐
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.icon_music_pk_master_type);
                break;
            case 2:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.icon_painting_pk_master_type);
                break;
        }

        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");

        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0, 359);
        ArrayList<DescriptionBean> contentBeanList = analysisContent();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Shown numbering is one-based: index 0 reads "1.".
        String index_content = (getIndex() + 1) + ".";
        tv_index.setText(index_content);
        boolean hasTitle = false;
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < contentBeanList.size(); i++) {
            switch (contentBeanList.get(i).type) {
                case 0://文本
                    if (StringUtils.isEmpty(practiceBean.instrument_type_name)) {
                        String content = contentBeanList.get(i).content;
                        TextView textView = (TextView) inflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                        textView.setTextColor(Color.WHITE);
                        textView.setText(content);
                        fl_introduce.addView(textView);
                    } else {
                        if (!hasTitle) {
                            String title = practiceBean.instrument_type_name;
                            String content = title + contentBeanList.get(i).content;
                            SpannableString spannableString = new SpannableString(content);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView textView = (TextView) inflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                            textView.setTextColor(Color.WHITE);
                            textView.setText(spannableString);
                            fl_introduce.addView(textView);
                            hasTitle = true;
                        }
                    }
                    break;
                case 1://图片
                    final FilterView imageView = (FilterView) inflater.inflate(R.layout.practice_description_iv, fl_introduce, false);
                    // The tag is overwritten with "tag0" below; the click handler skips reloading
                    // only when the tag is "1".
                    imageView.setTag("0");
                    fl_introduce.addView(imageView);

                    final String url = contentBeanList.get(i).content;
                    imageUrls.add(url);
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                    // Every image gets the same transition name, "image0".
                    ViewCompat.setTransitionName(imageView, "image" + 0);
                    imageView.setTag("tag0");
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageView.getTag() != null && imageView.getTag().toString().equals("1"))
                                return;
                            ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                        }
                    });
                    break;
            }
        }
    }

    //解析描述
    private ArrayList<DescriptionBean> analysisContent() {
        String content = practiceBean.content;
        Pattern pattern = Pattern.compile("<img>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</img>");
        Pattern mPattern = Pattern.compile("(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?");
        Matcher matcher = pattern.matcher(content);
        ArrayList<DescriptionBean> contentBeanList = new ArrayList<>();
        int index = 0;
        while (matcher.find()) {
            //text
            String text = content.substring(index, matcher.start());
            if (!StringUtils.isEmpty(text))
                contentBeanList.add(new DescriptionBean(0, text));

            //image
            index = matcher.end();
            String filterKeyword = matcher.group();
            // The second pattern pulls the bare URL out of the matched tag so the image bean holds
            // only the address.
            Matcher m = mPattern.matcher(filterKeyword);
            if (m.find())
                contentBeanList.add(new DescriptionBean(1, m.group()));
        }
        //剩余文本
        if (index < content.length()) {
            contentBeanList.add(new DescriptionBean(0, content.substring(index, content.length())));
        }
        // Content with no tags and no leftover text still yields one text bean holding the whole
        // content, so the loop in initContent always has at least one piece.
        if (contentBeanList.size() == 0) {
            contentBeanList.add(new DescriptionBean(0, content));
        }
        return contentBeanList;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    public ImageView getNewSharedElement(int mCurrentPosition) {
        return null;
    }

    /**
     * Starts the timer only for the first question, on its first entry, for non-performance types,
     * and only once the "isfirstpractice" preference has been set to false.
     */
    public void firstEnterUI(int stype) {
        // The preference defaults to true, so until it has been stored as false this method never
        // starts the timer.
        boolean isfirstpractice = BaseApplication.getPreferences().getBoolean("isfirstpractice", true);
        if (index == 0 && isFisrtEnter && !StringUtils.isPerformance(stype) && !isfirstpractice) {
            initTimeAndAnimation();
            isFisrtEnter = false;
        }
    }

    /**
     * Clears the paused and stopped flags that onPause and onStop set.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        StringUtils.isPerformance(mActivity.getType());
        isStoped = false;
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("BaseFragment", TAG + "-onStart");
    }

    /**
     * Removing pending runnables here keeps waitCallback from firing while the page is in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        releaseRunnable();
    }

    /**
     * Cancels every download still recorded, which also deletes its unfinished file.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTags();
    }

    /**
     * Resets the timer text and rotation and removes runnables before marking the page as stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopMusicAndAnimator();
        isStoped = true;
    }

    /**
     * 吧所有请求过的TAG取消
     */
    private void cancelTags() {
        // Each cancel callback deletes that tag's partial file. The list is cleared right after
        // the loop, whether or not the callbacks have run yet.
        int length = urlRequests.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                iPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object object) {
                        deleteDownloadedFile((BaseTag) object);
                    }
                }, urlRequests.get(i));
            }

        }
        urlRequests.clear();
    }

    /**
     * 吧成功下载的TAG取消
     */
    public void removeTags(BaseTag tag) {
        // Matches by URL and removes only the first match, so a URL that was recorded twice leaves
        // one entry.
        int length = urlRequests.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                BaseTag baseTag = urlRequests.get(i);
                if (baseTag.url.equals(tag.url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    protected void stopMusicAndAnimator() {
        tb_time_remaining.setStaticText(R.string.play_done);
        operatingAnim.end();
        releaseRunnable();
    }


    @Override
    public void downloadMp3Callback(String filePath, Object object) {
        BaseTag tag = (BaseTag) object;

        if (tag.url.equals(practiceBean.upload_answer)) {

        }
    }

    /**
     * Deletes the partial file. When the failed URL is the background music, the timer shows the
     * failure text.
     */
    @Override
    public void downloadMp3ErrorCallback(Object object) {
        BaseTag tag = (BaseTag) object;
        MyLogUtil.e("BaseTestingFragment", tag.toString());

        // 删除未下载完整的本地文件
        deleteDownloadedFile(tag);
        if (mAnswer instanceof BaseSingAnswer) {
            BaseSingAnswer answer = (BaseSingAnswer) mAnswer;
            String url = answer.background_file;
            if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(tag.url))
                if (url.equals(tag.url)) {
                    tb_time_remaining.setStaticText("下载失败");
                }
        }

    }

    /**
     * Only files whose tag is not marked downloaded are deleted, so a finished file survives a
     * cancel.
     */
    private void deleteDownloadedFile(BaseTag tag) {
        if (!tag.isDownloaded) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(tag.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    protected abstract void generateDownloadBean(String filePath);

    /**
     * If the bean's file is already on disk, it records the name, marks the background as loaded
     * when the URL is the background file, and stops there. Otherwise it derives the name from the
     * bean's URL; downloadBean and bean are the same object, so both assignments set one field.
     */
    @Override
    public void loadMp3Callback(DownloadBean bean, String url) {
        downloadBean = bean;
        if (!StringUtils.isEmpty(bean.fileName) &&
                new File(G.APP_MUSIC + File.separator + bean.fileName).exists()) {//已经拥有此文件
            fileName = bean.fileName;
            if (url.equals(((BaseSingAnswer) mAnswer).background_file)) {
                backgroundLoaded = true;
            }

            return;
        }
        String name = StringUtils.getHttpFileName(bean.url);
        fileName = name;
        downloadBean.fileName = name;
        bean.fileName = name;

    }

    protected void download(String url) {
        // The tag is recorded before the request so onDestroy can cancel it even if it never
        // finishes.
        urlRequests.add(currTag);
        iPracticeDownloadPresenter.downloadMp3New(url, currTag);
    }

    @Override
    public void timeStart() {
    }

    /**
     * Clears the timer once the countdown ends; the rotation is left for the other methods to
     * stop.
     */
    @Override
    public void timeEnd() {
        tb_time_remaining.clearTimer();
    }

    @Override
    public void timeGo(long time) {

    }

    /**
     * Removes pending runnables before checkIfBackGroundFileExist starts or downloads the music.
     */
    public void waitMoment() {
        releaseRunnable();
    }
}
