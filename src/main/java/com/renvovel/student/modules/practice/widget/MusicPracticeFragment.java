/*
 * Lists the practice categories from the choose_type_new string array. When a row is tapped, it
 * asks the presenter for a practice of the matching question types for the logged-in user's grade
 * and semester. The answer arrives in loadPracticeCallback, which opens TestingActivity only if
 * the practice holds at least one question. initData creates the presenter and adapter, so it has
 * to run before initView and initEvent use them.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.practice.adapter.PrimaryPracticeAdapter;
import com.renvovel.student.modules.practice.presenter.IPracticeSepecifiedPresenter;
import com.renvovel.student.modules.practice.presenter.PracticeSepecifiedPresenterImpl;
import com.renvovel.student.modules.practice.view.IPracticeView;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;

public class MusicPracticeFragment extends BaseFragment implements IPracticeView{

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;
    private PrimaryPracticeAdapter adapter;
    private String[] types;

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoginInfo loginInfo = mActivity.getLoginInfo();
                String uid = loginInfo.uid;
                String types = "";
                int grade;
                int semester;

                // Row position maps to a type list: 0 gives "1", 1 gives "2", 2 gives "3,4,5,6,7"
                // and 3 gives "8,9". Any later row gives position plus 6, so row 4 asks for "10"
                // and row 5 for "11".
                if (position <= 1 ){
                    types = String.valueOf(position + 1);
                }else if (position == 2){
                    types = "3,4,5,6,7";
                }else if( position == 3){
                    types = "8,9";
                }else if( position < 4){
                    types = "";
                }else {
                    types = String.valueOf(position + 6);
                }
                // Grade and semester are read from the stored login info at tap time; the last
                // request argument is always 1.
                grade = loginInfo.grade;
                semester = loginInfo.semester;
                iPracticeSepecifiedPresenter.loadSpecifiedPractice(new LoadSpecifiedPracticeRequest(uid,grade,semester,types,1));
            }
        });
    }

    @Override
    public void initData() {
        iPracticeSepecifiedPresenter = new PracticeSepecifiedPresenterImpl(this);
        adapter = new PrimaryPracticeAdapter(mActivity);
        types = getResources().getStringArray(R.array.choose_type_new);
        adapter.addAll(types);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
    }

    @Override
    public void loadPracticeCallback(LoadSpecifiedPracticeResponse response) {
        //如果指定题型的题目数量大于0,则进入该题型练习页面,反之,则显示没有该题型题目
        if (response.code > 0){
            showToast("请求失败");
        }else{
            int questionCount = 0;
            // Sums the question lists across every key, so lists of 0 and 3 questions give 3 and
            // the practice opens.
            for (Integer key : response.data.questions.keySet()) {
                questionCount += response.data.questions.get(key).size();
            }
            if (questionCount > 0){
                Bundle bundle = new Bundle();
                bundle.putString("practice_id",response.data.practice_id);
                // The response is rewrapped as LoadPracticesResponse.Data with all its questions
                // under key 1. That is the parcelable passed to TestingActivity, together with
                // type 1006.
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = response.data.practice_id;
                data.questions.put(1,response.data.questions);
                bundle.putParcelable("questions",data);
                bundle.putInt("type",1006);
                toActivity(TestingActivity.class,bundle);
            }else{
                showToast("没有该题型的题目");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_practice;
    }
}
