package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.tapItem;
import static com.renvovel.student.modules.practice.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.ArtPuzzleDatumBean;
import com.renvovel.student.modules.practice.beans.PaintSortBean;
import com.renvovel.student.modules.practice.widget.PrimaryPracticeActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The painting question pages, each answered as a student does and checked by what the server then holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PaintTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private TestingActivity open(String category) {
        host.signIn("13800000001", "123456");
        Activity practice = host.start(new Intent(RoboHost.app(), PrimaryPracticeActivity.class));
        tap(practice, "美术");
        Screens.reveal(practice, category);
        tap(practice, category);
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        tap(testing, "我知道了");
        return testing;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> answer(TestingActivity testing) {
        return ((List<Map<String, Object>>) PrimaryPracticeTest.submit(host, testing).get("answers")).get(0);
    }

    /** A part is picked and coloured from its colours; the colour indexes go to the server. */
    @Test
    public void fillColour() {
        TestingActivity testing = open("填色题");
        GridView colours = testing.findViewById(R.id.ll_color_option).findViewById(R.id.gridview_color);
        tap(testing, "左边");
        tapItem(colours, 0);
        touch(testing.findViewById(R.id.image_close));
        tap(testing, "中间");
        tapItem(colours, 1);
        RoboHost.snap(testing, "practice-fill-colour");
        Map<String, Object> a = answer(testing);
        assertEquals("0,1", a.get("select"));
        assertEquals("1", a.get("answer"));
    }

    /** Each picture takes a hue of the wheel: an adjacent one for the flower, a contrasting one for the leaf. */
    @Test
    public void matchColour() {
        TestingActivity testing = open("配色题");
        GridView wheel = testing.findViewById(R.id.ll_color_option).findViewById(R.id.gridview_color);
        tap(testing, "花");
        Screens.until(() -> wheel.isShown() && wheel.getChildCount() == 12, 15000);
        tapItem(wheel, 1);
        touch(testing.findViewById(R.id.image_close));
        tap(testing, "叶");
        Screens.until(() -> wheel.isShown() && wheel.getChildCount() == 12, 15000);
        tapItem(wheel, 6 + (12 - 7));
        Map<String, Object> a = answer(testing);
        assertEquals("2,7", a.get("select"));
        assertEquals("1", a.get("answer"));
    }

    /** The pictures are picked in hue order on the sort board; the order goes to the server. */
    @Test
    public void sort() {
        TestingActivity testing = open("排序题");
        tap(testing, "点击作答");
        View board = Shadows.shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        GridView pictures = find(board, GridView.class);
        for (String hue : new String[]{"red", "orange", "green"}) {
            for (int i = 0; i < pictures.getCount(); i++)
                if (((PaintSortBean) pictures.getItemAtPosition(i)).image_url.contains(hue)) tapItem(pictures, i);
        }
        touch(board.findViewById(R.id.iv_close));
        Map<String, Object> a = answer(testing);
        assertEquals("1,2,3", a.get("select"));
        assertEquals("1", a.get("answer"));
    }

    /** The pieces are dragged into their cells on the puzzle board (the first one lies fixed in its cell); the cells' pieces go to the server. */
    @Test
    public void puzzle() throws Exception {
        TestingActivity testing = open("拼图题");
        tap(testing, "点击作答");
        View board = Shadows.shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        fillPuzzle(board.findViewById(R.id.puzzleLayout));
        RoboHost.snap(board, "practice-puzzle");
        touch(board.findViewById(R.id.iv_close));
        Map<String, Object> a = answer(testing);
        assertEquals("1", a.get("answer"));
    }

    /** A piece taken from its cell and dropped on a filled one goes back to its cell and stays in the answer. */
    @Test
    public void aPieceDroppedOnAFilledCellKeepsItsOwnCell() throws Exception {
        TestingActivity testing = open("拼图题");
        tap(testing, "点击作答");
        View board = Shadows.shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        ViewGroup puzzle = board.findViewById(R.id.puzzleLayout);
        ArtPuzzleDatumBean from = null, to = null;
        for (ArtPuzzleDatumBean cell : fillPuzzle(puzzle)) {
            if (from == null && cell.getOccupyIndex() != -1) from = cell;
            else to = cell;
        }
        Screens.drag(puzzle, from.getCenter_x(), from.getCenter_y(), to.getCenter_x(), to.getCenter_y());
        touch(board.findViewById(R.id.iv_close));
        assertEquals("1", answer(testing).get("answer"));
    }

    /** Drags each loose piece into its own cell on the puzzle board; returns the board's cells. */
    @SuppressWarnings("unchecked")
    private static List<ArtPuzzleDatumBean> fillPuzzle(ViewGroup puzzle) throws Exception {
        java.lang.reflect.Field f = puzzle.getClass().getDeclaredField("datumList");
        f.setAccessible(true);
        List<ArtPuzzleDatumBean> cells = (List<ArtPuzzleDatumBean>) f.get(puzzle);
        Screens.until(() -> cells.size() == 4, 15000);
        for (int moved = 0; moved < 3; moved++) {
            View piece = null;
            for (int i = 0; i < puzzle.getChildCount(); i++) {
                View v = puzzle.getChildAt(i);
                if (v.getTag() instanceof Integer && !cells.get((Integer) v.getTag()).isOccupy()) piece = v;
            }
            ArtPuzzleDatumBean cell = cells.get((Integer) piece.getTag());
            // the finger takes the piece (the topmost one left) at a point of it that the board shows
            float x = piece.getLeft() + piece.getWidth() / 2f, y = Math.min(piece.getTop() + piece.getHeight() / 2f, puzzle.getHeight() - 10);
            Screens.drag(puzzle, x, y, cell.getCenter_x() + x - piece.getLeft() - piece.getWidth() / 2f, cell.getCenter_y() + y - piece.getTop() - piece.getHeight() / 2f);
        }
        return cells;
    }

    /** The line is dragged on the drawing board; its position goes to the server, which marks it against the key's line (10% of the width off at most). */
    @Test
    public void dragLine() {
        TestingActivity testing = open("点线题");
        tap(testing, "点击作答");
        View board = Shadows.shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        View canvas = board.findViewById(R.id.click_line_view);
        RoboHost.snap(testing, "practice-drag-line");
        canvas.draw(new android.graphics.Canvas(Bitmap.createBitmap(Math.max(1, canvas.getWidth()), Math.max(1, canvas.getHeight()), Bitmap.Config.ARGB_8888)));
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        Screens.drag(canvas, x, y, x + 20, y);
        touch(board.findViewById(R.id.iv_close));
        Map<String, Object> a = answer(testing);
        String line = String.valueOf(a.get("select"));
        assertTrue(line, line.matches("\\d+\\^100,\\d+\\^300"));
        assertEquals(Math.abs(Integer.parseInt(line.split("\\^")[0]) - 300) <= 60 ? "1" : "2", a.get("answer"));
    }

    /** A line that spans the canvas from top to bottom and moves up and down has no room to be shifted; the question still opens. */
    @Test
    @SuppressWarnings("unchecked")
    public void dragLineSpanningTheWholeHeightOpens() {
        Map<String, Object> answer = (Map<String, Object>) RoboHost.servers.store.find("questions", "id", "207").get("answer");
        Map<String, Object> line = ((List<Map<String, Object>>) answer.get("correct")).get(0);
        line.put("points", "300-0,300-400");
        line.put("move", 2);
        TestingActivity testing = open("点线题");
        assertTrue(await(testing, "点击作答").isShown());
    }

    /** The blanks are typed in; they go to the server as Base64 text and are compared in any order. */
    @Test
    public void fillIn() {
        TestingActivity testing = open("填空题");
        String[] words = {"黄", "红", "蓝"};
        Screens.until(() -> all(testing.findViewById(R.id.viewpager), EditText.class, new java.util.ArrayList<>()).size() == 3, 15000);
        List<View> blanks = all(testing.findViewById(R.id.viewpager), EditText.class, new java.util.ArrayList<>());
        for (int i = 0; i < words.length; i++) ((EditText) blanks.get(i)).setText(words[i]);
        Screens.until(() -> testing.getPracticeBeanArrayList().get(0).select.split("@").length == 3, 15000);
        Map<String, Object> a = answer(testing);
        assertEquals(3, String.valueOf(a.get("select")).split("@").length);
        assertEquals("1", a.get("answer"));
    }

    /** A photo of the drawing is taken with the camera and uploaded; the picture is the answer. */
    @Test
    public void expressionPhoto() throws Exception {
        Shadows.shadowOf(RoboHost.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestingActivity testing = open("表现题");
        await(testing, "上传作品");
        touch(testing.findViewById(R.id.image_up_load));
        tap(testing, "拍照");
        Intent camera = Shadows.shadowOf(testing).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "zhixue/Camera/"
                + ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(testing).receiveResult(camera, Activity.RESULT_OK, new Intent());
        await(testing, "重新上传");
        assertEquals(1, RoboHost.servers.store.rows("question_uploads").size());
        Map<String, Object> a = answer(testing);
        assertTrue(String.valueOf(a.get("select")).startsWith("http"));
        assertEquals("1", a.get("answer"));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        return type.cast(all(v, type, new java.util.ArrayList<>()).get(0));
    }

    private static List<View> all(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }
}
