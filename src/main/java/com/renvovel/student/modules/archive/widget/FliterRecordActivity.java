/*
 * Lets the user narrow a student's growth records by record type, subject and up to three levels
 * of labels, then opens the detail list with those choices. initData reads the label tree, the
 * school-year range and the allowed subject from the intent bundle. It builds the seven record
 * types and applies the starting subject, while initView and initEvent attach the grid adapter and
 * the listeners. Label rows cascade: a first-level choice rebuilds the second row from its tags
 * and hides the third, and a second-level choice rebuilds the third. Each rebuilt row starts on an
 * inserted "all" entry with id "0". An Otto event from the record-type grid resets the label ids
 * and decides which subject buttons and which label block can be used.
 */
package com.renvovel.student.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.TagFlow.FlowLayout1;
import com.renvovel.student.common.views.TagFlow.TagAdapter;
import com.renvovel.student.common.views.TagFlow.TagFlowLayout;
import com.renvovel.student.event.LocaLabelChangeEvent;
import com.renvovel.student.modules.archive.adapter.GrowUpLabelLocaAdapter;
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity listens to clicks only for the three subject buttons. The filter button and the tag
 * rows use their own listeners.
 */
public class FliterRecordActivity extends StudentBaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by the generated binder and are null again after unbind.
     */
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.gv_recode_type)
    MyGridView gv_recode_type;   //记录类型
    @Bind(R.id.text_music)
    TextView text_music;
    @Bind(R.id.text_paint)
    TextView text_paint;
    @Bind(R.id.text_all)
    TextView text_all;
    @Bind(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;
    @Bind(R.id.ll_1)
    LinearLayout ll_1;
    @Bind(R.id.ll_2)
    LinearLayout ll_2;
    @Bind(R.id.ll_3)
    LinearLayout ll_3;
    @Bind(R.id.ll_lable)
    LinearLayout ll_lable;
    @Bind(R.id.tf_archive_type1)
    TagFlowLayout tf_archive_type1;
    @Bind(R.id.tf_archive_type2)
    TagFlowLayout tf_archive_type2;
    @Bind(R.id.tf_archive_type3)
    TagFlowLayout tf_archive_type3;

    /**
     * The seven record types in display order, which is not id order: grid position 3 is id "4"
     * and position 6 is id "3". The event handler below switches on positions, not ids.
     */
    ArrayList<LabelBean> recoderLabels;
    private String sub_type = "1"; //1表示音乐 2表示美术 3表示全部
    private String record_type = "2"; //1表示学生档案、2表示出勤记录 3表示得分记录  4考试记录 5作业记录 6练习记录 7复习记录

    /**
     * Label tree passed by the caller. Index 0 holds the first-level labels for sub type 1 and
     * index 1 those for sub type 2. The rows change these lists in place.
     */
    private List<List<LabelBeanNew>> mLabelList;
    private int mStudentId;
    private int mSchoolId;
    private int mCanSelectType;  //1音乐2美术  传进来的


    List<LabelBeanNew> labelBeanNews1;//一级标签
    List<LabelBeanNew> labelBeanNews2;//二级标签
    List<LabelBeanNew> labelBeanNews3;//三级标签

    private String sDefaultYear;
    private String eDefaultYear;
    private LayoutInflater mInflater;

    /**
     * Adapters for the three label rows. Each is replaced whenever its row is rebuilt, and the
     * matching select listener refreshes the current one.
     */
    private TagAdapter mType1Adapter;
    private TagAdapter mType2Adapter;
    private TagAdapter mType3Adapter;

    /**
     * Date range sent to the detail screen. initData builds it as September 1 of the start year
     * through August 31 of the end year.
     */
    private String sTime;
    private String eTime;

    GrowUpLabelLocaAdapter recoderAdapter;

    /**
     * True only after grid positions 3 and 4. While it is true, canSelect redraws the "all" button
     * as selectable when the subject changes.
     */
    private boolean allCanClick = false;
    private boolean isStartDay = true;
    /**
     * Chosen label id per level, kept as strings. "0" means all and is what every reset writes.
     * They are parsed as ints on filter, so label ids must be numeric.
     */
    private String type1 = "0";
    private String type2 = "0";
    private String type3 = "0";

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        gv_recode_type.setAdapter(recoderAdapter);

    }


    @Override
    protected void initData() {
        super.initData();

        mInflater = LayoutInflater.from(this);
        // The caller packs every argument into a nested bundle under "bundle". The label tree
        // arrives as a serialized list of lists.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mLabelList = (List<List<LabelBeanNew>>) bundle.getSerializable("data");
        sDefaultYear = bundle.getString("sDefaultYear");
        eDefaultYear = bundle.getString("eDefaultYear");
        mStudentId = bundle.getInt("stu_id");
        mSchoolId = bundle.getInt("sch_id");
        mCanSelectType = bundle.getInt("stype");
        // With no label data the screen closes at once. The return also skips building the record
        // types and the grid adapter.
        if (mLabelList == null || mLabelList.size() == 0) {
            finish();
            return;
        }

        // A start year and an end year give the first of September through the last of August of
        // the next year, as "yyyy-09-01" and "yyyy-08-31".
        sTime = sDefaultYear + "-09-01";
        eTime = eDefaultYear + "-08-31";
        recoderLabels = new ArrayList<>();
        // The first entry starts selected, so filtering without touching the grid sends record
        // type 1.
        recoderLabels.add(new LabelBean("学生档案", "1", true));
        recoderLabels.add(new LabelBean("出勤记录", "2", false));
        recoderLabels.add(new LabelBean("练习记录", "6", false));
        recoderLabels.add(new LabelBean("考试记录", "4", false));
        recoderLabels.add(new LabelBean("作业记录", "5", false));
        recoderLabels.add(new LabelBean("复习记录", "7", false));
        recoderLabels.add(new LabelBean("得分记录", "3", false));

        // "All subjects" stays disabled until the grid reaches position 3 or 4, where
        // selectedMusicAllCan enables it.
        text_all.setEnabled(false);

        recoderAdapter = new GrowUpLabelLocaAdapter(this, recoderLabels);
        // Applying the caller's subject also fills the first label row from the matching list.
        canSelect(mCanSelectType);
    }

    /**
     * Switches to subject 1 or 2. It highlights that subject's button, disables and greys the
     * other one, and reloads the first label row from the matching list. Any other value changes
     * nothing, and type1 to type3 are not reset here.
     */
    private void canSelect(int mCanSelectType) {
        switch (mCanSelectType) {
            case 1:   //音乐
                sub_type = "1";
                setBlue(text_music);
                text_paint.setEnabled(false);
                setGray(text_paint);

                // "All" is only redrawn as selectable when the current record type allows it.
                // Otherwise it keeps the grey look set earlier.
                if (allCanClick){
                    setWhite(text_all);
                }
                setLable1(0);
                break;
            case 2:// 美术
                sub_type = "2";
                setBlue(text_paint);
                text_music.setEnabled(false);
                setGray(text_music);

                if (allCanClick){
                    setWhite(text_all);
                }
                setLable1(1);
                break;
        }
    }

    /**
     * Builds the first label row from mLabelList at the given index and hides the two lower rows,
     * because the new row starts on "all". A null or empty list hides all three rows instead.
     * labelBeanNews1 keeps a reference to that list so the select listener reads the same data.
     */
    private void setLable1(int index){
        labelBeanNews1 = mLabelList.get(index);
        if (labelBeanNews1!=null&& labelBeanNews1.size()>0){
            // "All" is inserted into the caller's list itself, so it is added only once. Later
            // calls find it at index 0 and skip the insert.
            if (! labelBeanNews1.get(0).isAll) {
                LabelBeanNew labelBeanNew = new LabelBeanNew();
                labelBeanNew.name = "全部";
                labelBeanNew.id = "0";
                labelBeanNew.isAll = true;
                labelBeanNew.isSelected = true;
                labelBeanNews1.add(0, labelBeanNew);
            }
            // Clears any selection left from an earlier visit to this list, then selects "all" at
            // index 0.
            for (LabelBeanNew tempBean : labelBeanNews1) {
                tempBean.isSelected = false;
            }
            labelBeanNews1.get(0).isSelected = true;
            mType1Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews1) {
                @Override
                public View getView(FlowLayout1 parent, int position, LabelBeanNew s) {
                    // Each tag is inflated fresh, with the row as parent but not attached, which
                    // gives it layout params for setTagViewPadding. A selected tag gets the
                    // checked border and white text; any other tag gets the unchecked border and
                    // cyan text.
                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type1, false);
                    LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                    TextView textView = (TextView) view.findViewById(R.id.item_tv_label);
                    setTagViewPadding(textView, s.name.length());
                    textView.setText(s.name);
                    if (s.isSelected) {
                        ll_bg.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_checked));
                        textView.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.white));
                    } else {
                        ll_bg.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_no_checked));
                        textView.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.cyan));
                    }
                    return view;
                }
            };
            tf_archive_type1.setAdapter(mType1Adapter);
            tf_archive_type1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);

            // Lower rows depend on a first-level choice, and the rebuilt first row sits on "all",
            // so they are hidden.
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);

            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);

        }else{
            tf_archive_type1.setVisibility(View.GONE);
            ll_1.setVisibility(View.GONE);

            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);

            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvent() {
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_all.setOnClickListener(this);

        tv_grow_up_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the id of the selected grid entry. If several entries are selected the
                // last one wins; if none is, record_type keeps its previous value.
                for (LabelBean bean : recoderLabels) {
                    if (bean.isSelected) {
                        record_type = bean.id;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("stu_id", mStudentId);
                bundle.putInt("sch_id", mSchoolId);
                // Every id is parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException here and the detail screen does not open.
                bundle.putInt("record_type", Integer.parseInt(record_type));
                bundle.putInt("sub_type", Integer.parseInt(sub_type));
                // The receiving side uses these key names: the first label level goes out as
                // academic_type and the second as tag_type.
                bundle.putInt("academic_type", Integer.parseInt(type1));
                bundle.putInt("tag_type", Integer.parseInt(type2));
                bundle.putInt("type3", Integer.parseInt(type3));
                bundle.putString("stime", sTime);
                bundle.putString("etime", eTime);
                toActivity(FliterGrowUpDetailActivity.class, bundle);
            }
        });

        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
               // Tapping the tag that is already selected does nothing, so the lower rows keep
               // their state.
               if (!labelBeanNews1.get(position).isSelected){
                   for (LabelBeanNew tempBean : labelBeanNews1) {
                       tempBean.isSelected = false;
                   }
                   labelBeanNews1.get(position).isSelected = true;
                   mType1Adapter.notifyDataChanged();
                   type1 = labelBeanNews1.get(position).id;
                   // A new first-level choice invalidates the deeper choices, so both go back to
                   // "0" before the rows are rebuilt or hidden.
                   type2 ="0";
                   type3 ="0";
                   if (labelBeanNews1.get(position).isAll){
                       tf_archive_type2.setVisibility(View.GONE);
                       ll_2.setVisibility(View.GONE);
                       tf_archive_type3.setVisibility(View.GONE);
                       ll_3.setVisibility(View.GONE);
                   }else{
                       // The second row is built from the chosen label's own tags list, which is
                       // changed in place just like the first row.
                       if (labelBeanNews1.get(position).tags!=null&&labelBeanNews1.get(position).tags.size()>0){ //二级标签
                            labelBeanNews2 = labelBeanNews1.get(position).tags;
                           // Same insert-once rule as the first row: "all" is added only if index
                           // 0 is not already an "all" entry.
                           if (!labelBeanNews2.get(0).isAll) {
                               LabelBeanNew labelBeanNew = new LabelBeanNew();
                               labelBeanNew.name = "全部";
                               labelBeanNew.isAll = true;
                               labelBeanNew.id = "0";
                               labelBeanNew.isSelected = true;
                               labelBeanNews2.add(0, labelBeanNew);
                           }
                           for (LabelBeanNew tempBean : labelBeanNews2) {
                               tempBean.isSelected = false;
                           }
                           labelBeanNews2.get(0).isSelected = true;
                           mType2Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews2) {
                                   @Override
                                   public View getView(FlowLayout1 parent, int position, LabelBeanNew s) {
                                       View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type2,false);
                                       LinearLayout ll_bg = (LinearLayout)view.findViewById(R.id.item_ll_grow_up_bg);
                                       TextView textView = (TextView)view.findViewById(R.id.item_tv_label);
                                       setTagViewPadding(textView,s.name.length());
                                       textView.setText(s.name);
                                       if (s.isSelected){
                                           ll_bg.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_checked));
                                           textView.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.white));
                                       }else{
                                           ll_bg.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_no_checked));
                                           textView.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.cyan));
                                       }
                                       return view;
                                   }
                               };
                               tf_archive_type2.setAdapter(mType2Adapter);
                               tf_archive_type2.setVisibility(View.VISIBLE);
                               ll_2.setVisibility(View.VISIBLE);


                               // The third row is hidden because the new second row starts on
                               // "all".
                               tf_archive_type3.setVisibility(View.GONE);
                               ll_3.setVisibility(View.GONE);

                       }else{
                           // A first-level label without tags leaves only the first row visible.
                           tf_archive_type2.setVisibility(View.GONE);
                           ll_2.setVisibility(View.GONE);

                           tf_archive_type3.setVisibility(View.GONE);
                           ll_3.setVisibility(View.GONE);
                       }
                   }
               }
            }
        });

        tf_archive_type2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                // As in the first row, re-tapping the current tag is ignored.
                if (!labelBeanNews2.get(position).isSelected) {
                    for (LabelBeanNew tempBean : labelBeanNews2) {
                        tempBean.isSelected = false;
                    }
                    labelBeanNews2.get(position).isSelected = true;
                    mType2Adapter.notifyDataChanged();
                    type2 = labelBeanNews2.get(position).id;
                    // Any second-level change clears the third-level choice, whether the third row
                    // is rebuilt or hidden.
                    type3 = "0";
                    if (labelBeanNews2.get(position).isAll) { //all
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        if (labelBeanNews2.get(position).tags != null && labelBeanNews2.get(position).tags.size() > 0) {  //三级标签
                            labelBeanNews3 = labelBeanNews2.get(position).tags;
                            // The bean is created even when no insert happens. It is only added
                            // when the list does not start with an "all" entry.
                            LabelBeanNew labelBeanNew = new LabelBeanNew();
                            if (!labelBeanNews3.get(0).isAll) {
                                labelBeanNew.name = "全部";
                                labelBeanNew.isAll = true;
                                labelBeanNew.id = "0";
                                labelBeanNew.isSelected = true;
                                labelBeanNews3.add(0, labelBeanNew);
                            }
                            for (LabelBeanNew tempBean : labelBeanNews3) {
                                tempBean.isSelected = false;
                            }
                            labelBeanNews3.get(0).isSelected = true;
                            mType3Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews3) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew s) {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type3,false);
                                    LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView textView = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(textView, s.name.length());
                                    textView.setText(s.name);
                                    if (s.isSelected) {
                                        ll_bg.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_checked));
                                        textView.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.white));
                                    } else {
                                        ll_bg.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_no_checked));
                                        textView.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type3.setAdapter(mType3Adapter);
                            tf_archive_type3.setVisibility(View.VISIBLE);
                            ll_3.setVisibility(View.VISIBLE);
                        } else {
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });


        tf_archive_type3.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
               // The third level is the last one, so a choice here only updates type3 and redraws
               // the row.
               if (!labelBeanNews3.get(position).isSelected){
                   for (LabelBeanNew tempBean : labelBeanNews3) {
                       tempBean.isSelected = false;
                   }
                   labelBeanNews3.get(position).isSelected = true;
                   mType3Adapter.notifyDataChanged();
                   type3 = labelBeanNews3.get(position).id;
               }
            }
        });

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_filter1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_music:   //音乐
                // The subject buttons call canSelect only when the subject actually changes, so
                // the first row is not rebuilt by a repeated tap.
                if (!sub_type.equals("1")) {
                    canSelect(1);
                }
                break;
            case R.id.text_paint:// 美术
                if (!sub_type.equals("2")) {
                    canSelect(2);
                }
                break;
            case R.id.text_all:// 全部
                // "All" sets sub type 3 without touching the label rows. The caller's subject
                // button turns white (selectable) and the other stays grey.
                sub_type = "3";
                setBlue(text_all);
                if (mCanSelectType==1){
                    setWhite(text_music);
                    setGray(text_paint);
                }else{
                    setWhite(text_paint);
                    setGray(text_music);
                }
                break;

        }

    }

    /**
     * Restores the caller's subject, disables the other subject button and rebuilds the first
     * label row. Used for record types where "all subjects" is not offered.
     */
    private void selectedMusicOrArt() {
        if (mCanSelectType == 1) {
            sub_type = "1";
            text_music.setEnabled(true);
            text_paint.setEnabled(false);
            setBlue(text_music);
            setGray(text_paint);
            setLable1(0);
        } else {
            sub_type = "2";
            text_music.setEnabled(false);
            text_paint.setEnabled(true);
            setBlue(text_paint);
            setGray(text_music);
            setLable1(1);
        }
    }

    /**
     * Same as selectedMusicOrArt, but also enables the "all" button in its selectable white look.
     */
    private void selectedMusicAllCan() {
        if (mCanSelectType == 1) {
            sub_type = "1";
            text_music.setEnabled(true);
            text_paint.setEnabled(false);
            text_all.setEnabled(true);
            setBlue(text_music);
            setGray(text_paint);
            setWhite(text_all);
            setLable1(0);
        } else {
            sub_type = "2";
            text_music.setEnabled(false);
            text_paint.setEnabled(true);
            text_all.setEnabled(true);
            setGray(text_music);
            setBlue(text_paint);
            setWhite(text_all);
            setLable1(1);
        }
    }

    /**
     * Forces the caller's subject and disables "all" without rebuilding any label row. allCanClick
     * is not changed, so it keeps the value from the previous grid position.
     */
    private void selectedMusicAllNot() {
        if (mCanSelectType == 1) {
            sub_type = "1";
            text_music.setEnabled(true);
            text_paint.setEnabled(false);
            text_all.setEnabled(false);
            setBlue(text_music);
            setGray(text_paint);
            setGray(text_all);
        } else {
            sub_type = "2";
            text_music.setEnabled(false);
            text_paint.setEnabled(true);
            text_all.setEnabled(false);
            setBlue(text_paint);
            setGray(text_music);
            setGray(text_all);
        }
    }

    /**
     * The three looks for the subject buttons are selected (blue), selectable (white) and disabled
     * (gray). Each one reapplies 8dp top and bottom padding, because setBackgroundResource can
     * replace the padding with the drawable's own.
     */
    public void setBlue(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_checked);
        view.setTextColor(Color.parseColor("#FFFFFF"));
        view.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setWhite(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_no_checked);
        view.setTextColor(Color.parseColor("#6bc5b8"));
        view.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setGray(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_not_check);
        view.setTextColor(Color.parseColor("#808080"));
        view.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    // 记录类型点击逻辑
    @Subscribe
    public void locaLabelChangeEvent(LocaLabelChangeEvent event) {
        // event.positon is a grid position, not a record id. All three label ids return to "0"
        // before anything else changes.
        type1 = "0";
        type2 ="0";
        type3 ="0";
        List<LabelBean> demoList = recoderAdapter.getList();
        // After this loop exactly one entry is selected: the one at the event position. A position
        // outside the list leaves none selected, and the switch below falls to default.
        for (int i = 0; i < demoList.size(); i++) {
            if (event.positon == i) {
                demoList.get(i).setSelected(true);
            } else {
                demoList.get(i).setSelected(false);
            }
        }
        recoderAdapter.notifyDataSetChanged();
        // Position 0 (id 1) shows the label block. Positions 1, 2 and 5 (ids 2, 6, 7) hide it and
        // lock "all". Positions 3 and 4 (ids 4, 5) allow "all". Position 6 (id 3) locks "all" and
        // leaves the label rows as they were.
        switch (event.positon) {
            case 0:
                allCanClick = false;
                text_all.setEnabled(false);
                setGray(text_all);
                ll_lable.setVisibility(View.VISIBLE);
                selectedMusicOrArt();
                break;
            case 1:
            case 2:
            case 5:
                allCanClick = false;
                text_all.setEnabled(false);
                setGray(text_all);
                ll_lable.setVisibility(View.GONE);
                selectedMusicOrArt();
                break;
            case 3:
            case 4:
                allCanClick = true;
                selectedMusicAllCan();
                ll_lable.setVisibility(View.GONE);
                break;
            case 6:
                selectedMusicAllNot();
                ll_lable.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Changes width, not padding: a tag of at most four characters is set to 75dp wide, and longer
     * tags keep their layout width. It writes into the existing layout params, so the view must
     * already have them.
     */
    public void setTagViewPadding(TextView tvItem,int length){
        if (length<=4){
           tvItem.getLayoutParams().width = DisplayUtil.dp2px(this,75);
        }

    }

}
