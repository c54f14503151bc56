package com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPatientDetail extends HsBaseActivity {
    /**
     * Builds a bare Intent for this screen with no extras, so callers must add "patDetail"
     * themselves.
     */
    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, MyPatientDetail.class);
    }

    TextView name1, phone1,card1;
    ImageView img_code ;
    int QR_WIDTH = 180;
    int QR_HEIGHT = 180;
    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject appInfo) {
        setContentView(R.layout.mypatientdetail);
        img_code = (ImageView)findViewById(R.id.scan_code);
        name1 = (TextView)findViewById(R.id.name);
        phone1 = (TextView)findViewById(R.id.phone);
        card1 = (TextView)findViewById(R.id.hsUsId);
        Intent intent = getIntent();
        intent.getExtras();
        String patDetail = savedInstanceState.getString("patDetail");
        try {
            JSONObject json = new JSONObject(patDetail);
            // Values are wrapped in double quotes so they can be spliced into the payload as JSON
            // strings. Gender is left bare, so a sex of "1" becomes "gender":1.
            final String hsUsId = "\""+JsonUtils.getStr(json, "hsUsId")+"\"";
            final String patientName = "\""+JsonUtils.getStr(json, "patientName")+"\"";
            final String phone = "\""+JsonUtils.getStr(json,"phone")+"\"";
            final String cardNo ="\""+JsonUtils.getStr(json,"cardNo")+"\"";
            final String gender = JsonUtils.getStr(json,"sex");
            name1.setText(JsonUtils.getStr(json, "patientName"));
            phone1.setText(JsonUtils.getStr(json, "phone"));
            card1.setText(JsonUtils.getStr(json, "cardNo"));
            String aa = "wellebex://"+
                        "{\"hsUsId\":"+hsUsId+","+
                        "\"falthId\":"+"\"\""+","+
						"\"name\":"+patientName+","+
						"\"phone\":"+phone+","+
						"\"idcard\":"+cardNo+","+
						"\"gender\":"+gender+
                        "}";
            createImage(aa);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void createImage(String content) {

        QRCodeWriter writer = new QRCodeWriter();

        if (content == null || "".equals(content) || content.length() < 1) {
            return;

        }
        BitMatrix martix = null;
        try {
            martix = writer.encode(content, BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        System.out.println("w:" + martix.getWidth() + "h:" + martix.getHeight());
        // This second encoding sets the character set to UTF-8 so non-ASCII names survive. It is
        // the matrix that gets painted; the first one only feeds the size printout.
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        //使用zxing生成二维码
        BitMatrix bitMatrix = null;
        try {

            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
        } catch (WriterException e1) {
            e1.printStackTrace();

        }
        // Row-major buffer: cell (x, y) lands at y * QR_WIDTH + x, so with a width of 180 the cell
        // at x 5, y 2 is index 365. Set cells become opaque black and all others opaque white.
        int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
        for (int y = 0; y < QR_HEIGHT; y++) {
            for (int x = 0; x < QR_WIDTH; x++) {
                if (bitMatrix.get(x, y)) {

                    pixels[y * QR_WIDTH + x] = 0xff000000;
                } else {
                    pixels[y * QR_WIDTH + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        img_code.setImageBitmap(bitmap);
    }
}
