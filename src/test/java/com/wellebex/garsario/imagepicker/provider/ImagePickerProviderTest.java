package com.wellebex.garsario.imagepicker.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.ImagePicker;
import com.wellebex.garsario.imagepicker.activity.ImagePickerActivity;
import com.wellebex.router.RouterFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** The FileProvider: the picker's camera item hands the camera a content address of its own for the file that the picker then reads. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerProviderTest {

  @Test
  public void theCameraWritesThePickersFileThroughTheProvider() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // FileProvider keeps each authority's folders for the process: an earlier test's (Robolectric gives each test new ones) would refuse this one's file
    ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    RouterFacade.init(app);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    ImagePicker.INSTANCE.setShowCamera(true).setShowImage(true).setShowVideo(false).setMaxCount(1)
        .setImagePaths(null).startPicker(caller, 7);
    ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
        shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    RecyclerView grid = picker.findViewById(R.id.rv_main_images);
    for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    grid.measure(1080, 1920);
    grid.layout(0, 0, 1080, 1920);
    grid.getChildAt(0).performClick();

    Uri out = shadowOf(picker).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals(app.getPackageName() + ".provider", out.getAuthority());
    // the camera writes its photo to the picker's file; the provider gives it back by that address
    Files.write(new File(Environment.getExternalStorageDirectory(), "Pictures/" + out.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
    try (Cursor photo = app.getContentResolver().query(out, null, null, null, null)) {
      assertTrue(photo.moveToFirst());
      assertEquals(out.getLastPathSegment(), photo.getString(photo.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      assertEquals(3, photo.getLong(photo.getColumnIndex(OpenableColumns.SIZE)));
    }
  }
}
