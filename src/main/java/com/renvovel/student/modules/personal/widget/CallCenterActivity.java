/*
 * Runs a help-center screen with a paged, pull-to-refresh list of question-and-answer entries, a
 * header grid of category shortcuts, a keyword search box and a category picker. onRefresh and
 * onLoadMore set the page on the shared mRequest before asking the presenter for data.
 * getQaDataCallBack and getQaDataError read that same page to decide whether to clear the list,
 * rebuild the categories or roll the page back. Categories, the picker names and the support
 * contact are filled only from a successful page-1 response. Every jump to another screen goes
 * through gotoNextActivity, which picks the target from the category id and the caller's fromType.
 */
package com.renvovel.student.modules.personal.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.modules.personal.adapter.QaCateGridAdapter;
import com.renvovel.student.modules.personal.adapter.QaInfoListAdapter;
import com.renvovel.student.modules.personal.beans.KeFuInfoBean;
import com.renvovel.student.modules.personal.beans.QaCateBean;
import com.renvovel.student.modules.personal.beans.QaInfoBean;
import com.renvovel.student.modules.personal.presenter.QaDataPresenterImpl;
import com.renvovel.student.modules.personal.view.IGetQaDataView;
import com.renvovel.student.modules.personal.vo.request.GetQaDataRequest;
import com.renvovel.student.modules.personal.vo.response.QaDataResponse;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心界面
 */

