/*
 * Shows one single-choice, true/false or multiple-choice practice question as a shuffled list of
 * options, where options may carry their own audio and the question may have a background track.
 * initData parses the answer JSON according to the entry type. It wraps each option with its
 * original index, shuffles the wrappers and restores any saved selection. initView then starts
 * downloads for option audio that is not yet on disk, and the download callbacks move each
 * wrapper's status between 0, 1 and 2. The Handler polls the shared media player and draws
 * progress into the row at playPosition. Rows are shuffled, so getItemIndex maps an original
 * option index to its display row before letters such as A or C are shown.
 */
package com.renvovel.student.modules.practice.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.manager.NoScroolLinearManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.enums.ComeInType;
import com.renvovel.student.common.net.SingleTag;
import com.renvovel.student.common.net.download.DownloadProgressPresenterImpl;
import com.renvovel.student.event.ChuangGuanPlayAgainEvent;
import com.renvovel.student.event.OptionSelectedEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.interfaces.IDownloadProgressView;
import com.renvovel.student.modules.practice.adapter.PracticeOptionAdapter;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.SingleAnswer;
import com.renvovel.student.modules.practice.holder.PracticeOptionViewHolder;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.FunctionException;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description: 单选/多选界面
 */
public class SingleTestingFragment extends BaseTestingFragment<SingleAnswer> implements RecyclerArrayAdapter.OnItemClickListener, PracticeOptionAdapter.OnRadioButtonClickListener, PracticeOptionViewHolder.OnImagePreivewListener, IDownloadProgressView {

    /**
     * Two play-mode markers. currentPlay starts at BACK_PLAY.
     */
    public static final int ITEM_PLAY = 0x00010000;
    public static final int BACK_PLAY = 0x00010001;
    public int currentPlay = BACK_PLAY;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private PracticeOptionAdapter adapter;
    /**
     * Wrapper whose original index equals practiceBean.correct. It is set in disruptOrder, so it
     * follows that option wherever the shuffle puts it.
     */
    private ItemWrapper<SingleAnswer.Item> correct;
    /**
     * Wrappers in display order after the shuffle. Row positions are used directly as indexes into
     * this list by updatePregress, findPosition and OnRadioButtonClick.
     */
    List<ItemWrapper<SingleAnswer.Item>> wrappers;

