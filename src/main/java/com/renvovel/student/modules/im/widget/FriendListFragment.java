/*
 * Shows the signed-in user's friends as a list sorted by pinyin letter, with a "new friends"
 * header row, a letter sidebar and a section title pinned at the top of the list. The list is
 * filled twice at creation: a background task reads friends from the local IM database, and a
 * presenter fetches the list from the server. The server result replaces the shown list, is saved
 * back to the database and triggers a FriendRefreshEvent. A counter bumped by each server result
 * makes a slower local load that started earlier drop its result. Otto bus events can start
 * another server fetch, reload from the database, or show or hide the red dot on the header.
 */
package com.renvovel.student.modules.im.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CircleTextView;
import com.renvovel.student.common.views.SideBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.HideNotificaationEvent;
import com.renvovel.student.event.ModifyMarkEvent;
import com.renvovel.student.event.NewFriendEvent;
import com.renvovel.student.event.UpdateFriendDesEvent;
import com.renvovel.student.event.functionEvent.CheckNewFriendEvent;
import com.renvovel.student.event.functionEvent.FriendRefreshEvent;
import com.renvovel.student.event.functionEvent.UpdateFriendListEvent;
import com.renvovel.student.modules.im.adapter.FriendListAdapter;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.FriendsFromServerBean;
import com.renvovel.student.modules.im.beans.HaveNewFriend;
import com.renvovel.student.modules.im.map.FriendServerToLocal;
import com.renvovel.student.modules.im.presenter.GetFriendListPresenter;
import com.renvovel.student.modules.im.presenter.GetFriendListPresenterImp;
import com.renvovel.student.modules.im.view.FriendView;
import com.renvovel.student.modules.im.vo.GetFriendRequest;
import com.renvovel.student.modules.im.vo.GetFriendResponse;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.utils.CharacterParser;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.PinyinComparator;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 好友的主列表页面
 */
