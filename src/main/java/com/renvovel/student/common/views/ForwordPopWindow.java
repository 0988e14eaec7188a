/*
 * Builds a full-screen popup that previews one chat message before it is forwarded, above a
 * four-column grid of forward targets. A caller constructs it, calls initPopWindow, which inflates
 * the layout, fills the preview and wires the clicks, then calls show; updateForwardList needs
 * initPopWindow first because the adapter is created there. The message content is parsed into
 * parts. Picture parts show as a GIF or a static image sized by setLayout, while text, face and
 * game-share parts are joined into one string shown by FaceTextView. Send closes the popup and
 * posts a ForwardEvent carrying fromType on the event bus.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ForwardEvent;
import com.renvovel.student.modules.im.adapter.ForwardPopAdapter;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FaceData;
import com.renvovel.student.modules.im.beans.ForwardBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.PictureData;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.modules.im.holder.ChatViewHolder;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ForwordPopWindow {
	/**
	 * Preview image size that setLayout writes and initData reads for picture parts.
	 */
	int width = 0;
	int height = 0;
	private FaceTextView text_forward_content;
	private ImageView image;// 图片
	private GifImageView gif_imageview;// gif
	private Context context;
	public PopupWindow popupWindow;
	private View view;
	private ChatBean chatBean;
	private EasyRecyclerView recyclerView;
	private ForwardPopAdapter adapter;
	/**
	 * Passed through unchanged into the ForwardEvent posted on send.
	 */
	private int fromType;
	private RelativeLayout ll_parent;
	private LinearLayout ll_pop;
	private TextView text_cancle, text_send;

	public ForwordPopWindow(Context context,int fromType,ChatBean chatBean) {
		this.context = context;
		this.fromType=fromType;
		this.chatBean=chatBean;
	}

	
	/**
	 * Only the first call builds the window; later calls do nothing, so the preview keeps the
	 * ChatBean state from that first call.
	 */
	public void initPopWindow() {
		if(popupWindow==null){
			view = LayoutInflater.from(context).inflate(R.layout.popwindow_forward, null);
			ll_parent=(RelativeLayout) view.findViewById(R.id.ll_parent);
			ll_pop=(LinearLayout) view.findViewById(R.id.ll_pop);
			text_cancle=(TextView) view.findViewById(R.id.text_cancle);
			text_send=(TextView) view.findViewById(R.id.text_send);
			text_forward_content=(FaceTextView) view.findViewById(R.id.text_forward_content);
			gif_imageview=(GifImageView) view.findViewById(R.id.gif_imageview);
			image=(ImageView) view.findViewById(R.id.image);
			recyclerView=(EasyRecyclerView) view.findViewById(R.id.recyclerView);
			//设置列数为4
			GridLayoutManager gm = new GridLayoutManager(context,4);
			recyclerView.setLayoutManager(gm);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			//配置适配器
			adapter = new ForwardPopAdapter(context);
			recyclerView.setAdapter(adapter);
			
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, false);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);// 允许触摸窗口外部
			popupWindow.setFocusable(false);// 窗口不获取焦点
			popupWindow.setContentView(view);// 将view装载到我们的popUpWindow中
			// initData runs before initEvent; both rely on the views found above.
			initData();
			initEvent();
			}
	}
	
	private void initEvent() {
		// The empty listener makes the content box clickable, so taps on it are consumed and do
		// not reach ll_parent, which dismisses.
		ll_pop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		// ll_parent fills the window, so a tap outside the content box dismisses the popup.
		ll_parent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		
		text_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		
		text_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event is posted even if the window had already closed.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				BusProvider.getBusInstance().post(new ForwardEvent(fromType));
			}
		});
		
	}

	private void initData() {
		String content = chatBean.content;
		List<BaseData> baseDatas;
		// A null content is treated as one empty SimpleData entry instead of being parsed.
		if(content==null){
			baseDatas=new ArrayList<BaseData>();
			baseDatas.add(new SimpleData());
		}else{
			baseDatas = MessageUtil.parseMessage(chatBean.content).datas;
		}
		
		StringBuilder sb = new StringBuilder();
		for (BaseData baseData : baseDatas) {
			switch (baseData.type) {
			case MsgData.PICTURE_DATA:
				LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) image.getLayoutParams();
				LinearLayout.LayoutParams para1 = (LinearLayout.LayoutParams) gif_imageview.getLayoutParams();
				// The size comes from chatBean.image_width and image_height, not from the picture
				// part itself.
				setLayout();
				PictureData pictureData = (PictureData) baseData;
				// A GIF is chosen if the part's filepath or the bean's local imagePath ends in
				// ".gif" or ".GIF"; other casings such as ".Gif" take the static path.
				if (pictureData.filepath.endsWith(".gif") || pictureData.filepath.endsWith(".GIF") || (!StringUtils.isEmpty(chatBean.imagePath)
						&& (chatBean.imagePath.endsWith(".gif") || chatBean.imagePath.endsWith(".GIF")))) {
					// gif
					para1.width = width;
					para1.height = height;
					gif_imageview.setLayoutParams(para1);
					try {
						// A non-empty local imagePath takes priority; if that file does not exist,
						// nothing is shown and the downloaded copies are not tried.
						if (!StringUtils.isEmpty(chatBean.imagePath)) {
							File fileGifLocal = new File(chatBean.imagePath);
							if (fileGifLocal.exists()) {
								showGif(fileGifLocal);
							}
						} else {
							if (!StringUtils.isEmpty(((PictureData) baseData).filepath)) {
								String fileName = CommonUtils.getHttpFileName(((PictureData) baseData).filepath);
								// The file name is taken from the URL and looked for first under
								// STORAGEPATH, then under APP_Gif.
								File fileGif = new File(G.STORAGEPATH + fileName);
								File fileGifLocal = new File(G.APP_Gif + fileName);
								if (fileGif.exists()) {
									showGif(fileGif);
								} else if (fileGifLocal.exists()) {
									showGif(fileGifLocal);
								}
							}
						}
					} catch (Exception e) {
						// An IOException from decoding the GIF is only printed, leaving the GIF
						// view without a drawable.
						e.printStackTrace();
					}

				} else {
					image.setVisibility(View.VISIBLE);
					para.width = width;
					para.height = height;
					image.setLayoutParams(para);
					ImageLoaderUtils.displayPreviewImageByGlide(context,pictureData.filepath, image);
				}
				break;
			case MsgData.SIMPLE_DATA:
				text_forward_content.setVisibility(View.VISIBLE);
				SimpleData simpleData = (SimpleData) baseData;
				sb.append(StringUtils.isEmpty(simpleData.content) ? "" : simpleData.content);
				break;
			case MsgData.FACE_DATA:
				text_forward_content.setVisibility(View.VISIBLE);
				FaceData faceData = (FaceData) baseData;
				// Face parts are turned back into "[face_N]" tokens so FaceTextView can draw them
				// as images, if the token is in the lookup maps.
				sb.append("[face_" + faceData.sysfaceindex + "]");
				break;
			case MsgData.GAME_SHARE_DATA:
				text_forward_content.setVisibility(View.VISIBLE);
				GameShareData gameShareData = (GameShareData) baseData;
				sb.append(gameShareData.content);
				break;

			default:
				break;
			}
		}
		// Always called with large images and no red prefix, even when no text part was found;
		// only a text, face or game-share part makes the view visible here.
		text_forward_content.setTextString(sb.toString(),false,0);
	}

	/**
	 * Clamps the preview to ChatViewHolder's bounds while keeping the aspect ratio where it can.
	 * For wide or square images, height is clamped first and width follows: with max_height 200
	 * and min_height 100, a 400x300 image gets height 200 and width 266, then width is clamped on
	 * its own.
	 */
	private void setLayout() {
		float rate = (float) chatBean.image_width / (float) chatBean.image_height;
		if (rate >= 1) {
			height = ChatViewHolder.max_height > chatBean.image_height
					&& ChatViewHolder.min_height < chatBean.image_height ? chatBean.image_height
					: (ChatViewHolder.max_height < chatBean.image_height ? ChatViewHolder.max_height
							: ChatViewHolder.min_height);
			width = (int) (height * rate);
			if (!(ChatViewHolder.max_width > width && ChatViewHolder.min_width < width)) {
				width = ChatViewHolder.min_width > width ? ChatViewHolder.min_width : ChatViewHolder.max_width;
			}
		} else {
			// Tall images clamp width first, then derive height as width divided by the ratio and
			// clamp it the same way.
			width = ChatViewHolder.max_width > chatBean.image_width
					&& ChatViewHolder.min_width < chatBean.image_width ? chatBean.image_width
					: (ChatViewHolder.max_width < chatBean.image_width ? ChatViewHolder.max_width
							: ChatViewHolder.min_width);
			height = (int) (width / rate);
			if (!(ChatViewHolder.max_height > height && ChatViewHolder.min_height < height)) {
				height = ChatViewHolder.max_height < height ? ChatViewHolder.max_height : ChatViewHolder.min_height;
			}
		}
	}
	
	/**
	 * Replaces every item in the grid; the adapter exists only after initPopWindow.
	 */
	public void updateForwardList(List<ForwardBean> beans){
		adapter.clear();
		adapter.addAll(beans);
	}
	
	@SuppressLint("NewApi")
	private void showGif(File file) throws IOException {
		gif_imageview.setVisibility(View.VISIBLE);
		GifDrawable drawable = new GifDrawable(file);
		gif_imageview.setBackground(drawable);
	}

	/**
	 * Centers the popup in v's window; before initPopWindow it does nothing.
	 */
	public void show(View v) {
		if (popupWindow != null) {
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}
}
