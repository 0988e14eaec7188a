/*
 * A dialog fragment that lists possible PK opponents, disables rows whose ten-minute cooldown is
 * still running, and passes one to five checked ids to a PKSendMessageDialog. initData asks the
 * presenter for data. Its callbacks getClassBillboardData and getJiexiData fill pkClassBeanList
 * and call getdata, which builds the adapter, reads cooldown records keyed "<id>_<type>" from the
 * local database, and collects the row positions still cooling. getdata then starts a thread that
 * sends the handler a message every second while start is true. Each tick updates the countdown
 * and checkbox of the visible rows, and onDestroyView clears start to stop the loop.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.pk.adapter.PKClassDialogAdapter;
import com.renvovel.student.modules.pk.bean.CDBean;
import com.renvovel.student.modules.pk.bean.JiexiBean;
import com.renvovel.student.modules.pk.bean.PKClassBean;
import com.renvovel.student.modules.pk.holder.PKClassDialogHolder;
import com.renvovel.student.modules.pk.presenter.PKDialogImp;
import com.renvovel.student.modules.pk.presenter.PKDialogPresenter;
import com.renvovel.student.modules.pk.view.PKDialogView;
import com.renvovel.student.modules.pk.vo.GetJiexiResponse;
import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRequest;
import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRespose;
import com.renvovel.student.utils.TimeZoneUtil;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PKBillboardDialog extends BaseFragment implements PKDialogView ,View.OnClickListener{
    @Bind(R.id.recyclerView_pk)
    EasyRecyclerView recyclerView_pk;
    @Bind(R.id.dissmiss_IV)
    TextView dissmiss_IV;
    @Bind(R.id.show_off_pk)
    TextView show_off_pk;

    private PKSendMessageDialog pkSendMessageDialog;
    private DbUtils dbUtils;
    private PKDialogPresenter pkDialogPresenter;
    LinearLayoutManager manager;
    PKClassDialogAdapter adapter;
    private boolean start = true ;
    private List<PKClassBean> pkClassBeanList = new ArrayList<>();
    private List<Integer> positionList = new ArrayList<>();
    private List<CDBean> cdBeanList = new ArrayList<>();
    // Ticks once a second to refresh the cooldown countdown of visible rows
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Rows are located by their offset from the first visible position, e.g. first 3 and
            // row 5 map to child 2 of the recycler.
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (int j: positionList) {
                if (j >= first && j <= last) {
                    View view = recyclerView_pk.getmRecycler().getChildAt(j - first);
                    if (view != null) {
                        TextView timeText = (TextView) view.findViewById(R.id.time_text);
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checbox);
                        long timeLog = 0;
                        boolean canPK = true;
                        try {
                            // A missing record means the row can be challenged, and a database
                            // error leaves canPK true with timeLog 0.
                            CDBean cd = dbUtils.findById(CDBean.class,pkClassBeanList.get(j).getId()+"_"+type);
                            if(cd != null){
                                canPK = cd.isCanPK();
                                timeLog = cd.getTimeLog();
                            }else {
                                canPK = true;
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        if(canPK){
                            checkBox.setEnabled(true);
                            timeText.setText("00:00");
                            timeText.setTextColor(Color.parseColor("#808080"));
                        }else {
                            long now = System.currentTimeMillis();
                            long temp = now - timeLog;
                            // 10*60*1000 is the ten-minute cooldown in ms. Once it has passed, the
                            // record is saved as able to PK so later ticks read it as free, and
                            // continue skips disabling the checkbox.
                            if(temp >= 10*60*1000){
                                checkBox.setEnabled(true);
                                CDBean cdBean = new CDBean();
                                cdBean.setId(pkClassBeanList.get(j).getId()+"_"+type);
                                cdBean.setCanPK(true);
                                cdBean.setTimeLog(now);
                                timeText.setText("00:00");
                                timeText.setTextColor(Color.parseColor("#808080"));
                                try {
                                    dbUtils.saveOrUpdate(cdBean);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                            checkBox.setEnabled(false);
                            // Passes the remaining whole seconds, e.g. 125000 ms elapsed gives
                            // (600000-125000)/1000 = 475.
                            timeText.setText(TimeZoneUtil.transformTimeToMMss((int) (10*60*1000-temp)/1000));
                            timeText.setTextColor(Color.parseColor("#ff6900"));
                        }

                    }
                }
            }
        }
    };

    /**
     * type is part of each cooldown key and is passed to the presenter, the adapter and the send
     * dialog.
     */
    private int type;
    private int gid;

    /**
     * This constructor leaves gid and type at 0.
     */
    public PKBillboardDialog() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public PKBillboardDialog(int gid, int type) {
        this.gid = gid;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets start again so the tick loop can run for a recreated view.
        start = true;
        // Gives the dialog window a transparent background, no title, horizontal padding and full
        // width with wrap-content height before the base class inflates the layout.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_15), 0, (int) getResources().getDimension(R.dimen.space_15), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        dissmiss_IV.setOnClickListener(this);
        show_off_pk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        manager = new LinearLayoutManager(mActivity);
        // The presenter gets this fragment as its view, and its results come back through
        // getClassBillboardData or getJiexiData.
        pkDialogPresenter = new PKDialogImp(this, type);
        GetPKBillboardDialogRequest getPKBillboardDialogRequest = new GetPKBillboardDialogRequest();
        getPKBillboardDialogRequest.gid = gid;
        pkDialogPresenter.getPKDialogData(getPKBillboardDialogRequest);
        MyLogUtil.e("======getData");
        // getJiexiData appends to this list, while getClassBillboardData replaces it.
        if (pkClassBeanList != null) {
            pkClassBeanList.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_billboard_dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the tick thread's loop after its current one-second sleep.
        start = false;
    }

    @Override
    public void getClassBillboardData(GetPKBillboardDialogRespose response) {
        // A null data list is replaced with an empty one, so getdata and onClick can iterate it.
        pkClassBeanList = response.data;
        if (pkClassBeanList == null) {
            pkClassBeanList = new ArrayList<>();
        }
        getdata();
    }

    /**
     * Each call builds a fresh adapter, appends to positionList and starts another tick thread.
     */
    private void getdata() {
        adapter = new PKClassDialogAdapter(mActivity, new PKClassDialogHolder.CheckListener() {
            @Override
            public void checked(boolean isChecked, int position) {

            }
        }, type);
        recyclerView_pk.setLayoutManager(manager);
        recyclerView_pk.setItemAnimator(new DefaultItemAnimator());
        recyclerView_pk.setAdapter(adapter);

        adapter.addAll(pkClassBeanList);
        // dbUtils is assigned here, before the thread starts, because the handler queries it on
        // every tick.
        dbUtils = DBUtil.initCD_DB(mActivity);

        try {
            cdBeanList = dbUtils.findAll(CDBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Only records not yet able to PK count. Each adds the index of the first row whose key
        // matches, e.g. a row with id 17 and type 2 matches record "17_2".
        for (CDBean cd : cdBeanList) {
            if (!cd.isCanPK()) {
                //是否存在于列表 滚动那个线程
                if(pkClassBeanList != null){
                    for (int i = 0; i < pkClassBeanList.size(); i++) {
                        if (cd.getId().equals(pkClassBeanList.get(i).getId()+"_"+type)) {
                            positionList.add(i);
                            break;
                        }
                    }
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends one tick about every 1000 ms until start turns false.
                while (start){
                    handler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void getJiexiData(GetJiexiResponse response) {
        List<PKClassBean> list = new ArrayList<>();
        for (JiexiBean j : response.data) {
            PKClassBean bean = new PKClassBean();
            bean.setId(j.getStudent_id());
            bean.setName(j.getName());
            bean.setRanking(j.getAccuracy());
            pkClassBeanList.add(bean);
        }
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dissmiss_IV:
                dismiss();
                break;
            case R.id.show_off_pk:
                // The send dialog is created once and reused, and gid is set again on every send.
                if (pkSendMessageDialog == null) {
                    pkSendMessageDialog = new PKSendMessageDialog(type);
                }
                pkSendMessageDialog.setGid(gid);
                StringBuilder stringBuilder = new StringBuilder();
                int a = 0;
                // Builds a list of checked ids, each followed by a comma, and counts them in a.
                for (PKClassBean pkClassBean : pkClassBeanList) {
                    if (pkClassBean.isCheck()) {
                        a++;
                        stringBuilder.append(pkClassBean.getId());
                        stringBuilder.append(",");
                    }
                }
                // 0 picks shows a prompt, 1 to 5 opens the send dialog, and more than 5 shows the
                // limit prompt.
                if (a == 0) {
                    showToast("请选择对手");
                } else if (a <= 5) {
                    // Drops the trailing comma, e.g. "3,8," becomes "3,8".
                    String id = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                    pkSendMessageDialog.setInvite_student_id(id);
                    pkSendMessageDialog.show(mActivity.getSupportFragmentManager(), TAG);
                    // This dialog closes once the send dialog has been shown.
                    dismiss();
                } else {
                    showToast("最多可选5个人");
                }
                break;
        }
    }
}
