/*
 * Supplies ListView rows for a list of friend game states, one row per FriendStateBean.FriendState
 * in stateList. getView reuses a recycled row when one is passed in. It picks an icon and a fixed
 * title from the state's name, then fills in the time and rank text.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.FriendStateBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class FriendStateAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference, not copied, so the caller's later changes appear
     * once notifyDataSetChanged is called.
     */
    private List<FriendStateBean.FriendState> stateList;
    private LayoutInflater layoutInflater;
    private Context context;

    public FriendStateAdapter(List<FriendStateBean.FriendState> stateList, Context context) {
        this.stateList = stateList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return stateList.size();
    }

    @Override
    public Object getItem(int position) {
        return stateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the row id, so ids are not tied to the items themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView has none to recycle; otherwise the passed-in
        // view is reused and its old contents are overwritten below.
        if(convertView==null) {
            convertView = layoutInflater.inflate(R.layout.item_friend_pk_layout, null);
        }
        ImageView guess_image = ViewHodler.get(convertView, R.id.guess_image);
        TextView tv_game_name = ViewHodler.get(convertView, R.id.tv_game_name);
        TextView pk_time = ViewHodler.get(convertView, R.id.pk_time);
        TextView pk_bill  = ViewHodler.get(convertView,R.id.pk_bill);

        FriendStateBean.FriendState friendState = stateList.get(position);
        // Each known name maps to one icon and one title, and the name must match exactly,
        // including case.
        if(friendState.name.equals("yishenhanggame_tianzi")){
            guess_image.setImageResource(R.mipmap.friend_tianzi_state);
            tv_game_name.setText("看图填字");
        }else  if(friendState.name.equals("yishenhanggame_puzzle")){
            guess_image.setImageResource(R.mipmap.friend_puzzle_state);
            tv_game_name.setText("名画收藏家");
        }else  if(friendState.name.equals("yishenhanggame_gangqin")){
            guess_image.setImageResource(R.mipmap.friend_panio_master_state);
            tv_game_name.setText("大钢琴师");
        }else  if(friendState.name.equals("yishenhanggame_qinjian")){
            guess_image.setImageResource(R.mipmap.friend_panio_state);
            tv_game_name.setText("弹弹琴块");
        }else  if(friendState.name.equals("yishenhanggame_pkmaster")){
            guess_image.setImageResource(R.mipmap.friend_pk_master_state);
            tv_game_name.setText("PK大师");
        }else  if(friendState.name.equals("yishenhanggame_yanli")){
            guess_image.setImageResource(R.mipmap.friend_eyes_power_state);
            tv_game_name.setText("眼力劲");
        }else {
            guess_image.setImageDrawable(null);
            tv_game_name.setText("");
        }
        pk_time.setText(friendState.getTime());
        // The rank count is placed between two fixed strings; a count of 3 gives 排名第3名.
        pk_bill  .setText("排名第"+friendState.getCnt()+"名");
        return convertView;
    }
}
