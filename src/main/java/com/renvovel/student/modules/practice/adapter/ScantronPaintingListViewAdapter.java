/*
 * Builds the painting answer sheet: rows are sections, each with a grid of numbered question
 * cells. The constructor merges the caller's map into a TreeMap keyed by
 * StringUtils.getPaintArrayType, so rows follow ascending section key. Titles come from
 * StringUtils.getPaintPracticeStr. Tapping a cell sends a ScantronClickEvent with the question's
 * index and then finishes the activity.
 */
package com.renvovel.student.modules.practice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.views.CircleTextView;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.ScantronClickEvent;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.holder.ScantronListViewHolder;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 绘画专用适配器
 * */
public class ScantronPaintingListViewAdapter extends BaseAdapter{
	private final String TAG = this.getClass().getSimpleName();
	private BaseActivity  context;
	private Map<Integer, ArrayList<PracticeBean>> datas;
	/**
	 * Maps each sorted section key to the merged questions of its raw keys. It is filled once in
	 * the constructor and read by position everywhere else.
	 */
	private Map<Integer, ArrayList<PracticeBean>> datasIntegrate;
	
	public ScantronPaintingListViewAdapter(BaseActivity context, Map<Integer, ArrayList<PracticeBean>> datas) {
		this.context = context;
		this.datas = datas;
		datasIntegrate=generatedatasIntegrate();
	}
	
	/****
	 * 将题目分积
	 * @return
	 */
	private Map<Integer, ArrayList<PracticeBean>> generatedatasIntegrate() {
		// Raw keys mapping to zero or less are skipped. Raw keys that share a section key end up
		// as one row with their lists joined.
		datasIntegrate=new TreeMap<>();
		for (Integer key : datas.keySet()) {
			int index= StringUtils.getPaintArrayType(key);
			if(index>0)
			  putArray(index,datas.get(key));
		}
		return datasIntegrate;
	}

	/**
	 * 将容器分积
	 * @param key
	 * @param arrayList
	 */
	private void putArray(Integer key, ArrayList<PracticeBean> arrayList) {
		// The first list is copied, so later addAll calls extend the copy and not the caller's
		// list.
		if(datasIntegrate.get(key)==null){
			ArrayList<PracticeBean> list=new ArrayList<>();
			list.addAll(arrayList);
			datasIntegrate.put(key, list);
		}else{
			datasIntegrate.get(key).addAll(arrayList);
		}
	}

	@Override
	public int getCount() {
		return datasIntegrate.size();
	}

	@Override
	public Object getItem(int position) {
		// values() and keySet() of the TreeMap share ascending key order, so getItem and getView
		// agree on which section a position means.
		return datasIntegrate.values().toArray()[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ScantronListViewHolder holder = null;
		if (convertView != null) {
			holder = (ScantronListViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_scantron, null);
			holder = new ScantronListViewHolder();
			holder.tv_scanstron_title = (TextView) convertView.findViewById(R.id.tv_scanstron_title);
			holder.gv_scantron = (MyGridView) convertView.findViewById(R.id.gv_scantron);
			holder.tv_no_item = (TextView)convertView.findViewById(R.id.tv_no_item);
			convertView.setTag(holder);
		}
		
		// The n-th smallest section key gives both the title and the list below.
		String title = StringUtils.getPaintPracticeStr(datasIntegrate.keySet().toArray(new Integer[]{})[position]);
		holder.tv_scanstron_title.setText(title);
		final List<PracticeBean> practiceBeens= datasIntegrate.get(datasIntegrate.keySet().toArray(new Integer[]{})[position]);
		// An empty section shows the no-items text and clears the grid adapter.
		if(practiceBeens.size()==0){
			holder.tv_no_item.setVisibility(View.VISIBLE);
			holder.gv_scantron.setAdapter(null);
			return convertView;
		}else{
		    holder.tv_no_item.setVisibility(View.GONE);
		}
		
		// The anonymous adapter captures practiceBeens, so it is rebuilt on every bind to match
		// the row's current section.
		holder.gv_scantron.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
                // Each call inflates a new cell and ignores convertView; unlike the music adapter,
                // no view holder is used.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
            	CircleTextView tv_scanstron=(CircleTextView) convertView.findViewById(R.id.tv_scanstron);
				PracticeBean bean = practiceBeens.get(position);
				// "-1" gets gray_shallow text on the select background; any other select value
				// gets white text on the selected background.
				if("-1".equals(bean.select)){
					tv_scanstron.setTextColor(context.getResources().getColor(R.color.gray_shallow));
					tv_scanstron.setBackgroundResource(R.drawable.scantron_item_select);
				}else{
					tv_scanstron.setTextColor(context.getResources().getColor(R.color.white));
					tv_scanstron.setBackgroundResource(R.drawable.scantron_item_selected);
				}
				// Displayed numbers are one-based: index 4 shows "5".
				tv_scanstron.setText(String.valueOf(practiceBeens.get(position).index + 1));
				tv_scanstron.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sends the zero-based index, then closes the activity.
						context.sendEvent(new ScantronClickEvent(practiceBeens.get(position).index));	
						context.finish();
					}
				});
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return practiceBeens.get(position);
			}

			@Override
			public int getCount() {
				return practiceBeens.size();
			}
		});
		
		return convertView;
	}
	
}
