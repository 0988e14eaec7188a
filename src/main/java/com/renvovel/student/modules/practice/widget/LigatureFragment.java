/*
 * Runs a question in which items in a left list are joined to items in a right list by drawn
 * lines, backed by the custom LigatureRelativeLayout. initData deserializes the answer and builds
 * one list of option wrappers per column, shuffled in some modes, and in mode 5 turns stored
 * "left-right" pairs into linesMap. initView starts downloads for option audio that is missing on
 * disk, hands the answer, lists and line state to the layout, and restores saved pairs from
 * practiceBean.select. initEvent wires the reset and revoke buttons and the audio, image and text
 * click handlers; while a clip plays, timeHandler polls the media player to show the seconds left.
 * Download callbacks map a Tag's URL and side back to a row to mark it ready (1) or failed (2),
 * and a SubmitEvent switches the layout to analysis mode with the correct answer shown.
 */
package com.renvovel.student.modules.practice.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.MyRecycleView;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.animations.DetailsTransition;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.net.Tag;
import com.renvovel.student.common.net.download.DownloadProgressPresenterImpl;
import com.renvovel.student.common.views.DialogTextViewPreviewFragment;
import com.renvovel.student.common.views.LigatureRelativeLayout;
import com.renvovel.student.event.ChuangGuanPlayAgainEvent;
import com.renvovel.student.event.LineDrawEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.LigatureAnswer;
import com.renvovel.student.modules.practice.vo.request.LoadMp3Request;
import com.renvovel.student.utils.FunctionException;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连线题
 */
public class LigatureFragment extends BaseTestingFragment<LigatureAnswer> implements LigatureRelativeLayout.OnLineDrawListener, LigatureRelativeLayout.OnInitMusicItemListener {

    /**
     * Maps a left item number to the right item numbers it is joined to. It is filled from stored
     * answers in initData, from practiceBean.select in initView, or replaced by the layout through
     * onLineDraw.
     */
    private Map<Integer, List<Integer>> linesMap;//连线
    /**
     * Left keys of restored lines, kept parallel to rightkeyList: entry i of each comes from the
     * same "left-right" pair, and both lists are handed to the layout.
     */
    public List<Integer> keyList;//连线
    public List<Integer> rightkeyList;//连线

