/*
 * Shows a two-column matching question: each column is a RecyclerView of option rows, and each row
 * has a point image the user taps to join a left option to a right option. Tapping one side and
 * then the other records the pair, draws an animated PathView line behind the lists and reports
 * the updated pair map to an OnLineDrawListener. After the first layout, a one-shot layout
 * listener reads every point's position into ConnectionPoint lists and redraws saved pairs without
 * animation. The pair map, the parallel key lists, the point lists and the path views are shared
 * state that reset, undo and redraw keep in step. Audio, image, text and video rows report taps
 * through separate listener interfaces.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.MyRecycleView;
import com.lanlelix.manager.NoScroolLinearManager;
import com.eftimoff.androipathview.PathView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.interfaces.OnItemClickListener;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.LigatureAnswer;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连线题自定义View
 */
public class LigatureRelativeLayout extends RelativeLayout implements OnItemClickListener {

    public static final String TAG = "LigatureRelativeLayout";
    /**
     * Option rows for each column; an adapter position in these lists is also the position of the
     * matching ConnectionPoint in mLeftPoints or mRightPoints.
     */
    public List<ItemWrapper<LigatureAnswer.OptionsBean>> mListLeft, mListRight;
    public MyRecycleView mRecyclerViewLeft, mRecyclerViewRight;
    public Adapter mLeftAdapter, mRightAdapter;
    public OnLineDrawListener mOnLineDrawListener;
    public OnMusicClickListener mOnMusicClickListener;
    public OnImageClickListener mOnImageClickListener;
    public OnInitMusicItemListener mOnInitMusicItemListener;
    /**
     * Left keys of the drawn pairs in drawing order, parallel to rightkeyList: entry i of both
     * lists forms one pair, and keys are ItemWrapper.index + 1.
     */
    public List<Integer> keyList;
    public List<Integer> rightkeyList;
    /**
     * Adapter position of the audio row marked as playing in each column, or -1 for none;
     * setmPlayCheckPosition keeps at most one column set.
     */
    private int mLeftPlayCheckPosition = -1;
    private int mRightPlayCheckPosition = -1;
    private OnTextViewClickListener mOnTextViewClickListener;
    private float mLineWidth;
    private Context mContext;
    private View centerView;
    /**
     * The first tap of a pending pair, or null when no point is waiting for its partner on the
     * other side.
     */
    private LastClickView mLastClickView;
    /**
     * Built once by the layout listener in init(); stays null until the first layout completes, so
     * methods that iterate these lists need a finished layout.
     */
    private List<ConnectionPoint> mLeftPoints;
    private List<ConnectionPoint> mRightPoints;
    /**
     * Line views in creation order; each is inserted at child index 0, so they always occupy the
     * first pathViews.size() children of this layout.
     */
    private List<PathView> pathViews;
    /**
     * Read when a ViewHolder is created and again on each point tap; set it before the adapters
     * create their rows, or the point images never get a click listener.
     */
    private boolean canDrawLine;
    /**
     * Used only in analysis mode: when this is 1, the line color comes from collection (1 gives
     * green, else orange) instead of from checking the answer list.
     */
    private int hasAnswer;
    private int collection;
    private int mGreenPathColor;
    private int mOrangePathColor;
    private List<String> answer;
    /**
     * Analysis mode: drawLines then draws from map and colors each line by correctness; otherwise
     * it draws from keyList and rightkeyList in green.
     */
    private boolean isJieXi;
    /**
     * Key is a left ItemWrapper.index + 1; value lists the right indices (also +1) joined to it,
     * in the order they were drawn. The OnLineDrawListener receives this same instance.
     */
    private Map<Integer, List<Integer>> map;

    /**
     * Each constructor resolves the two line colors, stores the context and then calls init();
     * init() must come after mContext is assigned because it builds child views with it.
     */
    public LigatureRelativeLayout(Context context) {
        super(context);
        mLineWidth = DisplayUtil.dp2px(mContext, 3);
        mGreenPathColor = getResources().getColor(R.color.color_69D75F);
        mOrangePathColor = getResources().getColor(R.color.orange);
        this.mContext = context;
        init();
    }

