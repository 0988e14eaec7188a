/*
 * Shows a top-anchored dialog of six single-choice grids for filtering exams: term, grade,
 * difficulty, subject type, music textbook and art textbook. initData builds the option lists and
 * restores earlier choices from a serialized ExamFilterDataEvent in the arguments. initView then
 * attaches the adapters and sizes the dialog, so initData must run first. Each grid's click
 * handler moves the single selection and records the option's parsed id in an int field. Confirm
 * clears the textbook choice of the subject that is not selected, posts a fresh
 * ExamFilterDataEvent on the shared bus and dismisses the dialog.
 */
package com.renvovel.student.modules.im.fragment;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ExamFilterDataEvent;
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.modules.eBook.adapter.FilterLocaAdapter;

import java.util.ArrayList;
import java.util.List;

public class FliterExamFragment extends BaseFragment {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    MyToolBar toolbar;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout relToolBar;
    @Bind(R.id.al_main)
    AppBarLayout alMain;
    @Bind(R.id.gv_exam_seme)
    MyGridView gvExamSeme;
    @Bind(R.id.gv_exam_grade)
    MyGridView gvExamGrade;
    @Bind(R.id.gv_exam_diff)
    MyGridView gvExamDiff;
    @Bind(R.id.gv_exam_type)
    MyGridView gvExamType;
    @Bind(R.id.ll_music)
    LinearLayout llMusic;
    @Bind(R.id.gv_exam_textbook)
    MyGridView gvExamTextbook;
    @Bind(R.id.ll_art)
    LinearLayout llArt;
    @Bind(R.id.gv_exam_textbook_art)
    MyGridView gvExamTextbookArt;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.parent)
    RelativeLayout parent;


    /**
     * One adapter per grid. Each adapter's list is the same list whose selected flags the click
     * handlers flip in place.
     */
    private FilterLocaAdapter semeAdapter;
    private FilterLocaAdapter gradeAdapter;
    private FilterLocaAdapter diffAdapter;
    FilterLocaAdapter typeAdapter;
    FilterLocaAdapter textBookAdapter;
    FilterLocaAdapter textBookArtAdapter;

    /**
     * These fields hold the parsed id of the chosen option in each grid, not its position. They
     * start at 0, which matches the preselected "0" entry of every list when no earlier filter is
     * passed in.
     */
    private int selectedSeme;
    private int selectedGrade;
    private int selectedDiff;
    private int selectedType;
    /**
     * selectedMusic holds the chosen entry of the music textbook grid, and selectedArt holds the
     * chosen entry of the art textbook grid.
     */
    private int selectedMusic;
    private int selectedArt;
    /**
     * This field is never assigned here. The restored event is read from the arguments instead.
     */
    private ExamFilterDataEvent dataEvent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fliter_exam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and the @Bind fields are filled only after that, so
        // they are null until this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so a stale fragment does not keep
        // the old hierarchy alive.
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {
        // The arguments bundle may be missing, and the "dataEvent" entry may be missing from it.
        // Either case leaves event null and keeps the defaults below.
        Bundle bundle = getArguments();
        ExamFilterDataEvent event = null;
        if (bundle != null) {
            event=(ExamFilterDataEvent) bundle.getSerializable("dataEvent");
        }

        // Each LabelBean holds a display label, a numeric id kept as a string and a selected flag.
        // The ids are what the handlers store, and they are not the positions: in the grade list,
        // position 7 carries id "1".
        List<LabelBean> list1=new ArrayList<>();
        list1.add(new LabelBean("全部","0",true));
        list1.add(new LabelBean("全学年","-1",false));
        list1.add(new LabelBean("上学期","1",false));
        list1.add(new LabelBean("下学期","2",false));
        semeAdapter=new FilterLocaAdapter(getContext(),list1);

        List<LabelBean> list2=new ArrayList<>();
        list2.add(new LabelBean("全部","0",true));
        list2.add(new LabelBean("一年级","4",false));
        list2.add(new LabelBean("二年级","5",false));
        list2.add(new LabelBean("三年级","6",false));
        list2.add(new LabelBean("四年级","7",false));
        list2.add(new LabelBean("五年级","8",false));
        list2.add(new LabelBean("六年级","9",false));
        list2.add(new LabelBean("七年级","1",false));
        list2.add(new LabelBean("八年级","2",false));
        list2.add(new LabelBean("九年级","3",false));
        gradeAdapter=new FilterLocaAdapter(getContext(),list2);

        List<LabelBean> list3=new ArrayList<>();
        list3.add(new LabelBean("不限","0",true));
        list3.add(new LabelBean("简单","1",false));
        list3.add(new LabelBean("中等","2",false));
        list3.add(new LabelBean("困难","3",false));
        diffAdapter=new FilterLocaAdapter(getContext(),list3);

        List<LabelBean> list4=new ArrayList<>();
        list4.add(new LabelBean("全部","0",true));
        list4.add(new LabelBean("苏少版","1",false));
        list4.add(new LabelBean("人教版","2",false));
        list4.add(new LabelBean("人音版","3",false));
        list4.add(new LabelBean("湘艺版","6",false));
        list4.add(new LabelBean("鲁教版","8",false));
        list4.add(new LabelBean("上教版","10",false));
        textBookAdapter=new FilterLocaAdapter(getContext(),list4);

        List<LabelBean> list5=new ArrayList<>();
        list5.add(new LabelBean("全部","0",true));
        list5.add(new LabelBean("苏少版","1",false));
        list5.add(new LabelBean("人教版","2",false));
        list5.add(new LabelBean("人美版","4",false));
        list5.add(new LabelBean("岭南版","5",false));
        list5.add(new LabelBean("鲁教版","8",false));
        list5.add(new LabelBean("湘美版","9",false));
        list5.add(new LabelBean("上教版","10",false));
        textBookArtAdapter=new FilterLocaAdapter(getContext(),list5);

        List<LabelBean> list6=new ArrayList<>();
        list6.add(new LabelBean("全部","0",true));
        list6.add(new LabelBean("音乐","1",false));
        list6.add(new LabelBean("美术","2",false));
        list6.add(new LabelBean("综合","3",false));
        typeAdapter=new FilterLocaAdapter(getContext(),list6);

        // Restores the earlier choices by matching ids, not positions. A saved grade of 1 selects
        // position 7. A saved value that matches no id leaves every entry in that grid unselected,
        // while the field still keeps the saved value.
        if (event != null) {
            for (LabelBean labelBean : list1) {
                labelBean.setSelected(Integer.parseInt(labelBean.getId()) == event.getSelectedSeme());
            }
            selectedSeme = event.getSelectedSeme();
            for (LabelBean labelBean : list2) {
                labelBean.setSelected(Integer.valueOf(labelBean.getId()) == event.getSelectedGrade());
            }
            selectedGrade = event.getSelectedGrade();
            for (LabelBean labelBean : list3) {
                labelBean.setSelected(Integer.valueOf(labelBean.getId()) == event.getSelectedDiff());
            }
            selectedDiff = event.getSelectedDiff();
            // The type grid is restored from list6 even though list6 is built last, because its
            // adapter and field are the ones named Type.
            for (LabelBean labelBean : list6) {
                labelBean.setSelected(Integer.valueOf(labelBean.getId()) == event.getSelectedType());
            }
            selectedType = event.getSelectedType();
            // list4 is the music textbook list, so it pairs with selectedMusic. list5 is the art
            // textbook list and pairs with selectedArt below.
            for (LabelBean labelBean : list4) {
                labelBean.setSelected(Integer.valueOf(labelBean.getId()) == event.getSelectedMusic());
            }
            selectedMusic = event.getSelectedMusic();
            for (LabelBean labelBean : list5) {
                labelBean.setSelected(Integer.valueOf(labelBean.getId()) == event.getSelectedArt());
            }
            selectedArt = event.getSelectedArt();
        }
    }

    @Override
    public void initView() {
        // The dialog window is configured before the grids get their adapters. This relies on
        // getDialog() already returning a dialog at this point.
        initDialog();
        gvExamSeme.setAdapter(semeAdapter);
        gvExamGrade.setAdapter(gradeAdapter);
        gvExamDiff.setAdapter(diffAdapter);
        gvExamType.setAdapter(typeAdapter);
        gvExamTextbook.setAdapter(textBookAdapter);
        gvExamTextbookArt.setAdapter(textBookArtAdapter);
        // The arguments are read again only to apply the saved subject type to the textbook
        // sections. Without a saved event, the layout's own visibility stays as it is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ExamFilterDataEvent examFilterDataEvent=(ExamFilterDataEvent) bundle.getSerializable("dataEvent");
            if (examFilterDataEvent != null) {
                configsType(examFilterDataEvent.getSelectedType());
            }
        }
    }

    @Override
    public void initEvent() {
        // The toolbar's back icon only closes the dialog. Nothing is posted, so the choices made
        // in this session are dropped.
        toolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                if (getDialog()!=null&&getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });


        gvExamSeme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the entry that is already selected does nothing. Each grid therefore
                // keeps exactly one selection and never reaches an empty one.
                if (!((LabelBean)(semeAdapter.getItem(position))).isSelected) {
                    List<LabelBean> list= semeAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        // One pass selects the tapped position and clears all others. For example,
                        // tapping position 2 in the term grid ("上学期", id "1") sets selectedSeme to
                        // 1.
                        for (int i=0;i<list.size();i++) {
                            if (position==i) {
                                list.get(i).setSelected(true);
                                selectedSeme=Integer.parseInt(list.get(i).getId());
                            }else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    // The flags were changed in the adapter's own list, so this refresh is what
                    // makes the grid redraw its highlight.
                    semeAdapter.notifyDataSetChanged();
                }
            }
        });

        gvExamGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works the same way as the term grid. Because grade ids are not in position
                // order, tapping position 1 (一年级) stores 4.
                if (!((LabelBean)(gradeAdapter.getItem(position))).isSelected) {
                    List<LabelBean> list= gradeAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int i=0;i<list.size();i++) {
                            if (position==i) {
                                list.get(i).setSelected(true);
                                selectedGrade=Integer.parseInt(list.get(i).getId());
                            }else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });

        gvExamDiff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Difficulty ids follow positions here: position 3 (困难) stores 3.
                if (!((LabelBean)(diffAdapter.getItem(position))).isSelected) {
                    List<LabelBean> list= diffAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int i=0;i<list.size();i++) {
                            if (position==i) {
                                list.get(i).setSelected(true);
                                selectedDiff=Integer.parseInt(list.get(i).getId());
                            }else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    diffAdapter.notifyDataSetChanged();
                }
            }
        });

        gvExamType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean is kept so that its id can drive the section visibility after
                // the loop.
                LabelBean labelBean=(LabelBean) typeAdapter.getItem(position);
                if (!labelBean.isSelected) {
                    List<LabelBean> list= typeAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int i=0;i<list.size();i++) {
                            if (position==i) {
                                list.get(i).setSelected(true);
                                selectedType=Integer.parseInt(list.get(i).getId());
                            }else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    // Shows or hides the textbook sections for the newly chosen type, the same
                    // value just stored in selectedType. For example, choosing 美术 (id 2) hides the
                    // music section and shows the art one.
                    configsType(Integer.parseInt(labelBean.getId()));
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });

        // The music textbook grid writes selectedMusic. Its list is list4, so tapping 湘艺版 at
        // position 4 stores 6.
        gvExamTextbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!((LabelBean)(textBookAdapter.getItem(position))).isSelected) {
                    List<LabelBean> list= textBookAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int i=0;i<list.size();i++) {
                            if (position==i) {
                                list.get(i).setSelected(true);
                                selectedMusic=Integer.parseInt(list.get(i).getId());
                            }else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    textBookAdapter.notifyDataSetChanged();
                }
            }
        });

        // The art textbook grid writes selectedArt. Tapping 岭南版 at position 4 of list5 stores 5.
        gvExamTextbookArt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!((LabelBean)(textBookArtAdapter.getItem(position))).isSelected) {
                    List<LabelBean> list= textBookArtAdapter.getList();
                    if (list!=null&&list.size()>0) {
                        for (int i=0;i<list.size();i++) {
                            if (position==i) {
                                list.get(i).setSelected(true);
                                selectedArt=Integer.parseInt(list.get(i).getId());
                            }else {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    textBookArtAdapter.notifyDataSetChanged();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops the textbook choice of the subject that is not selected before posting.
                // With type 1, music 3 and art 5, the posted event carries music 3 and art 0.
                // Types 0 and 3 keep both values.
                switch (selectedType) {
                    case 1://音乐
                        selectedArt=0;
                        break;
                    case 2://美术
                        selectedMusic=0;
                        break;
                }

                // Subscribers on the shared bus get a new event built from the current fields. The
                // dialog is dismissed only after the post.
                BusProvider.getBusInstance().post(new ExamFilterDataEvent(selectedSeme, selectedGrade,
                        selectedDiff, selectedType, selectedMusic, selectedArt));
                if (getDialog()!=null&&getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });
    }

    /**
     * Types 0 and 3 show both textbook sections, 1 shows only music and 2 shows only art. Any
     * other value leaves the current visibility untouched. The grids and their enclosing layouts
     * are toggled together.
     */
    private void configsType(int type) {
        switch (type) {
            case 0://全部
                gvExamTextbook.setVisibility(View.VISIBLE);
                gvExamTextbookArt.setVisibility(View.VISIBLE);
                llMusic.setVisibility(View.VISIBLE);
                llArt.setVisibility(View.VISIBLE);
                break;
            case 1://音乐
                gvExamTextbook.setVisibility(View.VISIBLE);
                gvExamTextbookArt.setVisibility(View.GONE);
                llMusic.setVisibility(View.VISIBLE);
                llArt.setVisibility(View.GONE);
                break;
            case 2:
                gvExamTextbook.setVisibility(View.GONE);
                gvExamTextbookArt.setVisibility(View.VISIBLE);
                llMusic.setVisibility(View.GONE);
                llArt.setVisibility(View.VISIBLE);
                break;
            case 3://全科
                gvExamTextbook.setVisibility(View.VISIBLE);
                gvExamTextbookArt.setVisibility(View.VISIBLE);
                llMusic.setVisibility(View.VISIBLE);
                llArt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 自定义dialog显示
     */
    private void initDialog(){
        // Uses the default display's height in pixels as the base for the dialog height set below.
        WindowManager manager = (WindowManager)mActivity.getSystemService(Activity.WINDOW_SERVICE);
        //获取屏幕高
        int heightPixels = manager.getDefaultDisplay().getHeight();
        //去除dialog自带的背景颜色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Applies the dialogAnim style to the window's show and hide transitions.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // Clearing the decor view's padding lets the MATCH_PARENT width below reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);//去掉Padding
        WindowManager.LayoutParams attributes = window.getAttributes();//获取LayoutParams
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度全屏
        // Integer math multiplies before dividing. On a 1920-pixel screen this gives 1920*2 = 3840
        // and then 3840/3 = 1280.
        attributes.height=heightPixels*2/3;//高度为屏幕的2/3
        // The changed attributes are written back so that the window applies the new width and
        // height.
        window.setAttributes(attributes);//设置参数
        // Anchors the dialog to the top of the screen, leaving the lower third uncovered.
        window.setGravity(Gravity.TOP);
    }
}
