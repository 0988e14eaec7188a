/*
 * Binds one chat message found by search into a row. The message body is parsed into pieces and
 * flattened back into a single preview string with face placeholders. Name, time and avatar are
 * then chosen depending on whether the logged-in user sent the message. Own messages take their
 * name and head image from the login info read through AppContext; others use the friend fields on
 * the record.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleTextView;
import com.renvovel.student.common.views.FaceTextView;
import com.renvovel.student.common.views.SwipeView;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.FaceData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.modules.im.vo.db.SearchMessageVO;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class SearchMessageViewHolder extends BaseViewHolder<SearchMessageVO> {
    SimpleDraweeView sdv_head;
    TextView tv_name;
    TextView tv_time;
    FaceTextView tv_content;
    SwipeView swipeView;
    TextView delete;
    RelativeLayout content;
    CircleTextView red_new_message;
    private String imagePath;

    public SearchMessageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        sdv_head = $(R.id.sdv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        tv_content = $(R.id.tv_content);
        swipeView = $(R.id.swipeView);
        delete = $(R.id.delete);
        content = $(R.id.content);
        red_new_message = $(R.id.red_new_message);
    }

    @Override
    public void setData(SearchMessageVO data) {
        super.setData(data);
        List<BaseData> list = MessageUtil.parseMessage(data.content).datas;
        StringBuilder sb = new StringBuilder();
        // Pieces are appended in order. A type other than simple text or face adds an empty
        // string.
        for (BaseData baseData : list) {
            String content = "";
            switch (baseData.type) {
                case MsgData.SIMPLE_DATA:
                    SimpleData simpleData = (SimpleData) baseData;
                    // An empty text piece contributes nothing to the preview.
                    if (StringUtils.isEmpty(simpleData.content)) {
                        content = "";
                    } else {
                        content = simpleData.content;
                    }
                    break;
                case MsgData.FACE_DATA:
                    FaceData faceData = (FaceData) baseData;
                    // A face piece becomes a token holding its index. For example, text "hi"
                    // followed by face 3 yields "hi[face_3]" for the face-aware text view.
                    content = "[face_" + faceData.sysfaceindex + "]";
                    break;
            }
            sb.append(content);
        }
        tv_content.setTextString(sb.toString(), true, 0);
        // Own messages show the logged-in name. Otherwise the remark name is shown if non-empty,
        // or else the friend name.
        tv_name.setText(data.isMine ? AppContext.getInstance().getLoginInfoFromDb().name : StringUtils.isEmpty(data.mark_name) ? data.friend_name : data.mark_name);
        String time = CommonUtils.parseDateTimeToyishenhang(data.createTime);
        tv_time.setText(time + "");
        // The avatar source follows the same sender rule as the name, while the gender always
        // comes from the record.
        String url = data.isMine ? AppContext.getInstance().getLoginInfoFromDb().head_img : data.url;
        ImageLoaderUtils.dealPhoto(getContext(),data.gender,url,sdv_head);
    }
}
