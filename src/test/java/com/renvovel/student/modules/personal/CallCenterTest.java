/*
 * Covers the help centre reached from the profile tab: categories, keyword search and the contact
 * page. openHelp signs in, opens the help screen, and waits until both the contact entry and a
 * sample question are shown. The local click helper taps a view found by its text and returns the
 * activity followed after the tap; tests cast it to the screen they expect. Answers and the
 * support number are checked through the WebView's last loaded URL and the dial intent, not
 * through a real page or call.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.personal.widget.CallCenterActivity;
import com.renvovel.student.modules.personal.widget.CallKeFuActivity;
import com.renvovel.student.modules.personal.widget.QaDetailListActivity;
import com.renvovel.student.modules.personal.widget.QaDetailWebActivity;
import com.renvovel.student.modules.personal.widget.QaSearchResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help centre from the profile tab: questions by category and keyword, answers, and contacting support. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class CallCenterTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private CallCenterActivity openHelp() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_personal).performClick();
        RoboHost.idle();
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.rl_feedback).performClick();
        CallCenterActivity help = host.followTo(CallCenterActivity.class, 15000);
        // Tests tap both the contact entry and the questions, so both texts must be on screen
        // before the screen is returned.
        RoboHost.waitFor(() -> RoboHost.texts(help).contains("联系客服") && RoboHost.texts(help).contains("听不到声音怎么办？"), 10000);
        RoboHost.sleep(600);
        return help;
    }

    /**
     * Takes the first view in the window whose text contains the given text, matched
     * case-insensitively by findViewsWithText. It climbs parents until it reaches a clickable view
     * or a direct child of an AdapterView. A list child gets performItemClick with its position,
     * so the list's item listener runs as for a real tap; any other view gets performClick. If
     * nothing matches, found.get(0) throws IndexOutOfBoundsException.
     */
    private Activity click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        return host.follow();
    }

    @Test
    public void aCategoryListsItsQuestionsAndAnAnswerOpens() {
        CallCenterActivity help = openHelp();
        // The front page lists questions from several categories. The account category must keep
        // its own question and drop the sound question.
        assertTrue(RoboHost.texts(help).containsAll(List.of("忘记密码怎么办？", "如何绑定系统账号？", "在线复习的题目从哪里来？")));
        QaDetailListActivity account = (QaDetailListActivity) click(help, "账号问题");
        RoboHost.waitFor(() -> RoboHost.texts(account).contains("如何绑定系统账号？"), 10000);
        assertFalse(RoboHost.texts(account).contains("听不到声音怎么办？"));

        QaDetailWebActivity answer = (QaDetailWebActivity) click(account, "忘记密码怎么办？");
        // The answer screen's WebView must be pointed at the test server's file for the first
        // question.
        assertEquals("http://127.0.0.1:18765/files/qa_1.html", shadowOf((WebView) answer.findViewById(R.id.wv_QaDetail)).getLastLoadedUrl());
    }

    @Test
    public void aKeywordFindsOnlyMatchingQuestions() {
        CallCenterActivity help = openHelp();
        help.findViewById(R.id.ll_ed_hint).performClick();
        EditText key = help.findViewById(R.id.ed_key);
        key.setText("密码");
        // Sending IME_ACTION_SEARCH to the field acts as the keyboard's search key, which must
        // start the results screen.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        QaSearchResultActivity found = host.followTo(QaSearchResultActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(found).contains("忘记密码怎么办？"), 10000);
        assertFalse(RoboHost.texts(found).contains("如何绑定系统账号？"));
    }

    @Test
    public void supportIsCalledFromTheContactPage() {
        CallCenterActivity help = openHelp();
        CallKeFuActivity contact = (CallKeFuActivity) click(help, "联系客服");
        assertTrue(RoboHost.texts(contact).contains("官方电话: 400-000-0000"));
        contact.findViewById(R.id.tv_call_phone).performClick();
        // getNextStartedActivity returns the intent the tap started, so the action and the tel:
        // data are checked without placing a call.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
