/*
 * Robolectric tests for the gallery picker. Main's gallery button first asks for permissions and
 * later opens the picker. The picker reads albums and photos from a fake image store that each
 * test fills through store(). Photos are picked up to the limit given in the intent, can be
 * removed from the selection strip, and the remaining pick is handed to the cropping screen.
 * Images.rows is static and shared by every query, so each test sets it before opening the picker.
 * The last test covers the two failure dialogs.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnora.suiteditor.activities.CroppingActivity;
import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.OpenGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.constants.IntentKeys;
import testutil.Pictures;
import testutil.Screens;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The image store: rows {bucket_id, bucket_display_name, _data, date_added}, filtered by display name, with date_added as _id and the file name as _display_name; rows null: no cursor (store unreadable). */
    public static class Images extends ContentProvider {
        /**
         * Shared by every instance the provider builder creates. It is replaced wholesale by
         * store(), so a later store() call changes what the next picker sees.
         */
        static List<Object[]> rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returning no cursor at all, rather than an empty one, is what the test with the
            // unreadable store relies on.
            if (rows == null) return null;
            MatrixCursor cursor = new MatrixCursor(new String[]{"bucket_id", "bucket_display_name", "_data", "date_added", "_id", "_display_name"});
            // With selection args, only args[0] is compared, against the display name in r[1].
            // Rows come out in ascending date_added order. r[3] must be an Integer or the
            // comparator throws, which is why the tests write the dates as int literals.
            rows.stream().filter(r -> args == null || r[1].equals(args[0]))
                    .sorted(Comparator.comparingInt(r -> (Integer) r[3]))
                    .forEach(r -> cursor.addRow(new Object[]{r[0], r[1], r[2], r[3], r[3], new File((String) r[2]).getName()}));
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * With exists false only the path is built and no file is written, so a store row can point at
     * a missing file, such as the "gone.png" rows.
     */
    static String image(String album, String name, boolean exists) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), album + "/" + name);
        if (exists) Pictures.savePng(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), file);
        return file.getPath();
    }

    /**
     * Registering the provider under the "media" authority makes the activity's image queries land
     * here. A null argument leaves rows null, so query() returns no cursor.
     */
    static void store(Object[]... rows) {
        Images.rows = rows == null ? null : Arrays.asList(rows);
        Robolectric.buildContentProvider(Images.class).create("media");
    }

    /**
     * The limit travels as a string extra, so "2" and "1" are passed rather than ints.
     */
    static OpenGalleryActivity open(String max) {
        return Robolectric.buildActivity(OpenGalleryActivity.class,
                new Intent().putExtra(IntentKeys.MAX_SELECTION, max)).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainGalleryButtonAsksPermissionsThenOpensGalleryWithMaxOne() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gallary).performClick();
        // Without granted permissions the click only requests them with request code 100.
        // Robolectric records that request as a started activity with the permission-request
        // action.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.gallary).performClick();
        // With both permissions granted, the second click must create the three folders under
        // Pictures/auto_cut before the picker starts.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (String dir : new String[]{".temp", ".cut_out", "creation"}) {
            assertTrue(dir, new File(pictures, "auto_cut/" + dir).isDirectory());
        }
        Intent started = Screens.started(OpenGalleryActivity.class);
        OpenGalleryActivity gallery = Robolectric.buildActivity(OpenGalleryActivity.class, started).setup().get();
        // "0/1" reads as no picks out of a limit of one.
        assertEquals("0/1", gallery.doneCountText.getText().toString());
    }

    @Test
    public void browsePickUpToMaxRemoveAndHandOnToCropping() throws IOException {
        String c1 = image("DCIM/Camera", "c1.png", true), c2 = image("DCIM/Camera", "c2.png", true);
        String s1 = image("Shots", "s1.png", true), s2 = image("Shots", "s2.png", true);
        // The dates run 1 to 5. Camera's newest row (5) is a missing file, so its newest existing
        // photo is c2 (3) and Shots' is s2 (4). That puts Shots first and leaves Camera two usable
        // photos.
        store(new Object[]{1, "Camera", c1, 1}, new Object[]{2, "Shots", s1, 2}, new Object[]{1, "Camera", c2, 3},
                new Object[]{2, "Shots", s2, 4}, new Object[]{1, "Camera", image("DCIM/Camera", "gone.png", false), 5});
        Application app = RuntimeEnvironment.getApplication();
        OpenGalleryActivity gallery = open("2");
        // Idling the main looper lets the album list finish loading before its children are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Newest first; Camera's newest file is gone, so its cover is the next one.
        assertEquals(2, gallery.albumList.getCount());
        View shots = gallery.albumList.getChildAt(0), camera = gallery.albumList.getChildAt(1);
        assertEquals("Shots", text(shots, R.id.album_name));
        assertEquals("(2)", text(shots, R.id.album_total));
        assertEquals("Camera", text(camera, R.id.album_name));
        assertEquals(c2, gallery.albums.get(1).coverPath);

        gallery.albumList.performItemClick(camera, 1, 1);
        assertEquals("Camera", gallery.titleText.getText().toString());
        assertEquals(View.GONE, gallery.albumList.getVisibility());
        assertEquals(2, gallery.photoGrid.getAdapter().getCount());
        // With nothing picked, the done control starts no activity.
        gallery.doneCountText.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Grid position 0 is c2, the newer Camera photo. Position 1 is c1.
        gallery.photoGrid.performItemClick(null, 0, 0);
        assertEquals("1/2", gallery.doneCountText.getText().toString());
        gallery.photoGrid.performItemClick(null, 1, 1);
        // Reaching the limit of 2 swaps the counter for "Done".
        assertEquals("Done", gallery.doneCountText.getText().toString());
        // Tapping a photo again once the limit is reached shows the toast instead of toggling the
        // pick.
        gallery.photoGrid.performItemClick(null, 1, 1);
        assertEquals("Can't select more than 2 image", ShadowToast.getTextOfLatestToast());
        // The strip is a RecyclerView, so the looper must run before its children exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = gallery.recyclerView;
        assertEquals(2, strip.getAdapter().getItemCount());

        // Remove the first pick (the newest, c2): c1 is handed on.
        strip.getChildAt(0).findViewById(R.id.delete_img).performClick();
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("1/2", gallery.doneCountText.getText().toString());
        gallery.doneCountText.performClick();
        // The single remaining pick is handed on as a file Uri in the intent data.
        assertEquals(Uri.fromFile(new File(c1)), Screens.started(CroppingActivity.class).getData());

        gallery.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, gallery.albumList.getVisibility());
        assertEquals("Select Album", gallery.titleText.getText().toString());
        assertFalse(gallery.isFinishing());
        // Back from the album list, not from a photo grid, returns to MainActivity and finishes
        // the picker.
        gallery.onBackPressed();
        Screens.started(MainActivity.class);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void noImageStoreOrNoAlbumsShowTheirDialogAndOkCloses() throws IOException {
        // The cast picks the varargs overload with a null array, so Images.rows becomes null.
        store((Object[][]) null);
        Screens.assertAlertOkFinishes(open("1"), R.string.sdcard_error);
        // The store is readable, but its only row names a missing file, so the picker finds no
        // albums.
        store(new Object[]{1, "Camera", image("DCIM/Camera", "gone.png", false), 1});
        Screens.assertAlertOkFinishes(open("1"), R.string.no_image);
    }
}
