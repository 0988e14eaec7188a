/*
 * Drop-down popup that lets the user pick a grade, a semester and a textbook range, holding each
 * choice as an int code in fields. The constructor inflates the grade_semester layout through
 * CustomPopupWindow, stores the starting codes and checks the matching radio buttons, and only
 * then attaches the listeners, so those first checks never pass through them. After that, each
 * check change turns the button id back into a code and overwrites the field. Callers read the
 * codes with the getters, typically from the OnEnsureClickListener fired by the confirm text.
 * setOnEnsureClickListener and setOnDismissListener1 must be called before the popup is used,
 * since both listeners are invoked directly.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.utils.CommonUtils;

public class GradeSemesterPopupWindow extends CustomPopupWindow {

    TextView tv_grade; //年级
    TextView tv_paper;//教材
    View v_line;
    View p_line;
    RadioGroup rg_semester_selector; //学期
    RadioGroup rg_paper_selector;//教材选择
    MyRadioGroup rg_grade_selector; //年级
    TextView tv_ensure;//确定
    View view_dismiss;
    public OnEnsureClickListener onEnsureClickListener;

    /**
     * Semester code; dealSelectedSemester yields only 1 or 2.
     */
    private int semester;
    /**
     * Textbook range code; dealSelectedPaperRange yields only 1 or 3, never 2.
     */
    private int paper_range;


    /**
     * Grade code from 1 to 9; initRadioGroup shows how each code maps to a button.
     */
    private int grade;

    public void setOnDismissListener1(OnDismissListener1 onDismissListener1) {
        this.onDismissListener1 = onDismissListener1;
    }

    /**
     * Called first on every dismissal, whatever triggered it.
     */
    public OnDismissListener1 onDismissListener1;

    public GradeSemesterPopupWindow(Context context, int grade,int semester,int paper_range) {
        super(context, R.layout.grade_semester);

        this.grade = grade;
        this.semester = semester;

        v_line = mRootView.findViewById(R.id.v_line);
        p_line = mRootView.findViewById(R.id.p_line);
        tv_grade =   mRootView.findViewById(R.id.tv_grade);
        tv_paper =  mRootView.findViewById(R.id.tv_paper_range);
        view_dismiss = mRootView.findViewById(R.id.view_dismiss);
        tv_ensure = (TextView) mRootView.findViewById(R.id.tv_ensure);
        rg_semester_selector = (RadioGroup) mRootView.findViewById(R.id.rg_semester_selector);
        rg_paper_selector = (RadioGroup) mRootView.findViewById(R.id.rg_paper_selector);
        rg_grade_selector = (MyRadioGroup) mRootView.findViewById(R.id.rg_grade_selector);

        // These views are made visible here so that this popup shows the grade, textbook and
        // semester sections and the confirm text.
        v_line.setVisibility(View.VISIBLE);
        p_line.setVisibility(View.VISIBLE);
        tv_grade.setVisibility(View.VISIBLE);
        tv_paper.setVisibility(View.VISIBLE);
        rg_semester_selector.setVisibility(View.VISIBLE);
        rg_paper_selector.setVisibility(View.VISIBLE);
        tv_ensure.setVisibility(View.VISIBLE);

        setAnimationStyle(R.style.grade_select_animation);

        // Every dismissal, from view_dismiss, an outside touch or code, notifies
        // onDismissListener1 and then runs the base class's closePopupWindow, in that order.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissListener1.doSomething();
                closePopupWindow();

            }
        });

        view_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The fields are set before initRadioGroup and before any listener exists, so they hold
        // exactly the codes that were passed in.
        setGrade(grade);
        setSemester(semester);
        setPaperRange(paper_range);

        initRadioGroup(grade,semester,paper_range);
        initEvent();
    }

    private void initRadioGroup(int grade, int semester, int paper_range) {

        // Grade codes do not follow button order: codes 1 to 3 check rb_grade_7 to rb_grade_9, and
        // codes 4 to 9 check rb_grade_1 to rb_grade_6. For example, grade 5 checks rb_grade_2.
        // dealSelectedGrade applies the inverse, and any other code leaves the current check as it
        // is.
        switch (grade) {
            case 1:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_7);
                break;
            case 2:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_8);
                break;
            case 3:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_9);
                break;
            case 4:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_1);
                break;
            case 5:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_2);
                break;
            case 6:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_3);
                break;
            case 7:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_4);
                break;
            case 8:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_5);
                break;
            case 9:
                rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_6);
                break;
            default:
                break;
        }
        // The semester code is used as a 1-based child index, so semester 2 checks child 1; any
        // other value checks nothing.
        switch (semester) {
            case 1:
                ((RadioButton) rg_semester_selector.getChildAt(semester - 1)).setChecked(true);
                break;
            case 2:
                ((RadioButton) rg_semester_selector.getChildAt(semester - 1)).setChecked(true);
                break;
            default:
                break;
        }

        // Paper code 1 checks child 0 and code 3 checks child 1 (3 - 2 = 1), the reverse of
        // dealSelectedPaperRange; code 2 or any other value checks nothing.
        switch (paper_range) {
            case 1:
                ((RadioButton) rg_paper_selector.getChildAt(paper_range - 1)).setChecked(true);
                break;
            case 3:
                ((RadioButton) rg_paper_selector.getChildAt(paper_range - 2)).setChecked(true);
                break;
            default:
                break;
        }
    }

    private void initEvent() {

        // Grade changes go through dealSelectedGrade, which keeps the old grade when the id is
        // unknown.
        rg_grade_selector.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                dealSelectedGrade(checkedId);
            }
        });

        rg_semester_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                semester = dealSelectedSemester(checkedId);
            }
        });

        rg_paper_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                paper_range = dealSelectedPaperRange(checkedId);
            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Logs the tap as an analytics event and then hands off; this handler does not
                // dismiss the popup itself.
                CommonUtils.getCountByUmeng(context, "ensureGradeSemester");
                onEnsureClickListener.onClickEnsure();
            }
        });
    }

    /**
     * Inverse of the mapping in initRadioGroup: rb_grade_1 to rb_grade_6 give codes 4 to 9, and
     * rb_grade_7 to rb_grade_9 give codes 1 to 3, so rb_grade_8 gives 2.
     */
    private void dealSelectedGrade(int resId) {

        int tempId;
        switch (resId) {
            case R.id.rb_grade_1:
                tempId = 4;
                break;
            case R.id.rb_grade_2:
                tempId = 5;
                break;
            case R.id.rb_grade_3:
                tempId = 6;
                break;
            case R.id.rb_grade_4:
                tempId = 7;
                break;
            case R.id.rb_grade_5:
                tempId = 8;
                break;
            case R.id.rb_grade_6:
                tempId = 9;
                break;
            case R.id.rb_grade_7:
                tempId = 1;
                break;
            case R.id.rb_grade_8:
                tempId = 2;
                break;
            case R.id.rb_grade_9:
                tempId = 3;
                break;
            // Any other id returns early, so the stored grade is not overwritten.
            default:
                return;
        }
        grade = tempId;
    }

    /**
     * Hooks the base class's background step to setBack.
     */
    @Override
    protected void setBackground() {
        setBack();
    }

    /**
     * Re-checks the buttons for the given codes before showing the popup below v. Nothing here
     * assigns the fields directly. Unlike in the constructor, the listeners are attached by now,
     * so when a semester or paper check actually changes, its listener writes the new code into
     * the field.
     */
    public void show(View v,int grade, int semester, int paper_range) {
        initRadioGroup(grade, semester, paper_range);
        showAsDropDown(v);
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getSemester() {
        return semester;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }



    public int getPaperRange() {
        return paper_range;
    }

    public void setPaperRange(int paper_range) {
        this.paper_range = paper_range;
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public interface OnEnsureClickListener {
        void onClickEnsure();
    }

    public interface OnDismissListener1 {
        void doSomething();
    }

    /**
     * rb_textbook_2 maps to 3, while rb_textbook_1 and any other id, including -1 when the group
     * is cleared, map to 1.
     */
    private int dealSelectedPaperRange(int resId) {
        int tempId = 1;
        switch (resId) {
            case R.id.rb_textbook_1:
                tempId = 1;
                break;
            case R.id.rb_textbook_2:
                tempId = 3;
                break;
            default:
                tempId = 1;
                break;
        }
        return tempId;
    }
    /**
     * rb_sem_2 maps to 2, while rb_sem_1 and any other id, including -1 when the group is cleared,
     * map to 1.
     */
    private int dealSelectedSemester(int resId) {
        int tempId = 1;
        switch (resId) {
            case R.id.rb_sem_1:
                tempId = 1;
                break;
            case R.id.rb_sem_2:
                tempId =  2;
                break;
            default:
                tempId =  1;
                break;
        }
        return tempId;
    }
}
