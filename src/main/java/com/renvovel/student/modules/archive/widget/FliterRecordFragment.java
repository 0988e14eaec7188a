/*
 * Shows a full-width, top-anchored dialog for building a record filter and posts the result on the
 * Otto bus as a FliterRecoidEvent. The constructor stores a list of tag trees with the ids,
 * default years and canSelectType. onActivityCreated then builds the record-type labels and loads
 * the first tag level through canSelect. Picking a tag at one level rebuilds the level below it
 * and resets the deeper ids to "0". A LocaLabelChangeEvent carries a position in the record-type
 * list and enables or greys the subject buttons. The filter and reset buttons post the current
 * sub_type, type1 to type3 and time range, then dismiss the dialog.
 */
package com.renvovel.student.modules.archive.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.TagFlow.FlowLayout1;
import com.renvovel.student.common.views.TagFlow.TagAdapter;
import com.renvovel.student.common.views.TagFlow.TagFlowLayout;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.FliterRecoidEvent;
import com.renvovel.student.event.LocaLabelChangeEvent;
import com.renvovel.student.modules.archive.adapter.GrowUpLabelLocaAdapter;
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.utils.DisplayUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint check for fragments with non-default constructors is suppressed because every input
 * arrives through the constructor below.
 */
@SuppressLint("ValidFragment")
public class FliterRecordFragment extends BaseFragment {


    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.gv_recode_type)
    MyGridView gv_recode_type;
    //音乐艺术
    @Bind(R.id.text_music)
    TextView text_music;
    //画画
    @Bind(R.id.text_paint)
    TextView text_paint;
    //全部
    @Bind(R.id.text_all)
    TextView text_all;
    @Bind(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;
    @Bind(R.id.tv_reset)
    TextView tv_reset;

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
    @Bind(R.id.ll_back)
    LinearLayout ll_back;


    /**
     * Holds the tag trees: canSelect type 1 loads index 0 and type 2 loads index 1 as the first
     * tag level. Each LabelBeanNew may carry child tags in its tags list for the next level.
     */
    private List<List<LabelBeanNew>> mLabelList;


    /**
     * Holds "1" or "2" to follow the blue subject button, or "3" after text_all is tapped. It is
     * parsed to int only when an event is posted.
     */
    private String sub_type = "1";
    /**
     * Copied at filter time from the last record label whose isSelected is set. The initial "2"
     * survives only if no label is selected.
     */
    private String record_type = "2";
    /**
     * Tells canSelect whether to repaint text_all as selectable. It is set only by
     * LocaLabelChangeEvent positions 0 to 5; position 6 leaves it unchanged.
     */
    private boolean allCanClick = false;
    /**
     * These are the ids of the selected tag at each level. "0" is the id of every inserted "all"
     * entry and the value a level falls back to when a level above it changes.
     */
    private String type1 = "0";
    private String type2 = "0";
    private String type3 = "0";


    private int mStudentId;
    private int mSchoolId;
    private String sDefaultYear;
    private String eDefaultYear;
    /**
     * 1 or 2 decides which subject button is usable. The selectedMusic helpers treat any value
     * other than 1 as 2, while canSelect does nothing for other values.
     */
    private int mCanSelectType;

    /**
     * Holds the record-type labels shown in gv_recode_type. Their isSelected flags decide
     * record_type when the filter button is tapped.
     */
    private ArrayList<LabelBean> recoderLabels;
    private GrowUpLabelLocaAdapter recoderAdapter;

    private LayoutInflater mInflater;

    /**
     * These lists back the adapters of the three tag levels. Levels 2 and 3 point at the tags list
     * of the chosen parent bean, so the "all" entries inserted below are stored in the tree
     * itself.
     */
    List<LabelBeanNew> labelBeanNews1, labelBeanNews2, labelBeanNews3;

    private TagAdapter mType1Adapter, mType2Adapter, mType3Adapter;

    /**
     * Built once in onActivityCreated from the default years and sent unchanged in every posted
     * event.
     */
    private String sTime;

    private String eTime;

    /**
     * The cast only checks at runtime that the value is a List. Element types are checked later,
     * when entries are read as LabelBeanNew lists.
     */
    public FliterRecordFragment(Serializable list, int stu_id, int sch_id, String sDefaultYear, String eDefaultYear, int canSelectType) {
        this.mLabelList = (List<List<LabelBeanNew>>) list;
        this.mStudentId = stu_id;
        this.mSchoolId = sch_id;
        this.sDefaultYear = sDefaultYear;
        this.eDefaultYear = eDefaultYear;
        this.mCanSelectType = canSelectType;
    }


    @Override
    public void initData() {
    }


    @Override
    public void initEvent() {
        // Back only closes the dialog and posts nothing, so the filter state of earlier events is
        // left as it was.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });

        // A tap on the subject that is already active is ignored. Otherwise canSelect(1) repaints
        // the buttons and reloads the first tag level from index 0.
        text_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sub_type.equals("1")) {
                    canSelect(1);
                }
            }
        });
        text_paint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sub_type.equals("2")) {
                    canSelect(2);
                }
            }
        });
        text_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // text_all is enabled only by selectedMusicAllCan, so this runs only for record
                // positions 3 and 4. The allowed subject is repainted white as a second choice and
                // the other stays gray. The tag levels are not reloaded.
                sub_type = "3";
                setBlue(text_all);
                if (mCanSelectType == 1) {
                    // 音乐
                    setWhite(text_music);
                    setGray(text_paint);
                } else {
                    setWhite(text_paint);
                    setGray(text_music);
                }
            }
        });


        tv_grow_up_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last selected label wins. For example, after an event with position 3 only
                // the entry with id "4" is selected, so record_type becomes "4".
                for (LabelBean labelBean : recoderLabels) {
                    if (labelBean.isSelected)
                        record_type = labelBean.id;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("stu_id", mStudentId);
                bundle.putInt("sch_id", mSchoolId);
                bundle.putInt("record_type", Integer.parseInt(record_type));
                bundle.putInt("sub_type", Integer.parseInt(sub_type));
                bundle.putInt("academic_type", Integer.parseInt(type1));
                bundle.putInt("tag_type", Integer.parseInt(type2));
                bundle.putInt("type3", Integer.parseInt(type3));

                bundle.putString("stime", sTime);
                bundle.putString("etime", eTime);
                // Every id is parsed with Integer.parseInt. A non-numeric tag id would throw
                // NumberFormatException here, before the post and the dismiss.
                BusProvider.getBusInstance().post(new
                        FliterRecoidEvent("other", mStudentId, mSchoolId, Integer.parseInt(record_type), Integer.parseInt(sub_type), Integer.parseInt(type1), Integer.parseInt(type2), Integer.parseInt(type3), sTime, eTime));

                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset posts record type 1 whatever label is selected, with the current subject,
                // tag ids and time range. It clears no local state.
                BusProvider.getBusInstance().post(new
                        FliterRecoidEvent("other", mStudentId, mSchoolId, 1, Integer.parseInt(sub_type), Integer.parseInt(type1), Integer.parseInt(type2), Integer.parseInt(type3), sTime, eTime));

                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });

        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int i) {
                // Single selection: tapping the tag that is already selected does nothing, so that
                // level's children and the deeper ids stay as they are.
                if (!labelBeanNews1.get(i).isSelected) {
                    for (LabelBeanNew labelBeanNew : labelBeanNews1)
                        labelBeanNew.isSelected = false;
                    labelBeanNews1.get(i).isSelected = true;
                    mType1Adapter.notifyDataChanged();
                    type1 = labelBeanNews1.get(i).id;
                    //初始化二级分类不选中
                    type2 = "0";
                    //初始化三级分类
                    type3 = "0";
                    // An "all" tag has no sub-levels, so both lower rows are hidden and type2 and
                    // type3 stay "0".
                    if (labelBeanNews1.get(i).isAll) {
                        tf_archive_type2.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        if (labelBeanNews1.get(i).tags != null && labelBeanNews1.get(i).tags.size() > 0) {
                            labelBeanNews2 = labelBeanNews1.get(i).tags;
                            // The "all" entry is inserted only when the first child is not already
                            // one. Because it goes into the bean's own tags list, picking the same
                            // parent again does not add a second one.
                            if (!labelBeanNews2.get(0).isAll) {
                                LabelBeanNew labelBeanNew = new LabelBeanNew();
                                labelBeanNew.name = "全部";
                                labelBeanNew.isAll = true;
                                labelBeanNew.id = "0";
                                labelBeanNew.isSelected = true;
                                labelBeanNews2.add(0, labelBeanNew);
                            }
                            // Selects index 0, the "all" entry, so the highlighted tag agrees with
                            // type2 having just been reset to "0".
                            for (LabelBeanNew labelBeanNew : labelBeanNews2)
                                labelBeanNew.isSelected = false;
                            labelBeanNews2.get(0).isSelected = true;
                            // A new adapter is built each time because labelBeanNews2 may now
                            // point at a different parent's list.
                            mType2Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews2) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew o) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grow_up_label, tf_archive_type2, false);
                                    LinearLayout ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView tv_grow_up_label = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(tv_grow_up_label, o.name.length());
                                    tv_grow_up_label.setText(o.name);
                                    if (o.isSelected) {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_item_checked));
                                        tv_grow_up_label.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                    } else {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_item_no_checked));
                                        tv_grow_up_label.setTextColor(ContextCompat.getColor(getContext(), R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type2.setAdapter(mType2Adapter);
                            // Level 3 is hidden because its list belonged to the previous level-2
                            // choice.
                            tf_archive_type2.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.VISIBLE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        } else {
                            // A parent with no child tags hides both lower levels.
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
            public void onSelected(int i) {
                // Same single-select rules as level 1, one level down. Only type3 is reset here.
                if (!labelBeanNews2.get(i).isSelected) {
                    for (LabelBeanNew labelBeanNew : labelBeanNews2)
                        labelBeanNew.isSelected = false;
                    labelBeanNews2.get(i).isSelected = true;
                    mType2Adapter.notifyDataChanged();
                    type2 = labelBeanNews2.get(i).id;
                    //初始化三级分类
                    type3 = "0";
                    if (labelBeanNews2.get(i).isAll) {
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        if (labelBeanNews2.get(i).tags != null && labelBeanNews2.get(i).tags.size() > 0) {
                            labelBeanNews3 = labelBeanNews2.get(i).tags;
                            // The bean is created on every call but added only when the list does
                            // not already start with an "all" entry.
                            LabelBeanNew labelBeanNew = new LabelBeanNew();
                            if (!labelBeanNews3.get(0).isAll) {
                                labelBeanNew.name = "全部";
                                labelBeanNew.isAll = true;
                                labelBeanNew.id = "0";
                                labelBeanNew.isSelected = true;
                                labelBeanNews3.add(0, labelBeanNew);
                            }
                            for (LabelBeanNew labelBeanNew1 : labelBeanNews3)
                                labelBeanNew1.isSelected = false;
                            labelBeanNews3.get(0).isSelected = true;
                            mType3Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews3) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew o) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grow_up_label, tf_archive_type3, false);
                                    LinearLayout ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView tv_grow_up_label = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(tv_grow_up_label, o.name.length());
                                    tv_grow_up_label.setText(o.name);
                                    if (o.isSelected) {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_item_checked));
                                        tv_grow_up_label.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                    } else {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_item_no_checked));
                                        tv_grow_up_label.setTextColor(ContextCompat.getColor(getContext(), R.color.cyan));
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
            public void onSelected(int i) {
                // Level 3 is the last level: selecting here only updates the highlight and type3,
                // and builds nothing below.
                if (!labelBeanNews3.get(i).isSelected) {
                    for (LabelBeanNew labelBeanNew1 : labelBeanNews3)
                        labelBeanNew1.isSelected = false;
                    labelBeanNews3.get(i).isSelected = true;
                    mType3Adapter.notifyDataChanged();
                    type3 = labelBeanNews3.get(i).id;
                }

            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_grow_up_filter1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or missing list dismisses a showing dialog and skips the rest of this method.
        if (mLabelList == null || mLabelList.size() == 0) {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            return;
        }
        //初始化时间
        sTime = sDefaultYear + "-09-01";
        eTime = eDefaultYear + "-08-31";

        // The list order is the position that LocaLabelChangeEvent uses, while the second argument
        // is the id posted as record type. The two differ from position 3 onward: position 3 gives
        // "4" and position 6 gives "3".
        recoderLabels = new ArrayList<>();
        recoderLabels.add(new LabelBean("全部筛选", "0", true));
        recoderLabels.add(new LabelBean("学生档案", "1", false));
        recoderLabels.add(new LabelBean("出勤记录", "2", false));
        recoderLabels.add(new LabelBean("考试记录", "4", false));
        recoderLabels.add(new LabelBean("作业记录", "5", false));
        recoderLabels.add(new LabelBean("复习记录", "7", false));
        recoderLabels.add(new LabelBean("得分记录", "3", false));

        // text_all starts disabled, matching position 0, which is selected here.
        text_all.setEnabled(false);
        recoderAdapter = new GrowUpLabelLocaAdapter(getContext(), recoderLabels);
        gv_recode_type.setAdapter(recoderAdapter);
        // Paints the subject buttons and loads the first tag level for the subject chosen at
        // construction.
        canSelect(mCanSelectType);
    }


    /**
     * Case 1 loads tag list 0 and case 2 loads tag list 1. The button being selected is not
     * re-enabled here, and any other value changes nothing.
     */
    private void canSelect(int canSelectType) {
        switch (canSelectType) {
            case 1:
                sub_type = "1";
                //音乐
                setBlue(text_music);
                //美术不能选
                text_paint.setEnabled(false);
                setGray(text_paint);
                //全部是否可以选择
                if (allCanClick)
                    setWhite(text_all);

                //加载标签
                setLable1(0);
                break;
            case 2:
                sub_type = "2";
                //美术
                setBlue(text_paint);
                //音乐不能选
                text_music.setEnabled(false);
                setGray(text_music);
                //全部是否可以选择
                if (allCanClick)
                    setWhite(text_all);
                //加载标签
                setLable1(1);
                break;

        }
    }

    /**
     * Loads one entry of mLabelList as the first level and selects its first tag. Levels 2 and 3
     * are always hidden because their contents depend on a level-1 pick. A null or empty list
     * hides every tag row.
     */
    private void setLable1(int position) {
        labelBeanNews1 = mLabelList.get(position);
        if (labelBeanNews1 != null && labelBeanNews1.size() > 0) {
            for (LabelBeanNew labelBeanNew : labelBeanNews1)
                labelBeanNew.isSelected = false;

            labelBeanNews1.get(0).isSelected = true;
            mType1Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews1) {
                @Override
                public View getView(FlowLayout1 parent, int position, LabelBeanNew o) {
                    // Each tag view is inflated against tf_archive_type1 without attaching, so it
                    // takes that layout's parameters. The selected flag picks the checked or
                    // unchecked look.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_grow_up_label, tf_archive_type1, false);
                    LinearLayout ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                    TextView tv_grow_up_label = (TextView) view.findViewById(R.id.item_tv_label);
                    setTagViewPadding(tv_grow_up_label, o.name.length());
                    tv_grow_up_label.setText(o.name);
                    if (o.isSelected) {
                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_item_checked));
                        tv_grow_up_label.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_item_no_checked));
                        tv_grow_up_label.setTextColor(ContextCompat.getColor(getContext(), R.color.cyan));
                    }
                    return view;
                }
            };
            tf_archive_type1.setAdapter(mType1Adapter);
            tf_archive_type1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        } else {
            tf_archive_type1.setVisibility(View.GONE);
            ll_1.setVisibility(View.GONE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }
    }

    /**
     * A name of four characters or fewer gets a fixed 75dp width; longer names keep the width set
     * in the layout.
     */
    public void setTagViewPadding(TextView textView, int length) {
        if (length <= 4) {
            textView.getLayoutParams().width = DisplayUtil.dp2px(getContext(), 75);
        }
    }


    /**
     * The padding is applied after the background, so the three looks share the same 8dp vertical
     * padding and no horizontal padding, whatever padding the drawable carries.
     */
    public void setBlue(TextView type) {
        type.setBackgroundResource(R.drawable.border_item_checked);
        type.setTextColor(Color.parseColor("#FFFFFF"));
        type.setPadding(0, DisplayUtil.dp2px(getContext(), 8), 0, DisplayUtil.dp2px(getContext(), 8));
    }

    public void setWhite(TextView type) {
        type.setBackgroundResource(R.drawable.border_item_no_checked);
        type.setTextColor(Color.parseColor("#323232"));
        type.setPadding(0, DisplayUtil.dp2px(getContext(), 8), 0, DisplayUtil.dp2px(getContext(), 8));
    }

    public void setGray(TextView type) {
        type.setBackgroundResource(R.drawable.border_item_not_check);
        type.setTextColor(Color.parseColor("#808080"));
        type.setPadding(0, DisplayUtil.dp2px(getContext(), 8), 0, DisplayUtil.dp2px(getContext(), 8));
    }


    /**
     * Called by Otto when a LocaLabelChangeEvent is posted. All three tag ids are reset and only
     * the label at event.positon is marked selected. A position outside 0 to 6 marks none and
     * matches no case below.
     */
    @Subscribe
    public void locaLabelChangeEvent(LocaLabelChangeEvent event) {
        //初始化分类
        type1 = "0";
        type2 = "0";
        type3 = "0";
        List<LabelBean> recoderAdapterList = recoderAdapter.getList();
        for (int i = 0; i < recoderAdapterList.size(); i++)
            if (event.positon == i)
                recoderAdapterList.get(i).setSelected(true);
            else
                recoderAdapterList.get(i).setSelected(false);
        recoderAdapter.notifyDataSetChanged();
        switch (event.positon) {
            // Only the first position shows the tag area; its subject buttons follow the
            // one-subject rule.
            case 0:
                allCanClick = false;
                // 全部类型每次点击不可选择
                text_all.setEnabled(false);
                setGray(text_all);
                ll_lable.setVisibility(View.VISIBLE);
                selectedMusicOrArt();
                break;
            // These positions hide the tags and allow one subject only.
            case 1: // 学生档案
            case 2: // 出勤记录
            case 5: // 复习记录
                allCanClick = false;
                //全部类型不可选择
                text_all.setEnabled(false);
                setGray(text_all);
                ll_lable.setVisibility(View.GONE);
                selectedMusicOrArt();
                break;
            // These positions also enable text_all, so sub_type "3" can be chosen.
            case 3: // 考试记录
            case 4: // 作业记录
                allCanClick = true;
                selectedMusicAllCan();
                ll_lable.setVisibility(View.GONE);
                break;
            // Position 6 does not touch allCanClick and does not reload the tag lists. The tag
            // rows keep their previous look while type1 to type3 were reset above.
            case 6: // 得分记录
                selectedMusicAllNot();
                ll_lable.setVisibility(View.GONE);
                break;
        }
    }

    //只能音乐画画中选择一种
    private void selectedMusicOrArt() {
        // The allowed button is enabled explicitly because canSelect only disables the other one.
        // The tag lists are then reloaded for the allowed subject.
        if (mCanSelectType == 1) {
            // 音乐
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

    //能类型都可选
    private void selectedMusicAllCan() {
        // Same as selectedMusicOrArt, except that text_all is enabled and painted white.
        if (mCanSelectType == 1) {
            // 音乐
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


    //全部类型不可选
    private void selectedMusicAllNot() {
        // No setLable1 call here, so the tag rows keep their current contents.
        if (mCanSelectType == 1) {
            // 音乐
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

    @Override
    public void initView() {
        // initDialog uses getDialog() directly, so this fragment has to be shown as a dialog.
        initDialog();
    }

    private void initDialog() {
        // The transparent window background leaves only the layout's own drawables visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        //消除边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        // The window spans the full width, is as tall as its content, is pinned to the top and
        // uses the dialogAnim animations.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);

    }
}