    @Bind(R.id.lll_ligature)
    LigatureRelativeLayout lll_ligature;
    @Bind(R.id.text_revokeline)
    TextView text_revokeline;
    @Bind(R.id.ll_revokeline)
    LinearLayout ll_revokeline;
    @Bind(R.id.text_resetline)
    TextView text_resetline;
    @Bind(R.id.ll_resetline)
    LinearLayout ll_resetline;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.ll_reset_revoke)
    LinearLayout ll_reset_revoke;
    /**
     * The what codes handled by timeHandler: UPDATE_PROGRESS polls the player and reschedules
     * itself, and END_PROGRESS refreshes the playing column.
     */
    public int UPDATE_PROGRESS = 1;
    public int END_PROGRESS = 2;
    /**
     * Column of the clip now playing, 0 for left and 1 for right; it picks the recycler view in
     * timeHandler and updatePregress.
     */
    public int curType;
    /**
     * Adapter position of the row whose view holder gets the countdown text while a clip plays.
     */
    public int playPosition;

    //接收消息
    Handler timeHandler = new Handler() {
        // Runs on the handler's thread; only the two codes above are acted on.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            // 更新进度条
            if (UPDATE_PROGRESS == type) {
                try {
                    // With no player or nothing playing, the loop still runs and writes 0 seconds
                    // left.
                    int currentPosition = -1;
                    int curTimer = 0;
                    if (mTActivity.mTestingService != null && mTActivity.mTestingService.getmMediaPlayer() != null && mTActivity.mTestingService.getmMediaPlayer().isPlaying()) {
                        currentPosition = mTActivity.mTestingService.getmMediaPlayer().getCurrentPosition();
                        // Seconds left come from the ms still to play, truncated. For example, a
                        // duration of 65000 and a position of 19500 give 45500 / 1000f = 45.5,
                        // shown as 45.
                        curTimer = (int) ((mTActivity.mTestingService.getmMediaPlayer().getDuration() - currentPosition) / (float) 1000);
                    }
                    updatePregress(curTimer);
                    // The loop goes on every 300 ms until UPDATE_PROGRESS is removed by
                    // updateRecycleViewItemStatus or resetRecycleViewItemStatus(int).
                    timeHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 300);
                } catch (IllegalStateException ex) {
                    // When a player query throws, the play mark is cleared and no further
                    // UPDATE_PROGRESS is posted, which ends the loop.
                    lll_ligature.setmPlayCheckPosition(-1, curType);
                }
            } else if (END_PROGRESS == type) {
                // Rebinds the whole adapter of the current column, so the countdown text written
                // by updatePregress is replaced by whatever the adapter binds.
                MyRecycleView uMyRecycleView = curType == 0 ? lll_ligature.mRecyclerViewLeft : lll_ligature.mRecyclerViewRight;
                uMyRecycleView.getAdapter().notifyDataSetChanged();
            }
        }
    };

    List<ItemWrapper<LigatureAnswer.OptionsBean>> mLeftWrappers;
    List<ItemWrapper<LigatureAnswer.OptionsBean>> mRightWrappers;

    /**
     * When collection is 1, the right/wrong label is hidden. For question type 11, or type 4 with
     * stype 2, the correct pairs are shown without brackets: ["1-2", "2-1"] prints as "1-2, 2-1".
     */
    @Override
    protected void initPerformanceBySubClass() {
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        if (practiceBean.question_type == 11 || (practiceBean.question_type == 4 && practiceBean.stype == 2)) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("正确答案:" + mAnswer.correct.toString().replace("[", "").replace("]", ""));
        }
    }

    /**
     * Must run before initView, which reads mAnswer, both wrapper lists and linesMap.
     */
    @Override
    public void initData() {
        super.initData();
        // Both lists are created together and only once, so lines held from an earlier pass
        // survive repeated initData calls.
        if (keyList == null) {
            keyList = new ArrayList<>();//连线
            rightkeyList = new ArrayList<>();//连线
        }
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);
        // In mode 5, linesMap starts from the uploaded answer when it is non-empty, not "-1" and
        // the mode counts as performance; otherwise it starts from the correct pairs. Other modes
        // read practiceBean.answer and leave linesMap untouched.
        if (mActivity.getType() == 5) {
            mAnswer = (JsonUtils.deserialize(practiceBean.question_answer, LigatureAnswer.class));
            String uploadAnswer = practiceBean.upload_answer;
            List<String> temp = (!StringUtils.isEmpty(uploadAnswer) && !"-1".equals(uploadAnswer) && StringUtils.isPerformance(mActivity.getType()))
                    ? generatorAnswerList(uploadAnswer) : mAnswer.correct;
            linesMap = analysisCorrectAnswer(temp);
        } else {
            mAnswer = (JsonUtils.deserialize(practiceBean.answer, LigatureAnswer.class));
        }
        // Building each list only while it is null keeps the shuffled order fixed across calls, so
        // saved line numbers keep pointing at the same shown rows.
        if (mLeftWrappers == null) {
            mLeftWrappers = new ArrayList<>();
            // options.get(0) feeds the left column and get(1) the right one. No shuffle happens in
            // performance mode or for types 3, 4 and 11.
            mLeftWrappers = disruptOrder(mAnswer.options.get(0), mLeftWrappers, (StringUtils.isPerformance(mActivity.getType()) || mTActivity.getType() == 3 || mTActivity.getType() == 4 || mTActivity.getType() == 11) ? false : true, 0);
        }
        if (mRightWrappers == null) {
            mRightWrappers = new ArrayList<>();
            mRightWrappers = disruptOrder(mAnswer.options.get(1), mRightWrappers, (StringUtils.isPerformance(mActivity.getType()) || mTActivity.getType() == 3 || mTActivity.getType() == 4 || mTActivity.getType() == 11) ? false : true, 1);
        }
    }

    /**
     * Splits each "a-b" entry on "-" and appends b to the list under key a, so a repeated left key
     * gathers all its targets: ["1-2", "1-3", "2-1"] gives {1: [2, 3], 2: [1]}.
     */
    private Map<Integer, List<Integer>> analysisCorrectAnswer(List<String> temp) {
        Map<Integer, List<Integer>> lines = new HashMap<>();
        for (String str : temp) {
            String[] line = str.split("-");
            int key = StringUtils.parseInt(line[0]);
            int value = StringUtils.parseInt(line[1]);
            List<Integer> collect = lines.get(key);
            if (collect == null) {
                collect = new ArrayList<>();
                collect.add(value);
                lines.put(key, collect);
            } else {
                collect.add(value);
            }
        }
        return lines;
    }

    /**
     * Wraps each option with its original index i, which getItemIndex later uses to map back to
     * shown positions. Options that have audio get status 1 and are enabled if the file is already
     * on disk, or status 0 and disabled if not. The passed list is cleared, refilled, shuffled in
     * place when f is set, and returned.
     */
    private List<ItemWrapper<LigatureAnswer.OptionsBean>> disruptOrder(List<LigatureAnswer.OptionsBean> options, List<ItemWrapper<LigatureAnswer.OptionsBean>> wrappers, boolean f, int leftOrRight) {
        wrappers.clear();
        int length = options.size();
        for (int i = 0; i < length; i++) {
            ItemWrapper<LigatureAnswer.OptionsBean> optionsBeanItemWrapper = new ItemWrapper(i, options.get(i));
            if (!StringUtils.isEmpty(options.get(i).audio)) {
                String url = options.get(i).audio;
                // This same path, built from G.APP_MUSIC and the file name of the URL, is checked
                // again in realDownLoadItemAudio and onMusicClick and removed by
                // deleteDownloadedFile.
                if (new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url)).exists()) {
                    optionsBeanItemWrapper.enalbe = true;
                    optionsBeanItemWrapper.status = 1;
                } else {
                    optionsBeanItemWrapper.enalbe = false;
                    optionsBeanItemWrapper.status = 0;
                }
            }

            wrappers.add(optionsBeanItemWrapper);
        }
        if (f) {
            Collections.shuffle(wrappers);
        }
        return wrappers;
    }

    /**
     * Expects initData to have run; the downloads start before the lists are handed to the layout.
     */
    @Override
    public void initView() {
        super.initView();
        realDownLoadItemAudio();
        if (StringUtils.parseInt(practiceBean.answer) == 0 && StringUtils.isPerformance(mActivity.getType()))
            lll_ligature.setHasAnswer(1);
        lll_ligature.setCollection(mTActivity.collection);
        // Analysis mode is set in performance mode, and for type 11 once the question has been
        // submitted.
        if (StringUtils.isPerformance(mActivity.getType()) || (mTActivity.getType() == 11 && practiceBean.isSubmit == 1)) {
            lll_ligature.setJieXi(true);
        }

        // For a submitted type 11 question, the layout gets no answer, lists or lines here; only
        // the restore from select below can set lines.
        if (!(mTActivity.getType() == 11 && practiceBean.isSubmit == 1)) {
            lll_ligature.setAnswer(mAnswer.correct);
            // Line drawing is off in performance mode.
            lll_ligature.setCanDrawLine(StringUtils.isPerformance(mActivity.getType()) ? false : true);
            lll_ligature.setListLeft(mLeftWrappers);
            lll_ligature.setListRight(mRightWrappers);
            lll_ligature.setMap(linesMap);
            lll_ligature.setKeyList(keyList);
            lll_ligature.setRightkeyList(rightkeyList);
        }
        if (StringUtils.isPerformance(mActivity.getType())){
            ll_reset_revoke.setVisibility(View.GONE);
        }

        String select = practiceBean.select;
        // Pairs are restored only when no keys are held yet, so a second initView pass does not
        // add them again. For example, "1-2,3-1" gives keyList [1, 3], rightkeyList [2, 1] and
        // linesMap {1: [2], 3: [1]}.
        if (!TextUtils.isEmpty(select) && !select.equals("-1") && (keyList == null || keyList.isEmpty())) {

            String[] selects = select.split(",");

            if (null == selects) return;

            for (int j = 0; j < selects.length; j++) {

                String s = selects[j];

                try {
                    String[] split = s.split("-");

                    if (null == split) continue;
                    // Entries that do not have exactly two parts are skipped; non-numeric parts
                    // throw NumberFormatException, which the catch below swallows, so that entry
                    // is skipped too.
                    if (split.length != 2) continue;

                    int left = Integer.parseInt(split[0]);
                    int right = Integer.parseInt(split[1]);

                    List list = new ArrayList<Integer>();//连线
                    list.add(right);

                    if (null == linesMap) linesMap = new HashMap<>();
                    if (null == keyList) keyList = new ArrayList<>();
                    if (null == rightkeyList) rightkeyList = new ArrayList<>();

                    keyList.add(left);//连线
                    rightkeyList.add(right);//连线

                    // put replaces the list, so a left key given twice keeps only its last right
                    // item in linesMap, while both key lists keep every pair.
                    linesMap.put(left, list);//连线

                } catch (Exception ex) {

                }
            }

            // The layout is updated only when at least one pair was parsed.
            if (linesMap != null && linesMap.size() > 0) {
                lll_ligature.setMap(linesMap);
                lll_ligature.setKeyList(keyList);
                lll_ligature.setRightkeyList(rightkeyList);
            }
        }
    }

    /**
     * For each option with audio in either column, this rechecks the file and, if it is missing,
     * sets status 0 and starts a download. Below API 23, or when both storage permissions are
     * held, it calls downloadWithProgress. Otherwise it requests the permissions with code 1001,
     * which onRequestPermissionsResult answers. currTag is set to the URL and side, 0 here, just
     * before that.
     */
    private void realDownLoadItemAudio() {
        for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mLeftWrappers) {
            if (!StringUtils.isEmpty(wrapper.item.audio)) {
                String url = wrapper.item.audio;
                if (new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url)).exists()) {
                    wrapper.status = 1;
                    wrapper.enalbe = true;
                } else {
                    wrapper.status = 0;
                    wrapper.enalbe = false;
                }
                if (wrapper.status == 0) {
                    currTag = new Tag(url, 0);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            downloadWithProgress(url);
                        } else
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    } else
                        downloadWithProgress(url);
                }
            }
        }
        // Same steps for the right column, with side 1 in the Tag.
        for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mRightWrappers) {
            if (!StringUtils.isEmpty(wrapper.item.audio)) {
                String url = wrapper.item.audio;
                if (new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url)).exists()) {
                    wrapper.status = 1;
                    wrapper.enalbe = true;
                } else {
                    wrapper.status = 0;
                    wrapper.enalbe = false;
                }
                if (wrapper.status == 0) {
                    currTag = new Tag(url, 1);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            downloadWithProgress(url);
                        } else
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    } else
                        downloadWithProgress(url);
                }
            }
        }
    }

    /**
     * Acts only on the event for this question's index. The layout switches to analysis mode with
     * drawing off; the lists are handed over again only when resetLineByEBook returns true, and
     * the line state always is.
     */
    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {
        if (event.index != index) return;
        lll_ligature.setJieXi(true);
        lll_ligature.setAnswer(mAnswer.correct);
        lll_ligature.setCanDrawLine(false);
        if (lll_ligature.resetLineByEBook()) {
            lll_ligature.setListLeft(mLeftWrappers);
            lll_ligature.setListRight(mRightWrappers);
        }
        lll_ligature.setMap(linesMap);
        lll_ligature.setKeyList(keyList);
        lll_ligature.setRightkeyList(rightkeyList);

        // For questions that StringUtils.isLigature accepts, the editing buttons and right/wrong
        // label are hidden, and the score and correct pairs are shown; a score of 80 prints as
        // "正确率: 80%".
        if (StringUtils.isLigature(practiceBean)){
            ll_reset_revoke.setVisibility(View.GONE);
            tv_right_wrong.setVisibility(View.GONE);
            ll_analysis.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.VISIBLE);
            tv_result.setVisibility(View.VISIBLE);
            tv_result.setText("正确率: " + event.data.score + "%");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("正确答案:"+mAnswer.correct.toString().replace("[","").replace("]",""));
        }
    }

    /**
     * Rewrites 1-based original item numbers as 1-based shown positions. If the left wrappers hold
     * original indices [2, 0, 1], the item "1" (index 0) sits at i = 1, so "1-…" becomes "2-…".
     */
    private String generateDiscrupOrderAnswer(String answer) {
        StringBuilder sb = new StringBuilder();
        String[] sss = answer.split(",");
        for (String actAnswer : sss) {
            String[] ssss = actAnswer.split("-");
            int left = getItemIndex(ssss[0], 0);
            int right = getItemIndex(ssss[1], 1);
            sb.append(left);
            sb.append("-");
            sb.append(right);
            sb.append(",");
        }
        if (sb.length() > 0) {
            // Drops the comma after the last pair.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /**
     * Empty input or "-1" gives an empty list; otherwise the comma-split entries come back as a
     * fixed-size list.
     */
    private List<String> generatorAnswerList(String temp) {
        if (StringUtils.isEmpty(temp) || "-1".equals(temp))
            return new ArrayList<>();
        return Arrays.asList(temp.split(","));
    }

    /**
     * Returns i + 1 for the first wrapper whose index + 1 equals the parsed item. It returns 0
     * when nothing matches or the side is neither 0 nor 1.
     */
    private int getItemIndex(String item, int leftOrRight) {
        switch (leftOrRight) {
            case 0:
                final int lenght = mLeftWrappers.size();
                for (int i = 0; i < lenght; i++) {
                    ItemWrapper<LigatureAnswer.OptionsBean> beanItemWrapper = mLeftWrappers.get(i);
                    if (beanItemWrapper.index + 1 == StringUtils.parseInt(item)) {
                        return i + 1;
                    }
                }
                break;
            case 1:
                int length = mRightWrappers.size();
                for (int i = 0; i < length; i++) {
                    ItemWrapper<LigatureAnswer.OptionsBean> beanItemWrapper = mRightWrappers.get(i);
                    if (beanItemWrapper.index + 1 == StringUtils.parseInt(item)) {
                        return i + 1;
                    }
                }
                break;
        }
        return 0;
    }

    @Override
    public void resetLineMap() {
        super.resetLineMap();
    }

    /**
     * Writes "剩余N秒" into the holder at playPosition, but only when that row currently has a view
     * holder.
     */
    private void updatePregress(int curTimer) {
        MyRecycleView recyclerView = curType == 0 ? lll_ligature.mRecyclerViewLeft : lll_ligature.mRecyclerViewRight;
        LigatureRelativeLayout.ViewHolder holder = (LigatureRelativeLayout.ViewHolder) recyclerView.findViewHolderForPosition(playPosition);
        if (holder != null && holder.text_down != null)
            holder.text_down.setText("剩余" + curTimer + "秒");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // After the layout's resetImageSrc, types 8 and 9 turn the activity's submit control gray.
        ll_resetline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lll_ligature != null) {
                    lll_ligature.resetImageSrc();
                    if (mTActivity.getType() == 8 || mTActivity.getType() == 9) {
                        mTActivity.gameSetSubmitGray();
                    }
                }
            }
        });
        // Types 8 and 9 turn submit gray only once revoking leaves the layout's keyList empty.
        ll_revokeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lll_ligature != null) {
                    lll_ligature.revokeLine();
                    if (lll_ligature.keyList != null && lll_ligature.keyList.size() == 0) {
                        if (mTActivity.getType() == 8 || mTActivity.getType() == 9) {
                            mTActivity.gameSetSubmitGray();
                        }
                    }
                }
            }
        });

        // Status 1 plays or stops the clip, status 2 retries the download, and status 0 does
        // nothing. On play, the player is released and the file rechecked; if it is gone, the row
        // is reset and downloaded again. Otherwise updateRecycleViewItemStatus removes any pending
        // UPDATE_PROGRESS before one is posted, so only one polling loop runs.
        lll_ligature.setOnMusicClickListener(new LigatureRelativeLayout.OnMusicClickListener() {
            @Override
            public void onMusicClick(int position, boolean isPlaying, int type) {
                LigatureFragment.this.curType = type;
                switch (type) {
                    case 0:
                        if (mLeftWrappers.get(position).status == 1) {
                            // Remembers the column so doSomethingAfaterLeaveBySubClass can reset
                            // it.
                            mType = type;
                            mTActivity.realseMediaPlayer();
                            if (isPlaying) {
                                releaseRunnable();
                                String src = mLeftWrappers.get(position).item.audio;
                                if (!new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(src)).exists()) {
                                    resetRecycleViewItemStatus();
                                    downLeft(position, type);
                                    // Leaves the switch, so nothing is played until the file comes
                                    // back.
                                    break;
                                }
                                playPosition = position;
                                updateRecycleViewItemStatus(position, type);
                                timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                                mTActivity.realItemAudio(StringUtils.getHttpFileName(src));
                            } else {
                                playPosition = position;
                                // Stopping only clears the play mark; the player was already
                                // released above.
                                lll_ligature.setmPlayCheckPosition(-1, type);
                            }
                        } else if (mLeftWrappers.get(position).status == 2) {
                            downLeft(position, type);
                        }
                        break;
                    case 1:
                        if (mRightWrappers.get(position).status == 1) {
                            mType = type;
                            mTActivity.realseMediaPlayer();
                            if (isPlaying) {
                                releaseRunnable();
                                String src = mRightWrappers.get(position).item.audio;
                                if (!new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(src)).exists()) {
                                    resetRecycleViewItemStatus();
                                    downRight(position, type);
                                    break;
                                }
                                playPosition = position;
                                updateRecycleViewItemStatus(position, type);
                                timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                                mTActivity.realItemAudio(StringUtils.getHttpFileName(src));
                            } else {
                                playPosition = position;
                                lll_ligature.setmPlayCheckPosition(-1, type);
                            }
                        } else if (mRightWrappers.get(position).status == 2) {
                            downRight(position, type);
                        }
                        break;
                }
            }
        });

        //预览图片
        lll_ligature.setOnImageClickListener(new LigatureRelativeLayout.OnImageClickListener() {
            @Override
            public void onImageClick(int position, ImageView iv, int leftOrRight, String imageUrl) {
                // Passes the non-empty image URLs of the tapped column, in shown order, together
                // with the tapped position and URL.
                showPreviewDialog(iv, generatImageUrls(leftOrRight), position, imageUrl);
            }
        });

        //预览文本
        lll_ligature.setOnTextViewClickListener(new LigatureRelativeLayout.OnTextViewClickListener() {
            @Override
            public void onTextViewClick(int position, TextView tv, int softWareOrData) {
                previewTextView(tv, position);
            }
        });
        // The fragment itself receives drawn lines through onLineDraw and row setup through
        // onInitMusicItem.
        lll_ligature.setOnLineDrawListener(this);
        lll_ligature.setOnInitMusicItemListener(this);
    }

    /**
     * Marks the row pending and disabled, builds a fresh Tag for this URL and side, and removes
     * that tag before starting the download again.
     */
    private void downLeft(int position, int type) {
        mLeftWrappers.get(position).status = 0;
        mLeftWrappers.get(position).enalbe = false;
        lll_ligature.updateRecycleViewItemNotEnable(position, type, 0);
        currTag = new Tag(mLeftWrappers.get(position).item.audio, type);
        removeTags(currTag);
        downloadWithProgress(mLeftWrappers.get(position).item.audio);
    }

    private void downRight(int position, int type) {
        mRightWrappers.get(position).status = 0;
        mRightWrappers.get(position).enalbe = false;
        lll_ligature.updateRecycleViewItemNotEnable(position, type, 0);
        currTag = new Tag(mRightWrappers.get(position).item.audio, type);
        removeTags(currTag);
        downloadWithProgress(mRightWrappers.get(position).item.audio);
    }

    /**
     * Holds the text preview that is showing, so the next preview can remove it first.
     */
    private DialogTextViewPreviewFragment mDialogTextViewPreviewFragment;

    // 预览文本
    private void previewTextView(TextView view, int position) {
        // Removes any earlier preview so that only one is attached.
        if (mDialogTextViewPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogTextViewPreviewFragment).commit();
        }
        mDialogTextViewPreviewFragment = DialogTextViewPreviewFragment.newInstance(view.getText().toString(), position);
        // The transition classes used here exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogTextViewPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogTextViewPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogTextViewPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        // A random 5-character tag lets each preview be added under its own name. Adding it to the
        // back stack lets Back dismiss it, and the shared element uses the tapped view's
        // transition name.
        getChildFragmentManager().beginTransaction()
                .addSharedElement(view, ViewCompat.getTransitionName(view))
                .add(mDialogTextViewPreviewFragment, StringUtils.randomStr(5))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Collects the image URLs of one column in wrapper order, skipping empty ones; any side other
     * than 0 or 1 gives an empty list.
     */
    private ArrayList<String> generatImageUrls(int leftOrRight) {
        ArrayList<String> urls = new ArrayList<>();
        String imageUrl;
        switch (leftOrRight) {
            case 0:
                for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mLeftWrappers) {
                    imageUrl = wrapper.item.image;
                    if (!StringUtils.isEmpty(imageUrl))
                        urls.add(imageUrl);
                }
                break;
            case 1:
                for (ItemWrapper<LigatureAnswer.OptionsBean> wrapper : mRightWrappers) {
                    imageUrl = wrapper.item.image;
                    if (!StringUtils.isEmpty(imageUrl))
                        urls.add(imageUrl);
                }
                break;
            default:
                break;
        }
        return urls;
    }

    /**
     * Handles only request 1001 from realDownLoadItemAudio. Every result must be granted before
     * downloads are retried; otherwise rows still waiting are marked failed. An empty result
     * array, as when the request is cancelled, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001 && grantResults.length > 0) {
            boolean granted = true;
            for (int result : grantResults)
                granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted)
                realDownLoadItemAudio();
            else
                markMissingAudioFailed();
        }
    }

    /**
     * Rows with audio and status 0 become status 2, which lets a tap in onMusicClick retry the
     * download.
     */
    private void markMissingAudioFailed() {
        for (int i = 0; i < mLeftWrappers.size(); i++) {
            if (!StringUtils.isEmpty(mLeftWrappers.get(i).item.audio) && mLeftWrappers.get(i).status == 0) {
                mLeftWrappers.get(i).status = 2;
                lll_ligature.updateRecycleViewItemEnable(i, 0, 2);
            }
        }
        for (int i = 0; i < mRightWrappers.size(); i++) {
            if (!StringUtils.isEmpty(mRightWrappers.get(i).item.audio) && mRightWrappers.get(i).status == 0) {
                mRightWrappers.get(i).status = 2;
                lll_ligature.updateRecycleViewItemEnable(i, 1, 2);
            }
        }
    }

    /**
     * Removes the file after a failed download, so later existence checks do not treat that row as
     * ready.
     */
    private void deleteDownloadedFile(Tag tag) {
        File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(tag.url));
        if (file.exists())
            file.delete();
    }

    /**
     * Returns the first row in the given column whose audio URL equals url, falling back to 0 when
     * none matches.
     */
    private int findPosition(String url, int leftOrRight) {
        switch (leftOrRight) {
            case 0:
                final int length = mLeftWrappers.size();
                for (int i = 0; i < length; i++) {
                    ItemWrapper<LigatureAnswer.OptionsBean> wrapper = mLeftWrappers.get(i);
                    if (url.equals(wrapper.item.audio)) {
                        return i;
                    }
                }
                break;
            case 1:
                final int length2 = mRightWrappers.size();
                for (int i = 0; i < length2; i++) {
                    ItemWrapper<LigatureAnswer.OptionsBean> wrapper = mRightWrappers.get(i);
                    if (url.equals(wrapper.item.audio)) {
                        return i;
                    }
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * Clears the play mark in both columns; each call also stops the polling loop and refreshes
     * the curType column.
     */
    @Override
    public void resetSubClassStatus() {
        super.resetSubClassStatus();
        updateRecycleViewItemStatus(-1, 0);
        updateRecycleViewItemStatus(-1, 1);
    }

    private int mType = 0;

    /**
     * Resets the column last played and the layout's last view state after leaving the question.
     */
    @Override
    protected void doSomethingAfaterLeaveBySubClass() {
        super.doSomethingAfaterLeaveBySubClass();
        resetRecycleViewItemStatus(mType);
        lll_ligature.clearLastViewStatus();
    }

    @Override
    public void resetRecycleViewItemStatus() {
        super.resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * The null check covers calls made after the views are unbound; removing UPDATE_PROGRESS first
     * stops the countdown before the refresh.
     */
    private void updateRecycleViewItemStatus(int position, int type) {
        if (lll_ligature != null) {
            timeHandler.removeMessages(UPDATE_PROGRESS);
            timeHandler.sendEmptyMessage(END_PROGRESS);
            lll_ligature.setmPlayCheckPosition(position, type);
        }
    }

    /**
     * Same steps for one column, but without the null check on lll_ligature.
     */
    private void resetRecycleViewItemStatus(int type) {
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        lll_ligature.setmPlayCheckPosition(-1, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ligature;
    }

    /**
     * Left empty; option audio is checked per item in realDownLoadItemAudio and onInitMusicItem.
     */
    @Override
    public void checkIfBackGroundFileExist() {
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    /**
     * Finds the row from the Tag's URL and side. A finished download enables it with status 1;
     * otherwise it gets status 2 and its file is deleted.
     */
    @Override
    public void downlaodWithProgressCallback(Object url) {
        Tag tag = (Tag) url;
        if (tag.isDownloaded) {
            int index = findPosition(tag.url, tag.leftOrRight);
            lll_ligature.updateRecycleViewItemEnable(index, tag.leftOrRight, 1);
        } else {
            int index = findPosition(tag.url, tag.leftOrRight);
            lll_ligature.updateRecycleViewItemEnable(index, tag.leftOrRight, 2);
            deleteDownloadedFile(tag);
        }
    }

    /**
     * Treated like a failed download: status 2 and the file removed.
     */
    @Override
    public void downlaodWithProgressError(Object tag) {
        Tag tag1 = (Tag) tag;
        int index = findPosition(tag1.url, tag1.leftOrRight);
        lll_ligature.updateRecycleViewItemEnable(index, tag1.leftOrRight, 2);
        deleteDownloadedFile(tag1);
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    /**
     * Percent done is bytesRead * 100 / contentLength, so 512 of 2048 gives 25. A contentLength of
     * 0 makes the float division infinite or NaN, which casts to Integer.MAX_VALUE or 0. Any side
     * other than 0 is treated as the right column.
     */
    @Override
    public void updateMusicOptionList(long bytesRead, long contentLength, boolean done, Object tag) {
        Tag tag1 = (Tag) tag;
        int index = findPosition(tag1.url, tag1.leftOrRight);
        int p = (int) (bytesRead * 100.0F / contentLength);
        MyRecycleView recycleView;
        switch (tag1.leftOrRight) {
            case 0:
                mLeftWrappers.get(index).item.progerss = p;
                recycleView = lll_ligature.mRecyclerViewLeft;
                break;
            default:
                mRightWrappers.get(index).item.progerss = p;
                recycleView = lll_ligature.mRecyclerViewRight;
        }
        LigatureRelativeLayout.ViewHolder holder = (LigatureRelativeLayout.ViewHolder) recycleView.findViewHolderForPosition(index);
        if (holder != null) {
            // While a download runs, the row shows the percent and image_reload, and hides
            // rb_music.
            holder.text_down.setText(p + "%");
            holder.image_reload.setVisibility(View.VISIBLE);
            holder.rb_music.setVisibility(View.GONE);
        }
    }

    @Override
    protected void generateDownloadBean(String idList) {
        // The third argument is fixed at 11 for this fragment.
        downloadBean = new DownloadBean(idList, fileName, 11);
    }

    /**
     * Stopping clears the last view state and the play marks in both columns, which also ends the
     * polling loop.
     */
    @Override
    public void onStop() {
        super.onStop();
        lll_ligature.clearLastViewStatus();
        updateRecycleViewItemStatus(-1, 0);
        updateRecycleViewItemStatus(-1, 1);
    }

    /**
     * Keeps the layout's map and sends a LineDrawEvent for this index and question type through
     * mFunctions; a FunctionException is only printed.
     */
    @Override
    public void onLineDraw(Map<Integer, List<Integer>> linesMap) {
        this.linesMap = linesMap;
        try {
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new LineDrawEvent(index, practiceBean.question_type, linesMap));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the audio URL of the row in the given column; a side other than 0 or 1 leaves it as
     * "". When mp3existsSync returns non-null, the row and its R.id.rb child are enabled at once;
     * otherwise mp3exists is asked with the request's url.
     */
    @Override
    public void onInitMusicItem(int position, RelativeLayout rl, int leftOrRight) {
        String audio = "";
        switch (leftOrRight) {
            case 0:
                audio = mLeftWrappers.get(position).item.audio;
                break;
            case 1:
                audio = mRightWrappers.get(position).item.audio;
                break;
        }
        LoadMp3Request request = new LoadMp3Request(mActivity, audio, 11, 2);
        Object url = iPracticeDownloadPresenter.mp3existsSync(request, audio);
        if (url != null) {
            rl.setEnabled(true);
            rl.findViewById(R.id.rb).setEnabled(true);
        } else {
            iPracticeDownloadPresenter.mp3exists(request, request.url);
        }
    }

    /**
     * Replays the reset button's click, so play-again runs the same reset path as a user tap.
     */
    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event) {
        ll_resetline.performClick();
    }

    @Override
    public void loadMp3Callback(DownloadBean bean, String s) {
    }
}
