/*
 * Finds a showing dialog fragment of a given class under an activity. The search covers the
 * activity's support fragment manager and, recursively, each added fragment's child manager.
 * Callers can then read the texts of the dialog's window decor view or draw that view to a PNG
 * under target/screens. Reach.dialog polls dialog() until it finds a match. Tests then pass the
 * returned fragment to root, texts or snap.
 */
package com.renvovel.student.common.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.renvovel.student.RoboHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/** The dialog fragments that a screen shows (its own or its fragments'): find one, read its texts, save a PNG of it. */
public class Shown {
    public static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager(), cls);
    }

    private static <T extends DialogFragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            // A match needs a dialog that is showing, not just an added fragment; a dismissed or
            // not-yet-shown instance is skipped and the search goes on.
            if (cls.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                // The search is depth-first in fragment-list order, so the first showing match
                // found wins.
                T inner = find(f.getChildFragmentManager(), cls);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    public static View root(DialogFragment d) {
        // Needs a created dialog; fragments returned by dialog() always have one, since find
        // checks getDialog() first.
        return d.getDialog().getWindow().getDecorView();
    }

    public static List<String> texts(DialogFragment d) {
        return RoboHost.texts(root(d));
    }

    public static void snap(View root, String name) {
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        // Each side is at least 1 pixel, because Bitmap.createBitmap rejects zero sizes, which a
        // view not yet laid out would report.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (OutputStream os = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the last toast (the app's toasts are text views). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Gives null when no toast was shown. Reads the text from the toast's TextView when it has
        // one, otherwise from Robolectric's recorded toast text.
        return t == null ? null : t.getView() instanceof android.widget.TextView
                ? ((android.widget.TextView) t.getView()).getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static void snap(DialogFragment d, String name) {
        snap(root(d), name);
    }
}
