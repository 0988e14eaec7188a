package com.renvovel.student.modules.practice;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovel.student.RoboHost;

/** What a user of the study screens does: waits while the app works, finds a text, taps it, answers a dialog. */
public final class Screens {
    private Screens() {
    }

    /** Lets the app run for the time (the main looper's clock moves with it), allowing what it asks permission for. */
    public static void run(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            RoboHost.sleep(20);
            RoboHost.idle();
            allow();
        }
    }

    /** Lets the app run (allowing what it asks permission for) until the condition holds. */
    public static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + millis + " ms");
            run(20);
        }
    }

    private static org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    /** A user who allows the permissions that the screen on top asks for. */
    private static void allow() {
        Activity top = com.renvovel.student.AppManager.getAppManager().currentActivity();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = top == null ? null : org.robolectric.Shadows.shadowOf(top).getLastRequestedPermission();
        if (r == null || r == answered) return;
        answered = r;
        org.robolectric.Shadows.shadowOf(RoboHost.app()).grantPermissions(r.requestedPermissions);
        top.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
    }

    /** The view on screen that shows the text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen (its dialogs first) shows the text. */
    public static View await(Activity a, String text) {
        until(() -> findOn(a, text) != null, 15000);
        return findOn(a, text);
    }

    /** The windows of the screen, topmost first: its dialogs, a popup it shows, then itself. */
    public static java.util.List<View> windows(Activity a) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (a instanceof FragmentActivity) {
            for (android.support.v4.app.Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    out.add(0, ((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing() && !out.contains(latest.getWindow().getDecorView())) out.add(0, latest.getWindow().getDecorView());
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RoboHost.app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) out.add(popup.getContentView().getRootView());
        out.add(a.getWindow().getDecorView());
        return out;
    }

    private static View findOn(Activity a, String text) {
        if (!still(settle(a.getWindow().getDecorView()))) return null;
        for (View root : windows(a)) {
            View v = find(settle(root), text);
            if (v != null) return v;
            for (View off : findAll(root, text, new java.util.ArrayList<>(), false)) bringIntoView(off);
            v = find(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Scrolls the screen down until the text shows, as a user scrolls to it. */
    public static void reveal(Activity a, String text) {
        until(() -> {
            java.util.List<View> found = findAll(settle(a.getWindow().getDecorView()), text, new java.util.ArrayList<>(), false);
            if (found.isEmpty()) scroll(a.getWindow().getDecorView());
            else bringIntoView(found.get(0));
            return find(a.getWindow().getDecorView(), text) != null;
        }, 15000);
    }

    /** Scrolls the scrolling page that holds the view until the view is in sight. */
    private static void bringIntoView(View v) {
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            View sv = (View) p.getParent();
            if (sv instanceof android.widget.ScrollView || sv instanceof android.support.v4.widget.NestedScrollView) {
                android.graphics.Rect r = new android.graphics.Rect();
                v.getDrawingRect(r);
                ((ViewGroup) sv).offsetDescendantRectToMyCoords(v, r);
                sv.scrollTo(0, Math.max(0, r.top - sv.getHeight() / 3));
                return;
            }
        }
    }

    private static void scroll(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) v.scrollBy(0, v.getHeight() / 2);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Whether every pager has come to rest on its page (a pager that still moves takes the finger for itself). */
    private static boolean still(View v) {
        if (v instanceof android.support.v4.view.ViewPager) {
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v;
            if (pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) return false;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (!still(((ViewGroup) v).getChildAt(i))) return false;
        return true;
    }

    /** Moves scrolling pagers on, as the frames that a device draws would (nothing draws here). */
    public static View settle(View v) {
        if (v instanceof android.support.v4.view.ViewPager) v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) settle(((ViewGroup) v).getChildAt(i));
        return v;
    }

    private static long lastTap;

    /** Taps the view as a user does, at least a second after the last tap (the app drops faster ones). */
    public static void click(View v) {
        long wait = lastTap + 1000 - System.currentTimeMillis();
        if (wait > 0) run(wait);
        v.performClick();
        lastTap = System.currentTimeMillis();
        run(300);
    }

    /** All views (on screen only, if asked) that show the text. */
    public static java.util.List<View> findAll(View v, String text, java.util.List<View> out, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && (!onScreen || v.getGlobalVisibleRect(new android.graphics.Rect()))) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAll(((ViewGroup) v).getChildAt(i), text, out, onScreen);
        return out;
    }

    /** Taps the text with a finger (a tab or button showing it first), at the middle of the text. */
    public static void tap(Activity a, String text) {
        long wait = lastTap + 1000 - System.currentTimeMillis();
        if (wait > 0) run(wait);
        View v = await(a, text);
        for (View each : findAll(v.getRootView(), text, new java.util.ArrayList<>(), true)) {
            if (each.hasOnClickListeners()) v = each;
        }
        touch(v);
    }

    /** A finger down and up on the middle of the view, sent to its window as the screen sends it. */
    public static void touch(View v) {
        long wait = lastTap + 1000 - System.currentTimeMillis();
        if (wait > 0) run(wait);
        // the page may have moved meanwhile: a user scrolls back to what he taps
        if (!v.getGlobalVisibleRect(new android.graphics.Rect())) bringIntoView(v);
        press(v);
        run(300);
    }

    /** A quick finger down and up on the middle of the view, at once. */
    public static void press(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        RoboHost.idle();
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        lastTap = System.currentTimeMillis();
    }

    /** A finger pressed at a point of the view (its own coordinates), moved in steps to another point, and lifted. */
    public static void drag(View v, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            float x = at[0] + fromX + (toX - fromX) * step / 10, y = at[1] + fromY + (toY - fromY) * step / 10;
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            run(20);
        }
        android.view.MotionEvent up = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        run(300);
    }

    /** Taps the item of the list (a grid of pictures or colours, which show no text) at the position. */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        if (item != null) touch(item);
        else {
            list.performItemClick(null, position, list.getItemIdAtPosition(position));
            run(300);
        }
    }

    /** Taps the button with the text in the dialog that the screen shows under the tag. */
    public static void choose(Activity a, String tag, String button) {
        until(() -> dialog(a, tag) != null, 30000);
        View v = find(dialog(a, tag).getDialog().getWindow().getDecorView(), button);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /** Turns the wheels of the picker that the screen shows in a popup to the items, then confirms with the text. */
    public static void pick(String confirm, int... items) {
        View content = org.robolectric.Shadows.shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        java.util.List<widget.WheelView> wheels = new java.util.ArrayList<>();
        wheels(content, wheels);
        for (int i = 0; i < items.length; i++) wheels.get(i).setCurrentItem(items[i]);
        click(find(content, confirm));
    }

    private static void wheels(View v, java.util.List<widget.WheelView> out) {
        if (v instanceof widget.WheelView) out.add((widget.WheelView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    /** Hands the result that the finished screen set back to the screen that started it, as the system does. */
    public static void deliver(Activity finished, Activity starter) {
        org.robolectric.shadows.ShadowActivity f = org.robolectric.Shadows.shadowOf(finished);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(starter).peekNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(starter).receiveResult(started, f.getResultCode(), f.getResultIntent());
        run(300);
    }

    public static DialogFragment dialog(Activity a, String tag) {
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }
}
