/*
 * Binds one homework record. It sets the name, a fixed submitted label, the formatted submit time
 * and a subject badge chosen by stype. It then adds up how many questions of each kind the record
 * holds and shows them as lines in a LineTextView. The questions field is a map from an outer key
 * (1 or 2) to a map from a question-type number to a list. The two outer keys number their types
 * differently, and each list's size is added to one of ten counters. A click on tv_remark sends
 * the adapter position to the listener set through setOnButtonClickListener.
 */
package com.renvovel.student.modules.myHomeWork.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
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
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeWorkRecordViewHolder extends BaseViewHolder<HomeWorkRecordBean> {

    TextView tv_work_name = $(R.id.tv_work_name);
    TextView tv_work_publish_date = $(R.id.tv_work_publish_date);
    TextView tv_work_end_time = $(R.id.tv_work_end_time);
    LineTextView ltv_homework_record = $(R.id.ltv_homework_record);
    TextView tv_remark = $(R.id.tv_remark);
    TextView sdv_practice_type = $(R.id.sdv_practice_type);

    public HomeWorkRecordViewHolder(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(HomeWorkRecordBean data) {
        super.setData(data);
        tv_work_name.setText(data.name);

        String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        StringUtils.timestamp2DateStr(data.create_time, format);
        tv_work_publish_date.setText("已提交");
        format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        StringUtils.timestamp2DateStr(data.create_time, format);
        // The submit timestamp is formatted as "yyyy/MM/dd HH:mm" after the "提交时间" prefix.
        // SimpleDateFormat uses the device's default locale and time zone.
        tv_work_end_time.setText("提交时间" + StringUtils.timestamp2DateStr(data.submit_time, new SimpleDateFormat("yyyy/MM/dd HH:mm")));

        // Each counter adds up list sizes from both outer keys. A counter that stays 0 produces no
        // line in the list built further down.
        int xuanzeti = 0;
        int panduanti = 0;
        int changzouti = 0;
        int liandianti = 0;
        int paixuti = 0;
        int piantuti = 0;
        int diansuoti = 0;
        int tiansetii = 0;
        int desetiti = 0;
        int zawentii = 0;
        // Under outer key 1, inner keys 1 and 2 add to xuanzeti, 10 adds to panduanti, 11 adds to
        // liandianti, and every other key adds to changzouti. Example: inner keys {1: 3 items, 2:
        // 2 items, 5: 4 items} give xuanzeti 5 and changzouti 4.
        Map<Integer, ArrayList<HomeWorkQuestions>> markEntityMap = data.questions.get(1);
        if (markEntityMap != null) {
            ArrayList<HomeWorkQuestions> xuanze1 = markEntityMap.get(1);
            ArrayList<HomeWorkQuestions> xuanze2 = markEntityMap.get(2);
            ArrayList<HomeWorkQuestions> xuanze3 = markEntityMap.get(10);
            ArrayList<HomeWorkQuestions> xuanze4 = markEntityMap.get(11);

            if (xuanze1 != null) {
                int size = xuanze1.size();
                xuanzeti += size;
            }
            // The map is looked up again here instead of testing xuanze2. Nothing changes the map
            // in between, so both give the same list.
            if (markEntityMap.get(2) != null) {
                int size = xuanze2.size();
                xuanzeti += size;
            }
            if (markEntityMap.get(10) != null) {
                int size = xuanze3.size();
                panduanti += size;
            }
            if (markEntityMap.get(11) != null) {
                int size = xuanze4.size();
                liandianti += size;
            }

            // 其余题型都计为唱奏题
            Set<Integer> typeSet = markEntityMap.keySet();
            // The four keys already counted are skipped, so no list is counted twice. Comparing
            // the Integer key with an int literal unboxes it, so the test compares values, not
            // object identity.
            for (Integer type : typeSet) {
                if (type == 1 || type == 2 || type == 10 || type == 11) {
                } else {
                    // data.questions.get(1) is the same map as markEntityMap, so this reads the
                    // list for the current key.
                    ArrayList<HomeWorkQuestions> changzou = data.questions.get(1).get(type);
                    if (changzou != null) {
                        int size = changzou.size();
                        changzouti += size;
                    }
                }
            }
        }

        // Outer key 2 uses its own numbering: 1 and 2 go to xuanzeti, 3 to panduanti, 4 to
        // liandianti, 6 to paixuti, 7 to piantuti, 8 to diansuoti, 9 to desetiti, 10 to tiansetii
        // and 11 to zawentii. Key 5 and any other key are not counted. Example: 2 items under key
        // 10 add to panduanti when the outer key is 1, but to tiansetii here.
        Map<Integer, ArrayList<HomeWorkQuestions>> homeWorkQuestions = data.questions.get(2);
        if (homeWorkQuestions != null) {
            ArrayList<HomeWorkQuestions> xuanze1 = homeWorkQuestions.get(1);
            ArrayList<HomeWorkQuestions> xuanze2 = homeWorkQuestions.get(2);
            ArrayList<HomeWorkQuestions> panduanButi = homeWorkQuestions.get(3);
            ArrayList<HomeWorkQuestions> liandianti4 = homeWorkQuestions.get(4);
            ArrayList<HomeWorkQuestions> pain6 = homeWorkQuestions.get(6);
            ArrayList<HomeWorkQuestions> ditu7 = homeWorkQuestions.get(7);
            ArrayList<HomeWorkQuestions> addtaa8 = homeWorkQuestions.get(8);
            ArrayList<HomeWorkQuestions> desetio9 = homeWorkQuestions.get(9);
            ArrayList<HomeWorkQuestions> zaiwen10 = homeWorkQuestions.get(10);
            ArrayList<HomeWorkQuestions> zawentii11 = homeWorkQuestions.get(11);
            if (xuanze1 != null) {
                int size = xuanze1.size();
                xuanzeti += size;
            }
            if (xuanze2 != null) {
                int size = xuanze2.size();
                xuanzeti += size;
            }
            if (panduanButi != null) {
                int size = panduanButi.size();
                panduanti += size;
            }
            if (liandianti4 != null) {
                int size = liandianti4.size();
                liandianti += size;
            }
            if (pain6 != null) {
                int size = pain6.size();
                paixuti += size;
            }
            if (ditu7 != null) {
                int size = ditu7.size();
                piantuti += size;
            }
            if (addtaa8 != null) {
                int size = addtaa8.size();
                diansuoti += size;
            }
            if (desetio9 != null) {
                int size = desetio9.size();
                desetiti += size;
            }
            if (zaiwen10 != null) {
                int size = zaiwen10.size();
                tiansetii += size;
            }
            if (zawentii11 != null) {
                int size = zawentii11.size();
                zawentii += size;
            }
        }

        //1音乐练习
        //2美术练习
        //3综合练习
        switch (data.stype) {
            case 1:
                sdv_practice_type.setText("音乐");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
                sdv_practice_type.setTextColor(Color.parseColor("#ff66f3"));
                break;
            case 2:
                sdv_practice_type.setText("美术");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
                sdv_practice_type.setTextColor(Color.parseColor("#5699ff"));
                break;
            case 3:
                sdv_practice_type.setText("综合");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
                sdv_practice_type.setTextColor(Color.parseColor("#f1a63c"));
                break;
        }

        // Lines are added in this fixed order, whatever the order of the maps. Example: xuanzeti 5
        // and changzouti 4 give ["选择题:5题", "唱奏题:4题"].
        List<String> displayTexts = new ArrayList<>();
        if (xuanzeti > 0) {
            displayTexts.add("选择题:" + xuanzeti + "题");
        }
        if (panduanti > 0) {
            displayTexts.add("判断题:" + panduanti + "题");
        }
        if (changzouti > 0) {
            displayTexts.add("唱奏题:" + changzouti + "题");
        }
        if (liandianti > 0) {
            displayTexts.add("连线题:" + liandianti + "题");
        }
        if (paixuti > 0) {
            displayTexts.add("排序题:" + paixuti + "题");
        }
        if (piantuti > 0) {
            displayTexts.add("拼图题:" + piantuti + "题");
        }
        if (diansuoti > 0) {
            displayTexts.add("点线题:" + diansuoti + "题");
        }
        if (desetiti > 0) {
            displayTexts.add("填色题:" + desetiti + "题");
        }
        if (tiansetii > 0) {
            displayTexts.add("配色题:" + tiansetii + "题");
        }
        if (zawentii > 0) {
            displayTexts.add("填空题:" + zawentii + "题");
        }
        ltv_homework_record.setTexts(displayTexts);

        // A click listener is attached only when contents is not empty. It calls
        // getAdapterPosition() when the click happens, not at bind time, so it reports the row's
        // current position.
        if (!StringUtils.isEmpty(data.contents)) {
            tv_remark.setVisibility(View.GONE);
            tv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClickListener.onClick(getAdapterPosition());
                }
            });
        } else {
            tv_remark.setVisibility(View.GONE);
        }
    }

    /**
     * Callback that receives the adapter position of the row whose tv_remark was clicked.
     */
    public interface OnButtonClickListener {
        void onClick(int pos);
    }

    /**
     * This field is null until setOnButtonClickListener is called. The click handler uses it
     * without a check, so it must be set before any click reaches tv_remark.
     */
    public OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
