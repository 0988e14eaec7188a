/*
 * Wraps a full-screen PopupWindow that lists system messages in an EasyRecyclerView. initPopWindow
 * builds the view, adapter and window once, and updateList needs it called first because the
 * backing list and adapter are created there. systemMessageBeanList mirrors the adapter's items in
 * the same order, so a clicked position indexes into it. Tapping an item posts a
 * SysMsgPopItemClickEvent with that message's id and opens HomeAdDetailActivity with the message's
 * url.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.SysMsgPopItemClickEvent;
import com.renvovel.student.modules.im.adapter.SearchSystemMessageAdapter;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.main.widget.HomeAdDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchSystemMessagePop {
    public PopupWindow popupWindow;
    private View view;
    private EasyRecyclerView recyclerView;
    private SearchSystemMessageAdapter adapter;
    private List<SystemMessageBean> systemMessageBeanList;

    private Context context;

    public SearchSystemMessagePop(Context context) {
        this.context = context;
    }

    public void initPopWindow() {
        // The null check makes repeat calls do nothing, so views and listeners are built just
        // once.
        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popwindow_search_system_message, null);
            recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new SearchSystemMessageAdapter(context);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position is read from the local list, which updateList keeps in step with
                    // the adapter's contents.
                    BusProvider.getBusInstance().post(new SysMsgPopItemClickEvent(systemMessageBeanList.get(position).getId()));
                    Intent intent;

                    intent = new Intent(context, HomeAdDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The url travels as "url" inside a Bundle stored under the extra key
                    // "bundle", so the receiving screen must read it from there.
                    bundle.putString("url", systemMessageBeanList.get(position).getUrl());
                    intent.putExtra("bundle", bundle);
                    context.startActivity(intent);
                }
            });

            // The popup starts with an empty list until updateList is called.
            systemMessageBeanList = new ArrayList<>();
            adapter.addAll(systemMessageBeanList);

            // Not focusable, so the window beneath keeps input focus while the popup is shown.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            popupWindow.setContentView(view);
        }
    }

    /**
     * Replaces the contents of both the local list and the adapter, in that order, so clicked
     * positions still match; the caller's list elements are copied into the local list.
     */
    public void updateList(List<SystemMessageBean> list){
        systemMessageBeanList.clear();
        systemMessageBeanList.addAll(list);
        adapter.clear();
        adapter.addAll(systemMessageBeanList);
    }

    public void showPop(View view) {
        if(popupWindow != null){
            // Anchors the popup just below the given view.
            popupWindow.showAsDropDown(view);
        }
    }

    public void hidePop() {
        if(popupWindow != null){
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
