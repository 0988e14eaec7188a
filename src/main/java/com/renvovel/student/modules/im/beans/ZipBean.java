/*
 * Shape of a JSON document whose keys Gson maps onto these fields: file_path and file_name as maps
 * of maps, and a list of package entries. Getters hand back the stored objects themselves, so
 * edits made by a caller change this bean.
 */
package com.renvovel.student.modules.im.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ZipBean {

    /**
     * file_path : {"files":{"zip_name":"在线工具","activity_type":"1"}}
     * file_name : {"files":{"zip_name":"在线工具","activity_type":"1"}}
     * package : [{"package_id":"MTRSMPI3","type":"3","name":"課程学习第2节","file_path":"a40711b293af1b6b72246a1956291307.zip/ms4/sco6/data.js","entry_point":"UC/multiclassify2/index.html","display_name":"级"},{"package_id":"MTRSMPL7","type":"2","name":"微课学习1语文","file_path":"1437626402599_3kll_MTRSMPL7_real.zip/icomo/闪1832太空寻宝/195121.icomo","entry_point":"任务一：传递过来喝杯水","display_name":"耶？"},{"package_id":"MTRSMPL8","type":"1","name":"微课学习1数学","file_path":"08-C31800.zip/lms/course/lms-cccb-30212/webcontent/index.html","entry_point":"","display_name":""}]
     */
    private Map<String,Map<String,String>> file_path;
    /**
     * Has the same two-level shape as file_path: an outer key, then name-to-value strings.
     */
    private Map<String,Map<String,String>> file_name;
    /**
     * The JSON key is package, a reserved word in Java, so the field carries another name and this
     * annotation maps it.
     */
    @SerializedName("package")
    private List<PackageBean> packageX;

    public Map<String,Map<String,String>> getFile_path() {
        return file_path;
    }

    public void setFile_path(Map<String,Map<String,String>> file_path) {
        this.file_path = file_path;
    }

    public Map<String,Map<String,String>> getFile_name() {
        return file_name;
    }

    public void setFile_name(Map<String,Map<String,String>> file_name) {
        this.file_name = file_name;
    }

    public List<PackageBean> getPackageX() {
        return packageX;
    }

    public void setPackageX(List<PackageBean> packageX) {
        this.packageX = packageX;
    }

}
