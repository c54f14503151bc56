package cn.lansatec.libproject;

import android.content.Context;

/**
 * Keeps the outcome of the last liveness run: 1 passed, 2 failed, 0 none yet.
 */
public class Builder {
    private static int faceResult;

    public static void setFaceResult(Context context, int result) {
        faceResult = result;
    }

    public static int getFaceResult() {
        return faceResult;
    }
}
