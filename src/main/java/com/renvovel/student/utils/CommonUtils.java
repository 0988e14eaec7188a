package com.renvovel.student.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.renvovel.student.common.constants.BrandConstants;
import com.renvovel.student.common.constants.G;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: the app's Gson, date texts, the Umeng event count, launcher badges, the local
 * game resources and a few view animations.
 */
public class CommonUtils {

    private static final Gson gson = new Gson();
    private static final Pattern imgSrc = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    public static Gson getGson() {
        return gson;
    }

    /** Counts one Umeng event of the given id (UMengType). */
    public static void getCountByUmeng(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String parseDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String parseDate3(long millis) {
        return format("yyyyMMdd", millis);
    }

    public static String parseDateTimeYMD(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    public static String parseDateTime6(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String timestampt3Date(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** Chat time: "HH:mm" today, "昨天 HH:mm" yesterday, else the date and time. */
    public static String parseDateTimeToyishenhang(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + format("HH:mm", millis);
        }
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return format("HH:mm", millis);
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** The week of the year today. */
    public static int weekIndexInYear() {
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String timers2Hms(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0) return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String getHttpFileName(String url) {
        return StringUtils.getHttpFileName(url);
    }

    /** The textbook name of a paper_range code, e.g. "3" gives "人音版". */
    public static String GetPaperRange(String paperRange) {
        return StringUtils.getPaperName(StringUtils.parseInt(paperRange));
    }

    /** Sets the launcher's badge to the unread count, on the launchers that show one. */
    public static void setLunchRed(int count, Context context) {
        LauncherRedInterface launcherRed;
        if (BrandConstants.HUAWEI.equalsIgnoreCase(Build.MANUFACTURER)) {
            launcherRed = new HuaWeiLauncherRed();
        } else if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            launcherRed = new SumsungLauncherRed();
        } else {
            return;
        }
        launcherRed.setLauncherRedNum(count, context);
    }

    /** The eye game's skin package is downloaded. */
    public static boolean localZipEyeResouce() {
        return new File(G.APP_ZIP + "app-skin-release.apk").exists();
    }

    /** The level game's pictures are unpacked. */
    public static boolean localZipCGResouce() {
        String[] files = new File(G.APP_ZIP + "cg/").list();
        return files != null && files.length > 0;
    }

    /** Lumps per row of the colour lump game: two at level 1, one more each level, at most nine. */
    public static int getSpanCount(int level) {
        return Math.min(Math.max(level, 1) + 1, 9);
    }

    /** The odd lump's alpha: the more lumps, the closer to the others. */
    public static float getDifLumpAlpha(int spanCount) {
        return Math.min(0.5f + spanCount * 0.05f, 0.9f);
    }

    /** The first picture's address in an HTML text. */
    public static String getImageUrl(String content) {
        if (content == null) return "";
        Matcher matcher = imgSrc.matcher(content);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** The characters of the text (or its comma-separated parts) in random order. */
    public static List<String> randomList(String chars) {
        List<String> list = new ArrayList<>();
        if (chars != null) {
            if (chars.contains(",")) {
                for (String s : chars.split(",")) {
                    if (s.length() > 0) list.add(s);
                }
            } else {
                for (int i = 0; i < chars.length(); i++) {
                    list.add(String.valueOf(chars.charAt(i)));
                }
            }
        }
        Collections.shuffle(list);
        return list;
    }

    public static Animation getAnimatePuzzleView() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }

    /** Shows the view and grows it from no height to its own. */
    public static void animateExpanding(final View view) {
        view.setVisibility(View.VISIBLE);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = heightAnimator(view, 0, view.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /** Shrinks the view to no height and hides it. */
    public static void animateNoExpanding(final View view) {
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    private static ValueAnimator heightAnimator(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        return animator;
    }

    public static void rotateUpImageAnimation(View view) {
        view.animate().rotation(180).setDuration(300).start();
    }

    public static void rotateDownImageAnimation(View view) {
        view.animate().rotation(0).setDuration(300).start();
    }

    /** Hides the soft keyboard when a touch lands outside the focused text field. */
    public static void hideKeyboard(MotionEvent ev, View focus, Activity activity) {
        if (focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
    }
}
