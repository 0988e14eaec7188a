/*
 * Shows the growth-value ranking for one ranking type, fetched through a presenter. The type comes
 * from the fragment arguments and is copied into one request object, which each refresh sends. The
 * presenter answers through getGrowRankingCallBack or getGrowRankingError. A successful answer
 * fills the student's own summary twice: once in the views bound from the fragment layout, and
 * once in a header row inflated into the list. It then replaces the list rows. Scroll events keep
 * a running vertical offset, and ll_flow is shown only while that offset is positive.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.myHomeWork.adapter.GrowUpBillAdapter;
import com.renvovel.student.modules.myHomeWork.bean.GrowUpBillBean;
import com.renvovel.student.modules.myHomeWork.presenter.GetGrowRankingPresenterImpl;
import com.renvovel.student.modules.myHomeWork.view.IGetGrowRankingView;
import com.renvovel.student.modules.myHomeWork.vo.GetGrowthRankingRequest;
import com.renvovel.student.modules.myHomeWork.vo.GetGrowthRankingResponse;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GrowUpBillFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IGetGrowRankingView {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.ll_flow)
    LinearLayout ll_flow;
    @Bind(R.id.tv_score2)
    TextView tv_score2;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_class)
    TextView tv_class;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.image_head)
    SimpleDraweeView image_head;
    @Bind(R.id.tv_daojishi)
    TextView tv_daojishi;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.iv_no_data)
    FrameLayout iv_no_data;

    GetGrowRankingPresenterImpl growRankingPresenter;
    GrowUpBillAdapter adapter;
    List<GrowUpBillBean> growUpBillBeans;
    GetGrowthRankingRequest request;
    int type;

    /**
     * Second copies of the summary views, found inside the list header when it is created. They
     * stay null until the header's onCreateView runs, which is why later code checks tv_score22
     * before touching any of them.
     */
    TextView tv_daojishi2;
    TextView tv_score22;
    TextView tv_score222;
    SimpleDraweeView image_head2;
    TextView tv_name2;
    TextView tv_class2;
    TextView tv_school2;
    TextView tv_number2;
    View view_line2;

    /**
     * Running sum of every dy reported by onScrolled; a positive value means the list is scrolled
     * away from its start.
     */
    int dis;//y方向移动的距离
    /**
     * Set by onRefresh and read by both callbacks: only when it is true do they stop the refresh
     * indicator and replace the rows.
     */
    boolean isRefresh = false;

    /**
     * Stores type in the arguments; initData reads it back with getArguments(), so a fragment
     * created some other way has no arguments to read.
     */
    public static GrowUpBillFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        GrowUpBillFragment fragment = new GrowUpBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the list's refresh as soon as the host activity exists.
        recyclerView.startRefresh();
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("dy",""+dy);
                // dy is the change since the previous callback, so summing gives the total offset.
                // For example, scrolling down 30 and then up 30 brings dis back to 0 and hides
                // ll_flow again.
                dis = dis + dy;//计算滚动的距离
                Log.d("dis",""+dis);
                // INVISIBLE rather than GONE keeps ll_flow's space in the layout, so showing or
                // hiding it does not shift the other views.
                ll_flow.setVisibility(dis > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }


    @Override
    public void initData() {
        // The presenter receives this fragment as its IGetGrowRankingView, which is how results
        // come back to the two callback methods below.
        growRankingPresenter = new GetGrowRankingPresenterImpl(this);
        request = new GetGrowthRankingRequest();
        // type is both sent in the request and passed to the adapter, so the query and the list
        // rows use the same ranking type.
        type = getArguments().getInt("type");
        request.type = type;
        // The adapter must exist before initView runs, because initView sets it on the list and
        // adds the header to it.
        adapter = new GrowUpBillAdapter(getContext(), type);
        growUpBillBeans = new ArrayList<>();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        // The header holds the second copies of the summary views, looked up each time
        // onCreateView inflates it. onBindView does nothing, because getGrowRankingCallBack writes
        // to these views directly.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View header = LayoutInflater.from(mActivity).inflate(R.layout.layout_head_grow_bill, parent, false);
                tv_school2 = (TextView) header.findViewById(R.id.tv_school);
                tv_score22 = (TextView) header.findViewById(R.id.tv_score);
                tv_daojishi2 = (TextView) header.findViewById(R.id.tv_daojishi);
                image_head2 = (SimpleDraweeView) header.findViewById(R.id.image_head);
                tv_name2 = (TextView) header.findViewById(R.id.tv_name);
                tv_class2 = (TextView) header.findViewById(R.id.tv_class);
                tv_number2 = (TextView) header.findViewById(R.id.tv_number);
                tv_score222 = (TextView) header.findViewById(R.id.tv_score2);
                view_line2 = header.findViewById(R.id.view_line);
                return header;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.clear();
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Marks the answer that follows as a refresh so the callback replaces the rows; the flag
        // stays true for all later callbacks too.
        isRefresh = true;
        // Sends the same request object every time, so each refresh asks for the type set in
        // initData.
        growRankingPresenter.getGrowthRanking(request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grow_up_bill_activity;
    }

    @Override
    public void getGrowRankingCallBack(GetGrowthRankingResponse response) {
        // recyclerView can be null here because unbind clears it, and the answer may arrive after
        // that.
        if (isRefresh && recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        // Code 0 is the only success case; any other code shows msg and leaves the summary and
        // rows untouched.
        if (response.code == 0) {
            // A null tv_score means the bound views have been released, so the whole summary block
            // is skipped; the rows below can still be replaced.
            if (tv_score != null) {

                // The score is parsed once and shown both with the label "my growth value" and as
                // a bare number. For example, a score of "120" gives "我的成长值：120" and "120".
                int score = StringUtils.parseInt(response.getData().getStudent_info().getScore());
                tv_score.setText("我的成长值：" + score + "");
                tv_score2.setText(score + "");
                tv_daojishi.setText("距离本次排行结束还有" + response.getData().getRest_time());
                tv_daojishi.setVisibility(View.VISIBLE);
                tv_score2.setVisibility(View.VISIBLE);
                tv_score.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                // tv_score22 stands in as the check for every header view, since onCreateView
                // assigns all of them together.
                if (tv_score22 != null) tv_score22.setText("我的成长值：" + score + "");
                if (tv_score22 != null) tv_score222.setText(score + "");
                // A count of 0 means the student is not on the board, shown as "未上榜" in grey.
                // Otherwise the rank is shown in yellow; for example, cnt "3" gives "第3名".
                if (StringUtils.parseInt(response.getData().getStudent_info().getCnt()) == 0) {
                    tv_number.setText("未上榜");
                    if (tv_score22 != null) tv_number2.setText("未上榜");
                    tv_number.setTextColor(Color.parseColor("#999999"));
                    if (tv_score22 != null) tv_number2.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_number.setText("第" + response.getData().getStudent_info().getCnt() + "名");
                    if (tv_score22 != null) tv_number2.setText("第" + response.getData().getStudent_info().getCnt() + "名");
                    tv_number.setTextColor(Color.parseColor("#ffcd04"));
                    if (tv_score22 != null) tv_number2.setTextColor(Color.parseColor("#ffcd04"));
                }
                if (tv_score22 != null) {
                    tv_daojishi2.setText("距离本次排行结束还有" + response.getData().getRest_time());
                    tv_daojishi2.setVisibility(View.VISIBLE);
                    tv_score222.setVisibility(View.VISIBLE);
                    tv_score22.setVisibility(View.VISIBLE);
                    view_line2.setVisibility(View.VISIBLE);
                }

                // Name, class, school and avatar come from the locally stored login info, not from
                // the response. With no stored info, these views keep their previous text.
                LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
                if (info != null) {
                    String grade_str = StringUtils.getGradeStr(info.grade);
                    String room_str = StringUtils.isEmpty(info.room_name) ? "" : info.room_name;
                    tv_class.setText(grade_str + room_str);
                    if (tv_score22 != null) tv_class2.setText(grade_str + room_str);
                    // Without a school, the rank set above is overridden to "未上榜" in grey,
                    // whatever cnt said. The class line then says that the school is unbound and
                    // scores are not counted in the ranking.
                    if (!StringUtils.isEmpty(info.school_name)) {
                        tv_school.setText(info.school_name);
                        if (tv_score22 != null) tv_school2.setText(info.school_name);
                    } else {
                        tv_number.setTextColor(Color.parseColor("#999999"));
                        if (tv_score22 != null) tv_number2.setTextColor(Color.parseColor("#999999"));
                        tv_number.setText("未上榜");
                        if (tv_score22 != null) tv_number2.setText("未上榜");
                        tv_school.setText("暂未绑定学校");
                        if (tv_score22 != null) tv_school2.setText("暂未绑定学校");
                        tv_class.setText("暂未绑定学校，成绩不计入排行");
                        if (tv_score22 != null) tv_class2.setText("暂未绑定学校，成绩不计入排行");
                    }
                    if (!StringUtils.isEmpty(info.name)) {
                        tv_name.setText(info.name);
                        if (tv_score22 != null) tv_name2.setText(info.name);
                    }
                    // Both avatar copies are loaded from the stored head_img, with an empty string
                    // as the last argument.
                    ImageLoaderUtils.displayBySex(getContext(), image_head, info.head_img, "");
                    if (tv_score22 != null) ImageLoaderUtils.displayBySex(getContext(), image_head2, info.head_img, "");
                }
            }
            if (isRefresh) {
                adapter.clear();
                LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
                // Marks as the user's own only the first row whose student id equals the parsed
                // login uid. The loop stops there, so a later row with the same id stays unmarked.
                for (GrowUpBillBean bean : response.getData().getList()) {
                    if (loginInfo != null && bean.getM_student_id() == StringUtils.parseInt(loginInfo.uid)) {
                        bean.setIsMine(1);
                        break;
                    }
                }
                // An empty list shows the no-data view; because the rows were cleared above, the
                // list then shows no rows at all.
                if (response.getData().getList().size() > 0) {
                    if (iv_no_data != null) iv_no_data.setVisibility(View.GONE);
                    adapter.addAll(response.getData().getList());
                } else {
                    if (iv_no_data != null) iv_no_data.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getGrowRankingError() {
        // Only stops the refresh indicator; the previous summary and rows stay on screen.
        if (isRefresh && recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
    }
}
