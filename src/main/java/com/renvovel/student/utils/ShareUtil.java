package com.renvovel.student.utils;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.mob.MobSDK;
import com.sharesdk.onekeyshare.OnekeyShare;

/**
 * Every method builds a fresh OnekeyShare, so settings never carry over between shares, and
 * MobSDK.init always runs before the builder is created.
 */
public class ShareUtil {

	/**
	 * shareImage
	 * 
	 * @param context
	 * @param text
	 * @param title
	 * @param imageUrl
	 *            using imageUrl
	 */
	public static void shareImage(Context context, String text, String title,
			String imageUrl) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setTitle(title);
		oks.setImageUrl(imageUrl);
		oks.show(context);
	}

	/**
	 * shareNativeImage
	 * 
	 * @param context
	 * @param imagePath
	 *            using imagePath
	 */
	public static void shareNativeImage(Context context, String imagePath) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		// Only shareNativeImage and shareNativeImageWithFriend call disableSSOWhenAuthorize; every
		// other method keeps the library's default authorization.
		oks.disableSSOWhenAuthorize();
		oks.setImagePath(imagePath);
		// The hidden list differs per method: this one hides SinaWeibo, while
		// shareNativeImageWithFriend keeps it and hides the "好友" entry instead.
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.show(context);
	}

	/**
	 * shareNativeImageWithFriend
	 * 
	 * @param context
	 * @param imagePath
	 *            using imagePath
	 */
	public static void shareNativeImageWithFriend(Context context,
			String imagePath) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setImagePath(imagePath);
		// This is a plain literal rather than a NAME constant, so the compiler cannot catch a name
		// that no longer matches.
		oks.addHiddenPlatform("好友");
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.show(context);
	}

	/**
	 * shareImageWithSMS
	 * 
	 * @param context
	 * @param text
	 * @param title
	 * @param imageUrl
	 *            using imageUrl
	 */
	public static void shareImageWithSMS(Context context, String text,
			String title, String imageUrl) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setTitle(title);
		oks.setImageUrl(imageUrl);
		// Only ShortMessage is hidden here, so QZone and WechatFavorite stay in the menu.
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.show(context);
	}

	/**
	 * shareImageAndUrl
	 * 
	 * @param context
	 * @param text
	 * @param title
	 * @param imageUrl
	 *            using imageUrl
	 * @param url
	 */
	public static void shareImageAndUrl(Context context, String text,
			String title, String imageUrl, String url) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setTitle(title);
		oks.setImageUrl(imageUrl);
		// The same url feeds setUrl, setSiteUrl and setTitleUrl, so change all three together.
		oks.setUrl(url);
		oks.setSiteUrl(url);
		oks.setTitleUrl(url);
		oks.addHiddenPlatform(QZone.NAME);

		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);

		oks.show(context);
	}

	/**
	 * shareAnalysisScore 分享分析成绩
	 * 
	 * @param context
	 * @param text
	 * @param title
	 * @param imagePath
	 *            using imagePath
	 * @param url
	 */
	public static void shareAnalysisScore(Context context, String text,
			String title, String imagePath, String url) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setTitle(title);
		oks.setImagePath(imagePath);
		oks.setUrl(url);
		oks.setSiteUrl(url);
		oks.setTitleUrl(url);
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform("好友");
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.show(context);
	}

	/**
	 * shareImageAndUrlInAbout
	 * 
	 * @param context
	 * @param text
	 * @param title
	 * @param imageUrl
	 *            using imageUrl
	 * @param url
	 */
	public static void shareImageAndUrlInAbout(Context context, String text,
			String title, String imageUrl, String url) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setTitle(title);
		oks.setImageUrl(imageUrl);
		oks.setUrl(url);
		oks.setSiteUrl(url);
		oks.setTitleUrl(url);
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform("好友");
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.show(context);
	}

	/**
	 * shareImageAndUrlWithoutSMS
	 * 
	 * @param context
	 * @param text
	 * @param title
	 * @param imageUrl
	 *            using imageUrl
	 * @param url
	 */
	public static void shareImageAndUrlWithoutSMS(Context context, String text,
			String title, String imageUrl, String url) {
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setTitle(title);
		oks.setImageUrl(imageUrl);
		oks.setUrl(url);
		// Only setUrl is given here, and site and title url stay unset.
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.show(context);
	}
	
	
	/**
	 * 通过url分享
	 * @param context
	 * @param text
	 * @param title
	 * @param image
	 * @param url
	 * @param isURLImage:true-imageURL;false-imagePath;
	 */
	public static void shareHomeAction(Context context, String text, String title, String image, String url,boolean isURLImage){
		MobSDK.init(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(text);
		oks.setTitle(title);
		// Exactly one image source is set: true means image is a remote URL, false means a local
		// file path.
		if (isURLImage) {
			oks.setImageUrl(image);
		} else {
			oks.setImagePath(image);
		}
		oks.setUrl(url);
		oks.setSiteUrl(url);
		oks.setTitleUrl(url);
		// Unlike the other url methods, ShortMessage stays visible here.
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.show(context);
	}

}
