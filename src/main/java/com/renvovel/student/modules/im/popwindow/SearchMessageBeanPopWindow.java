/*
 * Shows message search results in a full-width dropdown popup and passes a tapped MessageListBean
 * to an ItemClick callback. initPopWindow creates the window, list and adapter only on its first
 * call. Call it before upDatePop, because the adapter does not exist until then. Callers feed new
 * results through upDatePop and open or close the popup with show and dismiss. The list read by
 * the click listener is always the last one given to upDatePop.
 */
package com.renvovel.student.modules.im.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvovel.student.R;
import com.renvovel.student.modules.im.adapter.SearchMessageBeanInForwardAdapter;
import com.renvovel.student.modules.im.beans.MessageListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageBeanPopWindow {
	private Context context;
	public PopupWindow popupWindow;
	private View view;
	private ListView listview_sort;
	private LinearLayout ll_parent;
	private SearchMessageBeanInForwardAdapter adapter;
	/**
	 * Read by the click listener; upDatePop replaces the reference rather than adding to the list.
	 */
	private List<MessageListBean> mMessageListBeanList = new ArrayList<>();
	public int fromType;

	public SearchMessageBeanPopWindow(Context contexts) {
		this.context = contexts;
	}

	private SearchMessageBeanPopWindow.ItemClick itemClick;

	public SearchMessageBeanPopWindow.ItemClick getItemClick() {
		return itemClick;
	}

	public interface ItemClick {
		void itemClick(MessageListBean messageListBean);
	}

	public void setItemClick(SearchMessageBeanPopWindow.ItemClick itemClick) {
		this.itemClick = itemClick;
	}

	public void initPopWindow() {
		// Guard keeps a second call from creating another window or stacking listeners.
		if (this.popupWindow == null) {
			this.view = LayoutInflater.from(this.context).inflate(R.layout.popwindow_sort, null);
			listview_sort = (ListView) this.view.findViewById(R.id.listview_sort);
			ll_parent = (LinearLayout) this.view.findViewById(R.id.ll_parent);
			// -1 and -2 give MATCH_PARENT width and WRAP_CONTENT height, and false makes the
			// window non-focusable.
			this.popupWindow = new PopupWindow(this.view, -1, -2, false);
			this.popupWindow.setFocusable(false);
			this.popupWindow.setContentView(view);
			// INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the popup appear together with an open
			// soft keyboard without taking focus.
			this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			initData();
			adapter = new SearchMessageBeanInForwardAdapter(this.context, mMessageListBeanList);
			listview_sort.setAdapter(adapter);
			listview_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (itemClick != null) {
						// position is a row index into mMessageListBeanList, which matches the
						// adapter's data after each upDatePop.
						itemClick.itemClick(mMessageListBeanList.get(position));
					}
				}
			});

			// tapping the background area closes the popup
			ll_parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
				}
			});
		}
	}

	/**
	 * Sets the field before refreshing the adapter, so a tap right after the refresh finds the new
	 * item.
	 */
	public void upDatePop(List<MessageListBean> messageListBeen) {
		this.mMessageListBeanList = messageListBeen;
		adapter.updateView(messageListBeen);
	}

	private void initData() {
	}

	/**
	 * Drops down below the anchor view; has no effect if initPopWindow was never called.
	 */
	public void show(View view) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(view);
		}
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
