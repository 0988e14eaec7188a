/*
 * Binds one cell of a three-column media picker grid. Each cell is either a chosen image or video
 * with a delete badge, or the "add" placeholder. The cell is sized from the screen width on every
 * bind. Clicks are posted on the shared bus as ImageDelEvent, ImageClickEvent or
 * AddImageClickEvent, which leaves adding, removing and previewing to whatever subscribes.
 */
package com.renvovel.student.modules.archive.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.event.AddImageClickEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ImageClickEvent;
import com.renvovel.student.event.ImageDelEvent;
import com.renvovel.student.modules.archive.beans.ImageBean;
import com.renvovel.student.utils.DisplayUtil;

public class ImageViewHolder extends BaseViewHolder<ImageBean> {

    ImageView image;
    ImageView video;
    ImageView image_del;
    RelativeLayout rel_image ;
    RelativeLayout rel_grow_up_media;

    public ImageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

        image = $(R.id.image);
        video = $(R.id.video);
        image_del = $(R.id.image_del);
        rel_image = $(R.id.rel_image);
        rel_grow_up_media = $(R.id.rel_grow_up_media);
    }

    @Override
    public void setData(final ImageBean data) {
        super.setData(data);


        // The cell width is the screen width minus 30dp of margin and three 4dp gaps, divided by
        // three. For example, at 1080px and a density of 3: (1080 - 90 - 36) / 3 = 318px.
        int image_width = (DisplayUtil.getWidthInPx(getContext())-  DisplayUtil.dp2px(getContext(),30) - DisplayUtil.dp2px(getContext(), 4)*3)/3;
        // The cast assumes rel_image sits inside a LinearLayout, and the inner media box assumes a
        // RelativeLayout parent. The inner box is 10dp smaller on each side, which gives 288px in
        // the example above.
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) rel_image.getLayoutParams();
        linearLayout.width = image_width;
        linearLayout.height = image_width;
        rel_image.setLayoutParams(linearLayout);

        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) rel_grow_up_media.getLayoutParams();
        relativeLayout.width = image_width - DisplayUtil.dp2px(getContext(), 10);
        relativeLayout.height = image_width - DisplayUtil.dp2px(getContext(), 10);
        rel_grow_up_media.setLayoutParams(relativeLayout);



        // Clears the previous background and drawable so a recycled cell does not briefly show the
        // last item's picture or placeholder.
        image.setBackgroundResource(0);
        image.setImageDrawable(null);

        // del marks a real chosen item, which gets its picture and the delete badge. false marks
        // the add placeholder, which cancels any pending Glide load into the view and shows the
        // add selector instead.
        if (data.del) {

            Glide.with(getContext()).load(data.image_path).asBitmap().into(image);

            image_del.setVisibility(View.VISIBLE);
        } else {

            Glide.clear(image);
            image.setBackgroundResource(R.drawable.selector_grow_add_image);
            image_del.setVisibility(View.GONE);
        }

        // Media type 2 shows the video overlay on top of the thumbnail. Every other value hides
        // it.
        if (data.getMedie_type() == 2) {
            video.setVisibility(View.VISIBLE);
        }else{

            video.setVisibility(View.GONE);
        }

        image_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BusProvider.getBusInstance().post(new ImageDelEvent(data, getAdapterPosition()));
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same image view posts different events: a real item asks for a preview with
                // its position and view, and the placeholder asks to add a new image.
                if (data.del) {

                    BusProvider.getBusInstance().post(new ImageClickEvent(data, getAdapterPosition(), image));
                } else {

                    BusProvider.getBusInstance().post(new AddImageClickEvent());
                }
            }
        });
    }


}
