/*
 * Shows the built-in static emoji as four swipeable pages. initData resolves 71 mipmap images
 * named face_1 to face_71, cuts them into pages of 20, appends a delete entry to each page and
 * builds the pager adapter. initView then attaches that adapter and the indicator, so it relies on
 * initData having run first. Tapping a face posts SelectStaticFaceEvent, and tapping the delete
 * entry posts DeleteFaceEvent.
 */
package com.renvovel.student.modules.im.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.CirclePageIndicator;
import com.renvovel.student.event.functionEvent.DeleteFaceEvent;
import com.renvovel.student.event.functionEvent.SelectStaticFaceEvent;
import com.renvovel.student.modules.im.adapter.StaticFaceAdapter;
import com.renvovel.student.modules.im.adapter.StaticFaceViewPagerAdapter;
import com.renvovel.student.modules.im.beans.FaceBean;

import java.util.ArrayList;
import java.util.List;

public class StaticFaceFragment extends StudentBaseFragment {
    @Bind(R.id.view_pager_static_face)
    ViewPager mViewPager;

    List<View> mViewList;
    StaticFaceViewPagerAdapter mStaticFaceViewPagerAdapter;
    @Bind(R.id.page_indicator)
    CirclePageIndicator page_indicator;

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        List<FaceBean> faceBeens = new ArrayList<>();
        for (int i = 0; i < 71; i++) {
            int index = i + 1;
            String name = "face_" + index;
            // getIdentifier returns 0 when no mipmap has that name, and the bean is still added
            // with id 0.
            int drawableId = getResources().getIdentifier("face_" + index, "mipmap", mActivity.getPackageName());
            FaceBean face = new FaceBean(drawableId, name);
            faceBeens.add(face);
        }

        mViewList = new ArrayList<>();
        // The page count is fixed at four: pages 0 to 2 take 20 faces each and page 3 takes the
        // remaining 11, so with the extra entry the pages hold 21, 21, 21 and 12 items; any larger
        // face count would all land on page 3.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.static_face_viewpage_item, null);
            EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView_face);
            final StaticFaceAdapter adapter = new StaticFaceAdapter(mActivity);

            if (i == 3) {
                List<FaceBean> faceBeenList = new ArrayList<>();
                faceBeenList.addAll(faceBeens.subList(i * 20, faceBeens.size()));
                // The trailing FaceBean(-1, "") acts as the delete key; the click listener treats
                // an item whose index is -1 as delete.
                faceBeenList.add(new FaceBean(-1, ""));
                adapter.addAll(faceBeenList);
            } else {
                List<FaceBean> faceBeenList = new ArrayList<>();
                faceBeenList.addAll(faceBeens.subList(i * 20, (i + 1) * 20));
                faceBeenList.add(new FaceBean(-1, ""));
                adapter.addAll(faceBeenList);
            }

            // Seven columns turn a page of 21 items into three full rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 7);
            gridLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is read from this page's adapter, so position is local to the page.
                    FaceBean face = adapter.getItem(position);

                    if (face.index == -1) {
                        sendEvent(new DeleteFaceEvent());
                    } else {
                        sendEvent(new SelectStaticFaceEvent(face));
                    }
                }
            });
            mViewList.add(view);
        }

        mStaticFaceViewPagerAdapter = new StaticFaceViewPagerAdapter(mViewList);

    }

    @Override
    public void initView() {

        mViewPager.setAdapter(mStaticFaceViewPagerAdapter);

        page_indicator.setViewPager(mViewPager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.static_face_fragment;
    }
}
