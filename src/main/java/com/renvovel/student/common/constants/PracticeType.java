/*
 * TYPE_ALL equals TYPE_MUSIC | TYPE_PAINTING, so a bit test such as (t & TYPE_MUSIC) != 0 also
 * holds for TYPE_ALL.
 */
package com.renvovel.student.common.constants;

public class PracticeType {
    public static final int TYPE_NONE = 0x0;
    public static final int TYPE_MUSIC  = 0x1;
    public static final int TYPE_PAINTING = 0x2;
    public static final int TYPE_ALL =0x3;
}
