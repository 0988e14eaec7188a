/*
 * Binds music shop results to list rows showing a thumbnail, name, address and formatted distance.
 * getView reuses rows through a ViewHolder stored as the view tag, so each bound field is set on
 * every call to overwrite what a recycled row showed before. The thumbnail URL is the shop's head
 * image plus a pixel size suffix. The distance is printed in meters below 1 and in kilometers
 * otherwise.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class MusicShopAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList;


    public MusicShopAdapter(List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList, Context context) {
        this.musicShopBeanList = musicShopBeanList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return musicShopBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicShopBeanList.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and findViewById run only when no recycled row is passed in. After that, the
        // holder stored as the view tag supplies the child views.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_music_shop, null);
            holder.image_head = (SimpleDraweeView) convertView.findViewById(R.id.image_head);
            holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
            holder.text_location = (TextView) convertView.findViewById(R.id.text_location);
            holder.text_dis = (TextView) convertView.findViewById(R.id.text_dis);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MusicShopFromServer.ListBean.ResultsBean musicShopBean = musicShopBeanList.get(position);
        String shopImageUrl =musicShopBean.getObj().getHead_img();
        if (!StringUtils.isEmpty(shopImageUrl)){
            // Appends a size suffix computed in pixels from 86 by 60 dp, so a head image "u"
            // becomes "u_<w>x<h>.jpg", where w and h depend on screen density.
            holder.image_head.setImageURI(Uri.parse(shopImageUrl+"_"+DisplayUtil.dp2px(context,86)+"x"+DisplayUtil.dp2px(context,60)+".jpg"));
        }else {
            // Clearing the image keeps a recycled row from showing another shop's picture.
            holder.image_head.setImageURI((Uri) null);
        }
        holder.text_name.setText(musicShopBean.getObj().getShop_name());
        holder.text_location.setText(musicShopBean.getObj().getAddr());
        // Locale.US fixes the decimal separator as ".", which Double.valueOf below needs in order
        // to parse the formatted text.
        DecimalFormat df = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));//格式化小数
        String dis = df.format(musicShopBean.getDis());
        if (StringUtils.isEmpty(dis)) {
            return convertView;
        }
        // A negative distance clears the text, so a recycled row does not keep an old value.
        if (musicShopBean.getDis() < 0) {
            holder.text_dis.setText("");
        } else if (musicShopBean.getDis() < 1) {
            // Rounds from the three-decimal string, so 0.4567 becomes "0.457" and then 457m.
            double doubleDis = Double.valueOf(dis);
            int interDis = (int) Math.round(doubleDis * 1000);
            holder.text_dis.setText(interDis + "m");
        } else {
            // At 1 or above, the three-decimal string is shown as is; for example, 2.5 gives
            // "2.500km".
            holder.text_dis.setText(dis + "km");
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        private SimpleDraweeView image_head;
        private TextView text_name;
        private TextView text_location;
        private TextView text_dis;
    }
}
