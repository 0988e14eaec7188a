/*
 * Shows one ranking list in a recycler view, either the school list or the nationwide list, chosen
 * by an id of 0 or 1. The activity creates the fragment through the two-argument constructor with
 * the list and the id. initData builds the adapter, inserts an extra entry at position 3 and, when
 * the logged-in uid matches one of the first three student ids, shows only those three. initView
 * attaches that adapter and the no-data text, so initData must run first. initView then picks the
 * empty state from the list size and student_no, and the header from the id.
 */
package com.renvovel.student.modules.pk.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.modules.personal.widget.PersonalActivity;
import com.renvovel.student.modules.pk.adapter.PKBillboardAdapter;
import com.renvovel.student.modules.pk.bean.PKBillboradBean;

import java.util.ArrayList;
import java.util.List;

public class PKBillboardFragment extends StudentBaseFragment {
    @Bind(R.id.recyclerView_pk)
    EasyRecyclerView recyclerView_pk;
    @Bind(R.id.nodata_RL)
    RelativeLayout nodata_RL;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    @Bind(R.id.tv_room)
    TextView tv_room;
    @Bind(R.id.tv_region)
    TextView tv_region;
    private PKBillboardAdapter adapter;
    SpannableString spannableString;
    private List<PKBillboradBean.SchoolRankingBean> schoolRankingBeanList = new ArrayList<>();
    private int id;

    /**
     * Leaves an empty list and id 0, so the page shows the school header and an empty state.
     */
    public PKBillboardFragment() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public PKBillboardFragment(List<PKBillboradBean.SchoolRankingBean> schoolRankingBeanList, int id) {
        this.schoolRankingBeanList = schoolRankingBeanList;
        this.id = id;
    }


    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        spannableString = new SpannableString(getString(R.string.no_pk_data));
        // The no_pk_data string must be at least 13 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")),11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adapter = new PKBillboardAdapter(mActivity,id);
        PKBillboradBean.SchoolRankingBean schoolRankingBean = new PKBillboradBean.SchoolRankingBean();
        schoolRankingBean.setUsed_time("10");
        schoolRankingBean.setRanking(7);
        // Only lists with more than three entries receive the extra entry, with used_time "10" and
        // ranking 7; for example, 5 entries become 6, with the extra entry at index 3.
        if (schoolRankingBeanList.size() > 3) {
            schoolRankingBeanList.add(3, schoolRankingBean);
        }

        // Only the top three are shown when the current user is among them
        int user_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        boolean isShow = false;
        if(schoolRankingBeanList.size() > 3){
            for(int i = 0; i <3; i++){
                if(user_id == Integer.parseInt(schoolRankingBeanList.get(i).getM_student_id())){
                    isShow = true;
                    break;
                }
            }
        }
        if(isShow){
            // subList(0,3) is the first three entries, taken after the insertion, so index 3 is
            // never part of it.
            adapter.addAll(schoolRankingBeanList.subList(0,3));
        }else {
            adapter.addAll(schoolRankingBeanList);
        }
    }

    @Override
    public void initView() {
        recyclerView_pk.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView_pk.setItemAnimator(new DefaultItemAnimator());
        recyclerView_pk.setAdapterWithProgress(adapter);
        // Tapping the no-data text opens PersonalActivity and finishes the host activity.
        no_data_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(PersonalActivity.class);
                mActivity.finish();
            }
        });

        no_data_tv.setText(spannableString);

        // For an empty list, student_no "0" shows the nodata_RL panel and hides the list; any
        // other student_no keeps the list and shows its empty view.
        if(schoolRankingBeanList.size() <= 0 ){
           if("0".equals(AppContext.getInstance().getLoginInfoFromDb().student_no)){
               nodata_RL.setVisibility(View.VISIBLE);
               recyclerView_pk.setVisibility(View.GONE);
           }else {
               nodata_RL.setVisibility(View.GONE);
               recyclerView_pk.showEmpty();
           }
        }else{
            nodata_RL.setVisibility(View.GONE);
            recyclerView_pk.setVisibility(View.VISIBLE);
        }

        // Id 0 shows the tv_room header and id 1 shows the tv_region header; any other id leaves
        // both at their layout defaults.
        if(id ==0){
            tv_room.setVisibility(View.VISIBLE);
            tv_region.setVisibility(View.GONE);

        }else if(id==1){
            tv_room.setVisibility(View.GONE);
            tv_region.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pkbillboard;
    }

}
