/*
 * Grid adapter for a picture-ordering exercise: each cell loads a picture and shows the sort
 * number given to it. Alongside the beans it keeps imageList, the image URLs in the same order,
 * rebuilt whenever the list is set. A picture tap posts a PreviewEevnt with that whole list, the
 * tapped position, index and the image view. With showError on, each number badge is marked
 * correct or wrong by comparing the bean's index with its sort_index.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PreviewEevnt;
import com.renvovel.student.modules.practice.beans.PaintSortBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.ArrayList;
import java.util.List;

public class PaintSortAdapter extends BaseAdapter {
    private List<PaintSortBean> sortBeanList;
    private Context context;
    private LayoutInflater layoutInflater;

    private boolean showError=false;

    /**
     * index is kept only to be passed unchanged into every PreviewEevnt.
     */
    public PaintSortAdapter(List<PaintSortBean> sortBeanList, Context context,boolean showError,int index) {
        this.sortBeanList = sortBeanList;
        this.context = context;
        this.showError=showError;
        this.layoutInflater = LayoutInflater.from(context);
        // Built in bean order, so imageList position i always holds the URL of item i; an empty
        // bean list gives an empty imageList.
        imageList=new ArrayList<>();
        for (PaintSortBean bean:sortBeanList){
            imageList.add(bean.image_url);
        }
        this.index=index;
    }

    /**
     * Does not call notifyDataSetChanged, so visible cells change only on the next redraw.
     */
    public void setShowError(boolean showError){
        this.showError=showError;
    }

    @Override
    public int getCount() {
        return sortBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return sortBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private int index;

    public void updateList(List<PaintSortBean> sortBeanList) {
        this.sortBeanList = sortBeanList;
        // A new list is made rather than clearing the old one, so an event already posted is not
        // altered by the rebuild.
        imageList=new ArrayList<>();
        for (PaintSortBean bean:sortBeanList){
            imageList.add(bean.image_url);
        }
        notifyDataSetChanged();
    }

    private ArrayList<String> imageList;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View layout = layoutInflater.inflate(R.layout.item_paint_sort, null);

        final SimpleDraweeView image_sort = ViewHodler.get(layout, R.id.image_sort);
        TextView tv_sort = ViewHodler.get(layout, R.id.tv_sort);

        final PaintSortBean sortBean = sortBeanList.get(i);

        // Cell height is a third of the screen width less a 50dp margin; for example a 1080 px
        // screen with dp2px giving 150 px yields 930, so each picture is 310 px high.
        float width=DisplayUtil.getWidthInPx(context)- DisplayUtil.dp2px(context,50.0F);
        image_sort.getLayoutParams().height=(int)(width/3.0F);
        image_sort.setTag("0");
        ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(context,sortBean.image_url,image_sort, R.mipmap.image_loading_new, R.mipmap.image_practice_reload_nokuang);
        image_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageList is read when the tap happens, so it reflects the latest updateList.
                BusProvider.getBusInstance().post(new PreviewEevnt(imageList,i,index,image_sort));
            }
        });
        // Concatenating with "" turns the int into text; passing the int alone would make setText
        // look it up as a string resource id.
        tv_sort.setText(""+sortBean.sort_index);
        // A sort_index of -1 hides the badge.
        tv_sort.setVisibility(sortBean.sort_index==-1?View.GONE:View.VISIBLE);

        if (showError){
            // A badge counts as correct only when the bean's index equals the sort number it was
            // given.
            if (sortBean.index==sortBean.sort_index){
                tv_sort.setBackgroundResource(R.drawable.border_can_sort);
            }else{
                tv_sort.setBackgroundResource(R.drawable.border_error_sort);
            }
        }else{
            tv_sort.setBackgroundResource(R.drawable.border_can_sort);
        }
        return layout;
    }
}
