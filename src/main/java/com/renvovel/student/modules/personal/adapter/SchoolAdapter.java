/*
 * Recycler adapter for school beans. Every row uses SchoolViewHolder with the item_modify_school
 * layout, and the holder shows the school name.
 */
package com.renvovel.student.modules.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.personal.beans.SchoolBean;
import com.renvovel.student.modules.personal.holder.SchoolViewHolder;

public class SchoolAdapter extends RecyclerArrayAdapter<SchoolBean> {
	
	public SchoolAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so all rows share this one layout.
		return new SchoolViewHolder(parent,
				R.layout.item_modify_school);
	}

}
