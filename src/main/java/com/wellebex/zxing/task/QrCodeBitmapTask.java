/*
 * Builds a barcode image off the main thread and hands it to a callback. doInBackground picks the
 * sizes, using fractions of the screen width when a size is zero. By codeType it then renders one
 * of three images: a Code 128 barcode with an optional caption, a QR code with a centred logo, or,
 * when codeType is null, unknown or its branch throws, a barcode, caption, divider and QR code
 * together. mergeBitmaps stacks the pieces vertically. onPreExecute reports onStart, and
 * onPostExecute reports onSuccess with the image, or onFailure when an exception made
 * doInBackground return null.
 */
package com.wellebex.zxing.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.wellebex.R;
import com.wellebex.zxing.enums.QrCodeTypeEnum;

import java.util.Hashtable;

public class QrCodeBitmapTask extends AsyncTask<Integer, Integer, Bitmap> {
    private Context context;
    private BitmapCallback listener;
    private String content;
    private String text;
    /**
     * Compared against the QrCodeTypeEnum codes in doInBackground; null or any other value selects
     * the combined image.
     */
    private String codeType;
    /**
     * A zero in qrSize, barHeight or barWidth means use the screen-width default computed in
     * doInBackground.
     */
    private int qrSize;
    private int barHeight;
    private int barWidth;
    private int logoResId;
    public QrCodeBitmapTask(Context context, BitmapCallback listener, String content, String text, int logoResId) {
        // Passes zero for qrSize and barHeight, and the next constructor passes zero for barWidth,
        // so all three sizes fall back to screen-width defaults.
        this(context, listener, content,text,0,0,logoResId);
    }
    public QrCodeBitmapTask(Context context, BitmapCallback listener, String content, String text, int qrSize , int barHeight,int logoResId) {
        // barWidth is passed as zero, so the barcode width falls back to the screen-width default.
        this(context, listener, content,text,qrSize,barHeight,0,logoResId);
    }
    /**
     *
     * @param qrSize 二维码长宽
     * @param barHeight 条形码高度
     * @param barWidth 条形码宽度
     */
    public QrCodeBitmapTask(Context context, BitmapCallback listener, String content, String text, int qrSize , int barHeight, int barWidth,int logoResId) {
        // Delegates to the nine-argument constructor with null as its fourth argument and text as
        // its fifth.
        this(context, listener, content,null,text,qrSize,barHeight,barWidth,logoResId);
    }

    /**
     * barWidth is not assigned here, so it stays zero and falls back to the screen-width default.
     */
    public QrCodeBitmapTask(Context context, BitmapCallback listener, String content, String text, String codeType, int qrSize , int barHeight,int logoResId) {
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.text = text;
        this.codeType = codeType;
        this.qrSize = qrSize;
        this.barHeight = barHeight;
        this.logoResId = logoResId;
    }

    /**
     *
     * @param qrSize 二维码长宽
     * @param barHeight 条形码高度
     * @param barWidth 条形码宽度
     */
    public QrCodeBitmapTask(Context context, BitmapCallback listener, String content, String text, String codeType, int qrSize, int barHeight, int barWidth, int logoResId) {
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.text = text;
        this.codeType = codeType;
        this.qrSize = qrSize;
        this.barHeight = barHeight;
        this.barWidth = barWidth;
        this.logoResId = logoResId;
    }

