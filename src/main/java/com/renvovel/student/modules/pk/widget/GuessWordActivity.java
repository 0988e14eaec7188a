/*
 * Runs one guess-word level in this order. initData reads the Bundle and builds the character
 * options, and initView builds one box per answer character and starts the one-second timer. Taps
 * in RecyclerAdapter come back through selectWordListener, which fills boxes, and a full board
 * goes to judgeAnswer. selectOptions is handed to the adapter as well, so the adapter and this
 * screen share one map of filled boxes. The timer runs on a main-thread Handler until the level is
 * solved or the screen is destroyed.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.interfaces.OnSelectWordListener;
import com.renvovel.student.modules.pk.adapter.RecyclerAdapter;
import com.renvovel.student.modules.pk.bean.AnswerOptionBean;
import com.renvovel.student.modules.pk.bean.GuessWordBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays one guess-word level: the player looks at the picture and fills the word into its boxes
 * from the characters offered. A full, right word opens GuessWordEndActivity with the level, the
 * unlocked level count and the seconds used; a wrong one is cleared for another try. Power was
 * already charged by the screen that opened this one.
 */
public class GuessWordActivity extends StudentBaseActivity implements OnSelectWordListener {

    private ImageView image_back;
    private TextView text_guan;
    private TextView text_time;
    private ImageView guess_image;
    private LinearLayout select_answer_LL;
    private RecyclerView recyclerView;

    /**
     * sort is the level number shown in the title and passed on. max_unlock is only forwarded
     * unchanged to the end screen.
     */
    private int sort;
    private int max_unlock;
    private GuessWordBean bean;

    private RecyclerAdapter recyclerAdapter;
    private List<AnswerOptionBean> answerOptionBeens = new ArrayList<>();
    /**
     * Box index to the option that fills it.
     */
    private Map<Integer, AnswerOptionBean> selectOptions = new HashMap<>();
    private List<TextView> answerBoxes = new ArrayList<>();

    /**
     * Counts whole seconds, one per timer tick. It is sent to the end screen as text.
     */
    private int used_time;
    /**
     * Set once the right word is accepted, so the end screen cannot be opened twice.
     */
    private boolean finished;
    private Handler timeHandler = new Handler();
    /**
     * The runnable re-posts itself, so it ticks every second until removeCallbacks stops it.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            used_time++;
            text_time.setText("用时：" + used_time + "s");
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.pk_activity_guess_word);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must supply this bundle with sort, max_unlock and a GuessWordBean under
        // "data". A missing bundle or bean makes the next lines throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        sort = bundle.getInt("sort");
        max_unlock = bundle.getInt("max_unlock");
        bean = (GuessWordBean) bundle.getSerializable("data");
        int j = 0;
        // Each character returned by CommonUtils.randomList becomes an option. Its index is its
        // position in that returned list, not in random_char.
        for (String c : CommonUtils.randomList(bean.random_char)) {
            AnswerOptionBean answerOptionBean = new AnswerOptionBean();
            answerOptionBean.setAnswerOption(c);
            answerOptionBean.setIndex(j++);
            answerOptionBeens.add(answerOptionBean);
        }
        // The adapter gets the box count as answer.length(), which counts UTF-16 units, so each
        // box holds one unit.
        recyclerAdapter = new RecyclerAdapter(this, answerOptionBeens, selectOptions, bean.answer.length());
        recyclerAdapter.setOnSelectWordListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        image_back = (ImageView) findViewById(R.id.image_back);
        text_guan = (TextView) findViewById(R.id.text_guan);
        text_time = (TextView) findViewById(R.id.warnning_text);
        guess_image = (ImageView) findViewById(R.id.guess_image);
        select_answer_LL = (LinearLayout) findViewById(R.id.select_answer_LL);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        text_guan.setText("第" + sort + "关");
        text_time.setText("用时：0s");
        ImageLoaderUtils.display(this, guess_image, bean.image);
        // Seven options per row: 21 offered characters fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setAdapter(recyclerAdapter);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Boxes are 50dp squares with 10dp gaps, and the first box has no gap. n boxes therefore
        // span n*50 + (n-1)*10 dp, for example 230dp for 4 boxes.
        int size = DisplayUtil.dp2px(this, 50);
        int margin = DisplayUtil.dp2px(this, 10);
        for (int i = 0; i < bean.answer.length(); i++) {
            RelativeLayout answer_option = (RelativeLayout) inflater.inflate(R.layout.answer_option, select_answer_LL, false);
            answer_option.setBackgroundResource(R.mipmap.fill_word);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = margin;
            }
            final TextView option_text = (TextView) answer_option.findViewById(R.id.select_option);
            // Copies i into a final variable so each box's listener removes its own key.
            final int box = i;
            option_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A filled box gives its character back to the grid.
                    AnswerOptionBean option = selectOptions.remove(box);
                    if (option != null) {
                        option_text.setText("");
                        option.getOptionView().setVisibility(View.VISIBLE);
                    }
                }
            });
            answerBoxes.add(option_text);
            select_answer_LL.addView(answer_option, params);
        }
        // The first tick fires after one second, so the label shows 1s at that point.
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    protected void initEvent() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A tapped character goes into the first empty box; once every box is filled the word is
     * judged.
     */
    @Override
    public void selectWordListener(AnswerOptionBean answerOptionBean) {
        // The character fills the lowest-index empty box. A box cleared in the middle of the word
        // is therefore refilled before any later one.
        for (int i = 0; i < answerBoxes.size(); i++) {
            if (!selectOptions.containsKey(i)) {
                selectOptions.put(i, answerOptionBean);
                answerBoxes.get(i).setText(answerOptionBean.getAnswerOption());
                break;
            }
        }
        // The sizes match only when every box index has an option, which means the word is
        // complete.
        if (selectOptions.size() == answerBoxes.size()) {
            judgeAnswer();
        }
    }

    private void judgeAnswer() {
        // The word is built from the box texts in box order, so character order matters.
        StringBuilder word = new StringBuilder();
        for (TextView box : answerBoxes) {
            word.append(box.getText().toString());
        }
        if (word.toString().equals(bean.answer)) {
            // Ignores a second right word judged before the screen closes.
            if (finished) {
                return;
            }
            finished = true;
            timeHandler.removeCallbacks(timeRunnable);
            Bundle bundle = new Bundle();
            bundle.putInt("sort", sort);
            bundle.putInt("max_unlock", max_unlock);
            bundle.putString("used_time", String.valueOf(used_time));
            toActivity(GuessWordEndActivity.class, bundle);
            // Closes this level so Back from the end screen does not return to a solved board.
            finish();
        } else {
            showToast("答案不对，再想想");
            // Each selectOptions.get(i) is non-null here, because judgeAnswer only runs when every
            // box has an option. Each option is shown in the grid again before the map is cleared.
            for (int i = 0; i < answerBoxes.size(); i++) {
                answerBoxes.get(i).setText("");
                selectOptions.get(i).getOptionView().setVisibility(View.VISIBLE);
            }
            selectOptions.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the self-posting runnable. Without this, the Handler would keep the Activity alive
        // and keep updating a view that is gone.
        timeHandler.removeCallbacks(timeRunnable);
        super.onDestroy();
    }
}
