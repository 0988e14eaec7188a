/*
 * Lists cities sorted by letter and, when show_catalog is true, shows a letter header above the
 * first city of each letter group. getView asks getSectionForPosition for the row's letter and
 * getPositionForSection for where that letter first appears; the header shows only when the two
 * match.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer
{
	private List<CityBean> friendsBeanList = new ArrayList<CityBean>();
	Context context;
	/**
	 * Defaults to true; the three-argument constructor can turn headers off for every row.
	 */
	private boolean show_catalog = true;

	public CityListAdapter(Context context, List<CityBean> friendsBeanList)
	{
		this.context = context;
		this.friendsBeanList = friendsBeanList;
	}
	public CityListAdapter(Context context, List<CityBean> friendsBeanList , boolean show_catalog)
	{
		this.context = context;
		this.friendsBeanList = friendsBeanList;
		this.show_catalog = show_catalog;
	}

	public int getCount()
	{
		return this.friendsBeanList.size();
	}

	public Object getItem(int position)
	{
		return friendsBeanList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public void updateListView(List<CityBean> friendsBeanList)
	{
		this.friendsBeanList = friendsBeanList;
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		final CityBean mContent = friendsBeanList.get(position);
		// A new row stores its two TextViews in a ViewHolder tag and a recycled row reads them
		// back; the name and the header visibility are set on every pass, so reused rows carry
		// nothing stale.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_list_item, null);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.catalog = (TextView) convertView
					.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_name.setText(mContent.getCity_name());

		int section = getSectionForPosition(position);

		if (show_catalog) {
			// Example: sort letters A, A, B give headers at positions 0 and 2 only.
			if (position == getPositionForSection(section)) {
				viewHolder.catalog.setVisibility(View.VISIBLE);
				viewHolder.catalog.setText(mContent.getSortLetters());
			} else {
				viewHolder.catalog.setVisibility(View.GONE);
			}
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}

		return convertView;

	}

	static final class ViewHolder
	{
		TextView catalog;
		TextView tv_name;
	}

	public int getPositionForSection(int section)
	{
		// Linear scan returning the first index whose uppercased leading sort letter equals the
		// section char, or -1 when none does; an empty sort string throws.
		for (int i = 0; i < getCount(); i++)
		{
			String sortStr = friendsBeanList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section)
			{
				return i;
			}
		}

		return -1;
	}

	public Object[] getSections()
	{
		return null;
	}

	public int getSectionForPosition(int position)
	{
		// Returns the first sort-letter char as its int code, so "B" gives 66.
		return friendsBeanList.get(position).getSortLetters().charAt(0);
	}

	private String getAlpha(String str)
	{
		// Takes the first non-space character uppercased: "beijing" gives "B", while a digit or
		// symbol gives "#"; an empty or blank string throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]"))
		{
			return sortStr;
		}
		else
		{
			return "#";
		}
	}
}
