/*
 * Shows friend search results in a full-width dropdown popup and hands a tapped FriendsBean to an
 * ItemClick callback. initPopWindow builds the window, list and adapter once. upDatePop needs
 * initPopWindow to have run first, because the adapter is only created there. upDatePop swaps both
 * the local list and the adapter data, so click positions match the rows on screen.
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
import com.renvovel.student.modules.im.adapter.SearchFriendInForwardAdapter;
import com.renvovel.student.modules.im.beans.FriendsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendPopWindow {
	private Context context;
	public PopupWindow popupWindow;
	private View view;
	private ListView listview_sort;
	private LinearLayout ll_parent;
	private SearchFriendInForwardAdapter adapter;
	/**
	 * Shared by the adapter and the click listener; upDatePop replaces this reference rather than
	 * filling it.
	 */
	private List<FriendsBean> friendsBeanList = new ArrayList<>();
	public int fromType;

	public SearchFriendPopWindow(Context contexts) {
		this.context = contexts;
	}

	private ItemClick itemClick;

	public ItemClick getItemClick() {
		return itemClick;
	}

	public interface ItemClick {
		void itemClick(FriendsBean friendsBean);
	}

	public void setItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}

	public void initPopWindow() {
		// Later calls do nothing, so listeners and adapter are attached only once per instance.
		if (this.popupWindow == null) {
			this.view = LayoutInflater.from(this.context).inflate(R.layout.popwindow_sort, null);
			listview_sort = (ListView) this.view.findViewById(R.id.listview_sort);
			ll_parent = (LinearLayout) this.view.findViewById(R.id.ll_parent);
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the popup spans the
			// anchor's width and grows with its rows.
			this.popupWindow = new PopupWindow(this.view, -1, -2, false);
			// The popup takes no focus but still requests the input method, so the soft keyboard
			// can stay up while it shows.
			this.popupWindow.setFocusable(false);
			this.popupWindow.setContentView(view);
			this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			initData();
			adapter = new SearchFriendInForwardAdapter(this.context, friendsBeanList);
			listview_sort.setAdapter(adapter);

			listview_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (itemClick != null) {
						// position indexes the current friendsBeanList, which upDatePop keeps in
						// step with the adapter.
						itemClick.itemClick(friendsBeanList.get(position));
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
	 * The passed list replaces the held one, so later taps read from it.
	 */
	public void upDatePop(List<FriendsBean> friendsBeenList) {
		this.friendsBeanList = friendsBeenList;
		adapter.updateView(friendsBeanList);
	}

	private void initData() {
	}

	/**
	 * Places the popup just below the anchor; nothing happens before initPopWindow.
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
