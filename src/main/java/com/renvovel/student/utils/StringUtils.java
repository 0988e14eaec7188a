package com.renvovel.student.utils;

import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness and lenient number parsing, the question-type tests of the testing
 * screens, the grade, term and textbook codes, and time texts.
 * Grade codes (LoginInfo.grade): 4..9 are grades one to six, 1..3 grades seven to nine, 10..12
 * senior high one to three, 13..15 vocational one to three.
 */
public class StringUtils {

    /** A face token as stored in chat text, e.g. "[face_12]". */
    public static final Pattern face = Pattern.compile("\\[face_\\d+\\]");

    private static final Pattern blank = Pattern.compile("\\s*|\t|\r|\n");
    private static final Pattern img = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern tag = Pattern.compile("<[^>]+>");

    private static final String[] CHINESE_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] GRADE_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级",
            "高一", "高二", "高三", "专一", "专二", "专三"};
    /** Textbook codes 1..10 (7 has no name). */
    private static final String[] PAPER_NAMES = {"", "苏少版", "人教版", "人音版", "人美版", "岭南版", "湘艺版", "", "鲁教版", "湘美版", "上教版"};
    /** The twelve-hue colour wheel of the colour matching questions, indexes 1..12. */
    private static final String[] MATCH_COLORS = {"#FFFF00", "#FFCC00", "#FF9900", "#FF6600", "#FF0000", "#CC0066",
            "#990099", "#663399", "#0000FF", "#0099CC", "#00CC00", "#99CC00"};

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static int parseInt(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    public static long parseLong(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    public static float parseFloat(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "85.6" gives "85". */
    public static String getFloatToIntString(String str) {
        return String.valueOf((int) parseFloat(str));
    }

    public static String getIntFromFloat(float f) {
        return String.valueOf((int) f);
    }

    /** The file name of a URL: the part after the last '/', without a query. */
    public static String getHttpFileName(String url) {
        if (isEmpty(url)) return "";
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static boolean isUrl(String str) {
        return !isEmpty(str) && (str.startsWith("http://") || str.startsWith("https://"));
    }

    public static String replaceBlank(String str) {
        if (str == null) return "";
        Matcher m = blank.matcher(str);
        return m.replaceAll("");
    }

    /** Question text without markup: each image becomes "[图片]". */
    public static String dealImg(String content) {
        if (content == null) return "";
        return tag.matcher(img.matcher(content).replaceAll("[图片]")).replaceAll("");
    }

    public static String randomStr(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String[] int2StrArray(int[] ints) {
        String[] strs = new String[ints.length];
        for (int i = 0; i < ints.length; i++) {
            strs[i] = String.valueOf(ints[i]);
        }
        return strs;
    }

    /** Two digits: 5 gives "05". */
    public static String friendlyStr(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Seconds left as days, hours and minutes, e.g. 90061 gives "1天1小时1分钟". */
    public static String friendly_time(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        if (minutes > 0 || sb.length() == 0) sb.append(minutes).append("分钟");
        return sb.toString();
    }

    /** A duration in seconds, e.g. 125 gives "2分5秒". */
    public static String new_friendly_time_second(long seconds) {
        long minutes = seconds / 60;
        long second = seconds % 60;
        if (minutes > 0) return minutes + "分" + second + "秒";
        return second + "秒";
    }

    /** A timestamp in seconds formatted with the given format; empty for no time. */
    public static String timestamp2DateStr(String seconds, SimpleDateFormat format) {
        if (isEmpty(seconds)) return "";
        return format.format(new Date(parseLong(seconds) * 1000));
    }

    /** 0 for Sunday up to 6 for Saturday. */
    public static int getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** Week picker (choose_check_date: 上周, 本周, 下周, 全部) to the request's time: 1, 2, 3, 0. */
    public static int dealSelectedDate(int index) {
        return index >= 0 && index < 3 ? index + 1 : 0;
    }

    /** Period picker (choose_check_date_month: 近一个月, 近三个月, 近半年, 全部) to the time codes 3 to 6. */
    public static int dealSelectedDateMonth(int index) {
        return index + 3;
    }

    /** Removal rule picker (choose_del_times: 答对1次, 2次, 3次 后移除) to the number of right answers. */
    public static int dealSelectedDelTimes(int index) {
        return index + 1;
    }

    public static String toChinese(int number) {
        if (number >= 0 && number <= 10) return CHINESE_NUMBERS[number];
        if (number < 20) return "十" + CHINESE_NUMBERS[number % 10];
        if (number < 100) return CHINESE_NUMBERS[number / 10] + "十" + (number % 10 == 0 ? "" : CHINESE_NUMBERS[number % 10]);
        return String.valueOf(number);
    }

    /** Grade code to the school year 1..15 (4..9 give 1..6, 1..3 give 7..9). */
    public static int getGradeInt(int grade) {
        if (grade >= 4 && grade <= 9) return grade - 3;
        if (grade >= 1 && grade <= 3) return grade + 6;
        return grade;
    }

    /** School year 1..15 back to the grade code. */
    public static int dealSelectedGrade(int year) {
        if (year >= 1 && year <= 6) return year + 3;
        if (year >= 7 && year <= 9) return year - 6;
        return year;
    }

    /** The grade code's row in the grade pickers. */
    public static int dealGradeIndex(int grade) {
        int index = getGradeInt(grade) - 1;
        return index < 0 || index >= GRADE_NAMES.length ? 0 : index;
    }

    public static String getGradeStr(int grade) {
        int year = getGradeInt(grade);
        return year >= 1 && year <= GRADE_NAMES.length ? GRADE_NAMES[year - 1] : "";
    }

    /** A grade name, e.g. "一年级", to its grade code. */
    public static int getGrade(String gradeName) {
        for (int i = 0; i < GRADE_NAMES.length; i++) {
            if (GRADE_NAMES[i].equals(gradeName)) return dealSelectedGrade(i + 1);
        }
        return 0;
    }

    public static String getTermStr(int semester) {
        return semester == 2 ? "下学期" : "上学期";
    }

    /** "上学期" gives 1, "下学期" gives 2. */
    public static int dealSelectedXueQi(String term) {
        return term != null && term.contains("下") ? 2 : 1;
    }

    /** A textbook name, e.g. "人音版", to its code; 1 when unknown. */
    public static int getSubject(String paperName) {
        for (int i = 1; i < PAPER_NAMES.length; i++) {
            if (PAPER_NAMES[i].length() > 0 && PAPER_NAMES[i].equals(paperName)) return i;
        }
        return 1;
    }

    static String getPaperName(int code) {
        return code > 0 && code < PAPER_NAMES.length ? PAPER_NAMES[code] : "";
    }

    public static String getDisMemberName(DiscussionMemberBean member) {
        if (member == null) return "";
        if (!isEmpty(member.disMakeName)) return member.disMakeName;
        if (!isEmpty(member.nickName)) return member.nickName;
        return member.name == null ? "" : member.name;
    }

    /** The colour of wheel index 1..12 as "#RRGGBB". */
    public static String getMatchColorByIndex(int index) {
        return MATCH_COLORS[((index - 1) % 12 + 12) % 12];
    }

    /** The opposite (contrast) index on the twelve-hue wheel. */
    public static int getDuibiseIndex(int index) {
        return (index + 5) % 12 + 1;
    }

    public static boolean isTelNumber(String str) {
        return str != null && str.matches("^1\\d{10}$");
    }

    public static boolean isChinaPhoneLegal(String str) {
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    /** 6 to 16 letters or digits. */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
    }

    public static boolean containsEmoji(String source) {
        if (source == null) return false;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (!(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
                    || (c >= 0xE000 && c <= 0xFFFD))) {
                return true;
            }
        }
        return false;
    }

    // ---------------- question types ----------------

    /** The screen shows a performance record (ComeInTypeConstants.PERFORMANCE). */
    public static boolean isPerformance(int type) {
        return type == ComeInTypeConstants.PERFORMANCE;
    }

    /** Each answer is uploaded and checked on its own: games, error library, collection and e-book practice. */
    public static boolean isSingleUploadAnswer(int isGame, int type) {
        return isGame == 1 || type == ComeInTypeConstants.ERRORLIBRARY || type == ComeInTypeConstants.COLLECTION
                || type == ComeInTypeConstants.E_BOOK_PRACTICE;
    }

    /** A question answered by singing or playing into the microphone. */
    public static boolean isSing(PracticeBean bean, int type) {
        if (bean == null) return false;
        if (type == ComeInTypeConstants.E_BOOK) {
            return parseInt(bean.type) != PracticeTypeConstants.E_BOOK_ENJOY;
        }
        return bean.stype != 2 && bean.question_type >= PracticeTypeConstants.SNIPPET
                && bean.question_type <= PracticeTypeConstants.ACCOMPANIMENT;
    }

    public static boolean isRhythm(int questionType, int stype) {
        return stype != 2 && (questionType == PracticeTypeConstants.RHYTHM || questionType == PracticeTypeConstants.RHYTHM_MONICA);
    }

    /** Shown by SingleTestingFragment: choice and judge questions. */
    public static boolean isSingleFragment(PracticeBean bean) {
        if (bean == null) return false;
        if (bean.stype == 2) {
            return bean.question_type == PracticeTypeConstants.PAINTING_SINGLE || bean.question_type == PracticeTypeConstants.PAINTING_MULTI
                    || bean.question_type == PracticeTypeConstants.PAINTING_JUDGE;
        }
        return bean.question_type == PracticeTypeConstants.SINGLE || bean.question_type == PracticeTypeConstants.MULTI
                || bean.question_type == PracticeTypeConstants.JUDGE;
    }

    public static boolean isLigature(PracticeBean bean) {
        if (bean == null) return false;
        return bean.stype == 2 ? bean.question_type == PracticeTypeConstants.PAINTING_LIGATURE
                : bean.question_type == PracticeTypeConstants.LIGATURE;
    }

    public static boolean isPaintExpression(PracticeBean bean) {
        return bean != null && bean.stype == 2 && bean.question_type == PracticeTypeConstants.PAINTING_EXPRESSION;
    }

    public static boolean isPaintFillIn(PracticeBean bean) {
        return bean != null && bean.stype == 2 && bean.question_type == PracticeTypeConstants.PAINTING_FILL_IN;
    }

    /** The painting tasks done on the picture: sort, puzzle, dot line, fill colour, match colour and fill in. */
    public static boolean isPaintTest(PracticeBean bean) {
        return bean != null && isPaintTest(bean.question_type, bean.stype);
    }

    public static boolean isPaintTest(int questionType, int stype) {
        return stype == 2 && questionType >= PracticeTypeConstants.PAINTING_SORT && questionType <= PracticeTypeConstants.PAINTING_FILL_IN;
    }

    /** The answer-sheet group of a question, as TestingActivity groups its pages. */
    public static int getQuestionType(PracticeBean bean) {
        return bean.stype == 2 ? getPaintArrayType(bean.question_type) : getMusicArrayType(bean.question_type);
    }

    /** Music kinds to their group: 3 to 7 under 3, 8 and 9 under 8; 0 for unknown kinds. */
    public static int getMusicArrayType(int type) {
        if (type >= PracticeTypeConstants.SNIPPET && type <= PracticeTypeConstants.ACCOMPANIMENT) return PracticeTypeConstants.SNIPPET;
        if (type == PracticeTypeConstants.RHYTHM_MONICA) return PracticeTypeConstants.RHYTHM;
        if (type >= 1 && type <= 11) return type;
        return 0;
    }

    /** Painting kinds to their group: kinds 1 to 4 keep their code, kinds 5 to 11 become 105 to 111. */
    public static int getPaintArrayType(int type) {
        switch (type) {
            case PracticeTypeConstants.PAINTING_SINGLE:
            case PracticeTypeConstants.PAINTING_MULTI:
            case PracticeTypeConstants.PAINTING_JUDGE:
            case PracticeTypeConstants.PAINTING_LIGATURE:
                return type;
            default:
                return type >= 5 && type <= 11 ? type + 100 : 0;
        }
    }

    public static String getMusicPracticeStr(int type) {
        switch (type) {
            case PracticeTypeConstants.SINGLE:
                return PracticeTypeConstants.SINGLE_STR;
            case PracticeTypeConstants.MULTI:
                return PracticeTypeConstants.MULTI_STR;
            case PracticeTypeConstants.SNIPPET:
            case PracticeTypeConstants.THE_HIGH_MOCHANG:
            case PracticeTypeConstants.COOPERATION_SING:
            case PracticeTypeConstants.DUO:
            case PracticeTypeConstants.ACCOMPANIMENT:
                return PracticeTypeConstants.SING_STR;
            case PracticeTypeConstants.RHYTHM:
            case PracticeTypeConstants.RHYTHM_MONICA:
                return PracticeTypeConstants.RHYTHM_STR;
            case PracticeTypeConstants.JUDGE:
                return PracticeTypeConstants.JUDGE_STR;
            case PracticeTypeConstants.LIGATURE:
                return PracticeTypeConstants.LIGATURE_STR;
            default:
                return "";
        }
    }

    /** Labels of painting kinds and of their groups (see getPaintArrayType). */
    public static String getPaintPracticeStr(int type) {
        switch (type) {
            case PracticeTypeConstants.PAINTING_SINGLE:
                return PracticeTypeConstants.PAINTING_SINGLE_STR;
            case PracticeTypeConstants.PAINTING_MULTI:
                return PracticeTypeConstants.PAINTING_MULTI_STR;
            case PracticeTypeConstants.PAINTING_JUDGE:
                return PracticeTypeConstants.PAINTING_JUDGE_STR;
            case PracticeTypeConstants.PAINTING_LIGATURE:
                return PracticeTypeConstants.PAINTING_LIGATURE_STR;
            case PracticeTypeConstants.PAINTING_EXPRESSION:
            case PracticeTypeConstants.LOCAL_PAINTING_EXPRESSION:
                return PracticeTypeConstants.PAINTING_EXPRESSION_STR;
            case PracticeTypeConstants.PAINTING_SORT:
            case PracticeTypeConstants.LOCAL_PAINTING_SORT:
                return PracticeTypeConstants.PAINTING_SORT_STR;
            case PracticeTypeConstants.PAINTING_PUZZLE:
            case PracticeTypeConstants.LOCAL_PAINTING_PUZZLE:
                return PracticeTypeConstants.PAINTING_PUZZLE_STR;
            case PracticeTypeConstants.PAINTING_DRAG_LINE:
            case PracticeTypeConstants.LOCAL_PAINTING_DRAG_LINE:
                return PracticeTypeConstants.PAINTING_DRAG_LINE_STR;
            case PracticeTypeConstants.PAINTING_FILL_COLOR:
            case PracticeTypeConstants.LOCAL_PAINTING_FILL_COLOR:
                return PracticeTypeConstants.PAINTING_FILL_COLOR_STR;
            case PracticeTypeConstants.PAINTING_MATCH_COLOR:
            case PracticeTypeConstants.LOCAL_PAINTING_MATCH_COLOR:
                return PracticeTypeConstants.PAINTING_MATCH_COLOR_STR;
            case PracticeTypeConstants.PAINTING_FILL_IN:
            case PracticeTypeConstants.LOCAL_PAINTING_FILL_IN:
                return PracticeTypeConstants.PAINTING_FILL_IN_STR;
            default:
                return "";
        }
    }
}