public class CallCenterActivity extends BaseActivity implements IGetQaDataView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    /**
     * Used as the anchor view for the category popup.
     */
    @Bind(R.id.parent)
    View parent;


    @Bind(R.id.tv_feed_back)
    TextView tv_feed_back;//反馈

    @Bind(R.id.ed_key)
    EditText ed_key;//关键字

    @Bind(R.id.ll_ed_hint)
    LinearLayout ll_ed_hint;//提示

    @Bind(R.id.ll_qa_cate)
    LinearLayout ll_qa_cate;//切换分类

    @Bind(R.id.tv_qa_cate)
    TextView tv_qa_cate;//分类

    /**
     * 线性recyclerView布局
     */
    @Bind(R.id.recyclerView_qa)
    EasyRecyclerView recyclerView;

    /**
     * recyclerView适配器
     */
    private QaInfoListAdapter mAdapter;

    /**
     * 问答列表请求参数
     */
    private GetQaDataRequest mRequest;


    /**
     * 问答列表逻辑层处理
     */
    private QaDataPresenterImpl mPresenter;
    /**
     * Holds the header tiles: at most the first three server categories plus the contact tile.
     */
    private QaCateGridAdapter mCateGridAdapter;

    private MyGridView mMgv_cate;
    /**
     * Points at the response's own category list, with "全部" inserted at index 0, so index i+1 is
     * server category i.
     */
    private List<QaCateBean> mCateList;
    /**
     * Names parallel to mCateList, so a picker index maps straight to a mCateList entry.
     */
    private String[] cates;

    private InputMethodManager inputMethodManager;

    SelectPopupWindow1 selectPopupWindow1;

    /**
     * Set only from a page-1 response whose extra has a non-empty phone; while null, the contact
     * tile does nothing.
     */
    private KeFuInfoBean mKeFuInfoBean;

    /**
     * Index into mCateList and cates, taken from the picker.
     */
    private int selectedCate = 0;//选中的分类
    /**
     * Written by the search action and read by gotoNextActivity when no category is given.
     */
    private String keyword = "";//搜索关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Toolbar兼容沉浸式状态栏
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAdapter = new QaInfoListAdapter(this);
        // The adapter builds the header lazily, so mMgv_cate stays null until onCreateView runs;
        // the later grid setup checks for that.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {

                View headerView = LayoutInflater.from(CallCenterActivity.this).inflate(R.layout.top_qa_center, parent, false);

                mMgv_cate = (MyGridView) headerView.findViewById(R.id.mgv_cate);


                mMgv_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        QaCateBean cateBean = (QaCateBean) parent.getItemAtPosition(position);
                        // Header tiles pass fromType 1, so a normal category opens
                        // QaDetailListActivity and the tile with id -1 opens the contact screen.
                        gotoNextActivity(cateBean, 1);
                    }
                });

                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        // Registers this activity as the load-more listener, so reaching the list end calls
        // onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.startNoAnimationRefresh();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                QaInfoBean infoBean = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", infoBean.title);
                bundle.putString("url", infoBean.url);
                toActivity(QaDetailWebActivity.class, bundle);
                // Collapses the search box back to its hint after leaving for the detail page.
                editReset();
            }
        });

        ll_qa_cate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCate();
            }
        });

        tv_feed_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toActivity(FeedbackActivity.class);
            }
        });

        ll_ed_hint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Swaps the hint for the edit field and brings up the keyboard.
                ll_ed_hint.setVisibility(View.GONE);
                showSoftInput();
            }
        });

        ed_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and every branch returns false. Input of only
                // spaces clears keyword and shows a toast without navigating; "  abc " becomes
                // keyword "abc".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = v.getText().toString();
                    if (StringUtils.isEmpty(s.trim())) {
                        keyword = "";
                        Toast.makeText(CallCenterActivity.this, "请输入关键字", 0).show();
                        return false;
                    }
                    keyword = s.trim();
                    // A null category sends the keyword to QaSearchResultActivity.
                    gotoNextActivity(null, 1);
                    hideSoftInput();
                    editReset();
                }
                return false;
            }
        });
    }

    private void showSoftInput() {
        ed_key.setVisibility(View.VISIBLE);
        ed_key.requestFocus();
        // Posting defers the keyboard request until the view has handled the visibility and focus
        // change made just above.
        ed_key.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(ed_key, 0);
            }
        });
    }

    /**
     * Restores the collapsed search state: empty text, hidden edit field, hint shown.
     */
    private void editReset() {
        ed_key.setText("");
        ed_key.setVisibility(View.GONE);
        ll_ed_hint.setVisibility(View.VISIBLE);
    }

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(ed_key.getWindowToken(), 0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_call_center);
    }

    @Override
    public void initPresenter() {
        // One request object is shared by every load; its page is changed by onRefresh and
        // onLoadMore and rolled back by the callbacks.
        mRequest = new GetQaDataRequest();
        mPresenter = new QaDataPresenterImpl(this);
    }

    @Override
    public void getQaDataCallBack(QaDataResponse response) {
        // Any code other than 0 leaves the list as it is, stops the spinner and steps a load-more
        // page back.
        if (response.code == 0) {
            // Page 1 means a refresh, so old items are cleared before the new ones are added.
            if (mRequest.page == 1) {
                mAdapter.clear();
                recyclerView.setRefreshing(false);
            }
            // A null or empty page ends paging through stopMore; otherwise the items are appended.
            if (response.data.list != null && response.data.list.size() > 0) {

                mAdapter.addAll(response.data.list);
            } else {
                mAdapter.stopMore();
            }

            if (mRequest.page == 1) {

                //分类数据设置：顶部最多显示前三个分类加“联系客服”
                if (response.data.cats != null && response.data.cats.size() > 0) {
                    // For example, 5 categories give tiles 0, 1, 2 plus the contact tile, and 1
                    // category gives tile 0 plus the contact tile.
                    int size = response.data.cats.size();
                    // Same list object as response.data.cats, so the insert of "全部" below also
                    // changes the response's list; the tile list was built from it first.
                    mCateList = response.data.cats;
                    List<QaCateBean> cateBeanList = new ArrayList<>();
                    if (size >= 3) {
                        cateBeanList.add(response.data.cats.get(0));
                        cateBeanList.add(response.data.cats.get(1));
                        cateBeanList.add(response.data.cats.get(2));
                    } else if (size >= 2) {
                        cateBeanList.add(response.data.cats.get(0));
                        cateBeanList.add(response.data.cats.get(1));
                    } else {
                        cateBeanList.add(response.data.cats.get(0));
                    }
                    // id -1 marks the contact tile that gotoNextActivity routes to
                    // CallKeFuActivity.
                    QaCateBean c = new QaCateBean();
                    c.id = -1;
                    c.name = "联系客服";

                    cateBeanList.add(c);

                    QaCateBean all = new QaCateBean();
                    all.id = 0;
                    all.name = "全部";
                    // For example, server categories [A, B] become mCateList [全部, A, B] and cates
                    // ["全部", "A", "B"].
                    mCateList.add(0, all);
                    cates = new String[mCateList.size()];
                    for (int i = 0; i < mCateList.size(); i++) {
                        cates[i] = mCateList.get(i).name;
                    }

                    mCateGridAdapter = new QaCateGridAdapter(this, cateBeanList);
                    // A zero delay still runs on a later turn of the main loop. If the header grid
                    // does not exist by then, the grid adapter is not set.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (mMgv_cate != null && mCateGridAdapter != null) {
                                mMgv_cate.setAdapter(mCateGridAdapter);
                            }
                        }
                    }, 0);

                }

                // Without a non-empty phone, any earlier contact info is kept.
                if (response.data.extra != null && !StringUtils.isEmpty(response.data.extra.phone)) {
                    mKeFuInfoBean = response.data.extra;
                }

            }
        } else {
            recyclerView.setRefreshing(false);
            // For example, a failure on page 3 sets page back to 2, so the next onLoadMore asks
            // for page 3 again.
            if (mRequest.page > 1) {
                mRequest.page--;
                mAdapter.pauseMore();
            }
        }
    }

    @Override
    public void getQaDataError() {
        recyclerView.setRefreshing(false);
        // Same rollback as a non-zero code, and it also hides the progress view.
        hideProgress();
        if (mRequest.page > 1) {
            mRequest.page--;
            mAdapter.pauseMore();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1; getQaDataCallBack clears the list when it arrives.
        mRequest.page = 1;
        mPresenter.getQaData(mRequest);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the callbacks lower it again if that page fails.
        mRequest.page++;
        mPresenter.getQaData(mRequest);
    }

    private void showCate() {

        // The picker is unavailable until a page-1 response has supplied categories.
        if (cates == null || cates.length == 0) {
            return;
        }
        // Only one popup is shown at a time; a dismissed one is replaced by a new instance.
        if (selectPopupWindow1 != null) {
            if (selectPopupWindow1.isShowing()) {
                return;
            }
        }
        selectPopupWindow1 = new SelectPopupWindow1(this);
        // The wheel is keyed by "" and opens at index 0, which is "全部"; the OK handler reads the
        // chosen index back under the same key.
        selectPopupWindow1.addWheelView("", cates, 0);
        selectPopupWindow1.setType("问题类型");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                selectedCate = (int) selectPopupWindow1.getValues().get("");

                QaCateBean bean = mCateList.get(selectedCate);

                // fromType 2 sends every picked category, "全部" (id 0) included, to
                // QaSearchResultActivity with its cat_id.
                gotoNextActivity(bean, 2);

            }
        });

        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup goes away, by OK, cancel or any
                // other dismissal.
                setBackgroundAlpha(1);
            }
        });


    }

    /**
     * Sets the alpha of the whole activity window; 1 is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Routes a null category to the keyword search. A category with id other than -1 goes to the
     * list screen for fromType 1 and to search for any other fromType. id -1 opens the contact
     * screen only when mKeFuInfoBean is set; that branch leaves the search box as it is.
     */
    private void gotoNextActivity(QaCateBean cateBean, int fromType) {
        if (cateBean == null) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            toActivity(QaSearchResultActivity.class, bundle);
            editReset();
            return;
        }
        if (cateBean.id != -1) {
            Bundle bundle = new Bundle();
            bundle.putString("title", cateBean.name);
            bundle.putInt("cat_id", cateBean.id);
            if (fromType == 1) toActivity(QaDetailListActivity.class, bundle); else toActivity(QaSearchResultActivity.class, bundle);
            editReset();
        } else {
            if (mKeFuInfoBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("kefu", mKeFuInfoBean);
                toActivity(CallKeFuActivity.class, bundle);
            }
        }
    }
}
