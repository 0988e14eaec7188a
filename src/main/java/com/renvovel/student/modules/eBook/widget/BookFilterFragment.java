/*
 * Shows a full-width dialog anchored to the top of the screen with three grids of fixed choices
 * (category, textbook edition and grade), each allowing exactly one selection. initData builds the
 * three choice lists and restores the last saved choices from SharedPreferences under the keys
 * "stype", "paper" and "grade". initView sets up the dialog window and attaches the adapters that
 * initData created, so initData has to run first for the grids to show anything. initEvent wires
 * the clicks: confirm and reset both save three ids to the same keys, open OtherBookActivity and
 * close the dialog. The selected fields hold item ids, not grid positions.
 */
package com.renvovel.student.modules.eBook.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.modules.eBook.adapter.FilterLocaAdapter;
import com.renvovel.student.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class BookFilterFragment extends BaseFragment {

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
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.tv_reset)
    TextView tv_reset;
    @Bind(R.id.tv_other_book_filter)
    TextView tv_other_book_filter;

    FilterLocaAdapter cateAdapter;
    FilterLocaAdapter textBookAdapter;
    FilterLocaAdapter gradeAdapter;

    /**
     * The defaults match the items created already selected in initData: category id 1, textbook
     * id 0 and grade id 0.
     */
    private int selectedCate = 1;
    private int selectedBook = 0;
    private int selectedGrade = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_book_filter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        gv_book_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the item that is already selected does nothing. Otherwise only the
                // clicked item is marked selected and its string id is parsed into selectedCate,
                // so the grid stays single-select.
                if (!((LabelBean) cateAdapter.getItem(position)).isSelected) {
                    List<LabelBean> list = cateAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelected(true);
                                selectedCate = Integer.parseInt(list.get(i).getId());
                            } else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    cateAdapter.notifyDataSetChanged();
                }
            }
        });

        gv_book_textbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the id rather than the position: clicking position 4 sets selectedBook
                // to 6, because that item was created with id "6".
                if (!((LabelBean) textBookAdapter.getItem(position)).isSelected) {
                    List<LabelBean> list = textBookAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelected(true);
                                selectedBook = Integer.parseInt(list.get(i).getId());
                            } else {
                                list.get(i).setSelected(false);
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
                if (!((LabelBean) gradeAdapter.getItem(position)).isSelected) {
                    List<LabelBean> list = gradeAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setSelected(true);
                                selectedGrade = Integer.parseInt(list.get(i).getId());
                            } else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }

                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });

        tv_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "paper" holds the textbook id, "stype" the category id and "grade" the grade id;
                // initData reads these same three keys back to restore the selection the next time
                // the dialog is built.
                SharedPreferencesUtils.setParam(getContext(),"paper",selectedBook);
                SharedPreferencesUtils.setParam(getContext(),"stype",selectedCate);
                SharedPreferencesUtils.setParam(getContext(),"grade",selectedGrade);

                toActivity(OtherBookActivity.class);


                // Closes the dialog only if one exists and is showing, so the listener does
                // nothing extra when there is no dialog.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }

            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });

        // Restores the three default ids, saves them and navigates just as confirm does, so the
        // next screen sees the filter with nothing narrowed beyond category 1.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedCate = 1;
                selectedBook = 0;
                selectedGrade = 0;

                SharedPreferencesUtils.setParam(getContext(),"paper",selectedBook);
                SharedPreferencesUtils.setParam(getContext(),"stype",selectedCate);
                SharedPreferencesUtils.setParam(getContext(),"grade",selectedGrade);

                toActivity(OtherBookActivity.class);

                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }

            }
        });

        // This view only closes the dialog; it neither saves nor navigates.
        tv_other_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });


    }

    @Override
    public void initData() {
        // Category ids start at 1, so id n sits at position n-1; the restore code below relies on
        // that layout.
        List<LabelBean> listCate = new ArrayList<>();
        listCate.add(new LabelBean("音乐", "1", true));
        listCate.add(new LabelBean("美术", "2", false));

        cateAdapter = new FilterLocaAdapter(getContext(), listCate);

        List<LabelBean> listBook = new ArrayList<>();
        // Textbook ids 0 to 3 equal their positions, but the last item has id 6 at position 4,
        // which is why restoring needs a special case.
        listBook.add(new LabelBean("不限", "0", true));
        listBook.add(new LabelBean("苏少版", "1", false));
        listBook.add(new LabelBean("人教版", "2", false));
        listBook.add(new LabelBean("人音版", "3", false));
        listBook.add(new LabelBean("湘艺版", "6", false));

        textBookAdapter = new FilterLocaAdapter(getContext(), listBook);

        List<LabelBean> listGrade = new ArrayList<>();
        // Grade ids 0 to 9 equal their positions, so a saved grade id can be used directly as an
        // index.
        listGrade.add(new LabelBean("所有年级", "0", true));
        listGrade.add(new LabelBean("一年级", "1", false));
        listGrade.add(new LabelBean("二年级", "2", false));
        listGrade.add(new LabelBean("三年级", "3", false));
        listGrade.add(new LabelBean("四年级", "4", false));
        listGrade.add(new LabelBean("五年级", "5", false));
        listGrade.add(new LabelBean("六年级", "6", false));
        listGrade.add(new LabelBean("七年级", "7", false));
        listGrade.add(new LabelBean("八年级", "8", false));
        listGrade.add(new LabelBean("九年级", "9", false));

        gradeAdapter = new FilterLocaAdapter(getContext(), listGrade);

        //从本地缓存拿到上次选择的内容进行回显
        //分类：1 音乐，2 美术
        int cate_code = (Integer) SharedPreferencesUtils.getParam(getContext(), "stype", -1);
        // grade_code holds the value saved under "paper" (the textbook id), and day_age holds the
        // value saved under "grade" (the grade id).
        int grade_code = (Integer) SharedPreferencesUtils.getParam(getContext(), "paper", -1);
        int day_age = (Integer) SharedPreferencesUtils.getParam(getContext(), "grade", -1);
        // The -1 default means nothing has been saved yet. Only "stype" is checked because confirm
        // and reset always write all three keys together. The saved ids have to be among those
        // listed above, since each one is turned into a list index.
        if (cate_code != -1) {// 有值
            selectedCate = cate_code;
            selectedBook = grade_code;
            selectedGrade = day_age;
            // Position 0 starts out selected, so it is cleared whenever another item is restored.
            // For example, a saved category of 2 clears position 0 and selects position 1.
            if (cate_code == 1) {
                cateAdapter.getList().get(0).setSelected(true);
            } else {
                cateAdapter.getList().get(0).setSelected(false);
                cateAdapter.getList().get(cate_code - 1).setSelected(true);
            }

            if (grade_code == 0) {
                textBookAdapter.getList().get(0).setSelected(true);
            } else {
                textBookAdapter.getList().get(0).setSelected(false);

                // Maps the saved textbook id back to a position: id 6 goes to position 4, and any
                // other id is its own position (for example, id 2 goes to position 2).
                if (grade_code == 6) {
                    textBookAdapter.getList().get(4).setSelected(true);
                } else {
                    textBookAdapter.getList().get(grade_code).setSelected(true);
                }
            }

            // A grade id of 0 keeps "all grades" selected; for any other grade id, that id is used
            // as the position, so 5 selects the fifth-grade item.
            if(day_age ==0){
                gradeAdapter.getList().get(0).setSelected(true);
            }else {
                gradeAdapter.getList().get(0).setSelected(false);
                gradeAdapter.getList().get(day_age).setSelected(true);
            }
        }

    }

    @Override
    public void initView() {
        initDialog();

        gv_book_cate.setAdapter(cateAdapter);
        gv_book_textbook.setAdapter(textBookAdapter);
        gv_book_grade.setAdapter(gradeAdapter);
    }


    /**
     * Assumes the fragment is being shown as a dialog, because getDialog() is dereferenced here
     * without a null check.
     */
    private void initDialog() {
        // Gives the window a fully transparent background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setStyle(2, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;     //设置dialog进入、退出的动画

        Window window = getDialog().getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges, and
        // Gravity.TOP pins the dialog to the top of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
    }

}
