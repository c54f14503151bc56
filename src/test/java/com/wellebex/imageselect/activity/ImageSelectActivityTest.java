/*
 * Tests the album's photo picking against a fake media store. Photos is registered under the
 * MediaStore authority, so the album's queries read three fixed photos from one Camera folder.
 * Both tests start the selection from a plain caller with a limit of 2 and follow two started
 * activities to the album. The first picks past the limit and checks the toast, the count and its
 * placement. The second opens the folder list with the toolbar's back arrow and picks the Camera
 * folder.
 */
package com.wellebex.imageselect.activity;

import static com.wellebex.content.Screens.next;
import static com.wellebex.content.Screens.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.R;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The album's grid: a tap on a photo's pick mark picks it, up to the most asked for; the count at the foot stands apart from 完成. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ImageSelectActivityTest {

    /** The device's media store: three photos of one folder (a grouped query, COUNT(1) AS count, answers the folder). */
    public static class Photos extends ContentProvider {
        /**
         * Row k of a photo query uses PATHS.get(k) as _data and k + 1 as _id.
         */
        static final List<String> PATHS = Arrays.asList("/sdcard/DCIM/Camera/a.jpg", "/sdcard/DCIM/Camera/b.jpg", "/sdcard/DCIM/Camera/c.jpg");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Cloned so that renaming the count column does not alter the caller's projection
            // array.
            String[] columns = projection.clone();
            boolean folders = columns[columns.length - 1].startsWith("COUNT");
            columns[columns.length - 1] = folders ? "count" : columns[columns.length - 1];
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int k = 0; k < (folders ? 1 : PATHS.size()); k++) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = columns[i].equals("_id") ? k + 1 : columns[i].equals("_data") ? PATHS.get(k)
                        : columns[i].equals("bucket_display_name") ? "Camera" : columns[i].equals("count") ? PATHS.size() : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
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
    public void aTapOnPickMarksPicksThePhotos() throws Exception {
        RouterFacade.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The limit of 2 is the one the over-limit toast names.
        ImageSelectActivity.startSelectMiddle(caller, null, null, false, 2, 7);
        // The album is reached through two started activities from the caller.
        Activity album = next(next(caller));
        GridView grid = album.findViewById(R.id.gridView);
        // The grid fills asynchronously, so each poll idles the main looper before counting its
        // children.
        assertTrue(Hospital.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return grid.getChildCount() == 3;
        }));
        // Photos 0 and 2 are picked by their pick marks, which reach the limit.
        Hospital.touch(grid.getChildAt(0).findViewById(R.id.tv_select_v));
        Hospital.touch(grid.getChildAt(2).findViewById(R.id.tv_select_v));
        Hospital.touch(grid.getChildAt(1).findViewById(R.id.tv_select_v)); // one more than asked for
        assertTrue(toasts(), toasts().contains("最多只能选择2张照片"));
        TextView count = album.findViewById(R.id.selNumTV);
        // The count stays at 2 after the over-limit tap.
        assertEquals("2", count.getText().toString());
        // The count's right edge must lie left of the 完成 button's left edge, so the two don't
        // overlap.
        assertTrue("the count reads apart from 完成", count.getRight() < album.findViewById(R.id.okButton).getLeft());
        assertEquals(null, shadowOf(album).getNextStartedActivity()); // no preview opened
    }

    @Test
    public void aTapOnAFolderOfTheFolderListOpensItsPhotos() throws Exception {
        RouterFacade.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectActivity.startSelectMiddle(caller, null, null, false, 2, 7);
        Activity album = next(next(caller));
        Toolbar bar = album.findViewById(R.id.wellebexToolBar);
        View back = null;
        // Keeps the last ImageButton among the toolbar's children as the back arrow.
        for (int i = 0; i < bar.getChildCount(); i++) {
            back = bar.getChildAt(i) instanceof ImageButton ? bar.getChildAt(i) : back;
        }
        Hospital.touch(back); // the album's back arrow lists the folders
        Activity folders = next(album);
        RecyclerView list = folders.findViewById(R.id.recyclerView);
        assertTrue(Hospital.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getChildCount() == 2; // all photos, Camera
        }));
        // Row 1 is the Camera folder, after the all-photos row.
        Hospital.touch(list.getChildAt(1).findViewById(R.id.card_view));
        Intent camera = shadowOf(folders).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), camera.getComponent().getClassName());
        // The folder's path is the _data of the folder query's single row in Photos, which is
        // a.jpg.
        assertEquals("/sdcard/DCIM/Camera/a.jpg", ((ImageFolderBean) camera.getParcelableExtra("data")).getPath());
    }
}
