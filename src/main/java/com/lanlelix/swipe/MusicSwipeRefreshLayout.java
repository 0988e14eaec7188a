/*
 * Vertical container that puts a generated header strip above one content child and turns vertical
 * drags into pull-to-refresh by animating the strip's top padding. The content child may be a
 * RecyclerView or any other view. The strip holds the holder-supplied refresh header, optionally
 * followed by a custom header that can itself scroll away. Touches flow from
 * onInterceptTouchEvent, which takes over a clearly vertical and relevant drag, to onTouchEvent,
 * whose move and up handlers drive a four-state RefreshStatus and report each change to the view
 * holder. Touch handling stays inert until setRefreshViewHolder has supplied a header, and refresh
 * start and end are posted to the main thread with pending flags that survive detach and reattach.
 */
package com.lanlelix.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanlelix.swipe.util.BGARefreshScrollingUtil;

public class MusicSwipeRefreshLayout  extends LinearLayout {
    private static final String TAG = MusicSwipeRefreshLayout.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener mListener;
    private BGARefreshViewHolder mRefreshViewHolder;
    /**
     * 下拉刷新时，自定义的头部布局
     */
    private View mRefreshHeaderView;
    /**
     * 自定义的顶部布局
     */
    private View mCustomHeaderView;
    /**
     * 自定义的RecyclerView同级布局
     */
    private View mNormalView;
    /**
     * 自定义的顶部布局是否是可滚动的
     */
    private boolean mIsCustomHeaderViewScrollable = false;
    /**
     * 控件最上方的布局
     */
    private LinearLayout mWholeHeaderView;
    private View mContentView;
    private int mRefreshHeaderViewHeight;
    /**
     * Bounds for the header strip's top padding, set in initRefreshHeaderView: with a 100 px
     * header and a spring scale of 0.4 they are -100 (header hidden) and 40 (overshoot limit).
     */
    private int mMinWholeHeaderViewPaddingTop;
    private int mMaxWholeHeaderViewPaddingTop;
    /**
     * Platform minimum drag distance; onInterceptTouchEvent ignores vertical moves smaller than
     * this.
     */
    private int mTouchSlop;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    /**
     * 整个头部布局按下时的y坐标
     */
    private int mWholeHeaderDownY = -1;
    /**
     * 事件拦截时的按下坐标
     */
    private float mInterceptTouchDownX = -1;
    private float mInterceptTouchDownY = -1;
    /**
     * Bound to the main looper so the delayed refresh callbacks run on the UI thread whichever
     * thread schedules them.
     */
    private Handler mHandler;
    /**
     * Set while the matching runnable is queued; onAttachedToWindow re-posts the ones still
     * pending after a detach removed them.
     */
    private boolean mRefreshPending;
    private boolean mEndRefreshPending;
    /**
     * Clears its pending flag before calling the listener; it is only posted when mListener was
     * non-null at scheduling time.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mRefreshPending = false;
            mListener.onRefresh();
        }
    };
    /**
     * Delayed end of a refresh: back to IDLE, the refresh header animates out of sight, and the
     * holder hears changeToIdle and then onEndRefreshing.
     */
    private final Runnable mEndRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mEndRefreshPending = false;
            mCurrentRefreshStatus = RefreshStatus.IDLE;
            hiddenRefreshHeaderView();
            handleRefreshStatusChanged();
            mRefreshViewHolder.onEndRefreshing();
        }
    };
    /**
     * 事件分发时整个头部布局按下时的paddingTop值
     */
    private int mWholeHeaderViewDownPaddingTop = 0;
    /**
     * 事件分发时下拉刷新头部布局按下时的y坐标
     */
    private int mRefreshDownY = -1;

    private boolean mIsShowLoadingMoreView = true;
    /**
     * 是否允许下拉刷新
     */
    private boolean mPullDownRefreshEnable = true;

    public MusicSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MusicSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the header strip added next sits above the inflated content child.
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHandler = new Handler(Looper.getMainLooper());
        // Adds the header strip as child 0 before XML children are inflated, which is why
        // onFinishInflate reads the content at index 1.
        initWholeHeaderView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps each pending runnable queued at most once.
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.removeCallbacks(mEndRefreshRunnable);
        if (mRefreshPending) {
            mHandler.post(mRefreshRunnable);
        }
        if (mEndRefreshPending) {
            mHandler.post(mEndRefreshRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops queued callbacks but leaves the pending flags set, so a later reattach resumes
        // them.
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.removeCallbacks(mEndRefreshRunnable);
        super.onDetachedFromWindow();
    }

    private void initWholeHeaderView() {
        mWholeHeaderView = new LinearLayout(getContext());
        mWholeHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWholeHeaderView.setOrientation(LinearLayout.VERTICAL);
        addView(mWholeHeaderView);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Index 1 is the first child declared in XML, and the layout expects one there; a
        // RecyclerView feeds the at-top check, anything else is treated as always at the top.
        mContentView = getChildAt(1);
        if(mContentView instanceof  RecyclerView) {
            mRecyclerView = (RecyclerView) mContentView;
        } else {
            //如果是自定义布局
            mNormalView = mContentView;
            //设置可点击
            mNormalView.setClickable(true);
        }
    }

    /**
     * Replaces the list used by the at-top check; it neither adds the view nor clears mNormalView,
     * so a non-list child from inflation still makes isContentViewToTop return true.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * 隐藏WholeHeaderView
     */
    public void hideWholeHeaderView() {
        if (mWholeHeaderView != null) {
            mWholeHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示WholeHeaderView
     */
    public void showWholeHeaderView() {
        if (mWholeHeaderView != null) {
            mWholeHeaderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the holder a back-reference and installs its refresh header; header creation and the
     * padding bounds are set up only here.
     */
    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        this.mRefreshViewHolder = holder;
        this.mRefreshViewHolder.setRefreshLayout(this);

        initRefreshHeaderView();
    }

    public void startChangeWholeHeaderViewPaddingTop(int destPaddingTop) {
        // Animates from the current padding to the current padding minus the argument, e.g. from
        // -100 with 50 it ends at -150; the argument is a distance to move up, not a target.
        ValueAnimator animator = ValueAnimator.ofInt(mWholeHeaderView.getPaddingTop(), mWholeHeaderView.getPaddingTop() - destPaddingTop);
        animator.setDuration(mRefreshViewHolder.getTopAnimDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingTop = (Integer) animation.getAnimatedValue();
                mWholeHeaderView.setPadding(0, paddingTop, 0, 0);
            }
        });
        animator.start();
    }

    private void initRefreshHeaderView() {
        mRefreshHeaderView = mRefreshViewHolder.getRefreshHeaderView();
        if (mRefreshHeaderView != null) {
            mRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mRefreshHeaderViewHeight = mRefreshViewHolder.getRefreshHeaderViewHeight();
            // A padding of minus the header height places the header just above the strip's top
            // edge, hiding it; the max lets a pull overshoot by height times the spring scale.
            mMinWholeHeaderViewPaddingTop = -mRefreshHeaderViewHeight;
            mMaxWholeHeaderViewPaddingTop = (int) (mRefreshHeaderViewHeight * mRefreshViewHolder.getSpringDistanceScale());
            mWholeHeaderView.setPadding(0, mMinWholeHeaderViewPaddingTop, 0, 0);
            // Index 0 keeps the refresh header above any custom header added later.
            mWholeHeaderView.addView(mRefreshHeaderView, 0);
        }
    }

    /**
     * 设置整个响应下拉刷新区域头部的自定义View
     *
     * @param customHeaderView The custom header view, if don't have custom header, pass null.
     */
    public void setCustomHeaderView(View customHeaderView, boolean isScrollable) {
        // The previous custom header is detached from whatever parent holds it before replacement;
        // passing null just removes it.
        if (mCustomHeaderView != null) {
            if (mCustomHeaderView.getParent() != null) {
                ((ViewGroup) mCustomHeaderView.getParent()).removeView(mCustomHeaderView);
            }
        }
        mCustomHeaderView = customHeaderView;
        if (mCustomHeaderView != null) {
            mCustomHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mWholeHeaderView.addView(mCustomHeaderView);
            // The scrollable flag only changes for a non-null header; with null, the checks that
            // read it are false anyway because mCustomHeaderView is null.
            mIsCustomHeaderViewScrollable = isScrollable;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the measured travel does not shift with this view's
                // own position.
                mInterceptTouchDownX = event.getRawX();
                mInterceptTouchDownY = event.getRawY();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mInterceptTouchDownX = -1;
                mInterceptTouchDownY = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
                    // 正在刷新时，不拦截触摸事件
                    break;
                }

                // Fallback when ACTION_DOWN was not recorded here (values reset to -1): the first
                // move becomes the start point.
                if (mInterceptTouchDownX == -1) {
                    mInterceptTouchDownX = (int) event.getRawX();
                }
                if (mInterceptTouchDownY == -1) {
                    mInterceptTouchDownY = (int) event.getRawY();
                }

                int diffY = (int) (event.getRawY() - mInterceptTouchDownY);
                int diffX = (int) (event.getRawX() - mInterceptTouchDownX);


                // Take over only a mostly vertical drag beyond the slop that is a pull down able
                // to refresh, a push up while the strip is still partly visible, or a pull down
                // that can still reveal a scrollable custom header. With a slop of 8, a move of
                // (3, 20) qualifies and (25, 20) does not.
                if (Math.abs(diffX) < Math.abs(diffY) && mRefreshHeaderView != null
                        && (diffY > mTouchSlop && shouldHandleRefresh() || diffY < -mTouchSlop && !isWholeHeaderViewCompleteInvisible() || diffY > mTouchSlop && shouldInterceptToMoveCustomHeaderViewDown())) {
                    // The event handed to the superclass is relabelled as a cancel; returning true
                    // makes the framework cancel the touched child and route the rest of the
                    // gesture to onTouchEvent.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.onInterceptTouchEvent(event);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a scrollable custom header is still on screen the event counts as consumed
        // whatever the children return, so the gesture keeps reaching this layout.
        if (mIsCustomHeaderViewScrollable && !isWholeHeaderViewCompleteInvisible()) {
            super.dispatchTouchEvent(event);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean shouldHandleRefresh() {
        // A refresh may start only when enabled, not already refreshing, a header and a listener
        // exist, and the content is at its top.
        if (mPullDownRefreshEnable && mCurrentRefreshStatus != RefreshStatus.REFRESHING && mRefreshHeaderView != null && mListener != null && isContentViewToTop()) {
            return true;
        }
        return false;
    }

    private boolean isContentViewToTop() {
        // Non-list content counts as always at the top; otherwise the list's scroll position
        // decides.
        return (mNormalView != null) || BGARefreshScrollingUtil.isRecyclerViewToTop(mRecyclerView);
    }

    private boolean shouldInterceptToMoveCustomHeaderViewDown() {
        // True while part of a scrollable custom header is still above the layout's top edge and
        // could be pulled back down.
        return mCustomHeaderView != null && mIsCustomHeaderViewScrollable && !isCustomHeaderViewCompleteVisible();
    }

    private boolean shouldInterceptToMoveCustomHeaderViewUp() {
        // True while any part of the strip is visible, so pushing up can still scroll the custom
        // header away.
        return mCustomHeaderView != null && mIsCustomHeaderViewScrollable && !isWholeHeaderViewCompleteInvisible();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshHeaderView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (handleActionUpOrCancel(event)) {
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    // Local y coordinates; both trackers are cleared to -1 after each up or
                    // cancel.
                    mWholeHeaderDownY = (int) event.getY();
                    if (mCustomHeaderView != null) {
                        mWholeHeaderViewDownPaddingTop = mWholeHeaderView.getPaddingTop();
                    }
                    // With a scrollable custom header the refresh start point is deferred to
                    // handleActionMove, which sets it once the custom header is fully shown.
                    if (mCustomHeaderView == null || !mIsCustomHeaderViewScrollable) {
                        mRefreshDownY = (int) event.getY();
                    }
                    // Without a scrollable custom header this check is always true, so every down
                    // is consumed and the whole gesture comes here.
                    if (isWholeHeaderViewCompleteInvisible()) {
                        // 如果整个头部布局在手指没按下时就已经完全不可见了，允许下拉刷新
                        mRefreshDownY = (int) event.getY();
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (handleActionMove(event)) {
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isCustomHeaderViewCompleteVisible() {
        if (mCustomHeaderView != null) {
            int[] swipeRefreshLoc = new int[2];
            getLocationOnScreen(swipeRefreshLoc);
            int swipeRefreshTop = swipeRefreshLoc[1];
            mCustomHeaderView.getLocationOnScreen(swipeRefreshLoc);
            int customHeaderViewTop = swipeRefreshLoc[1];
            // Fully visible when its top is at or below the layout's top on screen; having no
            // custom header also counts as visible.
            if (swipeRefreshTop <= customHeaderViewTop) {
                return true;
            }
            return false;
        }
        return true;
    }

    private boolean isWholeHeaderViewCompleteInvisible() {
        // Only a scrollable custom header can leave the strip partly shown; in every other case
        // the strip counts as out of sight.
        if (mCustomHeaderView != null && mIsCustomHeaderViewScrollable) {
            int[] swipeRefreshLoc = new int[2];
            getLocationOnScreen(swipeRefreshLoc);
            int swipeRefreshTop = swipeRefreshLoc[1];
            mWholeHeaderView.getLocationOnScreen(swipeRefreshLoc);
            // Strip bottom on screen; any part below the layout's top means it is still visible.
            // With layout top 200, strip top 50 and height 180, the bottom is 230, so it is
            // visible.
            int wholeHeaderViewBottom = swipeRefreshLoc[1] + mWholeHeaderView.getMeasuredHeight();
            if (wholeHeaderViewBottom > swipeRefreshTop) {
                return false;
            }
            return true;
        }
        return true;
    }

    private boolean handleActionMove(MotionEvent event) {
        if (mCurrentRefreshStatus != RefreshStatus.REFRESHING) {
            // Sets the refresh start point lazily: at once without a scrollable custom header,
            // otherwise only after the custom header is fully shown, so the pull is measured from
            // there.
            if ((mCustomHeaderView == null || !mIsCustomHeaderViewScrollable) && mRefreshDownY == -1) {
                mRefreshDownY = (int) event.getY();
            }
            if (mCustomHeaderView != null && mIsCustomHeaderViewScrollable && isCustomHeaderViewCompleteVisible() && mRefreshDownY == -1) {
                mRefreshDownY = (int) event.getY();
            }

            // Finger travel divided by the holder's scale gives the padding offset; 270 px with a
            // scale of 1.8 gives 150.
            int diffY = (int) (((int) event.getY() - mRefreshDownY) / mRefreshViewHolder.getPaddingTopScale());
            if (diffY > 0 && shouldHandleRefresh() && isCustomHeaderViewCompleteVisible()) {
                // Counted from the hidden padding: with a 100 px header, an offset of 150 gives 50
                // (past fully shown, release to refresh) and 60 gives -40 (still pulling); exactly
                // 0 changes no state.
                int wholeHeaderViewPaddingTop = mMinWholeHeaderViewPaddingTop + diffY;
                // The holder hears changeToReleaseRefresh and handleScale(1, …) only once, on
                // entering this state.
                if (wholeHeaderViewPaddingTop > 0 && mCurrentRefreshStatus != RefreshStatus.RELEASE_REFRESH) {
                    mCurrentRefreshStatus = RefreshStatus.RELEASE_REFRESH;
                    handleRefreshStatusChanged();
                    mRefreshViewHolder.handleScale(1, diffY); // 让继承者自己处理变化
                } else if (wholeHeaderViewPaddingTop < 0) {
                    // From IDLE the switch to PULL_DOWN is silent; the holder is notified only
                    // when coming back from RELEASE_REFRESH.
                    if (mCurrentRefreshStatus != RefreshStatus.PULL_DOWN) {
                        boolean changeToNormal = mCurrentRefreshStatus != RefreshStatus.IDLE;
                        mCurrentRefreshStatus = RefreshStatus.PULL_DOWN;
                        if (changeToNormal) {
                            handleRefreshStatusChanged();
                        }
                    }
                    // Fraction of the header revealed: -40 against -100 gives 1 - 0.4 = 0.6.
                    float scale=1-wholeHeaderViewPaddingTop * 1.0f / mMinWholeHeaderViewPaddingTop;
                    mRefreshViewHolder.handleScale(scale, diffY); // 让继承者自己处理变化
                }
                // Overshoot is capped at the spring limit, e.g. 50 becomes 40 with a max of 40.
                wholeHeaderViewPaddingTop = Math.min(wholeHeaderViewPaddingTop, mMaxWholeHeaderViewPaddingTop);
                mWholeHeaderView.setPadding(0, wholeHeaderViewPaddingTop, 0, 0);
                // The holder may trigger the refresh mid-drag; the trackers reset so the next move
                // is measured afresh.
                if(mRefreshViewHolder.canChangeToRefreshingStatus()) {
                    beginRefreshing();
                    mWholeHeaderDownY = -1;
                    mRefreshDownY = -1;
                    return true;
                }
                return true;
            } else if (mCustomHeaderView != null && mIsCustomHeaderViewScrollable) {
                // Start point for moving the whole strip, taken on the first move if ACTION_DOWN
                // did not set it, along with the padding at that moment.
                if (mWholeHeaderDownY == -1) {
                    mWholeHeaderDownY = (int) event.getY();
                    if (mCustomHeaderView != null) {
                        mWholeHeaderViewDownPaddingTop = mWholeHeaderView.getPaddingTop();
                    }
                }
                int moveDistance = (int) event.getY() - mWholeHeaderDownY;
                if (mPullDownRefreshEnable && !isWholeHeaderViewCompleteInvisible() ||
                        moveDistance > 0 && shouldInterceptToMoveCustomHeaderViewDown() || moveDistance < 0 && shouldInterceptToMoveCustomHeaderViewUp()) {
                    // The strip follows the finger from its starting padding, e.g. start -100
                    // moved by -150 gives -250.
                    int paddingTop = mWholeHeaderViewDownPaddingTop + moveDistance;
                    // 防止整个头部布局被往上推得超出自定义headerview的高度
                    if (paddingTop < mMinWholeHeaderViewPaddingTop - mCustomHeaderView.getMeasuredHeight()) {
                        // The floor is the hidden padding minus the custom header's height, e.g.
                        // -100 - 200 = -300, where the custom header has just left the top.
                        paddingTop = mMinWholeHeaderViewPaddingTop - mCustomHeaderView.getMeasuredHeight();
                    }


                    mWholeHeaderView.setPadding(0, paddingTop, 0, 0);
                    return true;
                }
            }
        }
        // false lets onTouchEvent fall back to the superclass.
        return false;
    }

    private boolean handleActionUpOrCancel(MotionEvent event) {
        // Only a strip without a scrollable custom header that is not already hidden has a
        // snap-back to consume.
        boolean needAnim = (mCustomHeaderView == null || ((mCustomHeaderView != null) && !mIsCustomHeaderViewScrollable)) && mWholeHeaderView.getPaddingTop() != mMinWholeHeaderViewPaddingTop;
        if (mCurrentRefreshStatus == RefreshStatus.PULL_DOWN || mCurrentRefreshStatus == RefreshStatus.IDLE) {
            // 恢复原位
            if (mCustomHeaderView == null || (mCustomHeaderView != null && mWholeHeaderView.getPaddingTop() < 0 && mWholeHeaderView.getPaddingTop() > mMinWholeHeaderViewPaddingTop)) {
                hiddenRefreshHeaderView();
            }
            mCurrentRefreshStatus = RefreshStatus.IDLE;
            handleRefreshStatusChanged();
        } else if (mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
            // A release past the threshold starts the refresh, which animates the padding to 0.
            beginRefreshing();
        }
        if (mRefreshDownY == -1) {
            mRefreshDownY = (int) event.getY();
        }
        // A finger ending below its start returns needAnim; otherwise the event is consumed. A
        // missing start defaults to the current y, giving 0 and so true.
        boolean res = (int) event.getY() - mRefreshDownY > 0 ? needAnim : true;
        mWholeHeaderDownY = -1;
        mRefreshDownY = -1;
        return res;
    }

    private void handleRefreshStatusChanged() {
        // Maps each state to one holder callback; the holder learns of state changes only through
        // this.
        switch (mCurrentRefreshStatus) {
            case IDLE:
                mRefreshViewHolder.changeToIdle();
                break;
            case PULL_DOWN:
                mRefreshViewHolder.changeToPullDown();
                break;
            case RELEASE_REFRESH:
                mRefreshViewHolder.changeToReleaseRefresh();
                break;
            case REFRESHING:
                mRefreshViewHolder.changeToRefreshing();
                break;
        }
    }

    /**
     * Shows the refresh header fully at padding 0, notifies the holder and calls the listener
     * after 500 ms; calls made while already refreshing are ignored.
     */
    public void beginRefreshing() {
        if (mCurrentRefreshStatus != RefreshStatus.REFRESHING) {
            mCurrentRefreshStatus = RefreshStatus.REFRESHING;
            changeRefreshHeaderViewToZero();
            handleRefreshStatusChanged();
            if (mListener != null) {
                mRefreshPending = true;
                // The pending flag is set before posting so a detach before the delay does not
                // lose the callback; with no listener nothing is scheduled.
                mHandler.postDelayed(mRefreshRunnable, 500);
            }
        }
    }

    /**
     * 开始刷新，不显示头文件动画
     */
    public void beginNoAnimationRefreshing() {
        // Like beginRefreshing but leaves the header padding alone; the listener still runs on a
        // later turn of the main loop, not synchronously.
        if (mCurrentRefreshStatus != RefreshStatus.REFRESHING) {
            mCurrentRefreshStatus = RefreshStatus.REFRESHING;
            handleRefreshStatusChanged();
            if (mListener != null) {
                mRefreshPending = true;
                mHandler.postDelayed(mRefreshRunnable, 0);
            }
        }
    }

    public void endRefreshing() {
        // Ignored unless refreshing; the status stays REFRESHING until the runnable runs 500 ms
        // later.
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            mEndRefreshPending = true;
            mHandler.postDelayed(mEndRefreshRunnable, 500);
        }
    }

    private void hiddenRefreshHeaderView() {
        // Animates the strip back to the hidden padding over the holder's duration; each frame
        // sets the strip's padding, so a custom header moves along with it.
        ValueAnimator animator = ValueAnimator.ofInt(mWholeHeaderView.getPaddingTop(), mMinWholeHeaderViewPaddingTop);
        animator.setDuration(mRefreshViewHolder.getTopAnimDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingTop = (Integer) animation.getAnimatedValue();
                mWholeHeaderView.setPadding(0, paddingTop, 0, 0);
            }
        });
        animator.start();
    }

    private void changeRefreshHeaderViewToZero() {
        // Target 0 makes the refresh header exactly fully visible at the strip's top.
        ValueAnimator animator = ValueAnimator.ofInt(mWholeHeaderView.getPaddingTop(), 0);
        animator.setDuration(mRefreshViewHolder.getTopAnimDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingTop = (Integer) animation.getAnimatedValue();
                mWholeHeaderView.setPadding(0, paddingTop, 0, 0);
            }
        });
        animator.start();
    }

    /**
     * 设置是否允许下拉刷新
     */
    public void setRefreshing(boolean refreshEnable) {
        // Only toggles whether a pull may start a refresh; it neither starts nor stops one.
        mPullDownRefreshEnable = refreshEnable;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    public void setOnRefreshListener(android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        this.mListener = listener;
    }

    public static int dp2px(Context context, int dp) {
        // 16 dp at a density of 2.0 gives 32 px; fractions are truncated by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Progress of one pull: IDLE, PULL_DOWN while the header is partly shown, RELEASE_REFRESH once
     * the padding passes 0, then REFRESHING until the end-refresh runnable returns it to IDLE.
     */
    public enum RefreshStatus {
        /**
         * 空闲状态
         */
        IDLE,
        /**
         * 下拉刷新状态
         */
        PULL_DOWN,
        /**
         * 释放刷新状态
         */
        RELEASE_REFRESH,
        /**
         * 正在刷新状态
         */
        REFRESHING
    }

}
