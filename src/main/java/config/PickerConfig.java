/*
 * Holds image picker options in one shared instance returned by getInstance. Callers set values
 * before a launch, and the screens read them back through the getters. Setters only store values,
 * with no checks, so every caller sees the last value written.
 */
package config;

import com.wellebex.garsario.imagepicker.GlideLoader;
import com.wellebex.garsario.imagepicker.utils.PickerImageLoader;

import java.util.ArrayList;

/**
 * Options of the image picker, set through ImagePicker before a launch and read by its screens.
 */
public class PickerConfig {

    /**
     * Created eagerly; its state lasts for the life of the process until changed.
     */
    private static final PickerConfig instance = new PickerConfig();

    private String title;
    /**
     * Defaults: camera and video off, images shown, the other flags false, and maxCount 1, so a
     * single pick unless set.
     */
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo;
    private boolean singleType;
    private boolean multiVideo;
    private boolean filterGif;
    private int maxCount = 1;
    private int videoMaxTime;
    private ArrayList<String> imagePaths;
    /**
     * Glide-backed loader by default; setImageLoader replaces it for every later read.
     */
    private PickerImageLoader imageLoader = new GlideLoader();

    public static PickerConfig getInstance() {
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public boolean isSingleType() {
        return singleType;
    }

    public void setSingleType(boolean singleType) {
        this.singleType = singleType;
    }

    public boolean isMultiVideo() {
        return multiVideo;
    }

    public void setMultiVideo(boolean multiVideo) {
        this.multiVideo = multiVideo;
    }

    /** Whether scans leave out gif pictures. */
    public boolean isFilterGif() {
        return filterGif;
    }

    public void setFilterGif(boolean filterGif) {
        this.filterGif = filterGif;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Longest video (ms) a scan keeps; 0 keeps all. */
    public int getVideoMaxTime() {
        return videoMaxTime;
    }

    public void setVideoMaxTime(int videoMaxTime) {
        this.videoMaxTime = videoMaxTime;
    }

    /** The paths already picked when the picker opens. */
    public ArrayList<String> getSelectedPaths() {
        // Never returns null. With no paths set it returns a fresh empty list, and adding to that
        // list leaves the config unchanged; otherwise it returns the stored list itself.
        return imagePaths == null ? new ArrayList<String>() : imagePaths;
    }

    /**
     * Stores the caller's list reference, so later changes to it show through getSelectedPaths.
     */
    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public PickerImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(PickerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