    /**
     * Display row of the option whose audio is playing. The progress Handler and
     * updateMusicPlayStatus look up the view holder at this row.
     */
    public int playPosition;
    /**
     * Original option indexes, not display rows, of the current selection. This set is what
     * OptionSelectedEvent carries; the adapter keeps the matching row positions separately.
     */
    private Set<Integer> selectedItems = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_testing_single;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // In performance mode, option rows do not react to taps, while the audio radio button and
        // the image preview stay active.
        if (mActivity.getType() != ComeInType.PERFORMANCE.getValue()) {
            adapter.setOnItemClickListener(this);
        }
        adapter.setOnRadioButtonClick(this);
        adapter.setOnImagePreivewListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A list that already exists is kept and refilled by disruptOrder, which clears it first.
        if (wrappers == null) {
            wrappers = new ArrayList<>();
        }
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);
        // Each listed type parses practiceBean.answer, except type 5, which parses
        // question_answer. Types that are not listed leave mAnswer as it was when this method
        // started.
        switch (mActivity.getType()) {
            case 1:
            case 3:
            case 6:
            case 9:
            case 11:
            case 1002:
            case 1006:
            case 1007:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer,
                        SingleAnswer.class);
                break;
            case 2:
            case 4:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer,
                        SingleAnswer.class);
                break;
            case 5:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer,
                        SingleAnswer.class);
                break;
            case 7:
            case 8:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer,
                        SingleAnswer.class);
                break;
        }
        // The adapter is built and shuffled only once. A later initData call keeps the same row
        // order, so restored checks land on the same rows.
        if (adapter == null) {
            adapter = new PracticeOptionAdapter(mActivity, mTActivity.collection);
            adapter.addAll(disruptOrder(mAnswer.options));
        }
        // select holds the earlier answer as original option indexes. "-1" stops the restore here,
        // and waitFiveUI also treats it as not answered.
        String select = practiceBean.select;
        //对用户选择的答案进行回显
        if (!TextUtils.isEmpty(select)) {
            if (select.equals("-1")) {
                return;
            }
            // Multiple choice: each row whose original index appears in the select text gets
            // checked. For example, select "0,2" checks the rows now holding options 0 and 2.
            // scalePosition ends on the last matching row.
            if (practiceBean.question_type == 2) {
                adapter.canScale = true;
                selectedItems.clear();
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    int itemIndex = adapter.getItem(i).index;
                    if (select.contains(String.valueOf(itemIndex))) {
                        adapter.scalePosition = i;
                        selectedItems.add(itemIndex);
                        adapter.addCheckedPosition(i);//由于多选列表数据会随机打乱
                    }
                }

            } else {
                // Single choice and true/false expect one integer. A non-numeric select throws
                // inside the try, nothing is checked, and the list is still redrawn below.
                try {
                    //单选和判断数据回显
                    int itemIndex = Integer.parseInt(select);
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        if (adapter.getItem(i).index == itemIndex) {
                            adapter.canScale = true;
                            selectedItems.clear();
                            adapter.scalePosition = i;
                            selectedItems.add(itemIndex);
                            adapter.clearCheckedItems();
                            adapter.addCheckedPosition(i);//由于多选列表数据会随机打乱
                        }
                    }
                } catch (Exception e) {
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each raw option with its position i as original index. An option's audio state is set
     * from whether its file already exists in G.APP_MUSIC; options without audio keep the
     * wrapper's defaults. For example, three options with correct "1" make correct the wrapper of
     * the second option, whatever row it lands on after the shuffle.
     */
    private List<ItemWrapper<SingleAnswer.Item>> disruptOrder(List<SingleAnswer.Item> rawItems) {
        // Cleared so that a repeated call does not append a second copy of every option.
        wrappers.clear();
        for (int i = 0; i < rawItems.size(); i++) {
            ItemWrapper<SingleAnswer.Item> irtem = new ItemWrapper<>(i, rawItems.get(i));
            if (!StringUtils.isEmpty(rawItems.get(i).audio)) {
                String audio = rawItems.get(i).audio;
                File file = new File(G.APP_MUSIC
                        + File.separator + StringUtils.getHttpFileName(audio));
                if (file.exists()) {
                    irtem.enalbe = true;
                    irtem.status = 1;
                } else {
                    irtem.enalbe = false;
                    irtem.status = 0;
                }
            }
            wrappers.add(irtem);
            if (!TextUtils.isEmpty(practiceBean.correct)) {
                if (practiceBean.correct.equals(String.valueOf(i))) {
                    correct = irtem;
                }
            }
        }
        // The shuffle reorders wrappers itself, so this list's order is the display order the
        // adapter receives.
        Collections.shuffle(wrappers);
        return wrappers;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs before the adapter is attached, so the refreshed status values are in place for the
        // first bind.
        realDownLoadItemAudio();
        // The background music area is shown only when background_file is a URL.
        if (StringUtils.isUrl(mAnswer.background_file)) {
            fl_music.setVisibility(View.VISIBLE);
        }
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    public void waitFiveUI() {
        // A null ib_replay means the base views are not bound yet, so nothing can be updated.
        if (ib_replay == null) {
            return;
        }
        // An earlier real answer skips the base countdown and shows the finished play state
        // directly.
        String select = practiceBean.select;
        if (TextUtils.isEmpty(select) || select.equals("-1")) {
            super.waitFiveUI();
        } else {
            tb_time_remaining.setStaticText(R.string.play_done);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setVisibility(View.VISIBLE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        }
    }

    /**
     * For every wrapper with audio, this checks the disk again, resets enalbe and status, and
     * starts a download for each missing file. asked limits the permission request to one per
     * call, even when several files are missing.
     */
    private void realDownLoadItemAudio() {
        boolean asked = false;
        for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
            if (!StringUtils.isEmpty(wrapper.item.audio)) {
                String audio = wrapper.item.audio;
                File file = new File(G.APP_MUSIC
                        + File.separator + StringUtils.getHttpFileName(audio));
                if (file.exists()) {
                    wrapper.enalbe = true;
                    wrapper.status = 1;
                } else {
                    wrapper.enalbe = false;
                    wrapper.status = 0;
                }
                if (wrapper.status == 0) {
                    // currTag is overwritten for each missing file. onRequestPermissionsResult
                    // later downloads every option that is still at status 0.
                    currTag = new SingleTag(audio);
                    // On Android 6 and later, both storage permissions must already be granted.
                    // Otherwise request code 1001 is sent, once for all missing files, and handled
                    // in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            downloadWithProgress(audio);
                        } else if (!asked) {
                            asked = true;
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                        }
                    } else {
                        // Below Android 6, storage permissions are granted at install time, so the
                        // download starts directly.
                        downloadWithProgress(audio);


                    }
                }
            }
        }
    }

    /**
     * Review display. For question types 1, 10 and 3, one correct row is checked and its letter is
     * shown as display row plus 65; for example, the option at row 2 shows 'C'. When collection is
     * 1, the answer comes from the first element of mAnswer.correct, or 0 if the list is empty.
     * Otherwise it comes from practiceBean.correct.
     */
    @Override
    protected void initPerformanceBySubClass() {
        if (practiceBean.question_type == 1 || practiceBean.question_type == 10 || practiceBean.question_type == 3) {
            if (mTActivity.collection == 1) {
                int answerTemp = 0;
                if (mAnswer.correct != null && mAnswer.correct.size() > 0) {
                    answerTemp = mAnswer.correct.get(0);
                }
                adapter.addCheckedPosition(getItemIndex(answerTemp));
            } else {
                adapter.addCheckedPosition(getItemIndex(StringUtils.parseInt(practiceBean.correct)));
            }
            // Only the branch where answer is not "1" and collection is not 1 also marks the
            // user's earlier pick from upload_answer through setmPrevSelected.
            if (!practiceBean.answer.equals("1")) {
                this.tv_result.setVisibility(View.VISIBLE);
                tv_correct.setVisibility(View.VISIBLE);
                if (mTActivity.collection == 1) {
                    int answerTemp = 0;
                    if (mAnswer.correct != null && mAnswer.correct.size() > 0) {
                        answerTemp = mAnswer.correct.get(0);
                    }
                    tv_correct.setText("正确答案:");
                    tv_result.setText(((char) (getItemIndex(answerTemp) + 65)) + "");
                } else {
                    tv_correct.setText("正确答案:");
                    tv_result.setText(((char) (getItemIndex(StringUtils.parseInt(practiceBean.correct)) + 65)) + "");
                    adapter.setmPrevSelected(getItemIndex(StringUtils.parseInt(practiceBean.upload_answer)));
                }
            } else {
                this.tv_result.setVisibility(View.VISIBLE);
                tv_correct.setVisibility(View.VISIBLE);
                tv_correct.setText("正确答案:");
                tv_result.setText(((char) (getItemIndex(StringUtils.parseInt(practiceBean.correct)) + 65)) + "");
            }
        } else if (practiceBean.question_type == 2) {
            // For collection 1, mAnswer.correct is joined into practiceBean.correct, so [2,0]
            // becomes "2,0". This overwrites the bean field so the string-based helpers below can
            // use it.
            if (mTActivity.collection == 1) {
                StringBuilder correctTemp = new StringBuilder();
                for (int i = 0; i < mAnswer.correct.size(); i++) {
                    if (i == mAnswer.correct.size() - 1) {
                        correctTemp.append(mAnswer.correct.get(i));
                    } else {
                        correctTemp.append(mAnswer.correct.get(i)).append(",");
                    }
                }
                practiceBean.correct = correctTemp.toString();
            }
            // answer "1" only shows the letters. answer "2" also marks the user's earlier picks
            // from upload_answer, and any other value checks the correct rows.
            if (practiceBean.answer.equals("1")) {
                tv_correct.setVisibility(View.VISIBLE);
                this.tv_result.setVisibility(View.VISIBLE);
                tv_correct.setText("正确答案:");
                tv_result.setText(generateCorrectAnswer(practiceBean.correct));
            } else if (practiceBean.answer.equals("2")) {
                adapter.setMultiPrevSelected(getItemsIndex(practiceBean.upload_answer));
                tv_correct.setVisibility(View.VISIBLE);
                this.tv_result.setVisibility(View.VISIBLE);
                tv_correct.setText("正确答案:");
                tv_result.setText(generateCorrectAnswer(practiceBean.correct));
            } else {
                adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));
                tv_correct.setVisibility(View.VISIBLE);
                this.tv_result.setVisibility(View.VISIBLE);
                tv_correct.setText("正确答案:");
                tv_result.setText(generateCorrectAnswer(practiceBean.correct));
            }
        }
    }

    /**
     * Maps each original index in a comma-separated string to its display row, sorts the rows and
     * joins their letters. For example, "2,0" where option 2 is at row 0 and option 0 at row 3
     * gives "A,D". The letters follow the shuffled order, not the original one.
     */
    private String generateCorrectAnswer(String correctItems) {
        if (StringUtils.isEmpty(correctItems)) return "";
        List<Integer> indexes = getItemsIndex(correctItems);
        Collections.sort(indexes);
        StringBuilder sbCorrect = new StringBuilder();
        for (int i : indexes) {
            sbCorrect.append((char) (i + 65)).append(",");
        }
        // Removes the trailing comma. The length guard keeps deleteCharAt from running on an empty
        // builder.
        if (sbCorrect.length() > 0) {
            sbCorrect.deleteCharAt(sbCorrect.lastIndexOf(","));
        }
        return sbCorrect.toString();
    }

    /**
     * Same mapping as the String overload, but it takes the integer list from mAnswer.correct,
     * which subscribeSubmitEvent passes.
     */
    private String generateCorrectAnswer(List<Integer> indexes) {
        List<Integer> resultIndexes = new ArrayList<>();
        for (int index : indexes) {
            resultIndexes.add(getItemIndex(index));
        }
        Collections.sort(resultIndexes);
        StringBuilder sbCorrect = new StringBuilder();
        for (int i : resultIndexes) {
            sbCorrect.append((char) (i + 65)).append(",");
        }
        if (sbCorrect.length() > 0) {
            sbCorrect.deleteCharAt(sbCorrect.lastIndexOf(","));
        }
        return sbCorrect.toString();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible stops progress polling and clears the play mark, so a row does not keep
        // showing playback from before the fragment was hidden.
        if (isVisibleToUser && isVisible()) {
            resetRecycleViewItemStatus();
        }
    }

    @Override
    public void onResume() {
        // After a pause, the play state is reset before the base onResume runs.
        if (isPaused) {
            resetRecycleViewItemStatus();
        }
        super.onResume();
        if (getUserVisibleHint() && isVisible() && getIndex() == 0) {
            AnimationUtils.loadAnimation(mActivity, R.anim.music_rotate).setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * Multiple choice toggles the tapped option. Single choice clears everything, then checks only
     * the tapped row. selectedItems stores original indexes while the adapter stores row
     * positions, so both are updated together. The new selection is then sent through mFunctions.
     */
    @Override
    public void onItemClick(View view, int position) {
        isSelected = true;
        if (practiceBean.question_type == 2) {
            if (selectedItems.contains(adapter.getItem(position).index)) {
                selectedItems.remove(adapter.getItem(position).index);
                adapter.removeCheckedPosition(position);
            } else {
                adapter.canScale = true;
                adapter.scalePosition = position;
                selectedItems.add(adapter.getItem(position).index);
                adapter.addCheckedPosition(position);
            }
        } else {
            //SINGLE_SELECT IF
            adapter.canScale = true;
            adapter.scalePosition = position;
            selectedItems.clear();
            selectedItems.add(adapter.getItem(position).index);
            adapter.clearCheckedItems();
            adapter.addCheckedPosition(position);
        }
        adapter.notifyDataSetChanged();
        // If the function call fails, the error is only logged. The selection and the redraw above
        // have already taken effect.
        try {
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new OptionSelectedEvent(index, selectedItems, practiceBean.question_type));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects image URLs in display order and skips options without an image.
     */
    private ArrayList<String> generatImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (ItemWrapper<SingleAnswer.Item> itemWrapper : wrappers) {
            if (!StringUtils.isEmpty(itemWrapper.item.image)) {
                urls.add(itemWrapper.item.image);
            }
        }
        return urls;
    }

    /**
     * Updates only a row that is on screen. When its holder is not found, the stored progress in
     * wrappers is not changed either.
     */
    private void updatePregress(int progress) {
        PracticeOptionViewHolder holder = (PracticeOptionViewHolder) this.recyclerView.getmRecycler().findViewHolderForPosition(playPosition);
        if (holder != null && holder.progress_music != null) {
            holder.progress_music.setProgress(progress);
            wrappers.get(playPosition).item.progress = progress;
        }
    }

    /**
     * Resets the row's progress and shows its audio radio button as unchecked.
     */
    private void updateMusicPlayStatus(int progress) {
        PracticeOptionViewHolder holder = (PracticeOptionViewHolder) this.recyclerView.getmRecycler().findViewHolderForPosition(playPosition);
        if (holder != null && holder.progress_music != null) {
            holder.progress_music.setProgress(progress);
            holder.rb_music_item.setVisibility(View.VISIBLE);
            holder.rb_music_item.setChecked(false);
        }
    }

    /**
     * Message codes for timeHandler. UPDATE_PROGRESS polls the player, and END_PROGRESS clears all
     * stored progress.
     */
    public int UPDATE_PROGRESS = 0x00000001;  // 填充状态
    public int END_PROGRESS = 0x00000002; //空心未填充状态
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment.
     */
    Handler timeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (UPDATE_PROGRESS == what) {
                int progress;
                try {
                    // Percent is current position times 100 divided by duration; for example,
                    // 45000 ms of 180000 ms gives 25. It is 0 when the service or player is
                    // missing or the player is not playing. The loop schedules itself again every
                    // 300 ms until UPDATE_PROGRESS messages are removed. An IllegalStateException
                    // sets the row to 0 and ends the loop.
                    progress = (mTActivity.mTestingService == null || mTActivity.mTestingService.getmMediaPlayer() == null || !mTActivity.mTestingService.getmMediaPlayer().isPlaying()) ? 0 : (int) ((mTActivity.mTestingService.getmMediaPlayer().getCurrentPosition() * 100f) / mTActivity.mTestingService.getmMediaPlayer().getDuration());
                    updatePregress(progress);
                    timeHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 300);
                } catch (IllegalStateException e) {
                    updatePregress(0);
                }

            } else if (END_PROGRESS == what) {
                // Sets the stored progress of every option to 0 and rebinds all rows.
                for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
                    wrapper.item.progress = 0;
                }
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * A downloaded option stops the current playback and animation first. Unchecking clears the
     * play mark. Checking plays the file if it is still on disk, and otherwise sets the row back
     * to downloading. A failed option retries its download. A status 0 option, which is still
     * downloading, does nothing.
     */
    @Override
    public void OnRadioButtonClick(int position, boolean isCheck) {
        // status: 0 = 未下载/下载中, 1 = 已下载, 2 = 下载失败
        if (wrappers.get(position).status == 1) {
            releaseRunnable();
            mTActivity.realseMediaPlayer();
            operatingAnim.cancel();
            operatingAnim.end();
            tb_time_remaining.setStaticText(R.string.play_done);
            if (!isCheck) {//去选中
                playPosition = position;
                updatePregress(0);
                adapter.setmPlayCheckPosition(-1);
            } else {
                ib_replay.setVisibility(View.VISIBLE);
                iv_rotate.setVisibility(View.GONE);
                File file = new File(G.APP_MUSIC
                        + File.separator + StringUtils.getHttpFileName(wrappers.get(position).item.audio));
                // The file can be gone even though status is 1, so it is checked again before
                // playback.
                if (file.exists()) {
                    playPosition = position;
                    // updateRecycleViewItemStatus queues END_PROGRESS before the UPDATE_PROGRESS
                    // sent next. Old progress is therefore cleared before polling starts for the
                    // new row.
                    updateRecycleViewItemStatus(position);
                    timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                    mTActivity.realItemAudio(StringUtils.getHttpFileName(wrappers.get(position).item.audio));
                } else {
                    updateMusicPlayStatus(0);
                    wrappers.get(position).status = 0;
                    wrappers.get(position).enalbe = false;
                    adapter.setmPlayCheckPosition(-1);
                    updateItemEnableFalse(position);
                    // Uses the same sequence as the status 2 retry: currTag is set to this
                    // option's URL, then removeTags is called, then the download starts.
                    currTag = new SingleTag(wrappers.get(position).item.audio);
                    removeTags(currTag);
                    downloadWithProgress(wrappers.get(position).item.audio);
                }
            }
        } else if (wrappers.get(position).status == 2) {
            wrappers.get(position).status = 0;
            wrappers.get(position).enalbe = false;
            updateItemEnableFalse(position);
            currTag = new SingleTag(wrappers.get(position).item.audio);
            removeTags(currTag);
            downloadWithProgress(wrappers.get(position).item.audio);
        }
    }

    /**
     * Only a row on screen changes. It is disabled and shows the loading text and reload image in
     * place of its radio button and progress bar.
     */
    private void updateItemEnableFalse(int position) {
        PracticeOptionViewHolder holder = (PracticeOptionViewHolder) this.recyclerView.getmRecycler().findViewHolderForPosition(position);
        if (holder != null && holder.progress_music != null) {
            holder.text_down.setText("音频加载中...   ");
            holder.rl_item.setEnabled(false);
            holder.text_down.setVisibility(View.VISIBLE);
            holder.image_reload.setVisibility(View.VISIBLE);
            holder.rb_music_item.setVisibility(View.GONE);
            holder.progress_music.setVisibility(View.GONE);
        }
    }

    /**
     * enalbe becomes true for both success and failure, so a failed row can be tapped again to
     * retry. Progress is reset to 0 and only that row is rebound.
     */
    private void updateListItem(SingleTag tag, int status) {
        int position = findPosition(tag.url);
        wrappers.get(position).enalbe = true;
        wrappers.get(position).status = status;
        wrappers.get(position).item.progress = 0;
        adapter.notifyItemChanged(position);
    }

    /**
     * Status elsewhere is decided only by whether the file exists. Removing the file after a
     * failure keeps a partial file from being treated as downloaded later.
     */
    private void deleteDownloadedFile(SingleTag tag) {
        File file = new File(G.APP_MUSIC
                + File.separator + StringUtils.getHttpFileName(tag.url));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the first row whose audio URL equals url, or 0 when no option has that URL.
     */
    private int findPosition(String url) {
        int size = wrappers.size();
        for (int i = 0; i < size; i++) {
            if (url.equals(wrappers.get(i).item.audio)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // The downloads start for request 1001 whatever the grant results are.
            for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
                if (wrapper.status == 0 && !StringUtils.isEmpty(wrapper.item.audio)) {
                    // currTag ends up pointing at the last option that starts downloading.
                    currTag = new SingleTag(wrapper.item.audio);
                    downloadWithProgress(wrapper.item.audio);
                }
            }
        }
    }

    /**
     * Stops polling, queues a progress reset and marks playPosition as the playing row.
     */
    private void updateRecycleViewItemStatus(int playPosition) {
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.setmPlayCheckPosition(playPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as updateRecycleViewItemStatus, but marks no row as playing (-1).
     */
    @Override
    public void resetRecycleViewItemStatus() {
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.setmPlayCheckPosition(-1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        // The base class downloads the background track from this URL.
        return mAnswer.background_file;
    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String audioPath) {
    }

    @Override
    public void timeEnd() {

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        MyLogUtil.e(TAG, index + "onViewStateRestored");
        if (savedInstanceState != null) {
            MyLogUtil.e(TAG, index + "onViewStateRestored");
            // Restores the play mark stored under key TAG. Bundle.getInt gives 0 when the key is
            // missing.
            adapter.setmPlayCheckPosition(savedInstanceState.getInt(TAG));
        }
    }

    /**
     * A background URL whose file is on disk plays at once. A missing file shows the wait text and
     * is downloaded by the activity. A null or non-URL background_file goes straight to
     * releaseRunnable.
     */
    @Override
    public void checkIfBackGroundFileExist() {
        waitMoment();
        if (mAnswer != null && mAnswer.background_file != null) {
            String background_file = mAnswer.background_file;
            if (StringUtils.isUrl(background_file)) {
                File file = new File(G.APP_MUSIC
                        + File.separator + StringUtils.getHttpFileName(background_file));
                if (file.exists()) {
                    mTActivity.realMainAudio(StringUtils.getHttpFileName(background_file));
                } else {
                    tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                    mTActivity.downloadMusic(background_file);
                }
            } else {
                releaseRunnable();
            }
        } else {
            releaseRunnable();
        }
    }

    @Override
    protected void generateDownloadBean(String url) {
        // fileName is inherited from the base class.
        downloadBean = new DownloadBean(url, fileName, 1);
    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event) {
        // Play-again clears the checked rows and the original-index selection together, then
        // resets progress, so the two stay in step.
        adapter.getCheckedItems().clear();
        selectedItems.clear();
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.notifyDataSetChanged();
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // Every fragment receives the event, but only the one whose index matches reacts. Row taps
        // are then disabled so the answer can no longer change.
        if (event.index != index) {
            return;
        }
        adapter.setOnItemClickListener(null);
        if (practiceBean.question_type == 2) {
            tv_correct.setText("正确答案:");
            tv_result.setText(generateCorrectAnswer((mAnswer.correct)) + "");
        } else {
            tv_correct.setText("正确答案:");
            // Single answers use only the first element of mAnswer.correct.
            tv_result.setText(((char) (getItemIndex((mAnswer.correct.get(0))) + 65)) + "");
        }
    }

    /**
     * Maps an original option index to its display row, or -1 if no wrapper has it. For example,
     * rows holding original indexes [2,0,1] give getItemIndex(0) = 1.
     */
    private int getItemIndex(int index) {
        int answer = -1;
        for (int i = 0, count = wrappers.size(); i < count; i++) {
            if (wrappers.get(i).index == index) {
                answer = i;
            }
        }
        return answer;
    }

    /**
     * Splits on commas and maps each parsed part through getItemIndex, keeping the order given in
     * the string.
     */
    private List<Integer> getItemsIndex(String correct) {
        List<Integer> indexes = new ArrayList<>();
        String[] answers = correct.split(",");
        for (String s : answers) {
            indexes.add(getItemIndex(StringUtils.parseInt(s)));
        }
        return indexes;
    }

    @Override
    public ImageView getNewSharedElement(int positon) {
        // Finds the option image view by the tag "tag" plus its position, for the shared-element
        // transition.
        return (ImageView) recyclerView.findViewWithTag("tag" + positon);
    }

    @Override
    public void onImageClick(int position, ImageView view, String url) {
        showPreviewDialog(view, generatImageUrls(), position, url);
    }

    /**
     * When returning from the image preview, this scrolls to the last viewed row if it changed. On
     * Lollipop and later, it postpones the enter transition until the next pre-draw, so the shared
     * image is laid out first. The listener removes itself, so it runs once.
     */
    @Override
    public void rennter(int startPosition, int currtentPosition) {
        if (startPosition != currtentPosition) {
            recyclerView.scrollToPosition(currtentPosition);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().postponeEnterTransition();
        }
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                recyclerView.requestLayout();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().startPostponedEnterTransition();
                }
                return true;
            }
        });
    }

    @Override
    public void endExamUI() {
        // Ends the rotation animation and switches the header to its finished state with the
        // replay button.
        operatingAnim.end();
        tb_time_remaining.setStaticText(R.string.play_done);
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
    }

    @Override
    public void downlaodWithProgressCallback(Object tag) {
        SingleTag mTag = (SingleTag) tag;
        // A completed download becomes status 1. An incomplete one becomes status 2 and its file
        // is deleted.
        if (mTag.isDownloaded) {
            updateListItem(mTag, 1);
        } else {
            updateListItem(mTag, 2);
            deleteDownloadedFile(mTag);
        }
    }

    @Override
    public void downlaodWithProgressError(Object tag) {
        SingleTag mTag = (SingleTag) tag;
        // An error also marks the row failed and removes any partial file.
        updateListItem(mTag, 2);
        deleteDownloadedFile(mTag);

    }

    @Override
    public void updateMusicOptionList(long progress, long max, boolean doneTag, Object tag) {
        SingleTag mTag = (SingleTag) tag;
        int position = findPosition(mTag.url);
        PracticeOptionViewHolder holder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(position);
        if (holder != null && holder.progress_music != null) {
            // Percent is progress times 100 divided by max; for example, 300 of 1200 gives 25.
            // Like updatePregress, it stores and shows the value only when the row's holder is on
            // screen.
            int per = (int) (progress * 100f / max);
            wrappers.get(position).item.progress = per;
            holder.text_down.setText("音频加载中...   " + per + "%");
            holder.image_reload.setVisibility(View.VISIBLE);
            holder.rb_music_item.setVisibility(View.GONE);
        }
    }
}
