package cn.lansatec;

/**
 * Filled by the native screen check: null until it has run.
 */
public class ScreenCheckCallback {
    public Boolean passed;
}
