/*
 * Robolectric tests for the saved-work screens. Images saved as PNGs into the SuitEditor folder on
 * external storage are listed in a grid. Tapping one opens a pager that shows that file, can share
 * it through a chooser and can delete it. Deletion removes the file and asks the media store to
 * drop the matching row, and the next list no longer contains it. The list publishes its files
 * through the static savedFiles array, which the pager test indexes.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.WomenSuitCreationActivity;
import com.garnora.suiteditor.activities.WomenSuitPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.listeners.AdManager;
import stubs.ContentServer;
import testutil.Pictures;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
    private Application app;
    private File dir;

    @Before
    public void setUp() {
        ContentServer.start();
        app = RuntimeEnvironment.getApplication();
        AdManager.adResponse = null;
        // The folder the list scans. save() writes there, so a test's files are whatever it saved
        // beforehand.
        dir = new File(Environment.getExternalStorageDirectory(), "SuitEditor");
        // Robolectric's media store refuses rows by _data (the save's way) and throws on deleting none: record deletes.
        ShadowContentResolver.registerProviderInternal("media", null);
    }

    private File save(String name, int color) throws Exception {
        // A 40 by 40 single-colour PNG, so any pixel of the drawn cell shows which file it is.
        return Pictures.savePng(Pictures.solid(40, 40, color), new File(dir, name));
    }

    /** Main's mywork button (storage permissions granted) opens the list. */
    private WomenSuitCreationActivity openList() {
        // Granting MainActivity's own permission list makes the mywork click go straight to the
        // list instead of requesting permissions.
        shadowOf(app).grantPermissions(MainActivity.permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mywork).performClick();
        return Robolectric.buildActivity(WomenSuitCreationActivity.class, Screens.started(WomenSuitCreationActivity.class)).setup().get();
    }

    /** A tap in the list starts the pager on the tapped file. */
    private ActivityController<WomenSuitPagerActivity> openPager(int position) {
        WomenSuitCreationActivity list = openList();
        GridView grid = list.findViewById(R.id.mandreshwork);
        // The list finishes once it has started the pager.
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertTrue(list.isFinishing());
        // The controller is returned so a test can drive the pager through pause, stop and destroy
        // before reopening the list.
        return Robolectric.buildActivity(WomenSuitPagerActivity.class, Screens.started(WomenSuitPagerActivity.class)).setup();
    }

    private static List<String> shown(WomenSuitCreationActivity list) {
        GridView grid = list.findViewById(R.id.mandreshwork);
        String[] paths = new String[grid.getCount()];
        for (int i = 0; i < paths.length; i++) {
            // Grid items are absolute path strings, so the list can be compared with
            // File.getAbsolutePath().
            paths[i] = (String) grid.getItemAtPosition(i);
        }
        return Arrays.asList(paths);
    }

    @Test
    public void myWorkListsEverySavedImageAndBackCloses() throws Exception {
        File red = save("a.png", Color.RED);
        save("b.png", Color.BLUE);
        WomenSuitCreationActivity list = openList();
        assertEquals(2, shown(list).size());
        assertTrue(shown(list).contains(red.getAbsolutePath()));
        GridView grid = list.findViewById(R.id.mandreshwork);
        // The list order is not asserted, so the red file's cell is found by its path.
        int at = shown(list).indexOf(red.getAbsolutePath());
        ImageView cell = (ImageView) grid.getChildAt(at);
        // The thumbnail loads asynchronously. Until it does, the cell holds no BitmapDrawable.
        Wait.until(() -> cell.getDrawable() instanceof BitmapDrawable);
        Bitmap drawn = Pictures.shown(cell);
        assertEquals(Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        list.findViewById(R.id.btnback).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void missingFolderShowsEmptyGrid() {
        WomenSuitCreationActivity missing = Robolectric.buildActivity(WomenSuitCreationActivity.class).setup().get();
        // Nothing was saved, so the scan yields an empty grid rather than failing.
        assertEquals(0, shown(missing).size());
    }

    @Test
    public void pagerOpensOnTappedFileSwipeShareAndDelete() throws Exception {
        save("a.png", Color.RED);
        save("b.png", Color.BLUE);
        save("c.png", Color.GREEN);
        ActivityController<WomenSuitPagerActivity> controller = openPager(1);
        WomenSuitPagerActivity pager = controller.get();
        // The same array the list built, so files[i] is the file at grid position i.
        File[] files = WomenSuitCreationActivity.savedFiles;
        ViewPager viewPager = pager.findViewById(R.id.imgpager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(files[1], pager.currentFile);

        // Changing the page without animation must update currentFile at once.
        viewPager.setCurrentItem(2, false);
        assertEquals(files[2], pager.currentFile);
        pager.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps an ACTION_SEND whose stream is the current file's Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(files[2]), send.getParcelableExtra(Intent.EXTRA_STREAM));

        pager.findViewById(R.id.delete_icon).performClick();
        assertFalse(files[2].exists());
        // Recorded by the null provider registered in setUp. The row is matched by its _data path,
        // not by an id.
        ShadowContentResolver.DeleteStatement row = shadowOf(app.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals("_data=?", row.getWhere());
        assertEquals(files[2].getPath(), row.getSelectionArgs()[0]);
        assertTrue(pager.isFinishing());
        // Destroying the pager before building a new list lets the rescan run against the folder
        // as the deletion left it.
        controller.pause().stop().destroy();
        WomenSuitCreationActivity list = Robolectric.buildActivity(WomenSuitCreationActivity.class,
                Screens.started(WomenSuitCreationActivity.class)).setup().get();
        assertEquals(2, shown(list).size());
        assertFalse(shown(list).contains(files[2].getAbsolutePath()));
    }

    @Test
    public void deletingAFileAlreadyGoneToastsAndStays() throws Exception {
        save("a.png", Color.RED);
        WomenSuitPagerActivity pager = openPager(0).get();
        // Removes the file behind the pager's back, so its own delete fails.
        assertTrue(pager.currentFile.delete());
        pager.findViewById(R.id.delete_icon).performClick();
        // A failed delete keeps the pager open and starts nothing; only back closes it.
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        assertFalse(pager.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        pager.findViewById(R.id.btnback).performClick();
        assertTrue(pager.isFinishing());
    }
}
