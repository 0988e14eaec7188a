/*
 * Extra keys for the start and current positions, plus transition names. A shared-element
 * transition matches views by transition name, so both screens must set the same string.
 */
package com.renvovel.student.common.constants;

public class SharedElementConstants {
    public static final String EXTRA_START_POSITION = "extra_start_position";//开始位置

    public static final String EXTRA_CURRENT_POSITION="extra_current_position";//当前位置

    public static final String IMG_TRANSITION_NAME= "image";//图片过渡名

    public static final String TV_TRANSITION_NAME= "text";//文字过渡名
}
