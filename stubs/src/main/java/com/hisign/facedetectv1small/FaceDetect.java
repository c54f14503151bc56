package com.hisign.facedetectv1small;

/** Stand-in for the Hisign face detection SDK (not served): only its face rectangle type. */
public class FaceDetect {

    /** A detected face: left a, top b, right c, bottom d, in image pixels. */
    public static class b_2 {
        public int a;
        public int b;
        public int c;
        public int d;
    }
}
