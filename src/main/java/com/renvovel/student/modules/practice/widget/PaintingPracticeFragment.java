/*
 * Lists painting practice categories from the painting_choose_type string array and, when a row is
 * tapped, asks the presenter for that category's questions for the logged-in student.
 * loadPracticeCallback handles the response: it counts the questions under every key and then
 * either opens TestingActivity with them or shows a toast. initData creates the adapter and the
 * presenter that initEvent and initView depend on, so it must run before both of them.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.AppContext;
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

import java.util.Set;

public class PaintingPracticeFragment extends BaseFragment implements IPracticeView{

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private PrimaryPracticeAdapter adapter;
    private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;
    private String[] types;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_practice;
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no stored login, a tap does nothing.
                LoginInfo loginInfoFromDb = AppContext.getInstance().getLoginInfoFromDb();
                if (loginInfoFromDb != null) {
                    String uid = loginInfoFromDb.uid;
                    int grade = loginInfoFromDb.grade;
                    int semester = loginInfoFromDb.semester;
                    // The row position is sent as a 1-based string, so the third row sends "3";
                    // the last argument is always 2.
                    iPracticeSepecifiedPresenter.loadSpecifiedPractice(new LoadSpecifiedPracticeRequest(uid, grade, semester, String.valueOf(position+1), 2));
                }
            }
        });
    }

    @Override
    public void initData() {
        iPracticeSepecifiedPresenter = new PracticeSepecifiedPresenterImpl(this);
        adapter = new PrimaryPracticeAdapter(mActivity);
        types = getResources().getStringArray(R.array.painting_choose_type);
        // One row is added per string, in array order, which is what ties a row position to its
        // request value.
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
    public void loadPracticeCallback(LoadSpecifiedPracticeResponse loadSpecifiedPracticeResponse) {
        // Any positive code counts as failure; zero or a negative code is treated as success, and
        // then data and its questions map must be present.
        if (loadSpecifiedPracticeResponse.code > 0) {
            showToast("请求失败");
        } else {
            Set<Integer> integers = loadSpecifiedPracticeResponse.data.questions.keySet();
            int length = 0;
            // Adds up the list sizes under each key, so lists of 2 and 0 questions give 2, which
            // is enough to open the test.
            for (Integer key : integers) {
                length += loadSpecifiedPracticeResponse.data.questions.get(key).size();
            }
            //有某一类题目
            if (length > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", loadSpecifiedPracticeResponse.data.practice_id);
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = loadSpecifiedPracticeResponse.data.practice_id;
                // The whole response map is nested under key 2, and because this code never
                // creates the questions map, Data must initialize it itself.
                data.questions.put(2, loadSpecifiedPracticeResponse.data.questions);
                bundle.putParcelable("questions", data);
                bundle.putInt("type", 1006);
                // practice_id travels both as its own bundle entry and inside the parcelable data.
                toActivity(TestingActivity.class,bundle);
            } else {
                showToast("没有该题型的题目");
                return;
            }
        }
    }
}
