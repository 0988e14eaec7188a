/*
 * Shows a grid of collected expressions passed in through the intent and deletes the ones the user
 * checks. initData reads the list and creates the adapter, initView sets up a four-column grid and
 * fills it, and initEvent wires the delete label. A tap collects the checked items into
 * deleteCollecedList, joins their md5 values into one comma-separated request and hands it to the
 * presenter. The presenter answers through deleteExpressionCallBack, which posts the deleted items
 * as an event and closes the screen, or through deleteExpressionError, which only reports the
 * failure.
 */
package com.renvovel.student.modules.im.widget;

import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.event.DeleteExpressionEvent;
import com.renvovel.student.modules.im.adapter.DeleteCollectedExpressionAdapter;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.modules.im.presenter.DeleteCollectedExpressionImp;
import com.renvovel.student.modules.im.view.DeleteCollectedExpressionView;
import com.renvovel.student.modules.im.vo.request.DeleteExpressionRequest;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

public class DeleteCollectedExpressionActivity extends StudentBaseActivity implements DeleteCollectedExpressionView
{

    @Bind(R.id.recyclerView_collected_expression)
    EasyRecyclerView mEasyRecyclerView;

    ArrayList<CollectExpressionBean.IdsBean> collecedList;
    ArrayList<CollectExpressionBean.IdsBean> deleteCollecedList;

    DeleteCollectedExpressionAdapter mAdapter;

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    DeleteCollectedExpressionImp mDeleteCollectedExpressionImp;
    @Bind(R.id.text_delete)
    TextView text_delete;


    @Override
    protected void initEvent()
    {
        text_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cleared on each tap so a retry after a failed request does not add the same
                // items twice.
                deleteCollecedList.clear();
                StringBuilder md5s = new StringBuilder();
                for(CollectExpressionBean.IdsBean mIdsBean:collecedList){
                    // Only items flagged with checked value 1 are included; any other value counts
                    // as unselected.
                    if(mIdsBean.getChecked()==1){
                        md5s.append(mIdsBean.getMd5()+",");
                        deleteCollecedList.add(mIdsBean);
                    }
                }
                // This guard ensures at least one md5 and its comma, so the trim below never gets
                // a negative end index.
                if (deleteCollecedList.size()>0){
                    showProgress("请稍等...");
                    DeleteExpressionRequest mRequest=new DeleteExpressionRequest();
                    mRequest.uid=mLoginInfo.uid;
                    String md5sString=md5s.toString();
                    // drop the trailing comma
                    md5sString=md5sString.substring(0,md5sString.length()-1);
                    mRequest.md5=md5sString;
                    // The request runs outside this method; the presenter reports the result
                    // through deleteExpressionCallBack or deleteExpressionError.
                    mDeleteCollectedExpressionImp.deleteExpression(mRequest);

                }else {
                    showToast("请选择表情");
                }
            }
        });
    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.activity_delete_collected_expression);
    }

    @Override
    public void initPresenter()
    {
        mDeleteCollectedExpressionImp=new DeleteCollectedExpressionImp(this);
    }

    @Override
    protected void initView()
    {
        // Uses mAdapter and collecedList, which initData sets, so initData must run before this.
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        GridLayoutManager mGridLayoutManager=new GridLayoutManager(this,4);
        // The decoration goes on the inner RecyclerView, 5dp converted to pixels for the current
        // screen density.
        mEasyRecyclerView.getmRecycler().addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(this,5)));
        mEasyRecyclerView.setLayoutManager(mGridLayoutManager);
        mEasyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mEasyRecyclerView.setAdapter(mAdapter);
        mAdapter.addAll(collecedList);
    }

    @Override
    protected void initData()
    {
        super.initData();
        collecedList=new ArrayList<>();
        deleteCollecedList=new ArrayList<>();
        // Requires the intent to carry a bundle named "bundle" holding the list under
        // "collecedList"; the list built just above is replaced by this one.
        collecedList=getIntent().getBundleExtra("bundle").getParcelableArrayList("collecedList");
        // leading entry without a url is not a real expression
        if(StringUtils.isEmpty(collecedList.get(0).getUrl())){
            collecedList.remove(0);
        }
        mAdapter=new DeleteCollectedExpressionAdapter(this);
    }

    @Override
    public void deleteExpressionCallBack()
    {
        hideProgress();
        showToast("删除成功");
        // The event carries deleteCollecedList itself, so receivers get exactly the items sent in
        // the request.
        sendEvent(new DeleteExpressionEvent(deleteCollecedList));
        finish();
    }

    @Override
    public void deleteExpressionError()
    {
        hideProgress();
        // The screen stays open and the checked flags are kept, so the user can tap delete again.
        showToast("网络异常");
    }

    /**
     * Adds space only to the left and bottom of every cell, so items are spaced from their left
     * and lower neighbours without doubled gaps.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        public SpaceItemDecoration(int space){
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

        }
    }
}
