/*
 * Shows one course row per CourseBean.ListBean with subject name, class hours, duration per hour
 * and teaching modes. Rows are reused when convertView is given, and getView sets every text on
 * each call so a recycled row shows no stale values.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.modules.musicMap.bean.CourseBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private List<CourseBean.ListBean> courseList;
    private LayoutInflater layoutInflater;
    private Context context;
    @Override
    public int getCount() {
        return courseList.size();
    }

    public CourseAdapter(List<CourseBean.ListBean> courseList, Context context) {
        this.courseList = courseList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if ( convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_course, null);
            }

        // Views are fetched through ViewHodler on each call, whether the row is new or reused.
        TextView nameMapView = ViewHodler.get(convertView, R.id.text_course_name);
        TextView kechengCount = ViewHodler.get(convertView, R.id.text_course_keshi);
        TextView kechengTime = ViewHodler.get(convertView, R.id.text_course_shichang);
        TextView kechengCourseWay = ViewHodler.get(convertView, R.id.text_course_type);

        CourseBean.ListBean courseObj = courseList.get(position);

        nameMapView.setText(courseObj.getSubject_name());
        // Class hours and duration get fixed Chinese labels, so a duration of 45 shows as "课程时长:
        // 45/课时".
        kechengCount.setText(courseObj.getClass_hour() + "课时");
        kechengTime.setText("课程时长: " + courseObj.getDuration() + "/课时");
        StringBuilder courseWay = new StringBuilder();
        // A null or empty class_mode clears the mode text.
        if (null!=courseObj.getClass_mode()&&courseObj.getClass_mode().size()>0) {
            // Each class_mode value is a 1-based index into G.class_mode_des, joined with
            // semicolons and none after the last: modes [1, 3] give des[0] + ";" + des[2]. A value
            // of 0 or past the array end throws ArrayIndexOutOfBoundsException.
            for (int z=0;z<courseObj.getClass_mode().size();z++){
                String s;
                if (z<courseObj.getClass_mode().size()-1){
                    s = G.class_mode_des[courseObj.getClass_mode().get(z)-1]+";";

                }else {
                    s = G.class_mode_des[courseObj.getClass_mode().get(z)-1];
                }
                courseWay.append(s);
            }
            kechengCourseWay.setText("上课方式: " + courseWay.toString());
        } else {
            kechengCourseWay.setText("");
        }

        return convertView;
    }


}
