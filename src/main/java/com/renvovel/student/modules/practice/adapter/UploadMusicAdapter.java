/*
 * Feeds TestingActivity.Upload items to a RecyclerArrayAdapter whose rows are built by
 * UploadMusicViewHolder.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.holder.UploadMusicViewHolder;
import com.renvovel.student.modules.practice.widget.TestingActivity;

public class UploadMusicAdapter extends RecyclerArrayAdapter<TestingActivity.Upload> {
	
	public UploadMusicAdapter(Context context) {
		super(context);
	}	
	
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new UploadMusicViewHolder(parent, R.layout.item_upload_music);
	}
}
