/*
 * Renders a single line of "likes" as styled text: an icon span first, then each supporter's user
 * name in a fixed foreground color, with a comma between entries and a space after the last. The
 * data is held by reference through setList and is drawn only when notifyDataSetChanged is called,
 * so the caller must call them in that order.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

@SuppressLint("AppCompatCustomView")
public class LikesView extends TextView {
    private List<ZoneSupportBean> list;
    private Context mContext;
    private onItemClickListener listener;


    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    /**
     * Nothing is redrawn here, and later changes to the caller's list show up only on the next
     * notifyDataSetChanged.
     */
    public void setList(List<ZoneSupportBean> list) {
        this.list = list;
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged() {
        // A null or empty list leaves whatever text the view already shows unchanged.
        if (list != null) {
            if (list.size() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(setImageSpan());//添加赞的图标
                for (int i = 0; i < list.size(); i++) {
                    ZoneSupportBean data = list.get(i);
                    // A blank name adds no text, but the separator below is still written. For
                    // example, names "A", "" and "B" give the icon followed by "A,,B ".
                    if (!StringUtils.isEmpty(data.getUser_name())) {
                        builder.append(setClickableSpan(data.getUser_name(), data));
                    }
                    if (i != list.size() - 1) {
                        builder.append(",");
                    } else {
                        builder.append(" ");
                    }
                }
                setText(builder);
            }
        }
    }

    /**
     * 设置用户名字体的颜色
     *
     * @param userName
     */
    public SpannableString setClickableSpan(final String userName, final ZoneSupportBean data) {
        SpannableString subjectSpanText = new SpannableString(userName);
        // The span covers the whole name, from index 0 to its length, and the exclusive flags keep
        // text appended next to it from taking the color.
        subjectSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#69D75F")), 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点赞用户字的颜色

        return subjectSpanText;
    }

    /**
     * 设置赞的sapn
     */
    private SpannableString setImageSpan() {
        // The two spaces are placeholders. The image replaces only the first one, and the second
        // keeps a gap between the icon and the first name.
        SpannableString colorSpan_1 = new SpannableString("  ");
        ImageSpan imageSpan = new ImageSpan(getContext(), R.mipmap.image_is_like_green, ImageSpan.ALIGN_BASELINE);
        colorSpan_1.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colorSpan_1;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a position and the matching bean. The view only stores the registered instance.
     */
    public interface onItemClickListener {
        void onItemClick(int position, ZoneSupportBean data);
    }
}
