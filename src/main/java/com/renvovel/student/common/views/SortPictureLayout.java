/*
 * Shows a set of pictures in a three-column grid and lets the user rank them by tapping. Each tap
 * on a free cell places a numbered badge TextView near that cell's top-left corner and writes the
 * picture's index into the matching rank slot of sortedIndexText. All setup runs once, on the
 * first onLayout, so setImageViewList, setIndexLayoutWidth, setColumn and any setSortedIndexText
 * call must come before the view is first laid out. mImageInfoList holds each cell's position and
 * occupied flag in adapter order, and the tap handler, cancelBack and reBackLayout all share it.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.ArtSortDatumBean;
import com.renvovel.student.modules.practice.beans.PaintSortBean;
import com.renvovel.student.modules.practice.beans.SortIndexBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class SortPictureLayout extends RelativeLayout{
    /**
     * Total width the grid is sized from, in pixels; initIndexItem reads it only once, on first
     * layout.
     */
    private int mWidth;
    //每个格子的宽度
    private float indexWidth = 50;

    /**
     * Gap between cells in pixels, used both as grid spacing and in the badge position math, so
     * the two stay aligned.
     */
    private int imageSpaceWidth = 30;
    /**
     * Side of each square picture cell, recomputed from mWidth in initIndexItem.
     */
    private int imageWidth = 20;

    /**
     * Origin captured on first layout; indexLayoutL is the left edge plus a 15dp inset and serves
     * as both the grid side margin and the badge x origin.
     */
    private int indexLayoutT,indexLayoutL;
    /**
     * Guards initIndexItem so it runs once, although onLayout runs many times.
     */
    private boolean onceL;
    //可排序的图片数量
    private int mColumn = 2;

    /**
     * The same list object backs the grid adapter, so position i here is grid cell i.
     */
    private List<PaintSortBean> mPaintSortList;
    private List<SortIndexBean> sortIndexList = new ArrayList<>();
    /**
     * One geometry and occupied record per cell, in grid order, so index i matches adapter
     * position i.
     */
    private List<ArtSortDatumBean> mImageInfoList = new ArrayList<>();
    private ArtSortDatumBean mBean;

    /**
     * Badges placed so far; it is also the number shown on the next badge and, minus one, the rank
     * slot that badge writes.
     */
    private int clickCount = 0;
    /**
     * Badges in placement order; the last one is what cancelBack removes.
     */
    private List<TextView> indexText = new ArrayList<>();

    /**
     * For each rank slot, the index of the picture picked at that rank, or -1 when the slot is
     * empty.
     */
    private List<Integer> sortedIndexText = new ArrayList<>();

    /**
     * Returns the live list, so the caller sees later picks and cancels.
     */
    public List<Integer> getSortedIndexText() {
        return sortedIndexText;
    }

    /**
     * A non-empty list set before first layout is restored as badges instead of being seeded from
     * sort_index.
     */
    public void setSortedIndexText(List<Integer> sortedIndexText) {
        this.sortedIndexText = sortedIndexText;
    }

    public SortPictureLayout(Context context) {
        this(context,null);
    }

    public SortPictureLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SortPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private boolean canLay = true;
    private void initView() {
        if (isInEditMode()) return;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Must be set before first layout; a later call has no effect on the grid already built.
     */
    public void setIndexLayoutWidth(int width) {
        this.mWidth = width;
    }
    /**
     * Most picks allowed, and the least number of cells that get badge positions.
     */
    public void setColumn(int column) {
        this.mColumn = column;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // One-time setup, because getTop and getLeft are only valid once the view has been laid
        // out.
        if (!onceL) {
            indexLayoutT = getTop();
            indexLayoutL = getLeft() + DisplayUtil.dp2px(getContext(), 15.0f);
            initIndexItem();
            onceL = true;
        }
    }

    /**
     * Removes every badge, frees every cell and resets the count, so numbering restarts at 1.
     */
    public void reBackLayout() {
        clickCount = 0;
        if (indexText.size() > 0) {
            for (int i = 0; i < indexText.size(); i++) {
                removeView(indexText.get(i));
            }
            indexText.clear();
        }

        for (int i = 0; i < mImageInfoList.size(); i++) {
            mImageInfoList.get(i).setOccupy(false);
            mImageInfoList.get(i).setOccupyIndex(0);
        }

        // Slots are set to -1 rather than removed, so the list keeps its length and later
        // set(clickCount - 1, ...) calls still find a slot.
        for (int j = 0; j < sortedIndexText.size(); j++) {
            sortedIndexText.set(j, -1);
        }
    }

    /**
     * Builds the grid, computes each cell's position, restores saved picks as badges, then
     * installs the tap handler.
     */
    private void initIndexItem() {

        canLay = false;
        // Three cells and two gaps fill the width: mWidth 960 with a 30px gap gives (960 - 60) / 3
        // = 300.
        imageWidth = (mWidth - 2 * imageSpaceWidth)/3;
        // The badge is a square a quarter of a cell wide: 300 / 4 = 75.
        indexWidth = imageWidth / 4;

        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(imageSpaceWidth);
        gridView.setVerticalSpacing(imageSpaceWidth);
        // The grid fills the parent below a 100dp top margin, which cell y positions also start
        // from.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = DisplayUtil.dp2px(getContext(), 100f);
        params.leftMargin = indexLayoutL;
        params.rightMargin = indexLayoutL;
        if (mPaintSortList != null && mPaintSortList.size() > 0) {
            // With no saved order, slots are seeded from each picture's sort_index, one slot per
            // picture.
            if (sortedIndexText.size() == 0) {
                for (int i = 0; i < mPaintSortList.size(); i++) {
                    sortedIndexText.add(mPaintSortList.get(i).sort_index);
                }
            }
            gridView.setAdapter(new ImageAdapter(mPaintSortList));
            addView(gridView, params);
        }

        // At least mColumn cells get positions even when there are fewer pictures: mColumn 2 with
        // no pictures still gives 2.
        int cellCount = Math.max(mColumn, mPaintSortList == null ? 0 : mPaintSortList.size());
        // Rows needed for cellCount cells, rounded up: 5 cells give 2 rows.
        int rowCount = 0;
        if (cellCount % 3 == 0) {
            rowCount = cellCount / 3;
        }else{
            rowCount = cellCount / 3 + 1;
        }

        for(int i =0;i<rowCount;i++){
            for(int j=0;j<3;j++){
                if (i*3+j < cellCount) {
                    ArtSortDatumBean bean = new ArtSortDatumBean();
                    // Cell origin: row 1, column 2 with 300px cells and 30px gaps lies at
                    // topMargin + 330, indexLayoutL + 660.
                    bean.absoluteY = params.topMargin + i * imageWidth + i * imageSpaceWidth;
                    bean.absoluteX = indexLayoutL + j * imageWidth + j * imageSpaceWidth;
                    // Badges sit 10dp in from the cell's top-left corner; rightX and rightY become
                    // the badge margins.
                    bean.rightX = bean.absoluteX + DisplayUtil.dp2px(getContext(), 10.0f);
                    bean.rightY = bean.absoluteY + DisplayUtil.dp2px(getContext(), 10.0f);
                    mImageInfoList.add(bean);
                }
            }
        }


        // Walks the rank slots in order and badges the cell whose picture index matches each
        // stored value, so badge numbers follow slot order. A value that matches no picture adds
        // no badge.
        if (sortedIndexText != null && sortedIndexText.size() > 0) {
            for (int j = 0; j < sortedIndexText.size(); j++) {
                int preSelectIndex = sortedIndexText.get(j);
                for (int i = 0; i < mPaintSortList.size(); i++) {
                    if (preSelectIndex == mPaintSortList.get(i).index) {
                        ArtSortDatumBean bean = mImageInfoList.get(i);
                        // After restoring, clickCount equals the number of restored badges, so the
                        // next tap continues the numbering.
                        clickCount++;
                        bean.setOccupy(true);
                        TextView tvIndex = new TextView(getContext());
                        LayoutParams indexParams = new LayoutParams((int) indexWidth, (int) indexWidth);
                        indexParams.leftMargin = bean.getRightX();
                        indexParams.topMargin = bean.getRightY();
                        tvIndex.setGravity(Gravity.CENTER);
                        tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tvIndex.setBackgroundResource(R.drawable.border_can_sort);
                        tvIndex.setText(String.valueOf(clickCount));
                        tvIndex.setLayoutParams(indexParams);
                        // The tag holds the cell position, which cancelBack uses to free the cell.
                        tvIndex.setTag(i);
                        indexText.add(tvIndex);
                        addView(tvIndex, indexParams);
                    }
                }
            }
        }


        // Taps on an occupied cell are ignored; a free cell gets the next number unless that would
        // exceed mColumn picks.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PaintSortBean bean = mPaintSortList.get(position);
                ArtSortDatumBean bean1 = mImageInfoList.get(position);
                if (!bean1.isOccupy) {
                    clickCount = clickCount + 1;
                    if(clickCount> mColumn){
                        return;
                    }
                    bean1.setOccupy(true);
                    TextView tvIndex = new TextView(getContext());
                    LayoutParams indexParams = new LayoutParams((int) indexWidth, (int) indexWidth);
                    indexParams.leftMargin = bean1.getRightX();
                    indexParams.topMargin = bean1.getRightY();
                    tvIndex.setGravity(Gravity.CENTER);
                    tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    tvIndex.setBackgroundResource(R.drawable.border_can_sort);
                    tvIndex.setText(String.valueOf(clickCount));
                    tvIndex.setLayoutParams(indexParams);
                    tvIndex.setTag(position);
                    indexText.add(tvIndex);
                    addView(tvIndex, indexParams);
                    // The third pick writes slot 2; the list must already have at least clickCount
                    // slots.
                    sortedIndexText.set(clickCount - 1, bean.index);
                }
            }
        });

        canLay = true;
    }

    /**
     * Undoes the most recent pick only; with no badges it does nothing.
     */
    public void cancelBack(){
        if (indexText != null && indexText.size() > 0) {
            TextView textView = indexText.get(indexText.size() - 1);
            removeView(textView);
            indexText.remove(textView);
            int tag = (int) textView.getTag();
            mImageInfoList.get(tag).setOccupy(false);
            // The slot is cleared before the decrement, so clickCount - 1 is still the removed
            // badge's slot.
            sortedIndexText.set(clickCount - 1, -1);
            clickCount--;
        }
    }


    /**
     * Feeds the picture list to the grid and sizes each picture to the cell width used for the
     * badge positions.
     */
    public class ImageAdapter extends BaseAdapter {
        private List<PaintSortBean> imgList;

        public ImageAdapter(List<PaintSortBean> list) {
            this.imgList = list;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return imgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sort_image, null);
                holder.itemView = (ImageView) convertView.findViewById(R.id.iv_item_sort_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cast requires the ImageView's parent in item_sort_image to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            // A square of imageWidth keeps the drawn cells matching the positions stored in
            // mImageInfoList.
            params.height = imageWidth;
            params.width = imageWidth;
            holder.itemView.setLayoutParams(params);
            PaintSortBean bean = imgList.get(position);
            ImageLoaderUtils.displayPreviewImageByGlide(
                    getContext(), bean.image_url, holder.itemView);
            return convertView;
        }

        public class ViewHolder {
            public ImageView itemView;
        }
    }

    /**
     * Must be called before first layout, since the grid and cell count are fixed then.
     */
    public void setImageViewList(List<PaintSortBean> mPaintSortList) {
        this.mPaintSortList = mPaintSortList;
    }
}
