package com.renvovel.student.common.views;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.PuzzleGameActivity;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowEnvironment;

/** The ways a student reaches the screens that open the common dialogs. */
public class Reach {
    /** A finger taps the view. */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        RoboHost.idle();
    }

    /** The screen's frames for the time, as a device draws them (view animations move only while drawn). */
    public static void frames(Activity a, long millis) {
        View root = a.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            RoboHost.sleep(16);
            RoboHost.idle();
            // as a device's frame does, the window's drawing time is the frame's
            try {
                java.lang.reflect.Field attach = View.class.getDeclaredField("mAttachInfo");
                attach.setAccessible(true);
                Object info = attach.get(root);
                java.lang.reflect.Field time = info.getClass().getDeclaredField("mDrawingTime");
                time.setAccessible(true);
                time.setLong(info, SystemClock.uptimeMillis());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            root.draw(canvas);
        }
    }

    /** A finger takes the piece on the board (even where others cover it) and drops it with its corner at x, y. */
    public static void drag(ViewGroup board, View piece, int x, int y) {
        int dx = piece.getLeft() + 5, dy = piece.getTop() + 5;
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dx, dy, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 5, y + 5, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 5, y + 5, 0));
        RoboHost.idle();
    }

    /** The shown text view with this text under the view, or null. */
    public static View text(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text, or the nearest parent that takes clicks. */
    public static void click(View root, String label) {
        View v = text(root, label);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        RoboHost.idle();
    }

    /** The device's storage is mounted, and the student allowed the app to use it (the splash screen asked). */
    public static void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RoboHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The dialog of the class once it shows on the screen. */
    public static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> cls) {
        RoboHost.waitFor(() -> Shown.dialog(a, cls) != null, 15000);
        return Shown.dialog(a, cls);
    }

    /** From the games tab: the first picture of the puzzle list, started for its power. */
    public static PuzzleGameActivity puzzle(RoboHost host) {
        FragmentActivity list = (FragmentActivity) game(host, 3);
        RecyclerView pictures = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        RoboHost.waitFor(() -> pictures.getChildCount() > 0, 10000);
        pictures.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
        click(Shown.root(dialog(list, DialogFragmentWithPowerConfirm.class)), "确定");
        return host.followTo(PuzzleGameActivity.class, 10000);
    }

    /** Where each piece of the puzzle board stands when solved, before the game shuffles it. */
    public static Map<View, int[]> homes(ViewGroup board) {
        Map<View, int[]> home = new HashMap<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            View piece = board.getChildAt(i);
            if (piece.getTag() instanceof Integer) home.put(piece, new int[]{piece.getLeft(), piece.getTop()});
        }
        return home;
    }

    /** Signs in, opens the games tab and taps the game at the position; returns the game's first screen. */
    public static Activity game(RoboHost host, int position) {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        storage();
        main.findViewById(R.id.tab_pk).performClick();
        RoboHost.idle();
        RecyclerView games = main.findViewById(R.id.recyclerView_pk);
        RoboHost.waitFor(() -> games.getAdapter() != null && games.findViewHolderForAdapterPosition(position) != null, 10000);
        tap(games.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sdv_pk));
        long end = System.currentTimeMillis() + 15000;
        Activity a = null;
        while (a == null && System.currentTimeMillis() < end) {
            a = host.follow();
            RoboHost.sleep(20);
        }
        RoboHost.waitFor(() -> true, 300);
        return a;
    }
}
