/*
 * Shows a list of upload entries in a centred dialog. initUploadData builds the adapter and a list
 * of the given map's values, and initView binds both to the recycler view. An UploadMusicEvent
 * delivered by Otto rebuilds the list from the event's map, refreshes the adapter and closes the
 * dialog once no entries remain. updateUI refills only the list.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.event.UploadMusicEvent;
import com.renvovel.student.modules.practice.adapter.UploadMusicAdapter;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogFragmentWithUploadMusic extends BaseFragment {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Created in initUploadData, so it is null until that call.
     */
    UploadMusicAdapter adapter;
    /**
     * Holds the map's values in the map's iteration order and drops the keys; while null, the
     * event handler and updateUI do nothing.
     */
    public List<TestingActivity.Upload> uploadList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before the base class inflates the content, because
        // requestWindowFeature must come before content is added.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//使对话框没有标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        new DisplayUtil(getContext());
        int w_screen = DisplayUtil.getWidthInDp(getContext());
        // Width is in pixels: a 900dp-wide screen gets a fixed 540, while a 360dp phone gets the
        // full width minus the space_30 padding on each side.
        lp.width = w_screen >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_with_upload_music;
    }


    @Override
    public void initData() {
    }


    /**
     * Must run before initView, which uses both adapter and uploadList.
     */
    public void initUploadData(Map<Integer, TestingActivity.Upload> uploadMap) {
        adapter = new UploadMusicAdapter(getContext());
        uploadList = new ArrayList();
        for (Map.Entry<Integer, TestingActivity.Upload> entry : uploadMap.entrySet()) {
            TestingActivity.Upload group = entry.getValue();
            uploadList.add(group);
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Clearing first keeps a repeated initView from adding the entries twice.
        adapter.clear();
        adapter.addAll(uploadList);
    }

    @Override
    public void initEvent() {

    }


    @Subscribe
    public void subscribeUploadMusicEvent(UploadMusicEvent event) {

        // Ignores events before initUploadData has run or while the dialog is hidden.
        if (uploadList != null && isVisible()) {
            uploadList.clear();
            for (Map.Entry<Integer, TestingActivity.Upload> entry : event.uploadMap.entrySet()) {
                TestingActivity.Upload group = entry.getValue();
                uploadList.add(group);
            }
            adapter.clear();
            adapter.addAll(uploadList);
            if (uploadList.size() == 0) {
                // Allowing state loss lets the dialog close even if the event arrives after the
                // host saved its state.
                dismissAllowingStateLoss();
            }
        }

    }

    /**
     * The adapter shows the new entries only after its next addAll, in initView or the event
     * handler.
     */
    public void updateUI(Map<Integer, TestingActivity.Upload> uploadMap) {

        if (uploadList != null) {
            uploadList.clear();
            for (Map.Entry<Integer, TestingActivity.Upload> entry : uploadMap.entrySet()) {
                TestingActivity.Upload group = entry.getValue();
                uploadList.add(group);
            }
        }
    }
}
