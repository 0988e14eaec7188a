/*
 * Shows the logged-in user's circle messages that are stored in the local IM database, and lets
 * the user open one or clear them all. initData must run before initView and initEvent, because
 * both use the adapter and the list that it creates. initData loads the matching rows and deletes
 * them from the table, so the list then exists only in memory. initView fills the adapter or shows
 * the empty view. initEvent sends the delete icon to a confirmation dialog and item taps to the
 * detail screen.
 */
package com.renvovel.student.modules.archive.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.archive.adapter.GrowUpMessageAdapter;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.utils.DialogHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:成长圈 消息中心界面
 */
public class GrowUpMessageActivity extends StudentBaseActivity {
    /**
     * These fields are package-visible rather than private, because the binder in this package
     * assigns them directly.
     */
    @Bind(R.id.text_del)
    ImageView text_del;
    @Bind(R.id.al_main)
    AppBarLayout al_main; //布局

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    GrowUpMessageAdapter messageAdapter;
    private DialogFragmentWithConfirm clearDialog;

    /**
     * Opened in initData, and used both to load the message rows and to delete them.
     */
    private DbUtils imDb;
    /**
     * Starts as an empty list and is replaced by the query result. The clear dialog sets it to
     * null.
     */
    private List<ZoneMsgBean> zoneMsgBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        zoneMsgBeanList = new ArrayList<>();
        messageAdapter = new GrowUpMessageAdapter(this);
        try {
            // Selects rows whose uid equals the login id as text and whose isActivity is false.
            // The true flag orders them by time, newest first.
            zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class).
                    where(
                            "uid", "=", AppContext.getLoginUserId() + ""
                    ).
                   and("isActivity", "=", false).orderBy("time", true));
            // Removes the loaded messages from the table once they have been read, so after this
            // the list exists only in memory.
            imDb.deleteAll(zoneMsgBeanList);
        } catch (DbException e) {
            // If the query throws, the list keeps the empty ArrayList from above and initView
            // shows the empty view. If only the delete throws, the rows stay in the table but are
            // still shown.
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initEvent() {
        text_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        messageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (messageAdapter.getItem(position) != null) {
                    String evaluation_id = messageAdapter.getItem(position).getEvaluation_id();
                    String type = messageAdapter.getItem(position).getType();
                    Bundle bundle = new Bundle();
                    // The detail screen receives the message's evaluation_id as an int under the
                    // key "id".
                    bundle.putInt("id", Integer.parseInt(evaluation_id));
                    // Types "4" and "5" open the detail with hideInput set to true. Other types
                    // leave the key unset.
                    if (type.equals("4") || type.equals("5")) {
                        bundle.putBoolean("hideInput", true);
                    }
                    toActivity(GrowUpDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_message);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before any items are added. The branch below then either fills
        // it or switches to the empty view.
        recyclerView.setAdapterWithProgress(messageAdapter);
        // A null or empty list leaves the adapter without items and shows the empty view.
        if (zoneMsgBeanList != null && zoneMsgBeanList.size() > 0) {
            messageAdapter.addAll(zoneMsgBeanList);
        } else {
            recyclerView.showEmpty();
        }
    }

    /**
     * 显示清除的对话框
     */
    private void showClearDialog() {
        // The check uses the adapter's item count rather than the list, so the toast appears
        // whenever nothing is shown.
        if (messageAdapter.getCount() == 0) {
            showToast("暂无可清除消息");
            return;
        }
        // The dialog is built on the first tap and reused after that, so its listeners keep
        // referring to this activity's fields.
        if (clearDialog == null) {
            clearDialog = DialogHelp.newInstance("当前显示的系统消息将被清除，是否继续清除？",
                    "确定", "取消", new OnClickOkListener() {
                        @Override
                        public void onCLickOk(String tag) {
                            try {
                                // The confirm handler deletes the loaded rows, drops the list
                                // reference and switches the recycler to its empty view.
                                imDb.deleteAll(zoneMsgBeanList);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            zoneMsgBeanList = null;
                            recyclerView.showEmpty();

                        }
                    }, new OnClickCancleListener() {
                        @Override
                        public void onClickCancle(String tag) {
                            clearDialog.dismiss();
                        }
                    }, "clear");
        }
        // The "clear" tag matches the one passed to DialogHelp.
        clearDialog.show(getSupportFragmentManager(), "clear");
    }
}
