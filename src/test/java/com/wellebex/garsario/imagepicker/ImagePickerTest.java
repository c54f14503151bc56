/*
 * Checks the image picker from start to result without a device. FakeMediaStore is registered
 * under the MediaStore authority and filled with three images through the ContentResolver, then
 * the picker is started from a plain Activity. The test builds ImagePickerActivity from the intent
 * that start recorded and waits until the grid adapter holds the three rows. It lays the grid out
 * so that it has child views, ticks the first and third images and commits. The result intent must
 * carry those two paths.
 */
package com.wellebex.garsario.imagepicker;

import static org.junit.Assert.assertEquals;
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
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.activity.ImagePickerActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fixed 360×640 dp qualifiers give the screen a known size for the grid layout below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ImagePickerTest {

    /** The device's media store, filled by the test. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * query ignores the selection, its arguments and sortOrder, so rows come back in insertion
         * order; here that is also newest first by DATE_TAKEN (3000, 2000, 1000).
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns are exactly the requested projection; a column a row never had
            // is filled with null by ContentValues.get.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned address ends in the row count, so the first insert gets /1, the second
            // /2, and so on.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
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
    public void twoChosenImagesAreReturnedToTheCaller() throws Exception {
        // the bridge part's ExtraApplication starts the router in the app; base screens look up providers through it
        RouterFacade.init(RuntimeEnvironment.getApplication());
        // Any query on MediaStore.Images.Media.EXTERNAL_CONTENT_URI is now answered by this
        // provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Each pair is a file path and a DATE_TAKEN value, parsed to a long before it is stored.
        for (String[] image : new String[][]{{"/sdcard/DCIM/new.jpg", "3000"}, {"/sdcard/DCIM/mid.jpg", "2000"}, {"/sdcard/DCIM/old.jpg", "1000"}}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, image[0]);
            values.put(MediaStore.Images.Media.DATE_TAKEN, Long.parseLong(image[1]));
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With the camera and video tiles off the grid holds only the three images, so position 0
        // is the first image; at most two may be chosen.
        ImagePicker.INSTANCE.setShowCamera(false).setShowImage(true).setShowVideo(false).setMaxCount(2)
                .setImagePaths(null).startPicker(caller, 7);
        // Under Robolectric, startPicker only records the intent on the caller, so the picker
        // activity is built from it by hand.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started).setup().get();

        RecyclerView grid = picker.findViewById(R.id.rv_main_images);
        // The media finishes loading later: this polls up to 200 times 10 ms (2 s), idling the
        // main looper so that the posted result can reach the adapter.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        // A RecyclerView creates its child views only during layout, so without these calls
        // getChildAt would return null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        ((ViewGroup) grid.getChildAt(2)).getChildAt(1).performClick();
        // The first and third cells were ticked through each cell's second child, so commit should
        // return new.jpg and old.jpg and skip mid.jpg.
        Hospital.touch(picker.findViewById(R.id.tv_actionBar_commit));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/new.jpg", "/sdcard/DCIM/old.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("selectItems"));
    }
}
