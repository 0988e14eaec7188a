/*
 * Runs a word-guessing game as a pager of GuessWordsFragment pages, one page per question.
 * initData reads a PkBean from the intent, stores its id in the static gid and asks the presenter
 * for the answer options. getGuessWordCallBack then builds the pager from the returned list. Each
 * page change records the position in the static currentPosition, releases the shared MediaPlayer
 * and posts a PageChangeEvent on the bus. onDestroy resets all four static fields to 0.
 */
package com.renvovel.student.modules.pk.widget;

import android.media.MediaPlayer;
import android.support.v4.view.MyViewPager;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PageChangeEvent;
import com.renvovel.student.modules.main.beans.PkBean;
import com.renvovel.student.modules.pk.adapter.GameFragmentPagerAdapter;
import com.renvovel.student.modules.pk.bean.PlayGameBean;
import com.renvovel.student.modules.pk.presenter.GuessWordImp;
import com.renvovel.student.modules.pk.presenter.GuessWordPresenter;
import com.renvovel.student.modules.pk.view.IGuessWordView;
import com.renvovel.student.modules.pk.vo.GetAnswerOptionRequest;
import com.renvovel.student.modules.pk.vo.GetAnswerOptionResponse;
import com.renvovel.student.utils.MediaUtils;
import com.fenbevel.aoplibrary.annotations.DebugTrace;
import com.fenbevel.utils.LogLevel;

import java.util.List;

public class GameActivity extends StudentBaseActivity implements IGuessWordView {

    @Bind(R.id.game_view_pager)
    MyViewPager game_view_pager;

    private GuessWordPresenter guessWordPresenter;

    private GameFragmentPagerAdapter adapter;
    private PkBean pkBean;
    /**
     * These static fields are shared through the class rather than an instance, so any code can
     * read them while the game runs. Here, num and used_time are only reset, in onDestroy.
     */
    public static int currentPosition;
    public static int num;
    public static int used_time;
    List<PlayGameBean> playGameBeen;
    private MediaPlayer mediaPlayer;
    public static int gid;

    @Override
    protected void initData() {
        super.initData();
        pkBean = this.getIntent().getBundleExtra("bundle").getParcelable("pkBean");
        GetAnswerOptionRequest request = new GetAnswerOptionRequest();
        // pkBean.id must be numeric, or Integer.valueOf throws NumberFormatException.
        // guessWordPresenter must already be set by initPresenter, or this method throws.
        gid = Integer.valueOf(pkBean.id);
        request.gid = Integer.valueOf(pkBean.id);
        guessWordPresenter.getAnswerOptionList(request);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Needs playGameBeen to be non-null, so it is called only from getGuessWordCallBack. Each
     * fragment receives its zero-based index and the total count; for example, three beans give
     * indexes 0, 1 and 2, each with total 3.
     */
    public void setupViewPager(MyViewPager viewPager) {
        adapter = new GameFragmentPagerAdapter(getSupportFragmentManager());
        int cu = 0;

        for (PlayGameBean bean : playGameBeen) {
            adapter.addFragment(new GuessWordsFragment(bean, viewPager, playGameBeen.size(), cu, mediaPlayer));
            cu += 1;
        }
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentPosition = position;
                // The player is released before the new page is announced.
                MediaUtils.release(mediaPlayer);
                BusProvider.getBusInstance().post(new PageChangeEvent(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @DebugTrace(lever = LogLevel.ERROR)
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_game);
    }

    @Override
    public void initPresenter() {
        guessWordPresenter = new GuessWordImp(this);

    }

    @Override
    public void getGuessWordCallBack(GetAnswerOptionResponse response) {
        playGameBeen = response.data;
        setupViewPager(game_view_pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static fields to 0 means the next GameActivity starts from page 0 with a
        // cleared gid.
        MediaUtils.release(mediaPlayer);
        gid = 0;
        num = 0;
        used_time = 0;
        currentPosition = 0;
    }

    public PkBean getPkBean() {
        return pkBean;
    }
}
