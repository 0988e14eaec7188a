/*
 * Runs a filter screen that receives a list of label lists in the start intent and shows up to
 * three cascading rows of tags. It then opens FilteredMineGrowUpActivity with the chosen ids.
 * initData loads the labels and fills row one through setLable1. The two top buttons switch
 * sub_type between "1" and "2", which reload row one from index 0 or 1 of mLabelList. Each row's
 * select listener marks one tag as selected and stores its id in type1, type2 or type3, resetting
 * the deeper ids to "0". For rows one and two it also builds the next row from that tag's tags.
 * The listeners depend on labelBeanNews1 to 3 and their adapters, which setLable1 and the earlier
 * rows' listeners set up.
 */
package com.renvovel.student.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.TagFlow.FlowLayout1;
import com.renvovel.student.common.views.TagFlow.TagAdapter;
import com.renvovel.student.common.views.TagFlow.TagFlowLayout;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class GrowUpFilterActivity extends StudentBaseActivity implements View.OnClickListener
{

    /**
     * Filled by the generated ViewBinder from the layout set in initContentView.
     */
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.text_music)
    TextView text_music;
    @Bind(R.id.text_paint)
    TextView text_paint;
    @Bind(R.id.ll_1)
    LinearLayout ll_1;
    @Bind(R.id.ll_2)
    LinearLayout ll_2;
    @Bind(R.id.ll_3)
    LinearLayout ll_3;
    @Bind(R.id.tf_archive_type1)
    TagFlowLayout tf_archive_type1;
    @Bind(R.id.tf_archive_type2)
    TagFlowLayout tf_archive_type2;
    @Bind(R.id.tf_archive_type3)
    TagFlowLayout tf_archive_type3;
    @Bind(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;

    /**
     * Each holds the list shown in one row. These are the same list objects stored in mLabelList
     * or in a parent label's tags, so inserting the 全部 entry changes that shared data.
     */
    List<LabelBeanNew> labelBeanNews1;
    List<LabelBeanNew> labelBeanNews2;
    List<LabelBeanNew> labelBeanNews3;

    /**
     * The outer index picks the top-level category: 0 for sub_type "1" and 1 for sub_type "2".
     */
    private List<List<LabelBeanNew>> mLabelList;
    /**
     * These are replaced each time their row is rebuilt. The listeners call notifyDataChanged on
     * them to redraw the selection.
     */
    private TagAdapter mType1Adapter;
    private TagAdapter mType2Adapter;
    private TagAdapter mType3Adapter;
    @Bind(R.id.ed_key)
    EditText ed_key;
    private LayoutInflater mInflater;

    /**
     * Ids are kept as strings and turned into ints only on submit. "0" means no specific choice,
     * which is also the id given to every inserted 全部 entry.
     */
    private String sub_type = "1";
    private String type1 = "0";
    private String type2 = "0";
    private String type3 = "0";

    @Override
    protected void
    onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // mToolbar comes from the base activity. Turning off fitsSystemWindows stops it from
        // adding padding for the system bars.
        mToolbar.setFitsSystemWindows(false);

    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.activity_grow_up_filter);
    }

    @Override
    protected void initData()
    {
        super.initData();
        mInflater = LayoutInflater.from(this);
        // The starting intent must carry a Bundle under "bundle" whose "labelList" entry holds the
        // serialized list of label lists.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mLabelList = (List<List<LabelBeanNew>>) bundle.getSerializable("labelList");

        // With no label groups there is nothing to filter, so the screen closes. Otherwise only
        // index 0 is shown, matching the initial sub_type "1".
        if (mLabelList != null && mLabelList.size() > 0)
        {
            setLable1(0);

        }
        else
        {
            finish();
        }


    }

    /**
     * Rebuilds row one from mLabelList at index type and hides rows two and three. The caller
     * resets the type ids, so nothing deeper stays selected.
     */
    private void setLable1(int type)
    {

        labelBeanNews1 = mLabelList.get(type);
        if (labelBeanNews1 != null && labelBeanNews1.size() > 0)
        {
            // The check on element 0 keeps the insert from repeating. For example, [A, B] becomes
            // [全部, A, B] the first time, and a later call sees isAll at index 0 and leaves it at
            // three items.
            if (!labelBeanNews1.get(0).isAll)
            {
                LabelBeanNew labelOne = new LabelBeanNew();
                labelOne.name = "全部";
                labelOne.id = "0";
                labelOne.isAll = true;
                labelOne.isSelected = true;
                labelBeanNews1.add(0, labelOne);

            }
            // Clearing every flag and then selecting index 0 shows the row with 全部 chosen, which
            // matches type1 being "0".
            for (LabelBeanNew labelBeanNew : labelBeanNews1)
            {

                labelBeanNew.isSelected = false;
            }
            labelBeanNews1.get(0).isSelected = true;
            mType1Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews1)
            {
                @Override
                public View getView(FlowLayout1 parent, int position, LabelBeanNew labelBeanNew)
                {
                    // The view is inflated against the row with attachToRoot false, so it gets
                    // layout params without being added. setTagViewPadding relies on those params
                    // when it writes the width.
                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type1, false);
                    LinearLayout ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                    TextView tvText = (TextView) view.findViewById(R.id.item_tv_label);
                    setTagViewPadding(tvText, labelBeanNew.name.length());
                    tvText.setText(labelBeanNew.name);
                    // A selected tag gets the checked border and white text, and an unselected one
                    // gets the unchecked border and cyan text. notifyDataChanged re-runs this code
                    // after a selection changes.
                    if (labelBeanNew.isSelected)
                    {
                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_checked));
                        tvText.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.white));
                    }
                    else
                    {
                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_no_checked));
                        tvText.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.cyan));
                    }
                    return view;
                }
            };
            tf_archive_type1.setAdapter(mType1Adapter);

            // A freshly loaded row one has 全部 selected, so the deeper rows have nothing to show
            // yet.
            tf_archive_type1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }
        else
        {
            // An empty or null group for this index hides every row, and type1 stays "0".
            tf_archive_type1.setVisibility(View.GONE);
            ll_1.setVisibility(View.GONE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView()
    {
        super.initView();


    }

    /**
     * Listener setup happens here. The select listeners read the row lists at selection time, not
     * when they are registered.
     */
    @Override
    protected void initEvent()
    {
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        tv_grow_up_filter.setOnClickListener(this);
        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(int position)
            {
                // Tapping the tag that is already selected does nothing, so the deeper rows and
                // ids keep their current state.
                if (!labelBeanNews1.get(position).isSelected)
                {
                    for (LabelBeanNew labelBeanNew : labelBeanNews1)
                    {

                        labelBeanNew.isSelected = false;
                    }
                    labelBeanNews1.get(position).isSelected = true;
                    // Redraws row one so only the new selection shows as checked.
                    mType1Adapter.notifyDataChanged();

                    type1 = labelBeanNews1.get(position).id;
                    // A new parent makes any deeper choice meaningless, so those ids go back to
                    // "0".
                    type2 = "0";
                    type3 = "0";
                    // 全部 has no children, so choosing it hides rows two and three.
                    if (labelBeanNews1.get(position).isAll)
                    {
                        tf_archive_type2.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    }

                    else
                    {
                        if (labelBeanNews1.get(position).tags != null && labelBeanNews1.get(position).tags.size() > 0)
                        {//二级标签有值

                            // The chosen label's tags become row two, and it receives the same
                            // one-time 全部 insertion and reset as row one.
                            labelBeanNews2 = labelBeanNews1.get(position).tags;
                            if (!labelBeanNews2.get(0).isAll)
                            {
                                LabelBeanNew labelOne = new LabelBeanNew();
                                labelOne.name = "全部";
                                labelOne.isAll = true;
                                labelOne.id = "0";
                                labelOne.isSelected = true;
                                labelBeanNews2.add(0, labelOne);

                            }


                            for (LabelBeanNew labelBeanNew : labelBeanNews2)
                            {

                                labelBeanNew.isSelected = false;
                            }

                            labelBeanNews2.get(0).isSelected = true;
                            mType2Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews2)
                            {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew labelBeanNew)
                                {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type2, false);
                                    LinearLayout ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView tvText = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(tvText, labelBeanNew.name.length());
                                    tvText.setText(labelBeanNew.name);
                                    if (labelBeanNew.isSelected)
                                    {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_checked));

                                        tvText.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.white));
                                    }
                                    else
                                    {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_no_checked));

                                        tvText.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type2.setAdapter(mType2Adapter);

                            // Row three stays hidden until something is picked in row two, because
                            // type3 was just reset.
                            tf_archive_type2.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.VISIBLE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);

                        }
                        else
                        {
                            tf_archive_type2.setVisibility(View.GONE);
                            ll_2.setVisibility(View.GONE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }
                }


            }
        });
        // Row two only becomes visible after a row one selection has set labelBeanNews2 and
        // mType2Adapter. This listener uses both.
        tf_archive_type2.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(int position)
            {

                if (!labelBeanNews2.get(position).isSelected)
                {

                    for (LabelBeanNew beanNew : labelBeanNews2)
                    {

                        beanNew.isSelected = false;
                    }
                    labelBeanNews2.get(position).isSelected = true;
                    mType2Adapter.notifyDataChanged();

                    type2 = labelBeanNews2.get(position).id;
                    // Changing the second level invalidates any third-level choice.
                    type3 = "0";
                    if (labelBeanNews2.get(position).isAll)
                    {
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    }
                    else
                    {
                        if (labelBeanNews2.get(position).tags != null && labelBeanNews2.get(position).tags.size() > 0)
                        {//有三级标签
                            labelBeanNews3 = labelBeanNews2.get(position).tags;
                            // A new object is created on every selection but is inserted only when
                            // the list does not already start with 全部.
                            LabelBeanNew label3 = new LabelBeanNew();
                            if (!labelBeanNews3.get(0).isAll)
                            {

                                label3.name = "全部";
                                label3.isAll = true;
                                label3.id = "0";
                                label3.isSelected = true;
                                labelBeanNews3.add(0, label3);
                            }


                            for (LabelBeanNew labelBeanNew : labelBeanNews3)
                            {

                                labelBeanNew.isSelected = false;
                            }
                            labelBeanNews3.get(0).isSelected = true;
                            mType3Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews3)
                            {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew labelBeanNew)
                                {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type3, false);
                                    LinearLayout ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView tvText = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(tvText, labelBeanNew.name.length());
                                    tvText.setText(labelBeanNew.name);
                                    if (labelBeanNew.isSelected)
                                    {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_checked));
                                        tvText.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.white));
                                    }
                                    else
                                    {
                                        ll_grow_up_bg.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_no_checked));
                                        tvText.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type3.setAdapter(mType3Adapter);

                            tf_archive_type3.setVisibility(View.VISIBLE);
                            ll_3.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            //没有三级标签
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }
                }


            }
        });
        // The last level has no children, so a selection here only records type3 and redraws the
        // row.
        tf_archive_type3.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(int position)
            {

                if (!labelBeanNews3.get(position).isSelected)
                {
                    for (LabelBeanNew beanNew : labelBeanNews3)
                    {

                        beanNew.isSelected = false;
                    }
                    labelBeanNews3.get(position).isSelected = true;
                    mType3Adapter.notifyDataChanged();
                    type3 = labelBeanNews3.get(position).id;
                }


            }
        });

    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.text_music:


                // Tapping the button that is already active is ignored, so the current filter
                // choices survive.
                if (!sub_type.equals("1"))
                {
                    sub_type = "1";
                    type1 = "0";
                    type2 = "0";
                    type3 = "0";
                    // Swaps the highlight so the active category uses the checked style.
                    setBlue(text_music);
                    setWhite(text_paint);
                    // Category "1" reads mLabelList index 0, and category "2" below reads index 1.
                    setLable1(0);

                }

                break;
            case R.id.text_paint:
                if (!sub_type.equals("2"))
                {

                    sub_type = "2";
                    type1 = "0";
                    type2 = "0";
                    type3 = "0";
                    setBlue(text_paint);
                    setWhite(text_music);
                    setLable1(1);

                }


                break;
            // Sends the filter as ints. For example, sub_type "2" with row-one id "5" and 全部 in
            // row two gives sub_type=2, e_type=5, tag=0, type3=0.
            case R.id.tv_grow_up_filter:
                Bundle bundle = new Bundle();
                bundle.putInt("sub_type", StringUtils.parseInt(sub_type));
                bundle.putInt("e_type", StringUtils.parseInt(type1));
                bundle.putInt("tag", StringUtils.parseInt(type2));
               bundle.putInt("type3", StringUtils.parseInt(type3));
                String key = ed_key.getText().toString();
                // The typed key is added only when it is not empty. Otherwise "ed_key" is absent
                // from the bundle.
                if (!StringUtils.isEmpty(key))
                {
                    bundle.putString("ed_key", key);
                }
                toActivity(FilteredMineGrowUpActivity.class, bundle);
                break;
        }
    }


    /**
     * Active style with the checked border and white text. The 8dp vertical padding is set after
     * the background because changing a view's background can change its padding.
     */
    public void setBlue(TextView textView)
    {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Inactive style with the unchecked border, the same 8dp vertical padding and the unselected
     * text colour.
     */
    public void setWhite(TextView textView)
    {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#6bc5b8"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * 设置5个以内BTN的宽度
     */
    public void setTagViewPadding(TextView textView, int length)
    {

        // Labels of up to four characters get a fixed 75dp width so short tags line up, for
        // example 全部 with length 2. Longer labels keep the width from the item layout.
        if (length <= 4)
        {
            textView.getLayoutParams().width = DisplayUtil.dp2px(this, 75);
        }
    }


}