public class FriendListFragment extends StudentBaseFragment implements SectionIndexer,
		FriendView, BGARefreshLayout.BGARefreshLayoutDelegate {

	private LinearLayout titleLayout;
	private RelativeLayout rl_search_local_friend;
	private TextView title;
	private SideBar sideBar;
	private TextView dialog;
	private BGARefreshLayout swipeRefreshLayout;
	private ListView friendListView;
	private FriendListAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Not read or written anywhere else in this class.
	 */
	private List<FriendsBean> friendsBeanList = new ArrayList<>();
	/**
	 * The list the adapter shows. Section lookups, item clicks and the pinned title all index into
	 * it, so it must stay sorted by the comparator after every change.
	 */
	private List<FriendsBean> SourceDateList = new ArrayList<FriendsBean>();
	private PinyinComparator comparator;
	private GetFriendListPresenter getFriendListPresenter;
	/**
	 * Data index of the row that was first on screen at the last scroll callback. It starts at -1,
	 * so the first scroll past the header always sets the title text.
	 */
	private int lastFirstVisibleItem = -1;
	private View headView;
	//新的朋友
	private CircleTextView red_new_friend;
	private DbUtils imDB;
	private DbUtils have_new_friend_db;
	private String uid;
	private DbUtils desktop_red_DB;
	// Counts server list results, so a local load started before one of them is dropped.
	private int serverLoadCount = 0;


	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		characterParser = CharacterParser.getInstance();
		comparator = new PinyinComparator();
		adapter = new FriendListAdapter(getActivity(),SourceDateList);
		// The uid is read once here. It filters the database queries and keys the new-friend and
		// desktop badge rows.
		uid = AppContext.getInstance().getLoginInfoFromDb().uid;
		imDB = DBUtil.initIM_DB(getActivity());
		have_new_friend_db = DBUtil.initHave_Newfriend_Db(getActivity());
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(getActivity());
		// The local load starts before the presenter exists, and it only touches the database and
		// adapter. If the server answers first, serverLoadCount changes and this task discards its
		// result.
		new LoadFriendListTask().execute();
		getFriendListPresenter = new GetFriendListPresenterImp(this);
		// This must come after the presenter is created on the line above, because
		// getDataFromServer calls it directly.
		getDataFromServer();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_friend_list;
	}

	@Override
	public void initView() {
		swipeRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.swipe_layout);
		// The header is inflated with no parent and added to the list below, so it takes list
		// position 0. Every data index is then the list position minus one.
		headView = LayoutInflater.from(mActivity).inflate(R.layout.friend_list_head_view,null);
		red_new_friend = (CircleTextView) headView.findViewById(R.id.red_new_friend);
		int newCount=0;
		try {
			// The stored count of unseen friend requests decides whether the header's red dot
			// starts out visible. It stays 0 if there is no row or the read fails.
			HaveNewFriend haveNewFriend = have_new_friend_db.findById(HaveNewFriend.class, Integer.valueOf(uid));
			if (haveNewFriend!=null){
				newCount = haveNewFriend.hasNewFriend;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (newCount>0){
			red_new_friend.setVisibility(View.VISIBLE);
		}else {
			red_new_friend.setVisibility(View.GONE);
		}

		titleLayout = ((LinearLayout) rootView.findViewById(R.id.title_layout));
		friendListView = ((ListView) rootView.findViewById(R.id.friendListView));
		rl_search_local_friend = ((RelativeLayout) rootView.findViewById(R.id.rl_search_local_friend));
		sideBar = ((SideBar) rootView.findViewById(R.id.sidrbar));
		dialog = ((TextView) rootView.findViewById(R.id.dialog));
		title = ((TextView) rootView.findViewById(R.id.title_layout_catalog));
		// On older ListView versions, addHeaderView had to be called before setAdapter, and the
		// order here meets that.
		friendListView.addHeaderView(headView);
		friendListView.setAdapter(adapter);
		sideBar.setTextView(dialog);
	}

	@Override
	public void initEvent() {
		swipeRefreshLayout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
		swipeRefreshLayout.setDelegate(this);

		rl_search_local_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toActivity(SearchFriendActivity.class);
			}
		});
		headView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// Clicking the header clears the red dot, updates the stored counters and the
				// launcher badge, broadcasts the change and then opens the new-friends screen.
				red_new_friend.setVisibility(View.GONE);

				//发送移除消息笔记
				sendEvent(new HideNotificaationEvent(3));

				try {
					HaveNewFriend haveNewFriend = have_new_friend_db.findById(HaveNewFriend.class, uid);
					if(haveNewFriend==null){
						haveNewFriend = new HaveNewFriend();
					}
					haveNewFriend.id = uid;

					// This must run before hasNewFriend is zeroed on the next line, because
					// setLunchRed subtracts the current count from the desktop friend counter.
					setLunchRed(haveNewFriend);

					haveNewFriend.hasNewFriend = 0;
					if(have_new_friend_db==null){
                        have_new_friend_db = DBUtil.initHave_Newfriend_Db(mActivity);
                    }
					have_new_friend_db.saveOrUpdate(haveNewFriend);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// This instance also subscribes to CheckNewFriendEvent, so hideNewFriendView runs
				// again for it. That is harmless, since the dot is already hidden.
				BusProvider.getBusInstance().post(new CheckNewFriendEvent());
				toActivity(NewFriendActivity.class);
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				int position = 0;
				if(adapter!=null){
					// The adapter gives the first row with the touched letter. A result of -1
					// leaves the list where it is.
					position = adapter.getPositionForSection(s.charAt(0));
				}
				if (position != -1) {
					// The header count is added because setSelection takes list positions, which
					// include the header row.
					friendListView.setSelection(position + friendListView.getHeaderViewsCount());
				}
			}
		});
		friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (ClickUtil.isNotFastClick()) {
					Bundle bundle = new Bundle();
					// Position 0 is the header, so clicks on it give pos -1 and are ignored. i <=
					// size keeps pos inside SourceDateList.
					int pos = i - 1;
					if (pos >= 0 && i <= SourceDateList.size()) {
						FriendsBean friendsBean = SourceDateList.get(pos);
						String nickName = friendsBean.getFriend_name();
						bundle.putInt("chatType", ChatType.CHAT_SINGLE);
						// Integer.parseInt throws NumberFormatException if the stored friend id is
						// not numeric.
						int friendId = Integer.parseInt(friendsBean.getFriend_id());
						bundle.putInt("fid", friendId);
						bundle.putString("img_head", friendsBean.getUrl());
						bundle.putString("fname", nickName);
						bundle.putString("mark_name", friendsBean.getMark_name());
						bundle.putString("f_sex", friendsBean.getGender());
						toActivity(ChatDemoActivity.class, bundle);
					}
				}
			}
		});

		friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With two or fewer friends the pinned title is never updated or shown.
				if(SourceDateList.size()>2){
                    // firstVisibleItem 0 means the header is still on screen, so the pinned title
                    // is hidden. Otherwise firstVisibleItem - 1 is the data index of the top row.
                    if (firstVisibleItem > 0) {
                        titleLayout.setVisibility(View.VISIBLE);
                        // 首个可见项所属的字母
                        int section = getSectionForPosition(firstVisibleItem - 1);
                        // 下一项所属字母第一次出现的位置
                        int nextSectionPosition = getPositionForSection(getSectionForPosition(firstVisibleItem));
                        // The margin and text are reset only when the top row changes. This avoids
                        // resetting them on every pixel of scroll within one row.
                        if (firstVisibleItem - 1 != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(SourceDateList.get(
                                    getPositionForSection(section)).getSortLetters());
                        }
                        // When the next letter group starts right below the top row, the title is
                        // pushed up by the distance that row's bottom edge has crossed into it.
                        // For example, a title height of 40 and a child bottom of 25 give
                        // topMargin -15.
                        if (nextSectionPosition == firstVisibleItem) {
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    layoutParams.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(layoutParams);
                                } else {
                                    if (layoutParams.topMargin != 0) {
                                        layoutParams.topMargin = 0;
                                        titleLayout.setLayoutParams(layoutParams);
                                    }
                                }
                            }

                        }
                        lastFirstVisibleItem = firstVisibleItem - 1;
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
			}
		});
	}

	/**
	 * 设置桌面小红点
	 * 查询userID，得到当前用信息
	 * 更新总条数
	 * 更新数据库
	 * 更新桌面红点
	 */
	private void setLunchRed(HaveNewFriend haveNewFriend) {
		try {
			DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, uid);
			if(desktopRedBean!=null){
				desktopRedBean.friendRed=desktopRedBean.friendRed-haveNewFriend.hasNewFriend;
				int lunchRaCount=desktopRedBean.messageRed;
				lunchRaCount=lunchRaCount+desktopRedBean.examRed;
				lunchRaCount=lunchRaCount+desktopRedBean.practiceRed;
				lunchRaCount=lunchRaCount+desktopRedBean.homeworkRed;
				lunchRaCount=lunchRaCount+desktopRedBean.friendRed;
				CommonUtils.setLunchRed(lunchRaCount,mActivity);
				desktop_red_DB.saveOrUpdate(desktopRedBean);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
	}

	/**
	 * Integer.valueOf throws NumberFormatException if the stored uid is not numeric. The result
	 * arrives in getFriendListCallBack or getFriendListError.
	 */
	private void getDataFromServer() {
		GetFriendRequest request = new GetFriendRequest();
		request.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
		request.timestamp = 0;
		getFriendListPresenter.getFriendList(request);
	}

	@Override
	public Object[] getSections() {
		// Returning null means the sidebar supplies its own letters and this class does not
		// provide a section array.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < SourceDateList.size(); i++) {
			char firstChar = SourceDateList.get(i).getSortLetters().toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first sort letter's char code without upper-casing. The position must be a
		// valid data index.
		return SourceDateList.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 获取到服务器返回的好友列表
	 */
	@Override
	public void getFriendListCallBack(GetFriendResponse getFriendResponse) {
		// Ending the refresh first stops the pull-to-refresh spinner even when the response has no
		// data.
		swipeRefreshLayout.endRefreshing();
		FriendsFromServerBean data = getFriendResponse.data;
		if(data!=null){
			List<FriendsFromServerBean.ListBean> listBeen = data.getList();
			// Bumping the counter before the list is rebuilt makes any LoadFriendListTask created
			// earlier drop its result in onPostExecute.
			serverLoadCount++;
			SourceDateList.clear();
			FriendServerToLocal friendServerToLocal = new FriendServerToLocal(mActivity);
			// The server items are mapped into SourceDateList, which was just cleared. The mapped
			// list is saved to the database before sorting, so later local loads see the same
			// friends.
			friendServerToLocal.moreTomore(listBeen,SourceDateList);
			try {
				imDB.saveOrUpdateAll(SourceDateList);
			} catch (DbException e) {
				e.printStackTrace();
			}

			Collections.sort(SourceDateList, comparator);
			adapter.updateListView(SourceDateList);
			// Other screens learn that the friend list was refreshed from the server.
			BusProvider.getBusInstance().post(new FriendRefreshEvent());
		}
	}

	@Override
	public void getFriendListError() {
		swipeRefreshLayout.endRefreshing();
	}

	@Subscribe
	public void hideNewFriendView(final CheckNewFriendEvent event) {
		red_new_friend.setVisibility(View.GONE);
	}

	class LoadFriendListTask extends AsyncTask<String, String, String> {

		/**
		 * This initializer runs when the task is constructed on the main thread, so it records the
		 * counter at start time.
		 */
		private final int generation = serverLoadCount;
		/**
		 * This stays null if the query fails, and then onPostExecute keeps the current list.
		 */
		private List<FriendsBean> loaded;

		@Override
		protected String doInBackground(String... strings) {
			try {
				// Loads into a local list off the main thread. Only this user's friends with
				// state "0" are loaded. On a database error the previous list is kept.
				loaded = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
			} catch (DbException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// A server result arrived after this task started, so the newer server list wins.
			if (generation != serverLoadCount) {
				return;
			}
			if (loaded != null) {
				SourceDateList = loaded;
			}
			Collections.sort(SourceDateList, comparator);
			adapter.updateListView(SourceDateList);
		}
	}


	@Subscribe
	public void showNewFriendView(final NewFriendEvent event) {
		// Only type 0 shows the dot. Other types leave it as it is.
		if (event.type == 0) {
			red_new_friend.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe
	public void updateFriendList(final UpdateFriendListEvent updateFriendListEvent) {
		// Type 1 fetches from the server again, type 2 reloads from the database synchronously on
		// the posting thread, and any other type is ignored.
		if (updateFriendListEvent.updateType == 1) {
			if (getFriendListPresenter == null) {
				getFriendListPresenter = new GetFriendListPresenterImp(this);
			}
			GetFriendRequest request = new GetFriendRequest();
			String schoolId = AppContext.getInstance().getLoginInfoFromDb().school_id;
			// An empty school id stops the fetch and shows a toast instead.
			if (StringUtils.isEmpty(schoolId)) {
				showToast("没有学校");
			} else {
				request.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
				request.timestamp = 0;
				getFriendListPresenter.getFriendList(request);
			}
		} else if (updateFriendListEvent.updateType == 2) {
			SourceDateList.clear();
			try {
				SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
				Collections.sort(SourceDateList, comparator);
				adapter.updateListView(SourceDateList);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	@Subscribe
	public void subscribeModifyMarkEvent(ModifyMarkEvent modifyMarkEvent) {
		// The adapter is emptied at once so old mark names are not shown while the background
		// reload runs.
		SourceDateList.clear();
		adapter.updateListView(SourceDateList);
		new LoadFriendListTask().execute();
	}

	@Subscribe
	public void subscribeUpdateFriendDesEvent(UpdateFriendDesEvent updateFriendDesEvent) {
		// Unlike the mark event, the adapter is not told about the clear. Rows stay on screen
		// until the reload's onPostExecute updates it.
		SourceDateList.clear();
		new LoadFriendListTask().execute();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false declines every load-more request, because the whole list comes from one
		// server call.
		return false;
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// A pull-to-refresh fetches the full list again. The spinner stops in the success or error
		// callback.
		getDataFromServer();
	}
}
