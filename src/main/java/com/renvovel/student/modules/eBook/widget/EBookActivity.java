/*
 * Shows the e-book home screen: a reading chart, the student's last book and a grid of other
 * books, all loaded from one home request that is repeated on each resume. onResume starts the
 * pull-to-refresh header, which calls onBGARefreshLayoutBeginRefreshing, which asks the presenter
 * for data. The presenter answers through GetBookCallBack or GetBookError, which switch between
 * the data and no-data layouts and fill the chart and book views. Book taps go through
 * getEBookDetail in EBookBaseActivity, and Otto UpdateReadRecordEvents update the reading record
 * and the mine flag of listed books through updataRecord.
 */
package com.renvovel.student.modules.eBook.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.manager.NoScroolLinearManager;
import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.views.DialogFragmentWithTipForEbook;
import com.renvovel.student.common.views.EBookChartView;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.BookCollectionEvent;
import com.renvovel.student.event.UpdateReadRecordEvent;
import com.renvovel.student.modules.archive.adapter.ScoreStatistic3Adapter;
import com.renvovel.student.modules.archive.beans.ScoreStatistics3Bean;
import com.renvovel.student.modules.eBook.adapter.EBookAdapter;
import com.renvovel.student.modules.eBook.adapter.EBookGridAdapter;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.modules.eBook.bean.EBookReadingRecordBean;
import com.renvovel.student.modules.eBook.presenter.GetHomeBookPresenterImpl;
import com.renvovel.student.modules.eBook.view.GetHomeBookView;
import com.renvovel.student.modules.eBook.vo.GetHomeBookRequest;
import com.renvovel.student.modules.eBook.vo.GetHomeBookResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EBookActivity extends EBookBaseActivity implements GetHomeBookView,
		BGARefreshLayout.BGARefreshLayoutDelegate {

	@Bind(R.id.al_main)
	AppBarLayout al_main;

	@Bind(R.id.refresh_layout)
	BGARefreshLayout refresh_layout;
	@Bind(R.id.scrollView)
	ScrollView scrollView;

	@Bind(R.id.gv_ebook_other)
	MyGridView gv_ebook_other;
	@Bind(R.id.tv_ebook_mine_more)
	ImageView tv_ebook_mine_more;
	@Bind(R.id.tv_ebook_other_more)
	ImageView tv_ebook_other_more;

	@Bind(R.id.rl_last_book)
	RelativeLayout rl_last_book;
	@Bind(R.id.ll_last_book_info)
	LinearLayout ll_last_book_info;
	@Bind(R.id.tv_last_book_grade)
	TextView tv_last_book_grade;// 年级
	@Bind(R.id.tv_last_book_paper)
	TextView tv_last_book_paper;// 版本
	@Bind(R.id.tv_last_book_paper_type)
	TextView tv_last_book_paper_type;// 类型
	@Bind(R.id.tv_last_book_unit)
	TextView tv_last_book_unit;
	@Bind(R.id.tv_go_on_read)
	TextView tv_go_on_read;
	@Bind(R.id.tv_no_last_book)
	TextView tv_no_last_book;

	/**
	 * GetBookCallBack with code 0 shows the first of these and hides the second, and GetBookError
	 * does the reverse.
	 */
	@Bind(R.id.ll_ebook_hasdata)
	LinearLayout ll_ebook_hasdata;
	@Bind(R.id.ll_ebook_nodata)
	LinearLayout ll_ebook_nodata;

	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;

	@Bind(R.id.ebook_chart_view)
	EBookChartView ebook_chart_view;

	DbUtils commonDB;

	private EBookAdapter mMineEBookAdapter;
	private EBookGridAdapter mOtherEBookAdapter;

	private DialogFragmentWithTipForEbook mTipForEbook;

	/**
	 * Set only by updataRecord when the event marks a mine book; until then the continue-reading
	 * tap does nothing.
	 */
	private EBookReadingRecordBean curRecordBean;

	private ScoreStatistic3Adapter adapter;
	/**
	 * Pixel width of a 100 percent chart bar, set to 110dp in initView; every chart value is
	 * scaled against it.
	 */
	private int max_width;

	private int mineBookNum;// 显示书的数量

	private GetHomeBookPresenterImpl mPresenter;
	private GetHomeBookRequest mRequest;
	private ArrayList<ScoreStatistics3Bean> datas;
	private List<EBookBean> mList;
	/**
	 * Cover width in pixels given to both book adapters, computed in initData.
	 */
	private int IvWidth;

	private int lastLocation = 0;
	private int left = 1;
	private int right = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_ebook);
	}

	@Override
	protected void initData() {
		// super.initData runs first so the base class creates the detail presenter and request.
		// IvWidth divides what is left of the screen after 70dp and two 20dp gaps among three
		// covers: on a 1080px screen where 70dp is 210px and 20dp is 60px, that gives
		// (1080-210-120)/3 = 250px. initView reads this value, so it is only meaningful if
		// initData has already run.
		super.initData();
		// (屏幕-70-40)/3=ivWidth
		IvWidth = (DisplayUtil.getWidthInPx(this) - DisplayUtil.dp2px(this, 70) - DisplayUtil.dp2px(this, 20) * 2) / 3;
		// Routes the pull-to-refresh gesture to onBGARefreshLayoutBeginRefreshing in this class.
		refresh_layout.setDelegate(this);
	}

	@Override
	protected void initView() {
		super.initView();

		refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));

		mMineEBookAdapter = new EBookAdapter(this, IvWidth);

		mOtherEBookAdapter = new EBookGridAdapter(this, null, IvWidth);
		gv_ebook_other.setAdapter(mOtherEBookAdapter);

		max_width = DisplayUtil.dp2px(this, 110);
		// The chart adapter receives max_width, so its bars use the same 100 percent scale as the
		// widths computed in GetBookCallBack.
		adapter = new ScoreStatistic3Adapter(this, max_width, 0);

		NoScroolLinearManager layoutManager = new NoScroolLinearManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starting the refresh on every resume re-requests the home data through the delegate, so
		// coming back to this screen reloads the chart and the lists.
		refresh_layout.beginRefreshing();
		refresh_layout.startChangeWholeHeaderViewPaddingTop(0);
	}

	@Override
	protected void initEvent() {

		tv_go_on_read.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trailing 1 is passed as the mine flag, so the resumed book is always opened
				// as one of the student's own.
				if (curRecordBean != null) {
					getEBookDetail(StringUtils.parseInt(curRecordBean.getBookID()), curRecordBean.getBookName(),
							curRecordBean.getBookVersion(), curRecordBean.getBookImage(), 1);
				}
			}
		});

		//通过scroll的状态进行对Refreshlayout的设置
		if (scrollView != null) {
			// Pull-to-refresh is enabled only while the scroll view is at its top (scrollY 0);
			// otherwise a downward drag inside the content would start a refresh instead of
			// scrolling.
			scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					if (refresh_layout != null) {
						if (scrollView.getScrollY() == 0) {
							refresh_layout.setEnabled(true);
						} else {
							refresh_layout.setEnabled(false);
						}
					}
				}
			});
		}

		mMineEBookAdapter.setListener(new EBookAdapter.OnMineBookClickListener() {
			@Override
			public void onMineBookListener(EBookBean bean) {
				// The entry whose name equals this fixed label opens the other-books list instead
				// of a detail, and every other entry loads that book's detail.
				if (bean.name.equals("添加书籍")) {
					toActivity(OtherBookActivity.class);
				} else {// 去做练习
					getEBookDetail(StringUtils.parseInt(bean.id), bean.name,
							CommonUtils.GetPaperRange(bean.paper_range), bean.image, bean.mine);
				}
			}
		});

		tv_ebook_mine_more.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				toActivity(MineBookActivity.class);
			}
		});

		tv_ebook_other_more.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				toActivity(OtherBookActivity.class);
			}
		});

		mOtherEBookAdapter.setListener(new EBookGridAdapter.onBookClickListener() {
			@Override
			public void BookClickListener(EBookBean bean) {
				//去做练习
				getEBookDetail(StringUtils.parseInt(bean.id), bean.name,
						CommonUtils.GetPaperRange(bean.paper_range), bean.image, bean.mine);
			}
		});
	}

	@Override
	public void initPresenter() {
		mRequest = new GetHomeBookRequest();
		mPresenter = new GetHomeBookPresenterImpl(this);
	}

	@Override
	public void GetBookCallBack(final GetHomeBookResponse response) {

		// Ends the refresh animation 500 ms after any response, whatever its code, so the header
		// also closes for error codes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refresh_layout.endRefreshing();
			}
		}, 500);

		// A non-zero code leaves the layouts and lists as they were; only the refresh header is
		// closed.
		if (response.code == 0) {

			ll_ebook_hasdata.setVisibility(View.VISIBLE);
			ll_ebook_nodata.setVisibility(View.GONE);

			// Both lists are reversed together so that dates and values keep the same index
			// pairing. The loop below relies on chart_date_arr having at least as many entries as
			// chart_data_arr.
			Collections.reverse(response.data.chart_date_arr);
			Collections.reverse(response.data.chart_data_arr);

			datas = new ArrayList<>();
			// The chart is rebuilt 500 ms later. Each value v becomes a bar of v * max_width / 100
			// pixels, so 50 with max_width 330 gives 165, and values are read as percentages. The
			// adapter is cleared before it is refilled, so repeated refreshes do not append bars.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					List<Float> dataList = response.data.chart_data_arr;
					for (int i = 0; i < dataList.size(); i++) {
						datas.add(new ScoreStatistics3Bean("" + response.data.chart_date_arr.get(i), "" + response.data.chart_data_arr.get(i),
								i, response.data.chart_data_arr.get(i) * max_width / 100f));
					}
					adapter.clear();
					adapter.addAll(datas);
				}
			}, 500);

			List<EBookBean> my_list = response.data.getMy_list();
			// Only the first book of my_list is shown in the last-book card; an empty list shows
			// the no-last-book text instead.
			if (my_list.size() > 0) {// 显示列表中的第一本书
				EBookBean bookBean = my_list.get(0);
				tv_last_book_grade.setText(bookBean.name);
				tv_last_book_paper.setText("苏少版");
				tv_last_book_unit.setText("阅读记录：第几单元");
				tv_last_book_paper_type.setText("音乐");
				ll_last_book_info.setVisibility(View.VISIBLE);
				tv_go_on_read.setVisibility(View.VISIBLE);
				tv_no_last_book.setVisibility(View.GONE);
			} else {
				tv_no_last_book.setVisibility(View.VISIBLE);
				ll_last_book_info.setVisibility(View.GONE);
				tv_go_on_read.setVisibility(View.GONE);
			}

			// A missing or empty other_list keeps whatever the grid showed after an earlier
			// refresh.
			if (response.data.other_list != null && response.data.other_list.size() > 0) {
				mOtherEBookAdapter.setBookList(response.data.other_list);
			}
		}
	}

	@Override
	public void GetBookError() {
		// Ends the refresh at once, unlike the delayed end in GetBookCallBack, and shows the
		// no-data layout.
		refresh_layout.endRefreshing();

		ll_ebook_hasdata.setVisibility(View.GONE);
		ll_ebook_nodata.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// mPresenter is created in initPresenter, so a refresh that starts before then does
		// nothing.
		if (mPresenter != null) {
			mPresenter.GetHomeBookList(mRequest);
		}
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false tells BGARefreshLayout that no more items load, so only pull-to-refresh
		// is active.
		return false;
	}

	/**
	 * Otto delivers UpdateReadRecordEvent here. The first book in the grid's list whose id equals
	 * event.bookID takes the event's mine flag, and the loop stops there, so later entries with
	 * the same id keep their old flag.
	 */
	@Subscribe
	public void updataRecord(UpdateReadRecordEvent event) {
		String bookID = event.bookID;

		List<EBookBean> bookList = mOtherEBookAdapter.getBookList();
		if (bookList != null && bookList.size() > 0) {
			EBookBean eBookBean;
			for (int i = 0; i < bookList.size(); i++) {
				eBookBean = bookList.get(i);
				if (bookID.equals(eBookBean.id)) {
					eBookBean.mine = event.isMineBook;
					break;
				}
			}
		}

		// Only a mine book becomes the current record that the continue-reading button opens, and
		// its name, version and unit fill the last-book card.
		if (event.isMineBook == 1) {
			curRecordBean = event.eBookReadingRecordBean;
			ll_last_book_info.setVisibility(View.VISIBLE);
			tv_no_last_book.setVisibility(View.GONE);
			tv_last_book_grade.setText(event.eBookReadingRecordBean.getBookName());
			tv_last_book_paper.setText(event.eBookReadingRecordBean.getBookVersion());
			tv_last_book_unit.setText("阅读记录：" + event.eBookReadingRecordBean.getUnitName());
		}

	}

	@Subscribe
	public void BookOperatingEvent(BookCollectionEvent event) {

	}


}
