/*
 * Lets a student build a practice set from a list of rows and then start it. Row 0 holds the grade
 * and term, and each later row holds one question type with a count. Choices are made in
 * SelectPopupWindow1 wheels. Wheel positions are turned into stored indexes, and selectedMap
 * records which type wheel positions are already in use, so each type appears only once. Start
 * practice checks the rows, builds a request with a JSON-like conf string from the type rows, and
 * passes it to the presenter. loadPracticeCallback then opens TestingActivity when the response
 * holds any questions.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DividerItemDecoration;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.practice.adapter.PracticeTypeAdapter;
import com.renvovel.student.modules.practice.beans.PracticeTypeBean;
import com.renvovel.student.modules.practice.presenter.IPracticePresenter;
import com.renvovel.student.modules.practice.vo.request.LoadPracticesRequest;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.HashMap;
import java.util.Map;

public class PracticeActivity extends StudentBaseActivity implements OnClickCancleListener, OnClickOkListener,
        View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.ev_practice_select)
    EasyRecyclerView ev_practice_select;
    TextView tv_new_type;
    TextView tv_start_practice;
    private PracticeTypeAdapter adapter;
    private IPracticePresenter iPracticePresenter;
    private SelectPopupWindow1 selectPopupWindow1;
    private String[] gradeDatas;
    private String[] termDatas;
    private String[] typeDatas;
    /**
     * Choices for the count wheel: wheel position n stands for count n + 1, filled with 1..25 in
     * initData.
     */
    private int[] numberDatas = new int[25];
    /**
     * Key is the type wheel position and value is the chosen count; it holds one entry per type
     * row that has a type, and its keys are what blocks duplicates.
     */
    private Map<Integer, Integer> selectedMap = new HashMap<>();
    private BaseFragment baseDialogFragment;

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(this);
        // Long click offers deletion except on positions 0 and 1, the grade row and the first type
        // row added in initView. The position is saved in currentPosition for onCLickOk to use.
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                currentPosition = position;
                if (position != 0 && position != 1)
                    baseDialogFragment = DialogHelp.showFragmentDialog("确定删除该题型？", PracticeActivity.this, PracticeActivity.this, "delete");
                return false;
            }
        });
    }

    private int currentPosition;

    @Override
    protected void initData() {
        super.initData();
        gradeDatas = getResources().getStringArray(R.array.choose_grade);
        termDatas = getResources().getStringArray(R.array.choose_term);
        typeDatas = getResources().getStringArray(R.array.choose_type);
        for (int i = 1; i <= 25; i++) {
            numberDatas[i - 1] = i;
        }
        adapter = new PracticeTypeAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_practice);
    }

    @Override
    protected void initView() {
        super.initView();
        ev_practice_select.setLayoutManager(new LinearLayoutManager(this));
        ev_practice_select.setItemAnimator(new DefaultItemAnimator());
        ev_practice_select.setAdapterWithProgress(adapter);
        ev_practice_select.addItemDecoration(new DividerItemDecoration(this, 1));

        // These two empty beans become row 0 (grade and term) and row 1 (first type); onItemClick,
        // getConf and the long-click guard all rely on this order.
        adapter.add(new PracticeTypeBean());
        adapter.add(new PracticeTypeBean());
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(PracticeActivity.this, R.layout.practice_header, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // The footer's buttons are looked up when the footer view is created, and their clicks go
        // to this activity's onClick.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = View.inflate(PracticeActivity.this, R.layout.practice_footer, null);

                tv_new_type = (TextView) view.findViewById(R.id.tv_new_type);
                tv_new_type.setOnClickListener(PracticeActivity.this);
                tv_start_practice = (TextView) view.findViewById(R.id.tv_start_practice);
                tv_start_practice.setOnClickListener(PracticeActivity.this);
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_type:
                addType();
                break;
            case R.id.tv_start_practice:
                LoadPracticesRequest loadPracticesRequest = new LoadPracticesRequest();
                // A gradeIndex of 0 means no grade was ever chosen, and a typeIndex of 0 on row 1
                // means no type was chosen. A -1, stored when wheel position 0 was picked, passes
                // this check.
                int grade = adapter.getItem(0).gradeIndex;
                if (grade == 0) {
                    showToast("请选择年级信息");
                } else if (adapter.getItem(1).typeIndex == 0) {
                    showToast("请选择题目类型");
                } else {
                    loadPracticesRequest.grade = grade;
                    loadPracticesRequest.semester = adapter.getItem(0).termIndex;
                    loadPracticesRequest.student_id = mLoginInfo.uid;
                    loadPracticesRequest.conf = getConf();
                    iPracticePresenter.loadPractices(loadPracticesRequest);
                }
                break;
        }
    }

    /**
     * Skips row 0 and writes each type row as an object keyed by its stored typeIndex. For
     * example, rows with typeIndex 1 and count 5 and typeIndex 4 and count 2 give
     * [{"1":5},{"4":2}].
     */
    private String getConf() {

        StringBuilder builder = new StringBuilder("[");

        for (int i = 1; i < adapter.getCount(); i++) {
            PracticeTypeBean practiceTypeBean = adapter.getItem(i);
            builder.append("{\"").append(practiceTypeBean.typeIndex).append("\":").append(practiceTypeBean.count).append("},");
        }

        // Drops the comma left after the last object before the closing bracket is appended.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("]");

        MyLogUtil.e(TAG, "getConf: \n" + builder.toString());
        return builder.toString();
    }

    /**
     * When the row still holds 0 (never chosen), the wheels open at the logged-in user's grade and
     * semester; otherwise they open at the stored indexes.
     */
    private void showSelectedGrade(final View view, final int position) {
        int value;
        if (adapter.getItem(position).gradeIndex == 0)
            value = mLoginInfo.grade;
        else value = adapter.getItem(position).gradeIndex;

        Integer termValue;
        if (adapter.getItem(position).termIndex == 0)
            termValue = mLoginInfo.semester;
        else termValue = adapter.getItem(position).termIndex;
        selectPopupWindow1 = new SelectPopupWindow1(this);
        selectPopupWindow1.addWheelView("年级", gradeDatas, value == -1 ? 0 : value);//显示时，0代表不添加，所以要-1
        selectPopupWindow1.addWheelView("学期", termDatas, termValue == -1 ? 0 : termValue);
        selectPopupWindow1.setType("选择年级");
        selectPopupWindow1.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                PracticeTypeBean practiceTypeBean = adapter.getItem(position);
                int semesterIndex = selectPopupWindow1.getValues().get("学期");
                int gradeIndex = selectPopupWindow1.getValues().get("年级");
                // Wheel position 0 is stored as -1 so it is not confused with 0, which means never
                // chosen. The raw wheel positions are still used to build the display name.
                practiceTypeBean.gradeIndex = gradeIndex == 0 ? -1 : gradeIndex;
                practiceTypeBean.termIndex = semesterIndex == 0 ? -1 : semesterIndex;
                practiceTypeBean.name = gradeDatas[gradeIndex] + " " + termDatas[semesterIndex];
                ((TextView) view.findViewById(R.id.tv_right)).setText(practiceTypeBean.name);
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
    }

    /**
     * Inverts the type mapping used when saving: typeIndex 1 gives wheel position 0, and any other
     * value gives value - 2. For example, typeIndex 5 gives position 3.
     */
    private void showSelectedType(final View view, final int position) {
        selectPopupWindow1 = new SelectPopupWindow1(this);
        Integer value = adapter.getItem(position).typeIndex;
        Integer index;
        if(value == 1)
            index = value-1;
        else index = value-2;
       // The type wheel opens on the row's current type only when that position is recorded in
       // selectedMap; otherwise it opens at position 0.
       if (!selectedMap.containsKey(index)) {
            selectPopupWindow1.addWheelView("题型", typeDatas, 0);
        } else {
            selectPopupWindow1.addWheelView("题型", typeDatas, selectedMap.size() == 0 ? 0 : index);
        }
        // Count n sits at wheel position n - 1; a count of 0 opens at position 0.
        selectPopupWindow1.addWheelView("数量", StringUtils.int2StrArray(numberDatas), adapter.getItem(position).count == 0 ? 0 : adapter.getItem(position).count - 1);
        selectPopupWindow1.setType("选择题型");
        selectPopupWindow1.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                PracticeTypeBean practiceTypeBean = adapter.getItem(position);
                int typeIndex = selectPopupWindow1.getValues().get("题型");
                int number = selectPopupWindow1.getValues().get("数量");
                //拿到旧值
                int oldValue = practiceTypeBean.typeIndex;
                int oldIndex = -1;
                if(oldValue >= 2)
                    oldIndex = practiceTypeBean.typeIndex - 2;
                else if(oldValue == 1)
                    oldIndex = practiceTypeBean.typeIndex - 1;
                // A type already used by a different row is refused with a toast, and the row is
                // left unchanged. Picking the row's own type again falls through to the update, so
                // only its count changes.
                if(selectedMap.containsKey(typeIndex) && typeIndex != oldIndex){//已经选择了新的题型
                    if(typeIndex != oldIndex)
                        showToast("已经选择了" + typeDatas[typeIndex]);
                }
                else {//没有选择新的题型
                    // Wheel position 0 is stored as typeIndex 1 and position k ≥ 1 as k + 2.
                    // Position 3 becomes 5, so the stored value 2 is never produced.
                    practiceTypeBean.typeIndex = typeIndex == 0 ? typeIndex + 1 : typeIndex + 2;
                    // The row's old key is removed before the new one is put, keeping one map
                    // entry per row. When the row had no type, oldIndex is still -1.
                    selectedMap.remove(oldIndex);
                    practiceTypeBean.count = numberDatas[number];
                    practiceTypeBean.name = typeDatas[typeIndex] + "(" + practiceTypeBean.count + ")";
                    selectedMap.put(typeIndex, practiceTypeBean.count);
                    //更新adapter
                    adapter.notifyDataSetChanged();
                }
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });

    }

    /**
     * Adds a new type row only when the chosen wheel position is not yet in selectedMap, using the
     * same mapping and count rules as showSelectedType.
     */
    private void addType() {
        selectPopupWindow1 = new SelectPopupWindow1(this);
        selectPopupWindow1.addWheelView("题型", typeDatas);
        selectPopupWindow1.addWheelView("数量", StringUtils.int2StrArray(numberDatas));
        selectPopupWindow1.setType("选择题型");
        selectPopupWindow1.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                PracticeTypeBean practiceTypeBean = new PracticeTypeBean();
                int typeIndex = selectPopupWindow1.getValues().get("题型");
                int number = selectPopupWindow1.getValues().get("数量");
                //拿到旧值
                int oldValue = practiceTypeBean.typeIndex;
                int oldIndex = -1;
                if(oldValue >= 2)
                    oldIndex = practiceTypeBean.typeIndex - 2;
                else if(oldValue == 1)
                    oldIndex = practiceTypeBean.typeIndex - 1;
                // The new row is recorded in selectedMap before it is added to the adapter, so a
                // later pick of the same type is refused.
                if(!selectedMap.containsKey(typeIndex)){//没有选择
                    practiceTypeBean.typeIndex = typeIndex == 0 ? typeIndex + 1 : typeIndex + 2;
                    practiceTypeBean.count = numberDatas[number];
                    practiceTypeBean.name = typeDatas[typeIndex] + "(" + practiceTypeBean.count + ")";
                    selectedMap.put(typeIndex, practiceTypeBean.count);
                    //更新adapter
                    adapter.add(practiceTypeBean);
                }
                else{//选择了原来的或者重新选择
                    if(typeIndex != oldIndex){//选择了新题型
                        showToast("已经选择了" + typeDatas[typeIndex]);
                    }
                }
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the grade and term row; every other position is a type row.
        if (position == 0)
            showSelectedGrade(view, position);
        else
            showSelectedType(view, position);
    }

    public void loadPracticeCallback(LoadPracticesResponse loadPracticesResponse) {
        hideProgress();
        // Any positive code is treated as failure. Otherwise the question lists of all keys are
        // summed, and TestingActivity opens only when the total is above zero, with type 1 and the
        // response data as a Parcelable.
        if (loadPracticesResponse.code > 0) {
            showToast("请求失败");
        } else {
            int count = 0;
            for (Integer key : loadPracticesResponse.data.questions.keySet()) {
                count +=loadPracticesResponse.data.questions.get(key).size();
            }
            if (count > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", loadPracticesResponse.data.practice_id);
                bundle.putParcelable("questions", loadPracticesResponse.data);
                bundle.putInt("type", 1);
                toActivity(TestingActivity.class, bundle);
            } else {
                showToast("没有该题型的题目");
            }
        }
    }

    @Override
    public void onClickCancle(String tag) {
        baseDialogFragment.dismiss();
    }

    @Override
    public void onCLickOk(String tag) {
        baseDialogFragment.dismiss();
        // selectedMap is keyed by the wheel index of the type, not by list position
        int removedTypeValue = adapter.getItem(currentPosition).typeIndex;
        int removedTypeIndex = removedTypeValue == 1 ? removedTypeValue - 1 : removedTypeValue - 2;
        adapter.removeWithNoAnimation(currentPosition);
        selectedMap.remove(removedTypeIndex);
    }
}
