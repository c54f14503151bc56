package com.dtf.face.ocr.ui.overlay;

/** Stand-in for the DTF OCR SDK's network error overlay (not served): its cancel callback. */
public class OcrIdentityNetErrorOverlay {

    public interface c_2 {
        void a();
    }
}
