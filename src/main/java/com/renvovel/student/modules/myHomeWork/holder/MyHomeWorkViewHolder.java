/*
 * Renders one homework record as a list row: the holder's type, fixed at construction, picks which
 * record fields fill the title, deadline and status line, then setData tallies the record's
 * questions by kind and hands the nonzero tallies to the line text view. Questions arrive as a map
 * from subject (1 music, 2 art) to a map from question-kind code to question list, and each
 * subject maps codes to kinds differently. setTopicTypeSize builds the label list through
 * setTopicType and shows it, while the subject badge is styled from the record's stype.
 */
package com.renvovel.student.modules.myHomeWork.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.LineTextView;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkQuestions;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyHomeWorkViewHolder extends BaseViewHolder<HomeWorkRecordBean> {

    /**
     * The views are resolved once per holder and written again on each setData call, so every call
     * has to set or reset whatever state a previous record left behind.
     */
    TextView tv_work_name = $(R.id.tv_work_name);
    TextView tv_work_end_time = $(R.id.tv_work_end_time);
    TextView tv_work_time_remaining = $(R.id.tv_work_time_remaining);
    TextView sdv_practice_type = $(R.id.sdv_practice_type);
    LineTextView ltv_homework = (LineTextView) $(R.id.ltv_homework);

    /**
     * Chooses the header layout: 1 reads name, deadline_time and state "3"; 2 reads homework_name,
     * start_time, end_time and states "0" to "2"; any other value leaves the title, deadline and
     * status texts untouched.
     */
    int type = 0;

    public MyHomeWorkViewHolder(ViewGroup parent, @LayoutRes int res, final int type) {
        super(parent, res);
        this.type = type;
    }

    @Override
    public void setData(HomeWorkRecordBean data) {
        super.setData(data);

        if (type == 1) {
            tv_work_name.setText(data.name);
            // deadline_time is in seconds, since it is compared below with currentTimeMillis
            // divided by 1000, and it is shown as month/day hour:minute after the deadline label.
            tv_work_end_time.setText("截止时间：" + StringUtils.timestamp2DateStr(data.deadline_time, new SimpleDateFormat("MM/dd HH:mm")));
            // State "3" marks the work finished and takes priority over the countdown; otherwise a
            // non-empty deadline yields a countdown, and an empty one leaves the status text as it
            // was.
            if (data.state.equals("3")) {
                tv_work_time_remaining.setText("已完成");
                tv_work_time_remaining.setTextColor(Color.parseColor("#C5C5C5"));
            } else if (!StringUtils.isEmpty(data.deadline_time)) {
                long currentTime = System.currentTimeMillis() / 1000;
                // Remaining seconds: a deadline of 1000 and a current time of 400 give 600, shown
                // as the remaining label plus friendly_time(600) in one color, while zero or less
                // shows the overdue label in another. deadline_time must be numeric, because
                // Long.parseLong throws otherwise.
                long now = Long.parseLong(data.deadline_time) - currentTime;
                tv_work_time_remaining.setText(now <= 0 ? "已超时" : "剩余" + StringUtils.friendly_time(now));
                if (now <= 0) {
                    tv_work_time_remaining.setTextColor(Color.parseColor("#F1A63C"));
                } else {
                    tv_work_time_remaining.setTextColor(Color.parseColor("#69D75F"));
                }
            }
        } else if (type == 2) {
            // Type 2 takes the title from homework_name and the deadline from end_time, using the
            // same seconds-based formatting as type 1.
            tv_work_name.setText(data.homework_name);
            tv_work_end_time.setText("截止时间：" + StringUtils.timestamp2DateStr(data.end_time, new SimpleDateFormat("MM/dd HH:mm")));
            Log.d("data.state", "setData: " + data.state);
            // Status codes: "0" is still open and gets a time-window check, "1" is done, and "2"
            // is done late; any other code leaves the status text unchanged.
            switch (data.state) {
                case "0":
                    if (!StringUtils.isEmpty(data.end_time)) {
                        long currentTime = System.currentTimeMillis() / 1000;
                        long startTime = StringUtils.parseLong(data.start_time);
                        long endTime = StringUtils.parseLong(data.end_time);
                        long now = endTime - currentTime;
                        // With start 100 and end 200, a current time of 99 shows not started in
                        // gray, 100 through 200 inclusive shows the remaining seconds (150 gives
                        // 50), and 201 shows overdue.
                        if (currentTime < startTime) {
                            tv_work_time_remaining.setText("未开始");
                            tv_work_time_remaining.setTextColor(Color.GRAY);
                        } else if (currentTime >= startTime && currentTime <= endTime) {
                            tv_work_time_remaining.setText("剩余" + StringUtils.friendly_time(now));
                            tv_work_time_remaining.setTextColor(Color.parseColor("#FF7300"));
                        } else if (currentTime > endTime) {
                            tv_work_time_remaining.setText("已超时");
                            tv_work_time_remaining.setTextColor(Color.parseColor("#FF7300"));
                        }
                    }
                    break;
                case "1":
                    tv_work_time_remaining.setText("已完成");
                    tv_work_time_remaining.setTextColor(Color.parseColor("#41a160"));
                    break;
                case "2":
                    tv_work_time_remaining.setText("超时完成");
                    tv_work_time_remaining.setTextColor(Color.parseColor("#41a160"));
                    break;
            }

        }

        // Tallies per displayed kind. Music and art questions add into the same counters, so a
        // record holding both reports their sums, and subject keys other than 1 and 2 are not
        // counted at all.
        int choiceQuestions = 0, judgeQuestions = 0, spokenQuestions = 0, lineLinkQuestions = 0, sortQuestions = 0,
                puzzleQuestions = 0, dotPracticeQuestions = 0, colorFillQuestions = 0, colorMatchQuestions = 0, fillBlankQuestions = 0;

        //stype 为 1（音乐）的题目
        if (data.questions.get(1) != null) {
            // For music, codes 1 and 2 both count as choice questions, 10 as judgment and 11 as
            // line matching.
            Map<Integer, ArrayList<HomeWorkQuestions>> questionsMap = data.questions.get(1);
            ArrayList<HomeWorkQuestions> choiceQuestionsList_1_1 = questionsMap.get(1);
            if (choiceQuestionsList_1_1 != null) {
                choiceQuestions += choiceQuestionsList_1_1.size();
            }

            ArrayList<HomeWorkQuestions> singleChoiceQuestionList_1_2 = questionsMap.get(2);
            if (singleChoiceQuestionList_1_2 != null) {
                choiceQuestions += singleChoiceQuestionList_1_2.size();
            }
            ArrayList<HomeWorkQuestions> judgeQuestionList_1_10 = questionsMap.get(10);
            if (judgeQuestionList_1_10 != null) {
                judgeQuestions += judgeQuestionList_1_10.size();
            }
            ArrayList<HomeWorkQuestions> lineLinkQuestionList_1_11 = questionsMap.get(11);
            if (lineLinkQuestionList_1_11 != null) {
                lineLinkQuestions += lineLinkQuestionList_1_11.size();
            }

            //其余题型都算作唱奏题
            for (Integer questionType : data.questions.get(1).keySet()) {
                // Every other music code counts as a sung or played question; for example, codes 1
                // with 3 questions, 5 with 4 and 7 with 2 give choice 3 and spoken 6.
                if (questionType != 1 && questionType != 2 && questionType != 10 && questionType != 11) {
                    ArrayList<HomeWorkQuestions> list = data.questions.get(1).get(questionType);
                    if (list != null) {
                        spokenQuestions += list.size();
                    }
                }
            }
        }

        //stype 为 2（美术）的题目
        if (data.questions.get(2) != null) {
            // Art uses its own codes: 1 and 2 are choice, 3 judgment, 4 line matching, and 6
            // through 11 each map to one art-only kind; code 5 and any code outside these lists
            // are not counted.
            Map<Integer, ArrayList<HomeWorkQuestions>> questionsMap = data.questions.get(2);
            ArrayList<HomeWorkQuestions> choiceQuestionsList_2_1 = questionsMap.get(1);
            if (choiceQuestionsList_2_1 != null) {
                choiceQuestions += choiceQuestionsList_2_1.size();
            }

            ArrayList<HomeWorkQuestions> singleChoiceQuestionList_2_2 = questionsMap.get(2);
            if (singleChoiceQuestionList_2_2 != null) {
                choiceQuestions += singleChoiceQuestionList_2_2.size();
            }

            ArrayList<HomeWorkQuestions> judgeQuestionList_2_3 = questionsMap.get(3);
            if (judgeQuestionList_2_3 != null) {
                judgeQuestions += judgeQuestionList_2_3.size();
            }
            ArrayList<HomeWorkQuestions> lineLinkQuestionList_2_4 = questionsMap.get(4);
            if (lineLinkQuestionList_2_4 != null) {
                lineLinkQuestions += lineLinkQuestionList_2_4.size();
            }

            if (questionsMap.get(6) != null) {
                sortQuestions += questionsMap.get(6).size();
            }
            if (questionsMap.get(7) != null) {
                puzzleQuestions += questionsMap.get(7).size();
            }
            if (questionsMap.get(8) != null) {
                dotPracticeQuestions += questionsMap.get(8).size();
            }
            if (questionsMap.get(9) != null) {
                colorFillQuestions += questionsMap.get(9).size();
            }
            if (questionsMap.get(10) != null) {
                colorMatchQuestions += questionsMap.get(10).size();
            }
            if (questionsMap.get(11) != null) {
                fillBlankQuestions += questionsMap.get(11).size();
            }
        }
        // Reset before the switch so that a row which last showed a tallied record does not keep
        // its label list when the new stype is 0 or unlisted; the three subject cases turn the
        // list back on through setTopicTypeSize.
        sdv_practice_type.setVisibility(View.VISIBLE);
        ltv_homework.setVisibility(View.GONE);
        //根据数据配置控件
        switch (data.stype) {
            // Cases 1 to 3 differ only in the badge background, text and color, and all of them
            // pass the same combined tallies.
            case 1://音乐
                setTopicTypeSize(choiceQuestions, judgeQuestions, spokenQuestions, lineLinkQuestions, sortQuestions, puzzleQuestions, dotPracticeQuestions, colorFillQuestions, colorMatchQuestions, fillBlankQuestions);
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
                sdv_practice_type.setText("音乐");
                sdv_practice_type.setTextColor(Color.parseColor("#ff66f3"));
                break;
            case 2://美术
                setTopicTypeSize(choiceQuestions, judgeQuestions, spokenQuestions, lineLinkQuestions, sortQuestions, puzzleQuestions, dotPracticeQuestions, colorFillQuestions, colorMatchQuestions, fillBlankQuestions);
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
                sdv_practice_type.setText("美术");
                sdv_practice_type.setTextColor(Color.parseColor("#5699ff"));
                break;
            case 3://综合
                setTopicTypeSize(choiceQuestions, judgeQuestions, spokenQuestions, lineLinkQuestions, sortQuestions, puzzleQuestions, dotPracticeQuestions, colorFillQuestions, colorMatchQuestions, fillBlankQuestions);
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
                sdv_practice_type.setText("综合");
                sdv_practice_type.setTextColor(Color.parseColor("#f1a63c"));
                break;
            // Stype 0 hides the badge but keeps its space (INVISIBLE, not GONE); other unlisted
            // values leave it visible with whatever text and background it already had.
            case 0:
                sdv_practice_type.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Builds a fresh label list on each call and always shows the line view, even when every count
     * is zero and the list is empty.
     */
    private void setTopicTypeSize(int choiceQuestions, int judgeQuestions, int spokenQuestions,
                                  int lineLinkQuestions, int sortQuestions, int puzzleQuestions,
                                  int dotPracticeQuestions, int colorFillQuestions, int colorMatchQuestions, int fillBlankQuestions) {
        ArrayList<String> strings = new ArrayList<>();
        setTopicType(choiceQuestions, judgeQuestions, spokenQuestions, lineLinkQuestions, sortQuestions, puzzleQuestions, dotPracticeQuestions,
                colorFillQuestions, colorMatchQuestions, fillBlankQuestions, strings);

        ltv_homework.setVisibility(View.VISIBLE);
        ltv_homework.setTexts(strings);
    }

    /**
     * 设置每个类型有多少道题目
     *
     * @param choiceQuestions      选择题
     * @param judgeQuestions       判断题
     * @param spokenQuestions      唱奏题
     * @param lineLinkQuestions    连线题
     * @param sortQuestions        排序题
     * @param puzzleQuestions      拼图题
     * @param dotPracticeQuestions 点线题
     * @param colorFillQuestions   填色题
     * @param colorMatchQuestions  配色题
     * @param fillBlankQuestions   填空题
     * @param strings              用于显示的文字列表
     */
    private void setTopicType(int choiceQuestions, int judgeQuestions, int spokenQuestions, int lineLinkQuestions,
                              int sortQuestions, int puzzleQuestions, int dotPracticeQuestions, int colorFillQuestions,
                              int colorMatchQuestions, int fillBlankQuestions, List<String> strings) {
        // Labels are added in a fixed order and only for positive counts; for example, choice 2,
        // judgment 0 and spoken 3 yield ["选择题:2题", "唱奏题:3题"].
        if (choiceQuestions > 0) {
            strings.add("选择题:" + choiceQuestions + "题");
        }
        if (judgeQuestions > 0) {
            strings.add("判断题:" + judgeQuestions + "题");
        }
        if (spokenQuestions > 0) {
            strings.add("唱奏题:" + spokenQuestions + "题");
        }
        if (lineLinkQuestions > 0) {
            strings.add("连线题:" + lineLinkQuestions + "题");
        }
        if (sortQuestions > 0) {
            strings.add("排序题:" + sortQuestions + "题");
        }
        if (puzzleQuestions > 0) {
            strings.add("拼图题:" + puzzleQuestions + "题");
        }
        if (dotPracticeQuestions > 0) {
            strings.add("点线题:" + dotPracticeQuestions + "题");
        }
        if (colorFillQuestions > 0) {
            strings.add("填色题:" + colorFillQuestions + "题");
        }
        if (colorMatchQuestions > 0) {
            strings.add("配色题:" + colorMatchQuestions + "题");
        }

        if (fillBlankQuestions > 0) {
            strings.add("填空题:" + fillBlankQuestions + "题");
        }
    }
}
