package com.lanlelix;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a progress view (until the first data
 * arrives, see setAdapterWithProgress) and an empty view (showEmpty) in its place.
 */
public class EasyRecyclerView extends FrameLayout {

    private SwipeRefreshLayout mPtrLayout;
    private RecyclerView mRecycler;
    private View mProgressView;
    private View mEmptyView;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private RecyclerView.Adapter mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        addView(mPtrLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(context);
        mPtrLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        content.addView(mRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // a pull refreshes only when the list is at its top
        mPtrLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return mRecycler.getVisibility() == View.VISIBLE && mRecycler.canScrollVertically(-1);
            }
        });

        mProgressView = new ProgressBar(context);
        content.addView(mProgressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        empty.setTextColor(Color.GRAY);
        empty.setTextSize(15);
        empty.setGravity(Gravity.CENTER);
        mEmptyView = empty;
        content.addView(mEmptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        showRecycler();
    }

    /** Shows the list, or the empty view when the adapter holds no rows; either ends the refresh. */
    private void update() {
        if (mAdapter == null) return;
        if (mAdapter.getItemCount() > 0) {
            showRecycler();
        } else {
            showEmpty();
        }
    }

    /** Wrapping its content in a scrolling page, the list is as high as its rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            mRecycler.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until the adapter's first data arrive. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        if (adapter.getItemCount() == 0) showProgress();
    }

    private void showProgress() {
        hideAll();
        mProgressView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        hideAll();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }

    /** Hides the list, the progress and the empty view and ends the refresh; the list comes back with its data. */
    public void hideAll() {
        mPtrLayout.setRefreshing(false);
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRecycler.setVisibility(View.INVISIBLE);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    /**
     * Shows the refresh indicator and calls the refresh listener, as a pull would, once the screen
     * has set up: callers start the refresh before they set the listener.
     */
    public void startRefresh() {
        mPtrLayout.setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) mRefreshListener.onRefresh();
            }
        });
    }

    /** Calls the refresh listener without the indicator, once the caller has set it up. */
    public void startNoAnimationRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) mRefreshListener.onRefresh();
            }
        });
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    public RecyclerView getmRecycler() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    /** The touch listener watches the touches on the list. */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mRecycler.setOnTouchListener(l);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    /** Scrolls smoothly to the row at this position, or to the last row when it lies beyond. */
    public void smoothToPosition(int position) {
        if (mAdapter == null || mAdapter.getItemCount() == 0) return;
        mRecycler.smoothScrollToPosition(Math.max(0, Math.min(position, mAdapter.getItemCount() - 1)));
    }
}
