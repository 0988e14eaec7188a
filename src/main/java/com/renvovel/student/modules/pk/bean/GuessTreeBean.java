package com.renvovel.student.modules.pk.bean;

import java.io.Serializable;

/**
 * next_level and lock_level start at -1, and lock_level_num starts at 0. Both constructors keep
 * these defaults. Only the int constructor sets itemCount.
 */
public class GuessTreeBean implements Serializable {
    public int next_level = -1;//next_level   当浅绿色  跳到当前等级或者 当前+1 【粉色的第0关除外】
    public int lock_level = -1;//中断点 当此等级以上为锁定状态
    public int lock_level_num = 0;//中断条 橙色个数 顺序 1 2 3  与第一个黄色index放在一起 lock_level_num 个
    public int firstItemIndex;
    public int itemCount;//二级树  gameUncode
    public int yellow_star_count;//四行  二级树
    public int first_yellow_index;
    public GuessTreeBean(int _itemCount) {
        itemCount = _itemCount;
    }

    public GuessTreeBean() {

    }
}
