/*
 * Screen that builds a random quick practice: it picks six question types, shows them in a grid,
 * and on the start tap asks the practice presenter for matching questions. initData fills
 * practiceTypes and builds the adapter over that set. getConf turns the same set into the
 * request's conf string. loadPracticeCallback receives the result and either opens TestingActivity
 * with the questions or shows a toast. The header joins the logged-in user's grade and term
 * strings.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.practice.adapter.SpecifiedGridViewAdapter;
import com.renvovel.student.modules.practice.presenter.IPracticePresenter;
import com.renvovel.student.modules.practice.presenter.PracticePresenterImpl;
import com.renvovel.student.modules.practice.view.IPracticeView;
import com.renvovel.student.modules.practice.vo.request.LoadPracticesRequest;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.StringUtils;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class QuickStartActivity extends StudentBaseActivity implements IPracticeView {


    @Bind(R.id.tv_grade_term_paper)
    TextView tv_grade_term_paper;

    @Bind(R.id.gv_quick_start)
    MyGridView gv_quick_start;
    private SpecifiedGridViewAdapter adapter;
    /**
     * A TreeSet, so iteration is in ascending order. The adapter and getConf share it, so the grid
     * and the request see the same types.
     */
    private Set<Integer> practiceTypes;

    private IPracticePresenter iPracticePresenter;

    @Override
    protected void initView() {
        super.initView();
        gv_quick_start.setAdapter(adapter);

        final String grade = StringUtils.getGradeStr(mLoginInfo.grade);
        final String semester = StringUtils.getTermStr(mLoginInfo.semester);
        // Header is the grade string, then the term string, then "学期练习试卷" (term practice paper).
        tv_grade_term_paper.setText(grade + semester + "学期练习试卷");
    }

    @Override
    protected void initData() {
        super.initData();
        practiceTypes = new TreeSet<>();
        // Type 1 is always present and, as the smallest value, always comes first in sorted order,
        // so getConf always gives type 1 the value "5".
        practiceTypes.add(1);
        randomPractice();
        adapter = new SpecifiedGridViewAdapter(this, practiceTypes);
    }

    // Fills the set with random types 1..8 (skipping 2) until it holds six entries
    private void randomPractice() {
        Random random = new Random();
        int r = 0;
        do {
            // nextInt(8) + 1 yields 1..8. With 2 skipped there are seven possible values, so six
            // distinct ones can be reached and the loop ends. The set absorbs repeats: drawing 4,
            // 4, 7 adds only two entries.
            r = random.nextInt(8) + 1;
            if (r == 2) {
                continue;
            }
            practiceTypes.add(r);
        } while (practiceTypes.size() < 6);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_quick_start);
    }

    @Override
    public void initPresenter() {
        iPracticePresenter = new PracticePresenterImpl(this);
    }

    @OnClick(R.id.tv_start_exam)
    public void click(View view) {
        if (view.getId() != R.id.tv_start_exam) {
            return;
        }
        String userId = mLoginInfo.uid;
        // Parses the string form of the value, so a non-numeric grade or semester throws
        // NumberFormatException.
        int grade = Integer.parseInt(String.valueOf(mLoginInfo.grade));
        int term = Integer.parseInt(String.valueOf(mLoginInfo.semester));
        String conf = getConf();
        iPracticePresenter.loadPractices(new LoadPracticesRequest(userId, grade, term, conf));
    }

    /**
     * Builds one object inside brackets. The first type maps to "5" and every other type to "3".
     * For example, types {1,3,4,6,7,8} give [{"1":"5","3":"3","4":"3","6":"3","7":"3","8":"3"}].
     */
    public String getConf() {
        StringBuilder builder = new StringBuilder("[{");
        Integer[] types = practiceTypes.toArray(new Integer[]{});
        for (int i = 0;i < types.length;i++) {
            if (i == 0) {
                builder.append("\"").append(types[i]).append("\":\"5\"");
            } else {
                builder.append("\"").append(types[i]).append("\":\"3\"");
            }
            builder.append(",");
        }
        // Removes the comma after the last entry. After initData the set always holds type 1, so
        // at least one comma exists to remove.
        builder.deleteCharAt(builder.length() - 1);
        return builder.append("}]").toString();
    }

    @Override
    public void loadPracticeCallback(LoadSpecifiedPracticeResponse response) {
        String noty = "";
        // A positive code is treated as a failed request, and zero or below as success.
        if (response.code > 0) {
            noty = "请求失败";
        } else {
            int count = 0;
            // Sums the question counts over every type key. A success with zero questions in total
            // falls through to the "没有该题型的题目" (no questions of this type) toast.
            for (Integer key : response.data.questions.keySet()) {
                count += response.data.questions.get(key).size();
            }
            if (count > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", response.data.practice_id);
                // The types here are music ones, so they go under stype 1 of the test screen's map.
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = response.data.practice_id;
                data.questions.put(1, response.data.questions);
                bundle.putParcelable("questions", data);
                bundle.putInt("type", 1);
                toActivity(TestingActivity.class, bundle);
                // Returning here skips the toast at the end.
                return;
            } else {
                noty = "没有该题型的题目";
            }
        }
        showToast(noty);
    }
}
