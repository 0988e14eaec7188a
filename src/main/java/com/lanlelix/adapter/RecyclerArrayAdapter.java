package com.lanlelix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over a list of items for EasyRecyclerView: header rows, the items, footer rows and a
 * last row that loads the next page (setMore) or tells that no more data comes (setNoMore). Item
 * positions given to getItem, remove and the click listeners count the items only; getViewType
 * gets the list position, header rows included.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(View view, int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_MORE = -3000;

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;
    private static final int STATUS_ERROR = 3;

    protected List<T> mObjects;
    private Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    private View moreView, noMoreView, errorView;
    private OnLoadMoreListener mLoadMoreListener;
    private int status = STATUS_INITIAL;
    private boolean loading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
        mObjects = new ArrayList<>();
    }

    // ---- headers and footers

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + mObjects.size() + footers.size() - 1);
    }

    // ---- load more

    private View inflateState(@LayoutRes int res) {
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }

    /** The row shown while more data may come; showing it asks the listener for the next page. */
    public View setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreView = inflateState(res);
        mLoadMoreListener = listener;
        return moreView;
    }

    /** The row shown after the last page (stopMore, or a page without items). */
    public View setNoMore(@LayoutRes int res) {
        noMoreView = inflateState(res);
        return noMoreView;
    }

    /** The row for a failed page; the caller wires its retry (resumeMore). */
    public View setError(@LayoutRes int res) {
        errorView = inflateState(res);
        return errorView;
    }

    /** No further pages: the no-more row replaces the loading row. */
    public void stopMore() {
        setStatus(STATUS_NOMORE);
    }

    /** A page failed: the error row, if one is set, replaces the loading row until resumeMore. */
    public void pauseMore() {
        setStatus(STATUS_ERROR);
    }

    /** Loads the next page again, e.g. after an error. */
    public void resumeMore() {
        if (mLoadMoreListener != null) setStatus(STATUS_MORE);
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        loading = false;
        notifyDataSetChanged();
    }

    /** Called after a page of items arrived. */
    private void onDataAdded(int length) {
        if (mLoadMoreListener != null) {
            status = length == 0 ? STATUS_NOMORE : STATUS_MORE;
        } else if (noMoreView != null) {
            status = STATUS_NOMORE;
        }
        loading = false;
    }

    private View stateView() {
        if (status == STATUS_MORE) return moreView;
        if (status == STATUS_NOMORE) return noMoreView;
        if (status == STATUS_ERROR) return errorView;
        return null;
    }

    private boolean hasMoreRow() {
        return mObjects.size() > 0 && stateView() != null;
    }

    // ---- data

    public void add(T object) {
        mObjects.add(object);
        onDataAdded(1);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        onDataAdded(collection == null ? 0 : collection.size());
        notifyDataSetChanged();
    }

    public void addAll(T[] items) {
        if (items != null) Collections.addAll(mObjects, items);
        onDataAdded(items == null ? 0 : items.length);
        notifyDataSetChanged();
    }

    /** Inserts the items at this item position, e.g. older messages on top. */
    public void addAll(int index, Collection<? extends T> collection) {
        mObjects.addAll(index, collection);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
        if (mObjects.isEmpty()) notifyDataSetChanged();
    }

    /** Removes the item at this item position and redraws the list without the remove animation. */
    public void removeWithNoAnimation(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the item at a list position; with withHeader the position counts the header rows
     * as well (as RecyclerView does), else the items only.
     */
    public void remove(int position, boolean withHeader) {
        remove(withHeader ? position - headers.size() : position);
    }

    public void clear() {
        mObjects.clear();
        status = STATUS_INITIAL;
        loading = false;
        notifyDataSetChanged();
    }

    /** The live list of items: changes made to it show after a notify call. */
    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of items, headers and footers left out. */
    public int getCount() {
        return mObjects.size();
    }

    // ---- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        int footer = position - headers.size() - mObjects.size();
        if (footer >= 0) return footer < footers.size() ? TYPE_FOOTER - footer : TYPE_MORE;
        return getViewType(position);
    }

    /** View type of the row at this list position (header rows counted); 0 by default. */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            FrameLayout container = new FrameLayout(mContext);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new StateViewHolder(container);
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_MORE) {
            return new StateViewHolder(footers.get(TYPE_FOOTER - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new StateViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                return mItemLongClickListener != null && position >= 0 && position < mObjects.size()
                        && mItemLongClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_MORE) {
            bindMoreRow((ViewGroup) holder.itemView);
        } else if (viewType <= TYPE_FOOTER) {
            footers.get(TYPE_FOOTER - viewType).onBindView(holder.itemView);
        } else if (viewType <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - viewType).onBindView(holder.itemView);
        } else {
            OnBindViewHolder(holder, position - headers.size());
        }
    }

    /** Binds the item at this item position. */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    /** Binds the item at this item position together with the item before it (null for the first). */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolderWithPreData(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position > 0 ? getItem(position - 1) : null);
    }

    private void bindMoreRow(ViewGroup container) {
        View view = stateView();
        if (view != null && view.getParent() != container) {
            container.removeAllViews();
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
        }
        if (status == STATUS_MORE && !loading && mLoadMoreListener != null) {
            loading = true;
            // asked after the layout pass, since the listener may change the list
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == STATUS_MORE && mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
