/*
 * A mutable holder for one frame animation: its bitmaps, frame delay, current frame, frame count,
 * and start and end delays.
 */
package com.renvovel.student.common.views;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class SpanInfo {
	// 帧动画图像集合
	public ArrayList<Bitmap> mapList  = new ArrayList<Bitmap>();
	// 帧播放延迟
	public int delay  = 0;
	// 动画当前动画帧号
	public int currentFrameIndex  = 0;
	// 动画总帧数
	public int frameCount  = 0;
	// 动画播放结束时延
	public int end  = 0;
	// 动画开始时延
	public int start  = 0;
}
