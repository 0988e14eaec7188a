/*
 * Turns a request object into parameters in two ways: Gson serialization of the whole object for
 * JSON bodies, or reflection over declared fields into an ordered string map for queries. The map
 * methods read the concrete class's fields first, then those of its direct superclass only, so
 * deeper ancestors are ignored. Every value passes through String.valueOf, so a null field becomes
 * the text "null".
 */
package com.renvovel.student.base;

import android.text.TextUtils;

import com.renvovel.student.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @name: BaseRequest
 * @description: 通用的网络请求BaseRequest
 */
public class BaseRequest {
    /**
     * BaseRequest's own two static constants carry exactly the names they hold, so when a subclass
     * extends BaseRequest directly they are dropped from the superclass pass; any other static
     * field still becomes a parameter.
     */
    private static final String serialVersionUID = "serialVersionUID";
    private static final String $change = "$change";

    //json形式的请求参数
    public String getJsonParams() {
        String jsonParams = CommonUtils.getGson().toJson(this);

        if(TextUtils.isEmpty(jsonParams)){
            jsonParams = "";
        }
        return jsonParams;
    }

    /**
     * 返回Map形式的请求参数,get 形式
     */
    public Map<String, String> getMapParams() {
        Class<?> aclass = this.getClass();
        Class<?> superClass = aclass.getSuperclass();

        Field[] fields = aclass.getDeclaredFields();
        // For a plain BaseRequest instance the superclass is Object, which declares no fields;
        // getDeclaredFields never includes inherited ones.
        Field[] parFields = superClass.getDeclaredFields();
        // When neither class declares fields the result is an empty map, unlike the filtered
        // variant.
        if (0 == fields.length && 0 == parFields.length) {
            return new LinkedHashMap<String, String>();
        }
        Map<String, String> map = new LinkedHashMap<String, String>();
        int j = 0;
        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                if (field.getName().equals(serialVersionUID) || field.getName().equals($change)) {
                    continue;
                }
                // Example: a subclass with int page = 2 and String q = null yields page → "2" and
                // q → "null".
                map.put(field.getName(), String.valueOf(field.get(this)));
                if (j == 0) {
                    j++;
                }

            }

            // A name declared in both classes keeps the superclass value, because the later put
            // replaces it while keeping the first insertion position.
            for (Field field : parFields) {
                field.setAccessible(true);
                if (field.getName().equals(serialVersionUID) || field.getName().equals($change)) {
                    continue;
                }
                map.put(field.getName(), String.valueOf(field.get(this)));
                if (j == 0) {
                    j++;
                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 返回Map形式的请求参数,get 形式
     * @param filters 需要过滤掉的参数名, 变长数组
     */
    public Map<String, String> getMapParams(String...filters) {
        Class<?> aclass = this.getClass();
        Class<?> superClass = aclass.getSuperclass();

        Field[] fields = aclass.getDeclaredFields();
        Field[] parFields = superClass.getDeclaredFields();

        // Returns null, not an empty map, when neither the concrete class nor its superclass
        // declares any fields.
        if (null == fields || (0 == fields.length && 0 == parFields.length)) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<String, String>();

        int j = 0;

        try {
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);

                // Caller filters apply only to the concrete class's fields, so its
                // serialVersionUID or $change fields are kept unless named; superclass fields use
                // the two fixed names instead.
                if (equalsFieldNames(field.getName(), filters)) {
                    continue;
                }

                map.put(field.getName(), String.valueOf(field.get(this)));

                if (j == 0) {
                    j++;
                }

            }

            for (Field field : parFields) {
                field.setAccessible(true);
                if (field.getName().equals(serialVersionUID) || field.getName().equals($change)) {
                    continue;
                }
                map.put(field.getName(), String.valueOf(field.get(this)));
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return map;
        }
        return map;
    }

    /**
     * 判断字段名是否在过滤列表中
     * */
    private boolean equalsFieldNames(String targetName, String...filters){
        int count = 0;
        // Every match is counted and any count above zero excludes the name; an empty filters
        // array excludes nothing, while a null array throws NullPointerException at
        // filters.length.
        for (int j = 0; j < filters.length; j++) {
            if (targetName.equals(filters[j])) {
                count++;
            }
            continue;
        }
        if (count > 0) {
            return true;
        }


        return false;
    }
}