    public LigatureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineWidth = DisplayUtil.dp2px(mContext, 3);
        mGreenPathColor = getResources().getColor(R.color.color_69D75F);
        mOrangePathColor = getResources().getColor(R.color.orange);
        this.mContext = context;
        init();
    }

    public LigatureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineWidth = DisplayUtil.dp2px(mContext, 3);
        mGreenPathColor = getResources().getColor(R.color.color_69D75F);
        mOrangePathColor = getResources().getColor(R.color.orange);
        this.mContext = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LigatureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mLineWidth = DisplayUtil.dp2px(mContext, 3);
        mGreenPathColor = getResources().getColor(R.color.color_69D75F);
        mOrangePathColor = getResources().getColor(R.color.orange);
        this.mContext = context;
        init();
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getHasAnswer() {
        return hasAnswer;
    }

    public void setHasAnswer(int hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public void setJieXi(boolean jieXi) {
        isJieXi = jieXi;
    }

    /**
     * Builds both columns around a zero-size anchor view, then registers a layout listener that
     * turns the laid-out rows into ConnectionPoints.
     */
    private void init() {

        mListLeft = new ArrayList<>();
        mListRight = new ArrayList<>();
        mLeftAdapter = new Adapter(0);
        mRightAdapter = new Adapter(1);
        mRecyclerViewLeft = new MyRecycleView(mContext);
        mRecyclerViewRight = new MyRecycleView(mContext);
        // Zero-size view centered horizontally; the two columns align to its edges, which splits
        // the width in half.
        centerView = new View(mContext);
        centerView.setId(R.id.centerId);
        mRecyclerViewLeft.setLayoutManager(new NoScroolLinearManager(mContext));
        mRecyclerViewRight.setLayoutManager(new NoScroolLinearManager(mContext));
        LayoutParams params = new LayoutParams(0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        addView(centerView, params);

        // The left column runs from the parent's left edge to the anchor's right edge, and the
        // right column from the anchor's left edge to the parent's right edge; both are centered
        // vertically.
        LayoutParams paramsLeft = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        paramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramsLeft.addRule(RelativeLayout.ALIGN_RIGHT, R.id.centerId);
        paramsLeft.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        LayoutParams parParentRight = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        parParentRight.addRule(ALIGN_PARENT_RIGHT, TRUE);
        parParentRight.addRule(ALIGN_LEFT, R.id.centerId);
        parParentRight.addRule(CENTER_VERTICAL, TRUE);

        addView(mRecyclerViewLeft, paramsLeft);
        addView(mRecyclerViewRight, parParentRight);

        // Runs once: it removes itself first so that later layout passes do not append duplicate
        // ConnectionPoints.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // removeOnGlobalLayoutListener exists from API 16; older releases use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    LigatureRelativeLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    LigatureRelativeLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if (mLeftPoints == null) {
                    mLeftPoints = new ArrayList<>();
                }
                if (mRightPoints == null) {
                    mRightPoints = new ArrayList<>();
                }

                // Point i is read from child i, so this assumes every row is attached as a child
                // in adapter order, which holds only while no row is scrolled off.
                int mLeftCount = mListLeft.size();
                // 获取连接点的位置
                for (int i = 0; i < mLeftCount; i++) {
                    View mChild = mRecyclerViewLeft.getChildAt(i);
                    // If a row is not yet attached, the method stops here, leaving the point lists
                    // partly filled and no saved lines drawn.
                    if (null == mChild) {
                        return;
                    }
                    ViewHolder mChildViewHolder = (ViewHolder) mRecyclerViewLeft.getChildViewHolder(mChild);
                    ConnectionPoint mConnectionPoint = new ConnectionPoint();
                    // x is the right edge of the point image and y its vertical center, both in
                    // this layout's coordinates; for example a column at x=0, point at x=300 and
                    // width 20 gives x=320.
                    mConnectionPoint.x = mRecyclerViewLeft.getX() + mChildViewHolder.iv_point.getX() + mChildViewHolder.iv_point.getMeasuredWidth();
                    mConnectionPoint.y = mRecyclerViewLeft.getY() + mChild.getY() + mChildViewHolder.iv_point.getY() + mChildViewHolder.iv_point.getMeasuredHeight() / 2;
                    mConnectionPoint.mImageView = mChildViewHolder.iv_point;
                    // Stored 1-based so it matches the keys and values in map.
                    mConnectionPoint.index = mListLeft.get(i).index + 1;
                    mLeftPoints.add(mConnectionPoint);
                }
                int mRightCount = mListRight.size();

                for (int i = 0; i < mRightCount; i++) {
                    View mChild = mRecyclerViewRight.getChildAt(i);
                    if (null == mChild) {
                        return;
                    }
                    ViewHolder mChildViewHolder = (ViewHolder) mRecyclerViewRight.getChildViewHolder(mChild);
                    ConnectionPoint mConnectionPoint = new ConnectionPoint();
                    mConnectionPoint.x = mRecyclerViewRight.getX() + mChildViewHolder.iv_point.getX() + mChildViewHolder.iv_point.getMeasuredWidth();
                    mConnectionPoint.y = mRecyclerViewRight.getY() + mChild.getY() + mChildViewHolder.iv_point.getY() + mChildViewHolder.iv_point.getMeasuredHeight() / 2;
                    mConnectionPoint.mImageView = mChildViewHolder.iv_point;
                    mConnectionPoint.index = mListRight.get(i).index + 1;
                    mRightPoints.add(mConnectionPoint);
                }
                // Draws any pairs supplied through setMap or setKeyList before the first layout.
                drawLines();
            }
        });
    }

    /**
     * Redraws every saved pair without animation and marks both of its points selected.
     */
    private void drawLines() {

        if (isJieXi) {
            if (map != null && map.size() > 0 && mLeftPoints.size() > 0 && mRightPoints.size() > 0) {
                // The keys are copied into an array, so the loop does not iterate the key set
                // directly while lines are drawn.
                for (Integer leftKey : map.keySet().toArray(new Integer[0])) {
                    List<Integer> list = map.get(leftKey);
                    ConnectionPoint mConnectionPointleft = mLeftPoints.get(findLeftIndexPoint(leftKey - 1));
                    for (Integer rightkey : list) {
                        ConnectionPoint mConnectionPoint = mRightPoints.get(findRightIndexPoint(rightkey - 1));
                        mConnectionPointleft.isSelected = true;
                        mConnectionPoint.isSelected = true;
                        boolean isRight = false;
                        // A pair counts as correct when the answer list holds the text
                        // "left-right", e.g. leftKey 2 and rightkey 3 must match the entry "2-3".
                        for (String string : answer) {
                            if (string.equals(leftKey + "-" + rightkey)) {
                                isRight = true;
                                break;
                            }
                        }
                        // With hasAnswer == 1 the correctness check is not used; collection alone
                        // picks green (1) or orange.
                        if (hasAnswer == 1) {
                            if (collection == 1) {
                                drawPathWithNoAnimation(mConnectionPointleft, mConnectionPoint, mGreenPathColor);
                            } else {
                                drawPathWithNoAnimation(mConnectionPointleft, mConnectionPoint, mOrangePathColor);
                            }
                        } else {
                            if (isRight) {
                                drawPathWithNoAnimation(mConnectionPointleft, mConnectionPoint, mGreenPathColor);
                            } else {
                                drawPathWithNoAnimation(mConnectionPointleft, mConnectionPoint, mOrangePathColor);
                            }
                        }
                    }
                }
            }
        } else {

            // Outside analysis mode the pairs come from the parallel lists, so rightkeyList must
            // be at least as long as keyList.
            if (keyList != null && keyList.size() > 0) {
                for (int i = 0; i < keyList.size(); i++) {
                    ConnectionPoint mConnectionPointleft = mLeftPoints.get(findLeftIndexPoint(keyList.get(i) - 1));
                    // Keys are 1-based, so 1 is subtracted before searching for the row whose
                    // ItemWrapper.index matches.
                    ConnectionPoint mConnectionPoint = mRightPoints.get(findRightIndexPoint(rightkeyList.get(i) - 1));
                    mConnectionPointleft.isSelected = true;
                    mConnectionPoint.isSelected = true;
                    drawPathWithNoAnimation(mConnectionPointleft, mConnectionPoint, mGreenPathColor);
                }
            }
        }

    }

    /**
     * Linear search for the list position whose 0-based index equals the argument; if no row
     * matches, it returns 0, so the line attaches to the first row.
     */
    private int findLeftIndexPoint(int index) {
        int mLeftCount = mListLeft.size();
        // 获取连接点的位置
        for (int i = 0; i < mLeftCount; i++) {
            if (mListLeft.get(i).index == index) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search on the right column, also falling back to position 0 when no row matches.
     */
    private int findRightIndexPoint(int index) {
        int mLeftCount = mListRight.size();
        // 获取连接点的位置
        for (int i = 0; i < mLeftCount; i++) {
            if (mListRight.get(i).index == index) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Replaces the data and attaches the adapter; the column becomes an audio column only when its
     * first item has audio, which decides whether updateListStatus refreshes it.
     */
    public void setListLeft(List<ItemWrapper<LigatureAnswer.OptionsBean>> list) {
        this.mListLeft = list;
        mRecyclerViewLeft.setAdapter(mLeftAdapter);
        if (list != null && list.size() > 0) {
            if (!StringUtils.isEmpty(list.get(0).item.audio)) {
                mLeftAdapter.isMusicAdpater = true;
            }
        }
    }

    public void setListRight(List<ItemWrapper<LigatureAnswer.OptionsBean>> list) {
        this.mListRight = list;
        mRecyclerViewRight.setAdapter(mRightAdapter);
        if (list != null && list.size() > 0) {
            if (!StringUtils.isEmpty(list.get(0).item.audio)) {
                mRightAdapter.isMusicAdpater = true;
            }
        }
    }


    /**
     * Called by a ViewHolder when a point image is tapped; passes the row view, point view,
     * adapter position and side (0 left, 1 right) on to drawLine.
     */
    @Override
    public void onConnectionPointClick(View mItemView, ImageView mImageView, int position, int type, int color) {
        drawLine(mItemView, mImageView, position, type, color);
    }

    @Override
    public void onItemClick(View v, int vid, int adapterPosition) {

    }

    /**
     * Marks which audio row shows as playing: -1 clears both columns, and type 0 or 1 sets that
     * column and clears the other; any other type changes nothing.
     */
    public void setmPlayCheckPosition(int position, int type) {
        if (position == -1) {
            mLeftPlayCheckPosition = position;
            mRightPlayCheckPosition = position;
            updateListStatus();
            return;
        }
        switch (type) {
            case 0:
                mRightPlayCheckPosition = -1;
                mLeftPlayCheckPosition = position;
                updateListStatus();
                break;
            case 1:
                mLeftPlayCheckPosition = -1;
                mRightPlayCheckPosition = position;
                updateListStatus();
                break;
        }
    }

    /**
     * Rebinds only the columns flagged as audio, so their radio buttons reflect the current play
     * positions.
     */
    private void updateListStatus() {

        if (mLeftAdapter.isMusicAdpater) {
            mLeftAdapter.notifyDataSetChanged();
        }
        if (mRightAdapter.isMusicAdpater) {
            mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the row usable and stores its status; if the row has no bound holder, only the data
     * changes and the next bind shows it.
     */
    public void updateRecycleViewItemEnable(int position, int type, int status) {
        ViewHolder holder = null;
        switch (type) {
            case 0:
                mListLeft.get(position).enalbe = true;
                mListLeft.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewLeft.findViewHolderForAdapterPosition(position);
                break;
            case 1:
                mListRight.get(position).enalbe = true;
                mListRight.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewRight.findViewHolderForAdapterPosition(position);
                break;
        }

        // Status 1 shows the play button; status 2 shows the reload text and icon. Other values
        // leave the labels as they were.
        if (holder != null) {
            holder.rb_music.setChecked(false);
            holder.rl_music.setEnabled(true);
            if (status == 1) {
                holder.text_down.setText("播放音频");
                holder.image_reload.setVisibility(View.GONE);
                holder.rb_music.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                holder.text_down.setText("重新加载");
                holder.text_down.setVisibility(View.VISIBLE);
                holder.image_reload.setVisibility(View.VISIBLE);
                holder.rb_music.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the row unusable and shows the loading state; when the row has no bound holder, the
     * whole column is rebound so the new data is displayed.
     */
    public void updateRecycleViewItemNotEnable(int position, int type, int status) {
        ViewHolder holder = null;
        switch (type) {
            case 0:
                mListLeft.get(position).enalbe = false;
                mListLeft.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewLeft.findViewHolderForAdapterPosition(position);
                if (holder == null) {
                    mLeftAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                mListRight.get(position).enalbe = false;
                mListRight.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewRight.findViewHolderForAdapterPosition(position);
                if (holder == null) {
                    mRightAdapter.notifyDataSetChanged();
                }
                break;
        }

        if (holder != null) {
            holder.rb_music.setChecked(false);
            holder.text_down.setText("正在加载");
            holder.text_down.setVisibility(View.VISIBLE);
            holder.image_reload.setVisibility(View.VISIBLE);
            holder.rb_music.setVisibility(View.GONE);
            holder.rl_music.setEnabled(false);
        }

    }

    /**
     * 重置除了选中连接点外的其他图片的src
     */
    private void resetLeftOrRightImageSrc(int type) {
        // Puts the normal icon back on every point of the given side that is not part of a line,
        // clearing an earlier pending tap before the new one is marked.
        switch (type) {
            case 0:
                for (ConnectionPoint mConnectionPoint : mLeftPoints) {
                    if (!mConnectionPoint.isSelected) {
                        mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                    }
                }
                break;
            case 1:
                for (ConnectionPoint mConnectionPoint : mRightPoints) {
                    if (!mConnectionPoint.isSelected) {
                        mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                    }
                }
                break;
        }
    }

    /**
     * Removes every line: it clears the selection and icons, empties map and both key lists in
     * place (so callers holding them see them empty), notifies the listener and deletes all path
     * views.
     */
    public void resetImageSrc() {
        mLastClickView = null;

        for (ConnectionPoint mConnectionPoint : mLeftPoints) {
            mConnectionPoint.isSelected = false;
            mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
        }

        for (ConnectionPoint mConnectionPoint : mRightPoints) {
            mConnectionPoint.isSelected = false;
            mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
        }

        if (map != null) {
            map.clear();
        }
        if (keyList != null) {
            keyList.clear();
            rightkeyList.clear();
        }
        // Requires an OnLineDrawListener; it is called with the emptied map, or null if no map was
        // ever set.
        mOnLineDrawListener.onLineDraw(map);
        if (pathViews != null && pathViews.size() > 0) {
            // Lines sit at children 0 to size-1 because each was inserted at index 0, so this
            // removes only lines.
            removeViews(0, pathViews.size());
            pathViews.clear();
        }
        drawLines();
    }

    /**
     * Redraws all saved lines from current data; it returns true when the points have not been
     * measured yet, meaning nothing was drawn.
     */
    public boolean resetLineByEBook() {

        if (mLeftPoints == null || mRightPoints == null) {
            return true;
        }

        if (pathViews != null && pathViews.size() > 0) {
            removeViews(0, pathViews.size());
            pathViews.clear();
        }
        drawLines();
        return false;
    }


    /**
     * Undoes the most recent pair: it drops the pending tap, pops the last entry of both key lists
     * and the last right index under that left key, then removes the newest line.
     */
    public void revokeLine() {
        mLastClickView = null;
        // The first refresh resets icons from the map before the pop, including a point left
        // checked by a pending first tap.
        revokeConnectPoint();

        if (map != null && keyList != null && keyList.size() > 0) {
            // The last keyList entry is the left key of the newest pair, and the last element of
            // its map list is that pair's right index, because drawLine appends both at the same
            // time.
            List<Integer> list = map.get(keyList.get(keyList.size() - 1));
            keyList.remove(keyList.size() - 1);
            rightkeyList.remove(rightkeyList.size() - 1);
            // The left key stays in the map even when its list becomes empty; revokeConnectPoint
            // treats an empty list as not selected.
            if (list != null) {
                list.remove(list.size() - 1);
            }
            revokeConnectPoint();

        }
        mOnLineDrawListener.onLineDraw(map);

        if (pathViews != null && pathViews.size() > 0) {
            // The newest line is the child at index 0 and the last entry of pathViews, so these
            // two calls remove the same view.
            removeViews(0, 1);
            pathViews.remove(pathViews.size() - 1);
        }
    }

    /**
     * Rebuilds selection from map: a left point is selected if its key has a non-empty list, and a
     * right point if any list contains its index. When map is null nothing changes.
     */
    private void revokeConnectPoint() {
        for (ConnectionPoint mConnectionPoint : mLeftPoints) {
            if (map != null) {
                if (!map.containsKey(mConnectionPoint.index)) {
                    mConnectionPoint.isSelected = false;
                    mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                } else {
                    List<Integer> list = map.get(mConnectionPoint.index);
                    if (list != null && list.size() > 0) {
                        mConnectionPoint.isSelected = true;
                        mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_checked);
                    } else {
                        mConnectionPoint.isSelected = false;
                        mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                    }

                }
            }
        }
        for (ConnectionPoint mConnectionPoint : mRightPoints) {
            if (map != null) {
                mConnectionPoint.isSelected = false;
                mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                for (Integer key : map.keySet()) {
                    List<Integer> list = map.get(key);
                    if (list.contains(mConnectionPoint.index)) {
                        mConnectionPoint.isSelected = true;
                        mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_checked);
                    }
                }
            }
        }
    }

    public void setKeyList(List<Integer> keyList) {
        this.keyList = keyList;
    }

    public void setRightkeyList(List<Integer> rightkeyList) {
        this.rightkeyList = rightkeyList;
    }

    /**
     * The map is kept by reference, so later drawing and undo modify the caller's instance.
     */
    public void setMap(Map<Integer, List<Integer>> map) {
        this.map = map;
    }

    /**
     * Draws one finished line between two stored points and gives both points the checked icon.
     */
    private void drawPathWithNoAnimation(ConnectionPoint mLastConnectionPoint, ConnectionPoint mConnectionPoint, int color) {
        if (pathViews == null) {
            pathViews = new ArrayList<>();
        }
        mLastConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_checked);
        mConnectionPoint.mImageView.setImageResource(R.mipmap.icon_ligature_checked);
        PathView mPathView = new PathView(mContext);
        pathViews.add(mPathView);
        // The line view covers this whole layout, so the points' layout coordinates can be used
        // directly; this requires the layout to be measured already.
        mPathView.setLayoutParams(new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        addView(mPathView, 0);

        Path path = new Path();
        path.moveTo(mLastConnectionPoint.x, mLastConnectionPoint.y);
        path.lineTo(mConnectionPoint.x, mConnectionPoint.y);

        mPathView.setPath(path);
        mPathView.setPathColor(color);
        mPathView.setFillAfter(false);
        mPathView.setPathWidth(mLineWidth);
        // A zero-length animation shows the full line at once.
        mPathView.getSequentialPathAnimator().duration(0).start();
    }


    /**
     * The argument is in dp and is stored in pixels.
     */
    public void setLineWidth(float lineWidth) {
        mLineWidth = DisplayUtil.dp2px(mContext, lineWidth);
    }

    /**
     * 划线
     */
    private void drawLine(View view, View mView, int position, int type, int color) {

        // Creates the map and key lists on first use, so tapping works even if the setters were
        // never called.
        if (map == null) {
            map = new HashMap<>();
        }
        if (keyList == null) {
            keyList = new ArrayList<>();
        }
        if (rightkeyList == null) {
            rightkeyList = new ArrayList<>();
        }

        // The first tap only records the point and its coordinates; a line needs a second tap on
        // the opposite side.
        if (mLastClickView == null) {
            mLastClickView = new LastClickView();
            mLastClickView.mView = mView;
            mLastClickView.position = position;
            mLastClickView.type = type;
        } else {
            // A tap on the same side as the pending tap replaces it instead of drawing.
            if (mLastClickView.type != type) {
                //第二次点击另一侧的点了，才开始划线
                if (type == 0) {
                    // The current tap is on the left: its row gives the map key, and the pending
                    // right tap gives the value.
                    List<Integer> list = map.get(mListLeft.get(position).index + 1);
                    if (list == null) {

                        list = new ArrayList<>();
                        //map里面没有key,说明之前没有连线过，创建对象，存入map
                        list.add(mListRight.get(mLastClickView.position).index + 1);
                        map.put(mListLeft.get(position).index + 1, list);
                        keyList.add(mListLeft.get(position).index + 1);
                        rightkeyList.add(mListRight.get(mLastClickView.position).index + 1);
                        mLeftPoints.get(position).isSelected = true;
                        mRightPoints.get(mLastClickView.position).isSelected = true;

                    } else {
                        // A pair that already exists returns without drawing or notifying, and the
                        // pending first tap stays set.
                        if (list.contains(mListRight.get(mLastClickView.position).index + 1)) {
                            return;
                        } else {
                            list.add(mListRight.get(mLastClickView.position).index + 1);
                            keyList.add(mListLeft.get(position).index + 1);
                            rightkeyList.add(mListRight.get(mLastClickView.position).index + 1);
                            mLeftPoints.get(position).isSelected = true;
                            mRightPoints.get(mLastClickView.position).isSelected = true;
                        }
                    }
                    // The current side's coordinates are filled in, then drawPath joins them with
                    // those stored by the first tap.
                    generatorCoordination(view, mView, type, true, color);
                    mOnLineDrawListener.onLineDraw(map);
                    mLastClickView = null;
                } else if (type == 1) {
                    // Mirror case: the pending tap is on the left and the current tap on the
                    // right.
                    List<Integer> list = map.get(mListLeft.get(mLastClickView.position).index + 1);
                    if (list == null) {

                        list = new ArrayList<>();
                        //map里面没有key,说明之前没有连线过，创建对象，存入map
                        list.add(mListRight.get(position).index + 1);
                        map.put(mListLeft.get(mLastClickView.position).index + 1, list);
                        keyList.add(mListLeft.get(mLastClickView.position).index + 1);
                        rightkeyList.add(mListRight.get(position).index + 1);
                        mRightPoints.get(position).isSelected = true;
                        mLeftPoints.get(mLastClickView.position).isSelected = true;

                    } else {
                        if (list.contains(mListRight.get(position).index + 1)) {
                            return;
                        } else {
                            list.add(mListRight.get(position).index + 1);
                            keyList.add(mListLeft.get(mLastClickView.position).index + 1);
                            rightkeyList.add(mListRight.get(position).index + 1);
                            mRightPoints.get(position).isSelected = true;
                            mLeftPoints.get(mLastClickView.position).isSelected = true;
                        }
                    }
                    generatorCoordination(view, mView, type, true, color);
                    mOnLineDrawListener.onLineDraw(map);

                    mLastClickView = null;
                }
                return;
            } else {
                // Same side tapped again: the new point becomes the pending first tap.
                mLastClickView = new LastClickView();
                mLastClickView.type = type;
                mLastClickView.position = position;
                mLastClickView.mView = mView;
            }
        }
        // Records this tap's coordinates for the later drawPath, without drawing.
        generatorCoordination(view, mView, type, false, color);
    }

    /**
     * Line ends for drawPath; one side is filled by the first tap and the other by the second, and
     * both return to -1 after each line.
     */
    float leftX = -1, leftY = -1, rightX = -1, rightY = -1;

    /**
     * Computes the point's right-edge x and center y in layout coordinates for the given side,
     * then draws only when isNeedDraw is true.
     */
    private void generatorCoordination(View mParentView, View mView, int type, boolean isNeedDraw, int color) {
        switch (type) {
            case 0:
                // mParentView.getY() adds the row's offset inside the column; for example column
                // y=50, row y=200, point y=10 and height 20 give leftY=270.
                leftX = mRecyclerViewLeft.getX() + mView.getX() + mView.getMeasuredWidth();
                leftY = mRecyclerViewLeft.getY() + mParentView.getY() + mView.getY() + mView.getMeasuredHeight() / 2;
                if (isNeedDraw) {
                    drawPath(color);
                }
                break;
            case 1:
                rightX = mRecyclerViewRight.getX() + mView.getX() + mView.getMeasuredWidth();
                rightY = mRecyclerViewRight.getY() + mParentView.getY() + mView.getY() + mView.getMeasuredHeight() / 2;
                if (isNeedDraw) {
                    drawPath(color);
                }
                break;
        }
    }

    /**
     * 划线
     */
    private void drawPath(int color) {

        if (pathViews == null) {
            pathViews = new ArrayList<>();
        }
        PathView mPathView = new PathView(mContext);
        pathViews.add(mPathView);
        mPathView.setLayoutParams(new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        // Inserting at index 0 draws the line beneath both columns, and keeps all lines as the
        // first children for removal.
        addView(mPathView, 0);

        Path path = new Path();
        path.moveTo(leftX, leftY);
        path.lineTo(rightX, rightY);

        mPathView.setPath(path);
        mPathView.setPathColor(color);
        mPathView.setFillAfter(false);
        mPathView.setPathWidth(mLineWidth);
        mPathView.getSequentialPathAnimator().duration(200).start();

        // Resets the ends so that values from this line cannot carry into the next pair.
        leftX = -1;
        leftY = -1;
        rightX = -1;
        rightY = -1;
    }

    public void setOnLineDrawListener(OnLineDrawListener mOnLineDrawListener) {
        this.mOnLineDrawListener = mOnLineDrawListener;
    }


    public void setOnMusicClickListener(OnMusicClickListener mOnMusicClickListener) {
        this.mOnMusicClickListener = mOnMusicClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener mOnImageClickListener) {
        this.mOnImageClickListener = mOnImageClickListener;
    }

    public void setOnInitMusicItemListener(OnInitMusicItemListener mOnInitMusicItemListener) {
        this.mOnInitMusicItemListener = mOnInitMusicItemListener;
    }

    public void setOnTextViewClickListener(OnTextViewClickListener mOnTextViewClickListener) {
        this.mOnTextViewClickListener = mOnTextViewClickListener;
    }


    /**
     * Clears the pending first tap; its point returns to the normal icon only when it is not
     * already part of a line.
     */
    public void clearLastViewStatus() {
        if (mLastClickView != null) {
            ImageView mImageView = null;
            switch (mLastClickView.type) {
                case 0:
                    // The pending tap's adapter position is also its index in the point list.
                    ConnectionPoint mLeftConnectionPoint = mLeftPoints.get(mLastClickView.position);
                    if (!mLeftConnectionPoint.isSelected) {
                        mImageView = mLeftConnectionPoint.mImageView;
                    }
                    break;
                case 1:
                    ConnectionPoint mRightConnectionPoint = mRightPoints.get(mLastClickView.position);
                    if (!mRightConnectionPoint.isSelected) {
                        mImageView = mRightConnectionPoint.mImageView;
                    }
                    break;
            }
            if (mImageView != null) {
                mImageView.setImageResource(R.mipmap.icon_ligature_normal);
            }
        }
        mLastClickView = null;
    }

    public void setCanDrawLine(boolean canDrawLine) {
        this.canDrawLine = canDrawLine;
    }

    /**
     * One class serves both columns; type 0 binds mListLeft with item_left, and type 1 binds
     * mListRight with item_right.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        public int type;
        public boolean isMusicAdpater;


        public Adapter(int type) {
            this.type = type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutResId = 0;
            switch (type) {
                case 0:
                    layoutResId = R.layout.item_left;
                    break;
                case 1:
                    layoutResId = R.layout.item_right;
                    break;
            }
            View mItemView = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            ViewHolder viewHolder = new ViewHolder(mItemView, LigatureRelativeLayout.this, type);
            // Holders are not returned to the pool for reuse, so each point image view stored in a
            // ConnectionPoint stays tied to one row.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            displayItemView(holder, position, type);
        }

        private void displayItemView(ViewHolder holder, int position, int type) {
            switch (type) {
                case 0:
                    displayItemView1(holder, mListLeft.get(position), position);
                    break;
                case 1:
                    displayItemView1(holder, mListRight.get(position), position);
                    break;
            }

        }

        /**
         * Refreshes the row's point icon from its ConnectionPoint, then shows the first non-empty
         * content among text, image, audio and video, hiding the other views.
         */
        private void displayItemView1(ViewHolder holder, ItemWrapper<LigatureAnswer.OptionsBean> itemWrapper, int position) {

            if (type == 0) {
                if (mLeftPoints != null) {
                    // Rebinding stores the current point view in the ConnectionPoint, so later
                    // icon changes reach the view on screen.
                    mLeftPoints.get(position).mImageView = holder.iv_point;
                    if (mLeftPoints.get(position).isSelected) {
                        holder.iv_point.setImageResource(R.mipmap.icon_ligature_checked);
                    } else {
                        holder.iv_point.setImageResource(R.mipmap.icon_ligature_normal);
                    }
                }
            }
            if (type == 1) {
                if (mRightPoints != null) {
                    mRightPoints.get(position).mImageView = holder.iv_point;
                    if (mRightPoints.get(position).isSelected) {
                        holder.iv_point.setImageResource(R.mipmap.icon_ligature_checked);
                    } else {
                        holder.iv_point.setImageResource(R.mipmap.icon_ligature_normal);
                    }
                }
            }
            if (!StringUtils.isEmpty(itemWrapper.item.text)) {
                holder.rl_music.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.VISIBLE);
                holder.mImageView.setVisibility(View.GONE);
                holder.mTextView.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);
                holder.mTextView.setText(itemWrapper.item.text);
                ViewCompat.setTransitionName(holder.mTextView, "text" + holder.getAdapterPosition());
                holder.mTextView.setTag(R.id.tag_tv, "tag" + holder.getAdapterPosition());
            } else if (!StringUtils.isEmpty(itemWrapper.item.image)) {
                holder.rl_music.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.VISIBLE);
                holder.mTextView.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);
                holder.mImageView.setTag("0");
                ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(getContext(), itemWrapper.item.image, holder.mImageView, R.mipmap.image_loading_new, R.mipmap.image_practice_reload_nokuang);
                holder.mImageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(position, holder.mImageView, type, itemWrapper.item.image);
                        }
                    }
                });
                ViewCompat.setTransitionName(holder.mImageView, "image" + holder.getAdapterPosition());
            } else if (!StringUtils.isEmpty(itemWrapper.item.audio)) {
                holder.mTextView.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.GONE);
                holder.rl_music.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);
                holder.rb_music.setEnabled(false);
                holder.rb_music.setVisibility(View.INVISIBLE);
                holder.text_down.setVisibility(View.VISIBLE);
                // Status 0 shows the download percentage, status 1 the play button and status 2
                // the reload prompt.
                if (itemWrapper.status == 0) {
                    holder.text_down.setText(itemWrapper.item.progerss + "%");
                    holder.image_reload.setVisibility(View.VISIBLE);
                    holder.rb_music.setVisibility(View.GONE);
                } else if (itemWrapper.status == 1) {
                    holder.text_down.setText("播放音频");
                    holder.rb_music.setVisibility(View.VISIBLE);
                    holder.image_reload.setVisibility(View.GONE);
                } else if (itemWrapper.status == 2) {
                    holder.text_down.setText("重新加载");
                    holder.image_reload.setVisibility(View.VISIBLE);
                    holder.rb_music.setVisibility(View.GONE);
                }

                if (itemWrapper.enalbe) {
                    holder.rl_music.setEnabled(true);
                } else {
                    holder.rl_music.setEnabled(false);
                }

                // The radio button is checked only on the row whose position matches its column's
                // play position.
                switch (type) {
                    case 0:
                        holder.rb_music.setChecked(holder.getAdapterPosition() == mLeftPlayCheckPosition);
                        break;
                    case 1:
                        holder.rb_music.setChecked(holder.getAdapterPosition() == mRightPlayCheckPosition);
                        break;
                }
            } else if (!StringUtils.isEmpty(itemWrapper.item.video)) {
                holder.mTextView.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.GONE);
                holder.rl_music.setVisibility(View.GONE);
                holder.rl_video.setVisibility(View.VISIBLE);
                holder.rl_video.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Opens the video screen with the item's video URL and an empty image URL.
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra("image_url", "");
                        intent.putExtra("video_url", itemWrapper.item.video);
                        getContext().startActivity(intent);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Any type other than 0 or 1 reports no rows.
            switch (type) {
                case 0:
                    return mListLeft.size();
                case 1:
                    return mListRight.size();
            }
            return 0;
        }
    }

    /**
     * Finds the row's views and sends taps on the row, point, audio area and text to this layout;
     * type records which column the row belongs to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int type;
        public TextView mTextView;
        public ImageView iv_point, image_reload;
        public SimpleDraweeView mImageView;
        public RadioButton rb_music;
        public LinearLayout rl_music;
        public TextView text_down;
        public LinearLayout ll_text_image;
        public FrameLayout rl_video;
        public OnItemClickListener mOnItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener listener, int type) {
            super(itemView);
            this.mOnItemClickListener = listener;
            this.type = type;
            itemView.setOnClickListener(this);

            mTextView = (TextView) itemView.findViewById(R.id.tv);
            text_down = (TextView) itemView.findViewById(R.id.text_down);
            iv_point = (ImageView) itemView.findViewById(R.id.iv_point);
            image_reload = (ImageView) itemView.findViewById(R.id.image_reload);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.iv);
            rl_music = (LinearLayout) itemView.findViewById(R.id.rl_music);
            rb_music = (RadioButton) itemView.findViewById(R.id.rb);
            ll_text_image = (LinearLayout) itemView.findViewById(R.id.ll_text_image);
            rl_video = (FrameLayout) itemView.findViewById(R.id.rl_video);

            // canDrawLine is read only here, at creation, so changing it later does not add or
            // remove the point click listener.
            if (canDrawLine) {
                iv_point.setOnClickListener(this);
            }
            rl_music.setOnClickListener(this);
            mTextView.setOnClickListener(this);
            // The radio button does not take taps itself; onClick toggles it when the surrounding
            // audio area is tapped.
            rb_music.setClickable(false);
            rb_music.setEnabled(false);
        }

        @Override
        public void onClick(View v) {
            // A negative position means the holder has no adapter position, so the tap is ignored.
            int position = getAdapterPosition();
            if (position < 0 || null == mOnItemClickListener) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_music:
                    if (mOnItemClickListener != null) {
                        // Flips the radio button and reports its new checked state, with the row
                        // position and column, to the music listener.
                        RadioButton radioButton = (RadioButton) v.findViewById(R.id.rb);
                        boolean isChecked;
                        if (radioButton.isChecked()) {
                            isChecked = false;
                            radioButton.setChecked(false);
                        } else {
                            isChecked = true;
                            radioButton.setChecked(true);
                        }
                        mOnMusicClickListener.onMusicClick(position, isChecked, type);
                    }
                    break;
                case R.id.iv_point:
                    if (!canDrawLine) {
                        return;
                    }
                    // Clears any earlier unmatched point on the same side before marking the
                    // tapped point and passing it on to draw a line in green.
                    resetLeftOrRightImageSrc(type);
                    ((ImageView) v).setImageResource(R.mipmap.icon_ligature_checked);
                    mOnItemClickListener.onConnectionPointClick(itemView, ((ImageView) v), position, type, mGreenPathColor);
                    break;
                case R.id.tv:
                    if (mOnTextViewClickListener != null) {
                        mOnTextViewClickListener.onTextViewClick(position, (TextView) v, type);
                    }
                    break;
            }
        }
    }

    /*
     * 点击音频，回调位置、选中状态和类型
	 */
    public interface OnMusicClickListener {
        void onMusicClick(int position, boolean checkStatus, int type);
    }

    /*
     * 点击文本
	 */
    public interface OnTextViewClickListener {
        void onTextViewClick(int position, TextView view, int type);
    }

    /*
     * 点击图片
	 */
    public interface OnImageClickListener {
        void onImageClick(int position, ImageView mImageView, int type, String uri);
    }

    /**
     * 填充控件后回调
     */
    public interface OnInitMusicItemListener {
        void onInitMusicItem(int position, RelativeLayout mLinearLayout, int type);
    }

    /*
     * 划线
	 */
    public interface OnLineDrawListener {
        /**
         * Receives the live pair map after each drawn line, reset or undo.
         */
        void onLineDraw(Map<Integer, List<Integer>> map);
    }

    /**
     * One connection point per row: x and y are layout coordinates of its line end, and index is
     * the 1-based key used in map.
     */
    public class ConnectionPoint {
        public float x, y;
        public boolean isSelected;//是否已经选中
        public ImageView mImageView;
        public int index;
    }

    /**
     * The pending first tap of a pair: type is the side (0 left, 1 right) and position its adapter
     * position.
     */
    private class LastClickView {
        public View mView;
        public int position;
        public int type;
    }

}