    /**
     * Encodes str as Code 128 and converts the module matrix row by row. Set modules become black
     * pixels and all others white, and the index y * w + x matches the stride w passed to
     * setPixels. The bitmap takes the matrix's own width and height.
     */
    private Bitmap encodeCode128(String str, int width, int height) throws Exception {
        Hashtable hints = new Hashtable();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.CODE_128, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        int offset;
        for (int y = 0; y < h; y++) {
            offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Renders text through an off-screen TextView. setWidth fixes the width, so the UNSPECIFIED
     * measure only lets the height grow with wrapped lines plus the top and bottom padding. layout
     * must follow measure so that buildDrawingCache has a size to draw. The returned bitmap is the
     * view's drawing cache.
     */
    private Bitmap createTextBitmap(Context context, String text, int width, int marginTop, int marginBottom) throws Exception {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setWidth(width);
        tv.setPadding(0, marginTop, 0, marginBottom);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        tv.buildDrawingCache();
        Bitmap bitmap = tv.getDrawingCache();
        return bitmap;
    }

    /**
     * Produces a strip set to one pixel high in the divider colour, using the same measure, layout
     * and drawing-cache sequence as createTextBitmap.
     */
    private Bitmap createDividerBitmap(Context context, int width) throws Exception {
        TextView tv = new TextView(context);
        tv.setWidth(width);
        tv.setHeight(1);
        tv.setBackgroundColor(context.getResources().getColor(R.color.zxing_color_divide_deeper));
        tv.setDrawingCacheEnabled(true);
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        tv.buildDrawingCache();
        Bitmap bitmap = tv.getDrawingCache();
        return bitmap;
    }



    /**
     * Encodes str as a QR code at level H, the highest error correction, and paints a logo over
     * its centre. skipRange is a tenth of the width, and the logo is scaled to a square 2 *
     * skipRange on each side. For a matrix 972 wide: skipRange is 97, the logo is 194 x 194 and
     * halfW is 486, so x runs from 391 to 581 and reads logo columns 1 to 193. If the resource
     * decodes to null, the plain QR code is drawn.
     */
    private Bitmap createQrBitmap(String str, int width, int height) throws Exception {
        int skipRange = width / 10;
        Bitmap logoBm = BitmapFactory.decodeResource(context.getResources(), logoResId);
        if (logoBm != null) {
            Matrix matrix = new Matrix();
            float scaleWidth = skipRange *2F;
            float scaleHeight = skipRange *2F;
            matrix.setScale(scaleWidth / logoBm.getWidth(), scaleHeight / logoBm.getHeight());
            logoBm = Bitmap.createBitmap(logoBm, 0, 0, logoBm.getWidth(), logoBm.getHeight(), matrix, false);
        }
        Hashtable hints = new Hashtable();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int halfW = w / 2;
        int halfH = h / 2;
        int[] pixels = new int[w * h];
        int offset;
        for (int y = 0; y < h; y++) {
            offset = y * w;
            for (int x = 0; x < w; x++) {
                // The strict comparisons keep the logo index between 1 and 2 * skipRange - 1,
                // inside the scaled logo.
                if (logoBm != null && x > halfW - skipRange && x < halfW + skipRange && y > halfH - skipRange && y < halfH + skipRange) {

                    pixels[offset + x] = logoBm.getPixel(x - halfW + skipRange, y - halfH + skipRange);

                } else {

                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;

                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
    @SuppressWarnings("SameParameterValue")
    private int getDimensionPx(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Stacks the non-null bitmaps top to bottom in argument order on a canvas of the given width
     * and centres each horizontally. The canvas height is the sum of their heights, and null
     * entries take no space. An entry wider than width gets a negative left offset and is clipped.
     */
    private Bitmap mergeBitmaps(int width, Bitmap... bitmaps) throws Exception {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }
        int height = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            height += bitmaps[i] == null ? 0 : bitmaps[i].getHeight();
        }
        Bitmap oBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(oBitmap);
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null) {
                continue;
            }
            int curTop = 0;
            // curTop is the summed height of all earlier non-null bitmaps; for example, a barcode
            // 243 high and a caption 80 high put the divider's top at 323.
            for (int j = 0; j < i; j++) {
                curTop += bitmaps[j] == null ? 0 : bitmaps[j].getHeight();
            }
            int curLeft = (width - bitmaps[i].getWidth()) / 2;
            canvas.drawBitmap(bitmaps[i], curLeft, curTop, null);
        }
        canvas.save();
        canvas.restore();
        return oBitmap;
    }

    /**
     * Called on the main thread by AsyncTask: onStart before the work, then onSuccess or onFailure
     * with the outcome.
     */
    public interface BitmapCallback {
        void onStart();
        void onSuccess(Bitmap bitmap);
        void onFailure();
    }


    @Override
    protected Bitmap doInBackground(Integer... params) {
        try {
            Bitmap bar_bitmap = null;
            Bitmap text_bitmap = null;
            Bitmap divider_bitmap = null;
            Bitmap qr_bitmap = null;
            // Zero sizes default to fractions of the screen width. On a screen 1080 pixels wide,
            // qrSize2 and barWidth2 are 972 and barHeight2 is 243.
            int qrSize2 = this.qrSize == 0 ? (context.getResources().getDisplayMetrics().widthPixels * 9 / 10) : this.qrSize;
            int barHeight2 = this.barHeight == 0 ? (context.getResources().getDisplayMetrics().widthPixels * 9 / 40) : this.barHeight;
            int barWidth2 = this.barWidth == 0 ? (context.getResources().getDisplayMetrics().widthPixels * 9 / 10) : this.barWidth;
//            通过设置codeType先返回二维码、条形码图片
            try {
                // A null codeType is turned into an exception, so it reaches the combined-image
                // catch below just as an unknown type does.
                if (codeType == null){
                    throw new NullPointerException();
                }else if (codeType.equals(QrCodeTypeEnum.CODE_BAR.getCodeType())){
                    bar_bitmap = encodeCode128(content, barWidth2, barHeight2);
                    if (!TextUtils.isEmpty(text))
                        text_bitmap = createTextBitmap(context, text, barWidth2, getDimensionPx(R.dimen.wellebex_zxing_small_space), getDimensionPx(R.dimen.wellebex_zxing_big_space));
                }else if (codeType.equals(QrCodeTypeEnum.CODE_QR.getCodeType())){
                    qr_bitmap = createQrBitmap(content, qrSize2, qrSize2);
                    // Only the QR bitmap is drawn in this branch, so the merge width follows the
                    // QR size.
                    barWidth2 = qrSize2;
                }else {
                    throw new IllegalArgumentException();
                }
            }catch (Exception e){
                // Missing or unknown code type, or a failed encoding: draw barcode, text, divider and QR code together
                bar_bitmap = encodeCode128(content, barWidth2, barHeight2);
                text_bitmap = createTextBitmap(context, text, barWidth2, getDimensionPx(R.dimen.wellebex_zxing_small_space), getDimensionPx(R.dimen.wellebex_zxing_big_space));
                divider_bitmap = createDividerBitmap(context, barWidth2);
                qr_bitmap = createQrBitmap(content, qrSize2,qrSize2);
                // The merged canvas takes the wider of the barcode and the QR code, so neither is
                // clipped.
                barWidth2 = barWidth2 >= qrSize2 ? barWidth2 : qrSize2;
            }
            // Bitmaps left null by the chosen branch are skipped by mergeBitmaps.
            return mergeBitmaps(barWidth2,bar_bitmap, text_bitmap,divider_bitmap,qr_bitmap);
        } catch (Exception e) {
            // Any failure, including one in the combined-image path, yields null, which
            // onPostExecute reports as onFailure.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (listener == null) {
            return;
        }
        if (result == null){
            listener.onFailure();
        }else {
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }
}
