package config;

import android.content.Context;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.data.ImageItem;
import com.wellebex.garsario.imagepicker.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths picked so far, shared by the picker grid and its preview, up to a maximum count.
 */
public class SelectionManager {

    private static final SelectionManager instance = new SelectionManager();

    private final ArrayList<String> selectedPaths = new ArrayList<String>();
    private int maxCount = 1;

    public static SelectionManager getInstance() {
        return instance;
    }

    /**
     * Whether adding this item breaks the config's type rules (single type: no pictures with
     * videos; at most one video unless multi-video); a blocked pick shows why.
     */
    public static boolean isSelectionBlocked(Context context, ImageItem item, List<String> selected) {
        if (selected.isEmpty() || selected.contains(item.getPath())) {
            return false;
        }
        boolean video = MediaUtils.isVideo(item.getPath());
        if (PickerConfig.getInstance().isSingleType() && video != MediaUtils.isVideo(selected.get(0))) {
            ToastHelper.showToast(context, R.string.single_type_choose);
            return true;
        }
        if (video && !PickerConfig.getInstance().isMultiVideo()) {
            for (String path : selected) {
                if (MediaUtils.isVideo(path)) {
                    ToastHelper.showToast(context, R.string.select_video_max);
                    return true;
                }
            }
        }
        return false;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setSelectedPaths(List<String> paths) {
        selectedPaths.clear();
        if (paths != null) {
            selectedPaths.addAll(paths);
        }
    }

    public boolean isSelected(String path) {
        return selectedPaths.contains(path);
    }

    public boolean canSelectMore() {
        return selectedPaths.size() < maxCount;
    }

    /** Adds or removes the path; false when adding would go over the maximum. */
    public boolean toggleSelect(String path) {
        if (selectedPaths.remove(path)) {
            return true;
        }
        if (!canSelectMore()) {
            return false;
        }
        selectedPaths.add(path);
        return true;
    }

    public void clearSelection() {
        selectedPaths.clear();
    }
}
