/*
 * Holds ImageBean items for a RecyclerView and serves the touch callback's drag-to-reorder and
 * swipe-to-delete. Both operations edit the list passed in through setImageBeanList, so that
 * method must be called before any drag or swipe, since onMove and onSwiped both dereference it.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.common.views.MyItemTouchCallback;
import com.renvovel.student.modules.archive.beans.ImageBean;
import com.renvovel.student.modules.archive.holders.ImageViewHolder;

import java.util.Collections;
import java.util.List;

public class ImageAdapter extends RecyclerArrayAdapter<ImageBean> implements MyItemTouchCallback.ItemTouchAdapter{

    List<ImageBean> imageBeanList;
    public ImageAdapter(Context context){
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent,R.layout.item_add_image);
    }

    public void setImageBeanList(List<ImageBean> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {
        // The last position stays fixed: dragging it, or dropping onto it, reorders nothing.
        if(srcPosition==imageBeanList.size()-1||targetPosition==imageBeanList.size()-1){
            // 最后一位不能拖拽
            return;
        }
        // Adjacent swaps slide the item one step at a time. For example, moving 0 to 2 swaps (0,1)
        // and then (1,2), which leaves the moved item at 2 and shifts the two items it passed down
        // by one.
        if (srcPosition < targetPosition) {
            for(int i = srcPosition; i < targetPosition; i++){
                Collections.swap(imageBeanList, i, i + 1);
            }
        } else {
            for(int i = srcPosition; i > targetPosition; i--){
                Collections.swap(imageBeanList, i, i - 1);
            }
        }
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onSwiped(int position) {
        // 滑动删除
        imageBeanList.remove(position);
        notifyItemRemoved(position);
    }
}
