/*
 * Unit-checks how MediaLoadHelper groups media into folders, and the limit of the SelectionManager
 * singleton. item() builds each ImageItem with only a path and a time.
 */
package com.wellebex.garsario.imagepicker.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.garsario.imagepicker.data.ImageFolder;
import com.wellebex.garsario.imagepicker.data.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import config.SelectionManager;

@RunWith(RobolectricTestRunner.class)
public class MediaLoadHelperTest {

    private static ImageItem item(String path, long time) {
        ImageItem item = new ImageItem(null, path);
        item.setTime(time);
        return item;
    }

    @Test
    public void mediaIsGroupedIntoAllThenOneFolderPerDirectoryNewestFirst() {
        // With a (DCIM, time 1), b (Pictures, time 3) and the video c (DCIM, time 2), folder 0
        // holds all three with b first, folder 1 is Pictures and folder 2 is DCIM with a and c.
        List<ImageFolder> folders = MediaLoadHelper.buildImagesAndVideos(RuntimeEnvironment.getApplication(),
                Arrays.asList(item("/sd/DCIM/a.jpg", 1), item("/sd/Pictures/b.png", 3)),
                Arrays.asList(item("/sd/DCIM/c.mp4", 2)));
        assertEquals(3, folders.size());
        assertEquals("/sd/Pictures/b.png", folders.get(0).getImageList().get(0).getPath());
        assertEquals(3, folders.get(0).getImageList().size());
        assertEquals("Pictures", folders.get(1).getFolderName());
        assertEquals(2, folders.get(2).getImageList().size());
    }

    @Test
    public void twoDirectoriesOfOneNameStayTwoFolders() {
        // Both directories end in Camera, yet they give two folders of one item each after the
        // all-media folder, so grouping goes by the whole directory path.
        List<ImageFolder> folders = MediaLoadHelper.buildImages(RuntimeEnvironment.getApplication(),
                Arrays.asList(item("/sd/DCIM/Camera/a.jpg", 1), item("/sd/Download/Camera/b.jpg", 2)));
        assertEquals(3, folders.size());
        assertEquals(1, folders.get(1).getImageList().size());
        assertEquals(1, folders.get(2).getImageList().size());
    }

    @Test
    public void selectionStopsAtTheMaximumAndTogglesOff() {
        // The manager is shared across tests, so it is cleared first; a selection left from
        // another test would change the results.
        SelectionManager selection = SelectionManager.getInstance();
        selection.clearSelection();
        selection.setMaxCount(1);
        assertTrue(selection.toggleSelect("/a.jpg"));
        // At the maximum of one, a second path is refused and the call returns false.
        assertFalse(selection.toggleSelect("/b.jpg"));
        // Toggling the chosen path again removes it and returns true, which leaves the selection
        // empty.
        assertTrue(selection.toggleSelect("/a.jpg"));
        assertTrue(selection.getSelectedPaths().isEmpty());
    }
}
