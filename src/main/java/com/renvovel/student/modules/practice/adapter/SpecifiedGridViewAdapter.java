/*
 * Shows one grid cell per Integer in a set and labels each cell from the question type it holds.
 * Cell order is the set's iteration order, re-read through toArray on every call.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;

import java.util.Set;

public class SpecifiedGridViewAdapter extends BaseAdapter{

	private Context context;
	private Set<Integer> datas;

	public SpecifiedGridViewAdapter(Context context, Set<Integer> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.toArray(new Integer[]{})[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, and convertView is not reused.
		View view = View.inflate(context, R.layout.item_specified, null);
		TextView tv_tyoe_text = (TextView) view.findViewById(R.id.tv_type_text);
		TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
		int type = datas.toArray(new Integer[]{})[position];
		String typeStr = null;
		// the first item keeps the layout's default text
		if (position != 0) {
			// Types 1, 3 to 7, and 8 to 9 map to three labels; any other type leaves typeStr null
			// when it is set.
			switch (type) {
			case 1:
				typeStr = "单项选择题";
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				typeStr = "演唱题";
				break;
			case 8:
			case 9:
				typeStr = "节奏题";
				break;
			}
			tv_tyoe_text.setText(typeStr);
			// Every labelled cell shows the same fixed count text.
			tv_number.setText("3题");
		}
		return view;
	}


}
