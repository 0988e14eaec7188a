/*
 * Picks a picture from the album inside a chat, previews it, and sends it. A JPEG is written to
 * external storage, and a ContentProvider registered under the media authority lists it as the
 * album's only image. The chat's picture button opens the selector; the selected item is previewed
 * and confirmed, and the result is handed back to the chat. The test ends once the server stores a
 * message whose content points at an uploaded file.
 */
package com.yongchun.library.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.modules.im.ChatDemoTest;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import standin.Store;

/** A picture of the album is chosen in a chat, looked at in the preview, and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ImagePreviewTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The device's media library, holding one picture. */
    public static class Album extends ContentProvider {
        /**
         * The path of the one picture, set by the test before the provider is registered.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) c.addRow(new Object[]{picture, 640, 480, new File(picture).length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing; the test only needs queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aChosenPictureIsPreviewedAndSent() throws Exception {
        Reach.storage();
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/sunflower.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            // A real 640x480 JPEG is written, so the file length in the row is non-zero and the
            // image matches the width and height reported.
            photo.eraseColor(0xFFF2C12E);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Album.picture = picture.getPath();
        // "media" is the MediaStore authority, so the selector's queries on EXTERNAL_CONTENT_URI
        // reach Album.
        ShadowContentResolver.registerProviderInternal("media", new Album());

        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, ChatDemoTest.openChatHome(host, "13800000001"), "王芳");
        chat.findViewById(R.id.rl_selecet_pic).performClick();
        ImageSelectorActivity album = host.followTo(ImageSelectorActivity.class, 5000);
        RecyclerView pictures = album.findViewById(R.id.rv_picker);
        // The selector fills its list asynchronously; the wait lasts until the single picture is
        // shown.
        RoboHost.waitFor(() -> pictures.getChildCount() == 1, 5000);
        pictures.getChildAt(0).performClick();
        album.findViewById(R.id.tv_picker_preview).performClick();
        ImagePreviewActivity preview = host.followTo(ImagePreviewActivity.class, 5000);
        // "1/1" shows that the preview holds exactly the one selected picture.
        assertTrue(RoboHost.texts(preview).contains("1/1"));
        preview.findViewById(R.id.tv_preview_back).performClick();
        host.follow();

        album.findViewById(R.id.tv_picker_done).performClick();
        // The selector's result code and intent are handed to the chat screen by hand, as its
        // activity result.
        shadowOf(chat).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        host.follow();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 15000);
        String sent = Store.text(RoboHost.servers.store.rows("messages").get(0).get("content"));
        // The path must be under the API's /files/ address, so the picture was uploaded before the
        // message was sent. The message text serves as the failure message.
        assertTrue(sent, sent.contains("\"filepath\":\"" + RoboHost.servers.api.base + "/files/"));
    }
}
