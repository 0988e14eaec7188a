package com.renvovel.student.modules.im.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.FaceTextView;
import com.renvovel.student.common.views.SwipeView;
import com.renvovel.student.event.OnCloseEvent;
import com.renvovel.student.event.OnItemClickEvent;
import com.renvovel.student.event.OnItemDeleteEvent;
import com.renvovel.student.event.OnOpenEvent;
import com.renvovel.student.event.OnSwipingEvent;
import com.renvovel.student.modules.im.adapter.MessageListAdapter;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.FaceData;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

/**
 * Conversation-list row. It also listens to its own SwipeView and forwards open, close and swipe
 * changes as events through the hosting BaseActivity.
 */
public class MessageListViewHolder extends BaseViewHolder<MessageListBean> implements SwipeView.OnSwipeStatusChangeListener {
    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_time;
    FaceTextView tv_content;
    SwipeView swipeView;
    TextView delete;
    RelativeLayout content;
    TextView red_new_message;
    View red_sys;
    Context context;
    private MessageListAdapter adapter;

    /**
     * The adapter is stored but not read in this class; context is used for image loading.
     */
    public MessageListViewHolder(ViewGroup parent, @LayoutRes int res, MessageListAdapter adapter, Context context) {
        super(parent, res);
        this.adapter = adapter;
        this.context = context;
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        tv_content = $(R.id.tv_content);
        swipeView = $(R.id.swipeView);
        delete = $(R.id.delete);
        content = $(R.id.content);
        red_new_message = $(R.id.red_new_message);
        red_sys = $(R.id.red_sys);
    }

    @Override
    public void setData(MessageListBean data) {
        super.setData(data);
        // parseMessage runs again for each check. A null result or a null part list ends binding
        // before any view is touched.
        if (MessageUtil.parseMessage(data.content) == null) {
            return;
        }
        if (MessageUtil.parseMessage(data.content).datas == null) {
            return;
        }
        List<BaseData> list = MessageUtil.parseMessage(data.content).datas;
        StringBuilder sb = new StringBuilder();
        for (BaseData baseData : list) {
            String content = "";
            // Each part becomes plain preview text: text as is, a face as "[face_N]" (index 5
            // gives "[face_5]"), and types 1, 3 and 6 as fixed bracketed labels. Any other type
            // adds nothing.
            switch (baseData.type) {
                case MsgData.SIMPLE_DATA:
                    SimpleData simpleData = (SimpleData) baseData;
                    if (StringUtils.isEmpty(simpleData.content)) {
                        content = "";
                    } else {
                        content = simpleData.content;
                    }
                    break;
                case MsgData.FACE_DATA:
                    FaceData faceData = (FaceData) baseData;
                    content = "[face_" + faceData.sysfaceindex + "]";
                    break;
                case MsgData.PICTURE_DATA:
                    content = "[图片]";
                    break;
                case MsgData.GAME_SHARE_DATA:
                    content = "[分享]";
                    break;
                case MsgData.GAME_INVITE_DATA:
                    content = "[PK]";
                    break;
            }
            sb.append(content);

        }
        // The joined preview is passed with the row's send_status.
        tv_content.setTextString(sb.toString(), true, data.send_status);
        // Cleared first so that a type other than 0, 1 or 2 shows no name.
        tv_name.setText("");
        // Type 1 shows mark_name, type 0 shows name, and type 2 shows a fixed system label. An
        // empty value becomes "".
        if (data.type == 1) {
            tv_name.setText(StringUtils.isEmpty(data.mark_name) ? "" : data.mark_name);
        } else if (data.type == 0) {
            tv_name.setText(StringUtils.isEmpty(data.name) ? "" : data.name);
        } else if (data.type == 2) {
            tv_name.setText("系统消息");
        }
        String time = CommonUtils.parseDateTimeToyishenhang(data.time);
        tv_time.setText(time + "");
        // The head image follows the same three types: a discussion loader, a friend loader that
        // uses gender, or a fixed system icon.
        if (data.type == 1) {
            ImageLoaderUtils.displayDisHeaderByGlide(context, data.imagePath, iv_head);
        } else if (data.type == 0) {
            ImageLoaderUtils.displayFriendHeaderByGlide(context,data.imagePath,data.getGender(),iv_head);
        } else if (data.type == 2) {
            iv_head.setImageResource(R.mipmap.image_sys_message);
        }
        // Done on every bind so a recycled row always reports to this holder and starts fully
        // closed.
        swipeView.setOnSwipeStatusChangeListener(MessageListViewHolder.this);
        swipeView.fastClose();
        // Both badges are hidden first. Type 2 then uses only the plain dot, and other types use
        // only the counted badge.
        red_sys.setVisibility(View.GONE);
        red_new_message.setVisibility(View.GONE);
        if(data.type == 2){
            if(data.isRed > 0){
                red_sys.setVisibility(View.VISIBLE);
            }else{
                red_sys.setVisibility(View.GONE);
            }
        }else {
            if(data.isRed > 0){
                red_new_message.setVisibility(View.VISIBLE);
                // Counts above 99 are capped at "99", so 150 shows "99".
                if(data.isRed > 99){
                    red_new_message.setText("99");
                }else{
                    red_new_message.setText(data.isRed + "");
                }
            }else{
                red_new_message.setVisibility(View.GONE);
            }
        }
        // Position is read at click time, so the event names the row's current place rather than
        // its place at bind time. getContext() must be a BaseActivity, or the cast throws.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getContext()).sendEvent(new OnItemDeleteEvent(getAdapterPosition()));
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getContext()).sendEvent(new OnItemClickEvent(getAdapterPosition()));
            }
        });
    }

    /**
     * Swipe callbacks carry the SwipeView itself, so listeners can tell which row moved.
     */
    @Override
    public void onOpen(SwipeView swipeView) {
        ((BaseActivity) getContext()).sendEvent(new OnOpenEvent(swipeView));
    }

    @Override
    public void onClose(SwipeView swipeView) {
        ((BaseActivity) getContext()).sendEvent(new OnCloseEvent(swipeView));
    }

    @Override
    public void onSwiping(SwipeView swipeView) {
        ((BaseActivity) getContext()).sendEvent(new OnSwipingEvent(swipeView));
    }
}
