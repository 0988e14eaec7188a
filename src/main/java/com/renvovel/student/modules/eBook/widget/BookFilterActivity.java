/*
 * Screen where the user picks one category, one textbook edition and one grade from three grids of
 * hard-coded labels, then opens BookFilterResultActivity with the chosen ids. initData builds the
 * label lists and adapters, initView attaches them to the grids, and initEvent wires the click
 * handlers. Each handler marks the tapped label as the grid's selected one, clears the rest, and
 * stores its id as an int. Choosing a category rebuilds the edition grid, because each category
 * offers a different set of editions.
 */
package com.renvovel.student.modules.eBook.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.modules.eBook.adapter.FilterLocaAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 教材搜索
 */

public class BookFilterActivity extends StudentBaseActivity {


    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.gv_book_cate)
    MyGridView gv_book_cate;

    @Bind(R.id.gv_book_textbook)
    MyGridView gv_book_textbook;

    @Bind(R.id.gv_book_grade)
    MyGridView gv_book_grade;
    @Bind(R.id.tv_book_filter)
    TextView tv_book_filter;


    FilterLocaAdapter cateAdapter;
    FilterLocaAdapter textBookAdapter;
    FilterLocaAdapter gradeAdapter;
    /**
     * Each starts at 1, the id of the label preselected in initData. Tapping filter without
     * touching a grid therefore sends 1, 1 and 1.
     */
    private int selectedCate = 1;
    private int selectedBook = 1;
    private int selectedGrade = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_book_filter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Ids must be digit strings, because the click handlers parse them with Integer.parseInt.
        List<LabelBean> labelBeanList = new ArrayList<>();
        labelBeanList.add(new LabelBean("音乐","1",true));
        labelBeanList.add(new LabelBean("美术","2",false));
        cateAdapter = new FilterLocaAdapter(this, labelBeanList);

        // This edition list matches the one built for category 1 in the category handler, so the
        // starting grids agree with the preselected category.
        List<LabelBean> bookBeanList = new ArrayList<>();
        bookBeanList.add(new LabelBean("苏少版","1",true));
        bookBeanList.add(new LabelBean("人教版","2",false));
        bookBeanList.add(new LabelBean("人音版","3",false));
        bookBeanList.add(new LabelBean("湘艺版","6",false));

        textBookAdapter = new FilterLocaAdapter(this, bookBeanList);

        List<LabelBean> gradeLabelBeanList = new ArrayList<>();
        gradeLabelBeanList.add(new LabelBean("一年级","1",true));
        gradeLabelBeanList.add(new LabelBean("二年级","2",false));
        gradeLabelBeanList.add(new LabelBean("三年级","3",false));
        gradeLabelBeanList.add(new LabelBean("四年级","4",false));
        gradeLabelBeanList.add(new LabelBean("五年级","5",false));
        gradeLabelBeanList.add(new LabelBean("六年级","6",false));
        gradeLabelBeanList.add(new LabelBean("七年级","7",false));
        gradeLabelBeanList.add(new LabelBean("八年级","8",false));
        gradeLabelBeanList.add(new LabelBean("九年级","9",false));
        gradeAdapter= new FilterLocaAdapter(this, gradeLabelBeanList);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Needs initData to have created the three adapters already.
        gv_book_cate.setAdapter(cateAdapter);
        gv_book_textbook.setAdapter(textBookAdapter);
        gv_book_grade.setAdapter(gradeAdapter);
    }

    @Override
    protected void initEvent() {
        gv_book_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean bean = (LabelBean) cateAdapter.getItem(position);
                // Tapping the category that is already selected does nothing, so the edition
                // choice is kept.
                if (!bean.isSelected) {
                    List<LabelBean> DataList = cateAdapter.getList();
                    if (DataList != null && DataList.size() > 0) {
                        for (int i = 0; i < DataList.size(); i++) {
                            // The grid position is used directly as the index into the adapter's
                            // list.
                            if (position == i) {
                                DataList.get(i).setSelected(true);
                                // Both this id and the switch below come from the clicked item, so
                                // they always agree.
                                selectedCate = Integer.parseInt(DataList.get(i).getId());
                            } else {
                                DataList.get(i).setSelected(false);
                            }
                        }
                    }
                    // Switching category discards the edition choice. The selection falls back to
                    // id 1, which is the preselected first entry of the new list.
                    selectedBook = 1;
                    List<LabelBean> bookBeanList = new ArrayList<>();
                    LabelBean bean3 =new LabelBean("人音版","3",false);
                    LabelBean bean4 =new LabelBean("人美版","4",false);
                    LabelBean bean5 =new LabelBean("岭南版","5",false);
                    LabelBean bean6 =new LabelBean("湘艺版","6",false);
                    bookBeanList.add(new LabelBean("苏少版","1",true));
                    bookBeanList.add(new LabelBean("人教版","2",false));
                    // Worked case: category id 2 yields editions 1, 2, 4 and 5, and id 1 yields 1,
                    // 2, 3 and 6. Any other id leaves only 1 and 2. Labels that are created but
                    // not added are dropped.
                    switch (Integer.parseInt(bean.getId())){
                        case 1:
                            bookBeanList.add(bean3);
                            bookBeanList.add(bean6);
                            break;
                        case 2:
                            bookBeanList.add(bean4);
                            bookBeanList.add(bean5);
                            break;
                        default:
                            break;
                    }
                    // The new edition list goes to the edition adapter. The category adapter is
                    // then refreshed to redraw the moved highlight.
                    textBookAdapter.updataLabel(bookBeanList);
                    cateAdapter.notifyDataSetChanged();
                }
            }
        });
        gv_book_textbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean bean = (LabelBean) textBookAdapter.getItem(position);
                // Same single-choice pattern as the category grid, with no effect on the other
                // grids.
                if (!bean.isSelected) {
                    List<LabelBean> DataList = textBookAdapter.getList();
                    if (DataList != null && DataList.size() > 0) {
                        for (int i = 0; i < DataList.size(); i++) {
                            if (position == i) {
                                DataList.get(i).setSelected(true);
                                selectedBook = Integer.parseInt(DataList.get(i).getId());
                            } else {
                                DataList.get(i).setSelected(false);
                            }
                        }
                    }
                    textBookAdapter.notifyDataSetChanged();
                }
            }
        });
        gv_book_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean bean = (LabelBean) gradeAdapter.getItem(position);
                // Grade ids here run from 1 to 9, so selectedGrade stays in that range.
                if (!bean.isSelected) {
                    List<LabelBean> DataList = gradeAdapter.getList();
                    if (DataList != null && DataList.size() > 0) {
                        for (int i = 0; i < DataList.size(); i++) {
                            if (position == i) {
                                DataList.get(i).setSelected(true);
                                selectedGrade = Integer.parseInt(DataList.get(i).getId());
                            } else {
                                DataList.get(i).setSelected(false);
                            }
                        }
                    }
                    // Only this grid's highlight is redrawn. The stored id changes without any
                    // request being sent.
                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });
        tv_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Key names differ from the fields: paper carries selectedBook, stype carries
                // selectedCate, and grade carries selectedGrade. The receiving screen must read
                // these exact keys.
                Bundle b=new Bundle();
                b.putInt("paper",selectedBook);
                b.putInt("stype",selectedCate);
                b.putInt("grade",selectedGrade);
                toActivity(BookFilterResultActivity.class,b);
            }
        });
    }
}
