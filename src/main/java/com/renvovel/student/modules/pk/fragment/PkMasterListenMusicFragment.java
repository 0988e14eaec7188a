/*
 * Runs one listening question in a PK quiz. initData parses the answer JSON into mAnswer, wraps
 * each option with its original index, shuffles the wrappers into the adapter and records the
 * correct option. initView shows the music panel when the background file is a URL. It also
 * attaches the adapter only after a 3-second delay, and that delay starts the answer timer and
 * posts a change event. checkIfBackGroundFileExist plays a cached music file or asks the activity
 * to download it. onItemClick accepts one choice per question, reports the time and answer text to
 * the activity, and posts whether the choice matched the correct option.
 */
package com.renvovel.student.modules.pk.fragment;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.manager.NoScroolLinearManager;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PkMasterChangeEvent;
import com.renvovel.student.event.PkMasterOptionSelectedEvent;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.pk.adapter.PkMasterOptionAdapter;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.SingleAnswer;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//听音乐
public class PkMasterListenMusicFragment extends BasePkMasterFragment<SingleAnswer> implements RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.ll_music)
    LinearLayout ll_music;

    PkMasterOptionAdapter adapter;
    /**
     * The correct option. It is matched against the clicked item by text only, so every option
     * with the same text counts as correct.
     */
    private ItemWrapper<SingleAnswer.Item> correct;
    List<ItemWrapper<SingleAnswer.Item>> wrappers;
    /**
     * Set when the options appear and read in onItemClick to work out the answer time.
     */
    Long startLong;
    Long endLong;
    private int attackAdd;
    private List<GoldPowerConfBean.DataBean.ConfBean.GameConfBean.yishenhanggamePKBean.AttackValBean> mAttackValList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk_master_listen_music;
    }

    @Override
    public void initData() {
        super.initData();
        mAttackValList = AppContext.goldPowerConfBean.data.conf.game_conf.getyishenhanggame_pk().getAttack_val();


        // The list is reused across calls; disruptOrder clears it before refilling.
        if (wrappers == null) {
            wrappers = new ArrayList<>();
        }
        mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, SingleAnswer.class);
        // The adapter is built only once, so running initData again re-parses mAnswer but neither
        // reshuffles nor adds the options twice.
        if (adapter == null) {
            adapter = new PkMasterOptionAdapter(mActivity);
            adapter.addAll(disruptOrder(mAnswer.options));
            getCorrectItem(mAnswer.options, mAnswer.correct);
        }
    }

    /**
     * 打乱选项的顺序 并且保留原来的顺序
     */
    private List<ItemWrapper<SingleAnswer.Item>> disruptOrder(List<SingleAnswer.Item> options) {
        // Each wrapper keeps the option's original index, so after the shuffle an item can still
        // be traced to its source position. For example, A, B, C wrap as (0,A), (1,B), (2,C) and
        // may end up as (2,C), (0,A), (1,B).
        wrappers.clear();
        for (int i = 0; i < options.size(); i++) {
            ItemWrapper<SingleAnswer.Item> itemWrapper = new ItemWrapper<>(i, options.get(i));
            wrappers.add(itemWrapper);

            // Compares the index as a decimal string, so "1" picks the second option. initData
            // overwrites this value straight after with getCorrectItem.
            if (!TextUtils.isEmpty(practiceBean.correct) && practiceBean.correct.equals(String.valueOf(i))) {
                correct = itemWrapper;
            }
        }
        Collections.shuffle(wrappers);

        return wrappers;
    }


    /**
     * Reads only the first entry of correct, so the list must not be empty when options exist. For
     * example, with four options and correct [2], the result is a new wrapper (2, options[2]) and
     * not the shuffled instance.
     */
    private void getCorrectItem(List<SingleAnswer.Item> options, List<Integer> correct) {
        for (int i = 0; i < options.size(); i++) {
            if (i == correct.get(0)) {
                this.correct = new ItemWrapper<>(i, options.get(i));
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The adapter is created in initData, so that method must run before this one.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // getIndex is zero-based and the activity is given a one-based number.
        mTActivity.setIndexAnsw(getIndex() + 1);
        if (StringUtils.isUrl(mAnswer.background_file)) {
            ll_music.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The options stay hidden for 3000 ms. Because startLong is set only when the adapter is
        // attached, no click can arrive before the timer starts, and the time counts from when the
        // options appear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapterWithProgress(adapter);
                startLong = System.currentTimeMillis();
                BusProvider.getBusInstance().post(new PkMasterChangeEvent(getIndex()));
            }
        }, 3000);
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String downloadUrl) {
    }


    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }


    @Override
    public void checkIfBackGroundFileExist() {
        // Shows the waiting message before deciding whether the audio is already on disk.
        waitMoment();
        String backgroundUrl = mAnswer.background_file;
        if (StringUtils.isUrl(backgroundUrl)) {
            // The cached file sits under G.APP_MUSIC and is named after the URL's file name; the
            // same name is handed to realMainAudio.
            File musicFile = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(backgroundUrl));
            if (musicFile.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(backgroundUrl));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(backgroundUrl);
            }
        } else {
            // When the background is not a URL, nothing is played or downloaded.
            releaseRunnable();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        setSelected(true);
        endLong = System.currentTimeMillis();
        // Integer division drops the fraction, so 4,700 ms is reported as 4 s.
        int total = (int) ((endLong - startLong) / 1000);
        // Removing the listener makes only the first click count.
        adapter.setOnItemClickListener(null);
        adapter.setSelectedPostion(position);
        ItemWrapper<SingleAnswer.Item> item = adapter.getItem(position);
        mTActivity.setUseTime(total);
        mTActivity.setAnswStr(item.item.text);
        if (item != null && !StringUtils.isEmpty(item.item.text) && correct != null && !StringUtils.isEmpty(correct.item.text) && correct.item.text.equals(item.item.text)) {
            adapter.setSelectedState(true);
            BusProvider.getBusInstance().post(new PkMasterOptionSelectedEvent(true));

        } else {
            adapter.setSelectedState(false);
            BusProvider.getBusInstance().post(new PkMasterOptionSelectedEvent(false));

        }

        // Redraws the list so the adapter can show the selected position and state.
        adapter.notifyDataSetChanged();
    }
}
