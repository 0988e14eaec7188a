/*
 * Binds one ChatBean into a chat list row. setData splits the message content into parts and
 * resets every variable view. It then shows each part as text with emoji tokens, a size-clamped
 * picture or GIF, or a game card, and overlays the send state on the user's own messages. Each
 * click or long-click posts an event on the BusProvider bus carrying the adapter position read at
 * click time. GIFs are looked for at the local image path, then in two storage folders, and are
 * otherwise requested through a DownGifEvent. Decoded GifDrawables are shared through
 * BitmapMemoCache under the file's name.
 */
package com.renvovel.student.modules.im.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.common.views.BubbleImageView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.MessageSendStatus;
import com.renvovel.student.common.views.BubbleImageView1;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.MyTextView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.DownGifEvent;
import com.renvovel.student.event.OnChatItemClickEvent;
import com.renvovel.student.event.OnChatItemHeadClickEvent;
import com.renvovel.student.event.OnChatItemLongClickEvent;
import com.renvovel.student.event.OnChatItemSendFailClickEvent;
import com.renvovel.student.event.OnChatShareGameItemClickEvent;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FaceData;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.PictureData;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.utils.BitmapMemoCache;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.FaceManager;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ChatViewHolder extends BaseViewHolder<ChatBean> {
    private static final String TAG = "ChatViewHolder";

    /**
     * Picture cell bounds in pixels, converted once at class load from 40 and 150 dp. The sizing
     * code in setData keeps each side of a picture or GIF cell within these values.
     */
    public static int max_height = DisplayUtil.dp2px(AppContext._context,150);
    public static int min_height = DisplayUtil.dp2px(AppContext._context,40);
    public static int max_width = DisplayUtil.dp2px(AppContext._context,150);
    public static int min_width = DisplayUtil.dp2px(AppContext._context,40);

    int scrool_status = 2;
    public int getScrool_status() {
        return scrool_status;
    }
    public void setScrool_status(int scrool_status) {
        this.scrool_status = scrool_status;
    }

    private Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
    private FaceManager fm = FaceManager.getInstance();
    public MyTextView tv_chatcontent;
    CircleImageView iv_userhead;
    RelativeLayout rl_text, rl_picture;
    public BubbleImageView1 iv_chat_item;
    ContentLoadingProgressBar pb_chat_item;
    SimpleDraweeView sd_send_fail;
    public BubbleImageView iv_chat_item_overlay;
    TextView tv_progress;
    ContentLoadingProgressBar pb_chat_item_send_status;
    LinearLayout ll_content;
    TextView tv_sendtime;
    TextView tv_chat_dis_name;
    public GifImageView gif_imageview;
    public ImageView gif_def;
    LinearLayout ll_share_game;
    ImageView image_share_game;
    TextView text_game_name;
    TextView text_game_bill;
    Context context;
    /**
     * Resolves every child view from the inflated layout once, so each later setData call only
     * rebinds data. The context is kept for the Glide loads used by the game cards.
     */
    public ChatViewHolder(ViewGroup parent, @LayoutRes int res, Context context) {
        super(parent, res);
        tv_chatcontent = $(R.id.tv_chatcontent);
        iv_userhead = $(R.id.iv_userhead);
        rl_text = $(R.id.rl_text);
        rl_picture = $(R.id.rl_picture);
        iv_chat_item = $(R.id.iv_chat_item);
        pb_chat_item = $(R.id.pb_chat_item);
        sd_send_fail = $(R.id.sd_send_fail);
        iv_chat_item_overlay = $(R.id.iv_chat_item_overlay);
        tv_progress = $(R.id.tv_progress);
        pb_chat_item_send_status = $(R.id.pb_chat_item_send_status);
        ll_content = $(R.id.ll_content);
        tv_sendtime = $(R.id.tv_sendtime);
        tv_chat_dis_name = $(R.id.tv_chat_dis_name);
        gif_imageview = $(R.id.gif_imageview);
        gif_def = $(R.id.gif_def);
        ll_share_game = $(R.id.ll_share_game);
        image_share_game = $(R.id.image_share_game);
        text_game_name = $(R.id.text_game_name);
        text_game_bill = $(R.id.text_game_bill);
        this.context = context;
    }

    /**
     * Rebinds the row for bean, and uses prebean only to decide whether the timestamp shows. Views
     * are first forced to a known hidden state, because a recycled holder still shows the previous
     * message. Each parsed part then turns its own views back on. Text and face parts build one
     * string that is rendered at the end. The send-status block runs after the part loop, so its
     * visibility choices win over those made by the parts.
     */
    @Override
    public void setData(final ChatBean bean, ChatBean prebean) {
        super.setData(bean, prebean);
        // A null content still yields one empty SimpleData part. The text bubble is therefore
        // shown with an empty string rather than leaving the row blank.
        List<BaseData> mList = null;
        if(bean.content == null) {
            mList = new ArrayList();
            SimpleData sData = new SimpleData();
            mList.add(sData);
        } else {
            mList = MessageUtil.parseMessage(bean.content).datas;
        }
        // Collects text and face tokens across all parts in order, so a message mixing words and
        // emoji renders as a single span string.
        StringBuilder sb = new StringBuilder();
        String date = CommonUtils.parseDateTimeToyishenhang(bean.createTime);
        tv_sendtime.setText(date);
        ImageLoaderUtils.displayFriendHeaderByGlide(getContext(), bean.headerUrl, bean.sex, iv_userhead);
        // The timestamp is hidden when this message is at most 3 * 60 * 1000 = 180000 createTime
        // units after the previous one. For example, a gap of 179000 hides it and a gap of 181000
        // shows it. With no previous bean it always shows.
        if(prebean != null) {
            if(bean.createTime - prebean.createTime <= 3 * 60 * 1000) {
                tv_sendtime.setVisibility(View.GONE);
            } else {
                tv_sendtime.setVisibility(View.VISIBLE);
            }
        } else {
            tv_sendtime.setVisibility(View.VISIBLE);
        }
        // Own messages get the r_new bubble and others get l_new. The game cases later set r_new
        // again for own messages.
        if(bean.isMine) {
            rl_text.setBackgroundResource(R.drawable.r_new);
        } else {
            rl_text.setBackgroundResource(R.drawable.l_new);
        }
        // Reset block: every part-specific and status view starts hidden. Without it, a picture or
        // progress bar from a recycled row would stay on screen.
        rl_text.setVisibility(View.GONE);
        tv_chatcontent.setVisibility(View.GONE);
        rl_picture.setVisibility(View.GONE);
        ll_share_game.setVisibility(View.GONE);
        // The display name shows only on other people's messages when is_dis is set.
        if(bean.is_dis && !bean.isMine) {
            tv_chat_dis_name.setVisibility(View.VISIBLE);
            tv_chat_dis_name.setText(bean.disMarkName);
        } else {
            tv_chat_dis_name.setVisibility(View.GONE);

        }
        tv_progress.setVisibility(View.GONE);
        pb_chat_item.setVisibility(View.GONE);
        iv_chat_item_overlay.setVisibility(View.GONE);
        gif_imageview.setVisibility(View.GONE);
        pb_chat_item_send_status.setVisibility(View.GONE);
        sd_send_fail.setVisibility(View.GONE);
        gif_def.setVisibility(View.GONE);
        // Parts are handled in order. A later part can turn on views an earlier one left hidden,
        // but nothing inside the loop hides them again.
        for(BaseData bData : mList) {
            switch (bData.type) {
                case MsgData.PICTURE_DATA: {// picture
                    rl_picture.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) iv_chat_item.getLayoutParams();
                    RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) iv_chat_item_overlay.getLayoutParams();
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) gif_imageview.getLayoutParams();
                    RelativeLayout.LayoutParams gif_def_param = (RelativeLayout.LayoutParams) gif_def.getLayoutParams();
                    // Aspect ratio of the stored size. Both stored dimensions are treated as dp by
                    // dp2px. If image_height is 0, the ratio is Infinity: the wide branch runs and
                    // the height becomes min_height. If both are 0, the ratio is NaN: the tall
                    // branch runs and the width becomes min_width.
                    float radio = (float) bean.image_width / bean.image_height;
                    int image_viewWidth = DisplayUtil.dp2px(getContext(), bean.image_width);
                    int image_viewHeight = DisplayUtil.dp2px(getContext(), bean.image_height);
                    // Wide or square: clamp the width first, then derive the height from the ratio
                    // and clamp it. For example, 300x100 has ratio 3, so the width is capped at
                    // 150dp. The height becomes 150/3 = 50dp, which is inside 40..150 and is kept.
                    // A width exactly equal to min_width falls into the else branch and is set to
                    // min_width, so the value is unchanged.
                    if (radio >= 1.0f) {// width>height 定width
                        if (!((max_width > image_viewWidth) && (image_viewWidth > min_width))) {
                            if (max_width <= image_viewWidth) {
                                image_viewWidth = max_width;
                            } else {
                                image_viewWidth = min_width;
                            }
                        }
                        //按照比例算viewHeight
                        image_viewHeight = (int) (image_viewWidth / radio);
                        if (!(max_height > image_viewHeight && image_viewHeight > min_height)) {
                            if (max_height <= image_viewHeight) {
                                image_viewHeight = max_height;
                            } else {
                                image_viewHeight = min_height;
                            }
                        }
                    } else {// width<height 定  height
                        if (!((image_viewHeight < max_height) && (image_viewHeight > min_height))) {
                            if (max_height <= image_viewHeight) {
                                image_viewHeight = max_height;
                            } else {
                                image_viewHeight = min_height;
                            }
                        }
                        //按照比例算viewWidth
                        image_viewWidth = (int) (radio * image_viewHeight);
                        if ((max_width > image_viewWidth) && (image_viewWidth > min_width)) {
                        } else {
                            if (min_width >= image_viewWidth) {
                                image_viewWidth = min_width;
                            } else {
                                image_viewWidth = max_width;
                            }
                        }
                    }
                    // Assumes each PICTURE_DATA part is a PictureData.
                    PictureData data = (PictureData) bData;
                    // Treated as a GIF when either the part's filepath or the bean's local
                    // imagePath ends in ".gif" or ".GIF". Other casings such as ".Gif" take the
                    // static image path.
                    if (data.filepath.endsWith(".gif") || data.filepath.endsWith(".GIF") || (!StringUtils.isEmpty(bean.imagePath) && (bean.imagePath.endsWith(".gif") || bean.imagePath.endsWith(".GIF")))) {
                        // gif_def is a placeholder at the computed height. gif_imageview is sized
                        // but left INVISIBLE, so it holds its space until showGif makes it
                        // VISIBLE.
                        iv_chat_item.setVisibility(View.GONE);
                        iv_chat_item_overlay.setVisibility(View.GONE);
                        gif_def.setVisibility(View.VISIBLE);
                        p.width = image_viewWidth;
                        p.height = image_viewHeight;
                        gif_imageview.setLayoutParams(p);
                        gif_def_param.height = image_viewHeight;
                        gif_def.setLayoutParams(gif_def_param);
                        gif_imageview.setVisibility(View.INVISIBLE);
                        // Lookup order: an existing local imagePath file is used first. Otherwise
                        // the filepath goes through getLocalGif, which may fall back to a
                        // download. Decode errors from GifDrawable are caught here and only
                        // printed.
                        try {
                            if(!StringUtils.isEmpty(bean.imagePath)) {
                                File file = new File(bean.imagePath);
                                if(file.exists()) {
                                    showGif(bean, file);
                                } else {
                                    if(!StringUtils.isEmpty(((PictureData) bData).filepath)) {
                                        getLocalGif(bean, (PictureData) bData);
                                    }
                                }
                            } else {
                                if(!StringUtils.isEmpty(((PictureData) bData).filepath)) {
                                    getLocalGif(bean, (PictureData) bData);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Skips the static-image sizing and loading below, so iv_chat_item keeps
                        // its hidden state for GIF parts.
                        continue;
                    } else {
                        gif_imageview.setVisibility(View.GONE);
                        gif_def.setVisibility(View.GONE);
                        iv_chat_item.setVisibility(View.VISIBLE);
                        iv_chat_item_overlay.setVisibility(View.VISIBLE);
                    }
                    param.height = image_viewHeight;
                    param1.height = image_viewHeight;
                    param.width = image_viewWidth;
                    param1.width = image_viewWidth;
                    iv_chat_item.setLayoutParams(param);
                    iv_chat_item_overlay.setLayoutParams(param1);
                    // Without a local path, the address is built from filepath plus the cell's
                    // pixel size. For example, a 300 by 150 px cell gives filepath +
                    // "_300x150.jpg". A non-empty imagePath is loaded directly instead.
                    if(StringUtils.isEmpty(bean.imagePath)) {
                        ImageLoaderUtils.display(getContext(), iv_chat_item, data.filepath + "_" + image_viewWidth + "x" + image_viewHeight +".jpg");
                    } else {
                        ImageLoaderUtils.display(getContext(), iv_chat_item, bean.imagePath);
                    }
                    break;
                }
                // An empty or null text contributes "" so the builder never receives the word
                // "null".
                case MsgData.SIMPLE_DATA: {// text
                    rl_text.setVisibility(View.VISIBLE);
                    tv_chatcontent.setVisibility(View.VISIBLE);
                    SimpleData sdata = (SimpleData) bData;
                    String a = StringUtils.isEmpty(sdata.content) ? "" : ((SimpleData) bData).content;
                    sb.append(a);
                    break;
                }
                // A face part becomes a "[face_N]" token in the shared string. For example,
                // sysfaceindex 12 gives "[face_12]". setSpanText receives the whole string later.
                case MsgData.FACE_DATA: {// face
                    rl_text.setVisibility(View.VISIBLE);
                    tv_chatcontent.setVisibility(View.VISIBLE);
                    FaceData fdata = (FaceData) bData;
                    String a = "[face_" + fdata.sysfaceindex + "]";
                    sb.append(a);
                    break;
                }
                // Game card. Known game names map to bundled icons by exact string match. Any
                // other name loads image_url through Glide, showing image_konwage_link as the
                // placeholder.
                case MsgData.GAME_SHARE_DATA: {
                    if(bean.isMine) {
                        rl_text.setBackgroundResource(R.drawable.r_new);
                    }
                    rl_text.setVisibility(View.VISIBLE);
                    ll_share_game.setVisibility(View.VISIBLE);
                    text_game_name.setText(((GameShareData) bData).name);
                    text_game_bill.setText(((GameShareData) bData).content);
                    if("看图填字".equals(((GameShareData) bData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_guess_word_share);
                    } else if("弹弹琴块".equals(((GameShareData) bData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_panio_share_to_friend);
                    } else if("名画收藏家".equals(((GameShareData) bData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_puzzle_share_to_friend);
                    } else if("大钢琴师".equals(((GameShareData) bData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_gangqin_share_to_friend);
                    } else if("PK大师".equals(((GameShareData) bData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_invite_pk);
                    } else if ("眼力劲".equals(((GameShareData) bData).name)){
                        image_share_game.setImageResource(R.mipmap.image_eye_color_power_share);
                    } else if ("测测我的艺术天分".equals(((GameShareData) bData).name)) {
                        ImageLoaderUtils.displayPlaceholderImageByGlide(context, ((GameShareData) bData).image_url, image_share_game, R.mipmap.image_konwage_link);
                    } else {
                        ImageLoaderUtils.displayPlaceholderImageByGlide(context, ((GameShareData) bData).image_url, image_share_game, R.mipmap.image_konwage_link);
                    }
                    break;
                }
                // Invite parts are read as GameShareData as well. Only the "PK大师" name gets a
                // bundled icon; every other invite loads image_url.
                case MsgData.GAME_INVITE_DATA: {
                    if(bean.isMine) {
                        rl_text.setBackgroundResource(R.drawable.r_new);
                    }
                    rl_text.setVisibility(View.VISIBLE);
                    ll_share_game.setVisibility(View.VISIBLE);
                    text_game_name.setText(((GameShareData) bData).name);
                    text_game_bill.setText(((GameShareData) bData).content);
                    if("PK大师".equals(((GameShareData) bData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_invite_pk);
                    } else {
                        ImageLoaderUtils.displayPlaceholderImageByGlide(context, ((GameShareData) bData).image_url, image_share_game, R.mipmap.image_konwage_link);
                    }
                    break;
                }
            }
        }
        // Send-state overlay, applied only to the user's own messages. Status values other than
        // the three handled leave the reset state from above.
        if(bean.isMine) {
            MyLogUtil.d(TAG, "message_send_status: \n" + bean.id + ": " + bean.progress + ":" + bean.message_send_status);
            switch (bean.message_send_status) {
                case MessageSendStatus.SENDING: {
                    // While sending, a local GIF keeps gif_imageview visible and hides the
                    // overlay. Any other message shows the overlay instead. The progress text is
                    // the raw number plus "%", so a progress of 45 shows "45%".
                    if(!StringUtils.isEmpty(bean.imagePath) && (bean.imagePath.endsWith(".gif") || bean.imagePath.endsWith(".GIF"))) {
                        gif_imageview.setVisibility(View.VISIBLE);
                        iv_chat_item_overlay.setVisibility(View.GONE);
                    } else {
                        gif_imageview.setVisibility(View.GONE);
                        iv_chat_item_overlay.setVisibility(View.VISIBLE);
                    }
                    pb_chat_item_send_status.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    tv_progress.setText(bean.progress + "%");
                    break;
                }
                // Sent: every progress, overlay and failure indicator is hidden.
                case MessageSendStatus.SENDED: {//send success
                    tv_progress.setVisibility(View.GONE);
                    pb_chat_item.setVisibility(View.GONE);
                    iv_chat_item_overlay.setVisibility(View.GONE);
                    pb_chat_item_send_status.setVisibility(View.GONE);
                    sd_send_fail.setVisibility(View.GONE);
                    break;
                }
                // Failed: only sd_send_fail stays visible among the status views. Its click
                // listener below posts the failure event.
                case MessageSendStatus.SEND_FAILED: {// send fail
                    tv_progress.setVisibility(View.GONE);
                    pb_chat_item.setVisibility(View.GONE);
                    iv_chat_item_overlay.setVisibility(View.GONE);
                    sd_send_fail.setVisibility(View.VISIBLE);
                    pb_chat_item_send_status.setVisibility(View.GONE);
                    break;
                }
            }
        }
        // Rendered once after the loop, so all text and face parts appear as one span string.
        tv_chatcontent.setSpanText(sb.toString(), bean);
        // Listeners are attached on every bind and read getAdapterPosition at click time, so they
        // report the row's current position. The bubble and game-card long-clicks return false, so
        // the event is not consumed and a click can still follow. The image and GIF long-clicks
        // return true, which consumes the event.
        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent(itemView.findViewById(R.id.ll_content), tv_chatcontent, getAdapterPosition()));
                return false;
            }
        });
        iv_chat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only while iv_chat_item is shown. A hidden image view is hidden for GIF
                // parts, and isShown is also false when an ancestor is hidden.
                if(iv_chat_item.isShown()) {
                    BusProvider.getBusInstance().post(new OnChatItemClickEvent(getAdapterPosition(), iv_chat_item));
                }
            }
        });
        gif_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemClickEvent(getAdapterPosition(), gif_imageview));
            }
        });
        ll_share_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatShareGameItemClickEvent(getAdapterPosition()));
            }
        });
        ll_share_game.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent(itemView.findViewById(R.id.ll_content), ll_share_game, getAdapterPosition()));
                return false;
            }
        });
        iv_userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemHeadClickEvent(getAdapterPosition()));
            }
        });
        iv_chat_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent(itemView.findViewById(R.id.ll_content), iv_chat_item, getAdapterPosition()));
                return true;
            }
        });
        gif_imageview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent(itemView.findViewById(R.id.ll_content), gif_imageview, getAdapterPosition()));
                return true;
            }
        });
        sd_send_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemSendFailClickEvent(getAdapterPosition()));
            }
        });

    }

    /**
     * The file name is taken from the remote filepath and checked first in G.STORAGEPATH, then in
     * G.APP_Gif. When neither folder has it, a DownGifEvent with the url, the bean and the current
     * adapter position is posted. Rendering that GIF is then left to whoever handles the event.
     */
    private void getLocalGif(ChatBean bean, PictureData bData) throws IOException {
        String gifName = CommonUtils.getHttpFileName(bData.filepath);
        File file1 = new File(G.STORAGEPATH + gifName);
        File file2 = new File(G.APP_Gif + gifName);
        if(file1.exists()) {
            showGif(bean, file1);
        } else if(file2.exists()) {
            showGif(bean, file2);
        } else {
            downGif(bData.filepath, bean, getAdapterPosition());
        }
    }

    /**
     * Shows the GIF and hides the placeholder. The drawable is decoded only when its file name is
     * not yet a key in BitmapMemoCache.giflist. Files with the same name therefore share one
     * drawable even when they sit in different folders. A decode failure throws IOException back
     * to the caller. The drawable is set as the view's background rather than its image.
     */
    @SuppressLint("NewApi")
    private void showGif(ChatBean bean, File file1) throws IOException {
        gif_imageview.setVisibility(View.VISIBLE);
        gif_def.setVisibility(View.GONE);
        String key = file1.getName();
        BitmapMemoCache.getInstance();
        if(!BitmapMemoCache.giflist.containsKey(key)) {
            GifDrawable gifDrawable = new GifDrawable(file1);
            BitmapMemoCache.getInstance().setGifDrawable(key, gifDrawable);
        }
        gif_imageview.setBackground(BitmapMemoCache.getInstance().getGifDrawable(key));
    }

    /**
     * Downloading is left to whoever handles DownGifEvent on the bus. This holder does not wait
     * for the download or receive its result.
     */
    private void downGif(String url, ChatBean data, int pos) {
        BusProvider.getBusInstance().post(new DownGifEvent(url, data, pos));
    }

    /**
     * These accessors expose the progress, overlay, image, send-status and failure views. Outside
     * code can then update a visible row in place without a full setData rebind.
     */
    public TextView getTv_progress() {
        return tv_progress;
    }

    public BubbleImageView getIv_chat_item_overlay() {
        return iv_chat_item_overlay;
    }

    public BubbleImageView1 getIv_chat_item() {
        return iv_chat_item;
    }

    public ContentLoadingProgressBar getPb_chat_item_send_status() {
        return pb_chat_item_send_status;
    }

    public SimpleDraweeView getSd_send_fail() {
        return sd_send_fail;
    }
}
