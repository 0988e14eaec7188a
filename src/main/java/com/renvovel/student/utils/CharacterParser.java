package com.renvovel.student.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (through pinyin4j): the whole spelling or the first letters, lower case
 * without tones; other characters stay as they are.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private String spell(char c) {
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return pinyin == null || pinyin.length == 0 ? null : pinyin[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    /** The whole spelling, e.g. "张三" gives "zhangsan". */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        if (chs != null) {
            for (char c : chs.toCharArray()) {
                String pinyin = spell(c);
                sb.append(pinyin == null ? String.valueOf(c) : pinyin);
            }
        }
        return sb.toString();
    }

    /** The first letter of each character's spelling, e.g. "张三" gives "zs". */
    public String getFistSpelling(String chs) {
        StringBuilder sb = new StringBuilder();
        if (chs != null) {
            for (char c : chs.toCharArray()) {
                String pinyin = spell(c);
                sb.append(pinyin == null ? c : pinyin.charAt(0));
            }
        }
        return sb.toString();
    }
}
