/*
 * Builds a two-level answer sheet: each row is a section titled by its key and holds a grid of
 * numbered question cells. The constructor merges the caller's map into datasIntegrate, a TreeMap
 * keyed by the section key that StringUtils.getMusicArrayType returns for each raw key, so
 * sections appear in ascending key order. getCount, getItem and getView all index that sorted map
 * by position. Tapping a cell sends a ScantronClickEvent with the question's index through the
 * activity, then finishes it.
 */
package com.renvovel.student.modules.practice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class ScantronListViewAdapter extends BaseAdapter{
	private final String TAG = this.getClass().getSimpleName();
	private BaseActivity  context;
	private Map<Integer, ArrayList<PracticeBean>> datas;
	/**
	 * Maps each sorted section key to the merged questions of every raw key that maps to it. It is
	 * built once in the constructor, so keys added to datas later do not appear.
	 */
	private Map<Integer, ArrayList<PracticeBean>> datasIntegrate;
	
	public ScantronListViewAdapter(BaseActivity context, Map<Integer, ArrayList<PracticeBean>> datas) {
		this.context = context;
		this.datas = datas;
		datasIntegrate=generatedatasIntegrate();
	}
	
	/****
	 * 将题目分积
	 * @return
	 */
	private Map<Integer, ArrayList<PracticeBean>> generatedatasIntegrate() {
		// Raw keys whose section key is zero or less are dropped. For example, raw keys 3 and 5
		// that both map to section 2 give one row whose list holds both lists' questions.
		datasIntegrate=new TreeMap<>();
		for (Integer key : datas.keySet()) {
			int index= StringUtils.getMusicArrayType(key);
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
		// The first list for a section is copied into a new ArrayList, so appending later lists
		// never changes the caller's lists in datas.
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
		// The TreeMap's values() follow ascending key order, the same order getView uses for
		// keySet(), so position n names the same section in both.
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
		
		// Position picks the n-th smallest section key, which supplies the title.
		String title = StringUtils.getMusicPracticeStr(datasIntegrate.keySet().toArray(new Integer[]{})[position]);
		holder.tv_scanstron_title.setText(title);
		final List<PracticeBean> practiceBeens= datasIntegrate.get(datasIntegrate.keySet().toArray(new Integer[]{})[position]);
		// An empty section shows the no-items text, clears the grid adapter and returns.
		if(practiceBeens.size()==0){
			holder.tv_no_item.setVisibility(View.VISIBLE);
			holder.gv_scantron.setAdapter(null);
			return convertView;
		}else{
		    holder.tv_no_item.setVisibility(View.GONE);
		}
		// A new grid adapter is set on every bind and captures this section's list, so a recycled
		// row shows the current section's cells.
		holder.gv_scantron.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
                CircleTextView tv_scanstron = null;
                ImageView imageView_voice_low= null;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_scantron_title_voice_low, null);
					tv_scanstron=(CircleTextView) convertView.findViewById(R.id.tv_scanstron);
					imageView_voice_low=(ImageView)convertView.findViewById(R.id.image_voice_low);
					SubViewHolder holder=new SubViewHolder();
					holder.textView=tv_scanstron;
					holder.imageView_voice_low=imageView_voice_low;
					convertView.setTag(holder);
				} else {
					SubViewHolder holder = (SubViewHolder) convertView.getTag();
					tv_scanstron=holder.textView;
					imageView_voice_low=holder.imageView_voice_low;
				}
				PracticeBean bean = practiceBeens.get(position);
				// A select of "-1" gets grey text on the select background. Any other value, null
				// included, gets white text on the selected background.
				if("-1".equals(bean.select)){
					tv_scanstron.setTextColor(context.getResources().getColor(R.color.color_A8A8A8));
					tv_scanstron.setBackgroundResource(R.drawable.scantron_item_select);
				}else{
					tv_scanstron.setTextColor(context.getResources().getColor(R.color.white));
					tv_scanstron.setBackgroundResource(R.drawable.scantron_item_selected);
				}
				// Only 0 and 1 change the icon; any other value leaves whatever visibility a
				// reused cell last had.
				if(bean.voice_low==0){
					imageView_voice_low.setVisibility(View.GONE);//去掉 不包含小语音
				}else if(bean.voice_low==1){
					imageView_voice_low.setVisibility(View.VISIBLE);//包含小语音
				}
				// Cells show a one-based number, so a bean with index 0 reads "1".
				tv_scanstron.setText(String.valueOf(practiceBeens.get(position).index + 1));
				tv_scanstron.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The event carries the zero-based index, not the displayed number, and
						// the activity closes right after sending it.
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
	/**
	 * Kept in a grid cell's tag so that reused cells skip findViewById.
	 */
	public static class SubViewHolder{
		public CircleTextView textView;
		public ImageView imageView_voice_low;
	}
}
