/*
 * Popup that models nine units as CheckBoxBean rows, plus an "all" checkbox that checks or clears
 * every row. Selections live in selectedUnits; that list may be passed in by the caller, and
 * getSelectedUnits returns the same list object. init builds checkBoxBeenList from units, marks
 * each row checked when selectedUnits holds an entry with the same unitName, and sets the "all"
 * box from the count. GAdapter renders rows from checkBoxBeenList, and the confirm and cancel
 * buttons only call the caller's callbacks.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvovel.student.R;

import java.util.ArrayList;
import java.util.List;

public class SelectUnitPopupWindow extends CustomPopupWindow implements View.OnClickListener {

    private CheckBox cb_unit_all;
    private TextView tv_cancel;
    private List<CheckBoxBean> checkBoxBeenList;
    private GAdapter adapter;
    /**
     * One row: index is the position in units (0–8), so deleteItem matches rows by index while
     * isSelected matches them by unitName.
     */
    public class CheckBoxBean{
        public CheckBoxBean(boolean isChecked, String unitName, int index) {
            this.isChecked = isChecked;
            this.unitName = unitName;
            this.index = index;
        }

        public boolean isChecked;

        public String unitName;

        public int index;

        @Override
        public String toString() {
            return "CheckBoxBean{" +
                    "isChecked=" + isChecked +
                    ", unitName='" + unitName + '\'' +
                    ", index=" + index +
                    '}';
        }
    }

    /**
     * Array order fixes each unit's index and the row order shown by the adapter.
     */
    private String[] units = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private List<CheckBoxBean> selectedUnits;
    private SelectPopupWindow1.OnClickCancel onClickCancel;
    private SelectPopupWindow1.OnClickOk onClickOk;

    public SelectUnitPopupWindow(Context context, @LayoutRes int layoutRes) {
        super(context, layoutRes);
        init();
    }

    /**
     * The given list is kept, not copied, so the caller sees every change the popup makes to it.
     */
    public SelectUnitPopupWindow(Context context, @LayoutRes int layoutRes, List<CheckBoxBean> selectedUnits) {
        super(context, layoutRes);
        this.selectedUnits = selectedUnits;
        init();
    }

    private void init() {
        // A null list becomes an empty one, so the loops, clear and size calls below need no null
        // checks.
        if (selectedUnits == null) {
            selectedUnits = new ArrayList<>();
        }

        tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        cb_unit_all = (CheckBox) mRootView.findViewById(R.id.cb_unit_all);

        setAnimationStyle(R.style.AnimBottom);
        checkBoxBeenList = new ArrayList<>();
        for (int i=0;i<units.length;i++){
            String unitName = units[i];
            boolean isChecked = isSelected(unitName);
            checkBoxBeenList.add(new CheckBoxBean(isChecked,unitName,i));
        }
        // Compares counts only: nine selected entries check the box, eight leave it unchecked.
        // This runs before the listener is attached, so the initial setChecked does not rewrite
        // selectedUnits.
        if (selectedUnits.size() == units.length) {
            cb_unit_all.setChecked(true);
        } else {
            cb_unit_all.setChecked(false);
        }

        adapter = new GAdapter();
        cb_unit_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking fills selectedUnits with the same bean objects held in
                // checkBoxBeenList; unchecking empties it. In both cases the adapter is then
                // refreshed to redraw every row.
                if (isChecked) {
                    for (CheckBoxBean item : checkBoxBeenList) {
                        item.isChecked = isChecked;
                    }
                    selectedUnits.clear();
                    selectedUnits.addAll(checkBoxBeenList);
                } else {
                    for (CheckBoxBean item : checkBoxBeenList) {
                        item.isChecked = isChecked;
                    }
                    selectedUnits.clear();
                }
                adapter.notifyDataSetChanged();
            }
        });
        tv_cancel.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_ensure).setOnClickListener(this);
    }

    /**
     * Removes the first entry whose index matches; the break is needed because the loop bound is
     * cached, and continuing after removal would read past the shortened list.
     */
    private void deleteItem(CheckBoxBean checkBoxBean){
        for (int i = 0,count = selectedUnits.size();i<count;i++){
            CheckBoxBean checkBoxBean2 = selectedUnits.get(i);
            if(checkBoxBean2.index  == checkBoxBean.index){
                selectedUnits.remove(i);
                break;
            }
        }
    }

    /**
     * Linear search by name, so it is true when any entry has the same unitName.
     */
    private boolean isSelected(String unitName) {
        for (CheckBoxBean item:selectedUnits){
            if (item.unitName.equals(unitName)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setBackground() {
        setBack();
    }

    /**
     * Only forwards to the callbacks; the window does not dismiss itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (onClickCancel != null) {
                    onClickCancel.dismiss();
                }
                break;
            case R.id.tv_ensure:
                if (onClickOk != null) {
                    onClickOk.dismiss();
                }
                break;

        }
    }

    public void setOnClickOk(SelectPopupWindow1.OnClickOk onClickOk) {
        this.onClickOk = onClickOk;
    }

    public void setOnClickCancel(SelectPopupWindow1.OnClickCancel onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    public interface OnClickOk {
        void dismiss();
    }

    public interface OnClickCancel {
        void dismiss();
    }

    /**
     * Returns the live list rather than a snapshot.
     */
    public List<CheckBoxBean> getSelectedUnits() {
        return selectedUnits;
    }

    private class GViewHolder{
        public CheckBox checkBox;
    }

    private class GAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return checkBoxBeenList.size();
        }

        @Override
        public Object getItem(int position) {
            return checkBoxBeenList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the holder stored in the tag; the text and checked state
         * are reset on every call, because a recycled row still shows its previous unit, e.g.
         * unitName "三" gives "第三单元".
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GViewHolder holder;
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_unit,null);
                holder = new GViewHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_unit);
                convertView.setTag(holder);
            }else{
                holder = (GViewHolder) convertView.getTag();
            }
            CheckBoxBean checkBoxBean = checkBoxBeenList.get(position);
            holder.checkBox.setText("第" +  checkBoxBean.unitName + "单元");
            holder.checkBox.setChecked(checkBoxBean.isChecked);

            return convertView;
        }
    }
}
