/*
 * Shows the user's collected expressions as pages of a grid in a ViewPager, ten items per page,
 * and keeps a local database table in step. On first display it asks the server for the list; the
 * callback replaces the table, prepends a blank entry and builds all pages, while later displays
 * rebuild the pages from the table instead. Bus events add one expression, delete a batch or
 * redraw every page: adds grow only the last page, deletes refill pages in place and drop surplus
 * ones. collectExpressionList, mViewList and adapterList are shared by all these paths. Tapping an
 * item with an empty URL opens the delete screen, and any other item is posted on the bus for
 * sending.
 */
package com.renvovel.student.modules.im.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CirclePageIndicator;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.CollectExpressionEvent;
import com.renvovel.student.event.DeleteExpressionEvent;
import com.renvovel.student.event.DownCollectionSuccessEvent;
import com.renvovel.student.event.SendCollectionFaceEvent;
import com.renvovel.student.modules.im.adapter.CollectExpressionFaceAdapter;
import com.renvovel.student.modules.im.adapter.StaticFaceViewPagerAdapter;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.modules.im.presenter.GetCollectExpressionImp;
import com.renvovel.student.modules.im.view.GetCollectExpressionView;
import com.renvovel.student.modules.im.vo.request.GetCollectionExpressionRequest;
import com.renvovel.student.modules.im.vo.response.GetCollectExpressionResponse;
import com.renvovel.student.modules.im.widget.DeleteCollectedExpressionActivity;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectExpressionFragment extends StudentBaseFragment implements GetCollectExpressionView {
    @Bind(R.id.view_pager_static_face)
    ViewPager mViewPager;
    @Bind(R.id.page_indicator)
    CirclePageIndicator page_indicator;
    @Bind(R.id.text_no_collection)
    TextView text_no_collection;
    /**
     * The pager adapter wraps mViewList itself, so pages added to or removed from that list appear
     * after notifyDataSetChanged.
     */
    StaticFaceViewPagerAdapter mStaticFaceViewPagerAdapter;
    GetCollectExpressionImp mGetCollectExpressionImp;
    List<View> mViewList;
    /**
     * Kept in step with mViewList, so adapterList.get(i) fills the grid shown on page i.
     */
    List<CollectExpressionFaceAdapter> adapterList;
    /**
     * Full list in display order, blank leading entry included; an entry's index divided by
     * PAGER_NUM gives its page.
     */
    ArrayList<CollectExpressionBean.IdsBean> collectExpressionList;
    /**
     * Passed as the GridLayoutManager span count, so it sets the number of columns in each page's
     * grid.
     */
    public static int ROW_NUM = 5;//定义每行显示表情个数
    public static int PAGER_NUM = 10;//定义每页显示的表情个数
    DbUtils imDB;
    /**
     * Becomes true once the server result has been handled, so a recreated view reads the local
     * table instead of asking the server again.
     */
    boolean isLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.collect_expression_fragment;
    }

    @Override
    public void initData() {
        // Creates the shared lists and the pager adapter that initView needs; mViewList is handed
        // to the adapter by reference.
        imDB = DBUtil.initIM_DB(mActivity);
        adapterList = new ArrayList<>();
        collectExpressionList = new ArrayList<>();
        mViewList = new ArrayList<>();
        mStaticFaceViewPagerAdapter = new StaticFaceViewPagerAdapter(mViewList);
    }

    @Override
    public void initView() {
        mViewPager.setAdapter(mStaticFaceViewPagerAdapter);
        page_indicator.setViewPager(mViewPager);
        mGetCollectExpressionImp = new GetCollectExpressionImp(this);
        GetCollectionExpressionRequest request = new GetCollectionExpressionRequest();
        request.uid = AppContext.getLoginUserId() + "";
        // The first load goes to the server and its result arrives in
        // getCollectExpressionCallback; afterwards the table saved there is the source.
        if (!isLoaded) {
            mGetCollectExpressionImp.getCollectExpression(request);
        } else {

            if(collectExpressionList==null)
                return;
            try {
                // A failed read is only logged, leaving the list as it was before.
                collectExpressionList = (ArrayList<CollectExpressionBean.IdsBean>) imDB.findAll(CollectExpressionBean.IdsBean.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (collectExpressionList.size() <= 0) {
              text_no_collection.setVisibility(View.VISIBLE);
                return;
            }
            text_no_collection.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            page_indicator.setVisibility(View.VISIBLE);
            CollectExpressionBean.IdsBean idsBean = new CollectExpressionBean.IdsBean();
            // The blank entry is prepended here as in the callback, since only real items are
            // written to the table.
            collectExpressionList.add(0, idsBean);
            setCollectExpressionViewPager(collectExpressionList);

        }
    }


    @Override
    public void initEvent() {

    }


    @Override
    public void getCollectExpressionCallback(GetCollectExpressionResponse getCollectExpressionResponse) {
        if (getCollectExpressionResponse == null) {
            return;
        }
        List<CollectExpressionBean.IdsBean> list = getCollectExpressionResponse.data;
        if (list == null) {
            return;
        }
        if (list.size() <= 0) {
            text_no_collection.setVisibility(View.VISIBLE);
            return;
        }
        text_no_collection.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        page_indicator.setVisibility(View.VISIBLE);
        CollectExpressionBean.IdsBean idsBean = new CollectExpressionBean.IdsBean();


        //本地数据库存储
        try {
            // The flag is set before the writes, so even when a write fails later views read the
            // table.
            isLoaded = true;
            // Clearing first makes the table mirror the server list rather than merge with old
            // rows.
            imDB.deleteAll(CollectExpressionBean.IdsBean.class);
            imDB.saveOrUpdateAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The blank entry is added after saving, so it never reaches the table.
        list.add(0, idsBean);
        collectExpressionList.clear();
        // Copying into the existing list keeps the same object that the click handlers pass to the
        // delete screen.
        collectExpressionList.addAll(list);
        setCollectExpressionViewPager(collectExpressionList);
    }

    @Override
    public void getCollectExpressionError() {

    }


    @Subscribe
    public void subscribeCollectExpression(CollectExpressionEvent event) {
        collectExpressionList.add(event.mIdsBean);
        try {
            imDB.saveOrUpdate(event.mIdsBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        setCollectExpressionList(collectExpressionList);


    }

    @Subscribe
    public void subscribeDeleteExpressionEvent(DeleteExpressionEvent event) {
        // Each deleted bean is matched by id and removes only its first match; the break stops the
        // loop over a list that has just been changed.
        ArrayList<CollectExpressionBean.IdsBean> list = event.collecedList;
        try {
            imDB.deleteAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
        for (CollectExpressionBean.IdsBean tempBean : list) {
            for (CollectExpressionBean.IdsBean totlaBean : collectExpressionList) {
                if (totlaBean.getId() == tempBean.getId()) {
                    collectExpressionList.remove(totlaBean);
                    break;
                }
            }
        }

        setDeleteList(collectExpressionList);

    }

    private void setDeleteList(List<CollectExpressionBean.IdsBean> list) {
        // One entry or fewer means at most the blank entry is left, so the list, pages and
        // adapters are all cleared and the empty text is shown.
        if (list.size() <= 1) {
            list.clear();
            text_no_collection.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mViewPager.removeAllViews();
            page_indicator.setVisibility(View.GONE);
            mViewList.clear();
            adapterList.clear();
            mStaticFaceViewPagerAdapter.notifyDataSetChanged();
            return;
        }
        int totalSize = list.size();
        int totalCount = totalSize / PAGER_NUM;
        // Ceiling division: 23 entries give totalCount 2 with remainder 3, so ceil is 3 pages
        // holding entries 0..9, 10..19 and 20..22.
        int ceil = totalSize % PAGER_NUM != 0 ? totalCount + 1 : totalCount;
        int viewSize = mViewList.size();
        for (int i = 0; i < viewSize; i++) {
            //更新
            if (i < ceil) {
                CollectExpressionFaceAdapter adapter = adapterList.get(i);
                List<CollectExpressionBean.IdsBean> tempList = new ArrayList<>();
                if (i == ceil - 1) {
                    tempList.addAll(list.subList(PAGER_NUM * i, totalSize));
                } else {
                    tempList.addAll(list.subList(PAGER_NUM * i, PAGER_NUM * (i + 1)));
                }
                adapter.clear();
                adapter.addAll(tempList);

            } else {
                //删除
                mViewList.remove(ceil);
                // Index ceil is removed on each pass because every removal shifts the next surplus
                // page down to that index; the matching view was removed just above.
                adapterList.remove(ceil);

            }
        }

        mStaticFaceViewPagerAdapter.notifyDataSetChanged();

    }


    /**
     * Rebuilds every page from the full list, inflating a new grid per page and adding its adapter
     * to adapterList in page order.
     */
    public void setCollectExpressionViewPager(List<CollectExpressionBean.IdsBean> list) {
        mViewList.clear();
        int totalSize = list.size();
        int totalCount = totalSize / PAGER_NUM;
        int ceil = totalSize % PAGER_NUM != 0 ? totalCount + 1 : totalCount;

        for (int i = 0; i < ceil; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.collect_express_viewpage_item, null);
            final EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView_face);
            final CollectExpressionFaceAdapter adapter = new CollectExpressionFaceAdapter(mActivity);
            List<CollectExpressionBean.IdsBean> tempList = new ArrayList<>();
            // The last page ends at totalSize, so a partly filled final page takes only what is
            // left; with an exact multiple such as 20 it still ends at 20.
            if (i == ceil - 1) {
                tempList.addAll(list.subList(PAGER_NUM * i, totalSize));
            } else {
                tempList.addAll(list.subList(PAGER_NUM * i, PAGER_NUM * (i + 1)));
            }

            // The adapter gets a copy of the slice, so later changes to list do not alter what a
            // page holds.
            adapter.addAll(tempList);

            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, ROW_NUM));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapterList.add(adapter);
            mViewList.add(view);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CollectExpressionBean.IdsBean idsBean = adapter.getItem(position);
                    String url = idsBean.getUrl();
                    if (StringUtils.isEmpty(url)) {
                        //删除
                        Bundle bundle = new Bundle();
                        // The handler reads collectExpressionList at click time, so the delete
                        // screen receives the current list, blank entry included.
                        bundle.putParcelableArrayList("collecedList", collectExpressionList);
                        toActivity(DeleteCollectedExpressionActivity.class, bundle);
                    } else {
                        //发送
                        BusProvider.getBusInstance().post(new SendCollectionFaceEvent(idsBean));
                    }
                }
            });

        }
        mStaticFaceViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Expects the newly added item to be the last element of list.
     */
    public void setCollectExpressionList(List<CollectExpressionBean.IdsBean> list) {
        if (list.size() <= 0) {
        text_no_collection.setVisibility(View.VISIBLE);
            return;
        }
        text_no_collection.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        page_indicator.setVisibility(View.VISIBLE);
        // If the last page has room, only the new item is appended to it; a page holding 7 items
        // takes it as the 8th, while a full page of 10 makes a new page.
        if (adapterList.size() > 0) {
            CollectExpressionFaceAdapter adapter = adapterList.get(adapterList.size() - 1);
            if (adapter.getCount() < PAGER_NUM) {
                adapter.add(list.get(list.size() - 1));
            } else {
                addCollectExpressionView(list);
            }



        } else {
            // With no pages yet, the blank entry is prepended so the first page starts with it, as
            // after a server load.
            CollectExpressionBean.IdsBean idsBean = new CollectExpressionBean.IdsBean();
            list.add(0, idsBean);

            addCollectExpressionView(list);
        }


    }

    /**
     * Builds only the final page from list's tail with the same ceiling count: 11 entries give
     * ceil 2 and slice 10..11, a single item.
     */
    private void addCollectExpressionView(List<CollectExpressionBean.IdsBean> list) {
        int totalSize = list.size();
        int totalCount = totalSize / PAGER_NUM;
        int ceil = totalSize % PAGER_NUM != 0 ? totalCount + 1 : totalCount;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.collect_express_viewpage_item, null);
        final EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView_face);
        final CollectExpressionFaceAdapter adapter = new CollectExpressionFaceAdapter(mActivity);
        List<CollectExpressionBean.IdsBean> tempList = new ArrayList<>();

        tempList.addAll(list.subList(PAGER_NUM * (ceil - 1), totalSize));


        adapter.addAll(tempList);
        // Same click rule as the pages built in setCollectExpressionViewPager: empty URL opens the
        // delete screen, any other URL is posted for sending.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectExpressionBean.IdsBean idsBean = adapter.getItem(position);
                String url = idsBean.getUrl();
                if (StringUtils.isEmpty(url)) {
                    //删除
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("collecedList", collectExpressionList);
                    toActivity(DeleteCollectedExpressionActivity.class, bundle);
                } else {
                    //发送
                    BusProvider.getBusInstance().post(new SendCollectionFaceEvent(idsBean));
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, ROW_NUM));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapterList.add(adapter);
        mViewList.add(view);

        mStaticFaceViewPagerAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void subscribeDownCollectionSuccessEvent(DownCollectionSuccessEvent event) {
        if (adapterList != null) {
            for (CollectExpressionFaceAdapter adapter : adapterList) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
