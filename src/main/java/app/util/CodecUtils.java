/*
 * Static helpers for Base64 and hex encoding, MD5 of bytes or files, JPEG compression, bitmap
 * cropping and scaling, reading assets and files, fastjson conversion, simple length checks and
 * window brightness. Most of them catch their own exceptions and return a fallback instead of
 * throwing: null for byte arrays and parsed objects, an empty string for strings, and the input
 * bitmap for crop and scale. Callers therefore have to check for these values. fileMd5 builds on
 * md5Hex, which builds on toHexString. Several readers and compressors release their streams
 * through the closeQuietly overloads in finally blocks.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;

import faceverify.c_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;

public class CodecUtils {

    /**
     * NO_WRAP matches the encoders below. Malformed input makes Base64.decode throw, and null is
     * returned instead.
     */
    public static byte[] decodeBase64(String str) {
        try {
            return Base64.decode(str, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Encodes the string's bytes in the platform default charset; a null string throws inside the
     * try and yields an empty string.
     */
    public static String encodeBase64(String str) {
        try {
            return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }


    public static String encodeBytesBase64(byte[] data) {
        try {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Uses quality 80, lower than the 100 used by toBase64Jpeg, so the two produce different bytes
     * for the same bitmap. Null input returns null.
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream out = null;
        byte[] bytes = null;
        try {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();

            bytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            closeQuietly(out);
        }

        return bytes;
    }


    public static String toBase64Jpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }

        ByteArrayOutputStream out = null;
        String base64Data = "";
        try {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

            byte[] byteArray = out.toByteArray();
            base64Data = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            closeQuietly(out);
        }

        return base64Data;
    }


    /**
     * Each byte is masked with 0xFF so negative bytes are not sign-extended, then padded to two
     * digits: -1 becomes ff and 10 becomes 0a. A null array throws.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hexString.append(hex);
        }
        return hexString.toString().trim();
    }

    /**
     * cropArea holds fractions of the bitmap size, not pixels. For a 200x100 bitmap and (0.25,
     * 0.25, 0.75, 0.75), x is 50, y is 25, width is 100 and height is 50. An area reaching outside
     * the bitmap makes createBitmap throw, and the original is returned.
     */
    public static Bitmap cropBitmap(Bitmap origin, RectF cropArea) {
        try {
            int width = origin.getWidth();
            int height = origin.getHeight();
            int x = (int) (cropArea.left * width);
            int y = (int) (cropArea.top * height);
            int cropWidth = (int) ((cropArea.right - cropArea.left) * width);
            int cropHeight = (int) ((cropArea.bottom - cropArea.top) * height);
            return Bitmap.createBitmap(origin, x, y, cropWidth, cropHeight, null, false);

        } catch (Exception e) {
            e.printStackTrace();
            return origin;
        }
    }

    /**
     * The suffix is the last four characters of a random UUID string, which are hex digits. So
     * prefix face, type img and ext jpg give face_img_ followed by four hex digits and .jpg.
     */
    public static String buildFileName(String prefix, String type, String ext) {

        String uuid = UUID.randomUUID().toString();
        String out = uuid.substring(uuid.length() - 4);
        String fileName = prefix + "_" + type + "_" + out + "." + ext;
        return fileName;
    }


    /**
     * bytes stays null if an IOException is thrown while the asset is opened or read.
     */
    public static byte[] readAssetBytes(Context context, String assetPath) {
        byte[] bytes = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            bytes = c_2.b(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            c_2.a(in);
        }

        return bytes;
    }

    public static String fileMd5(String path) {
        String fileMd5Data = "";
        FileInputStream in = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return "";
            }

            // The whole file goes into one buffer through a single read call. If that call returns
            // fewer bytes than the file length, the result stays empty and no partial buffer is
            // hashed.
            int fileLen = (int) file.length();
            byte[] fileBuff = new byte[fileLen];

            in = new FileInputStream(file);
            int readFileLen = in.read(fileBuff, 0, fileLen);
            if (readFileLen == fileLen) {
                fileMd5Data = md5Hex(fileBuff);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeQuietly(in);
        }

        return fileMd5Data;
    }


    /**
     * The 16-byte digest becomes 32 lowercase hex characters through toHexString.
     */
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest dig = MessageDigest.getInstance("MD5");
            dig.update(data);
            byte[] md5Result = dig.digest();
            return CodecUtils.toHexString(md5Result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static boolean isLengthValid(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // Accepts 1 to 100 characters inclusive; null and empty values are rejected before the
        // length is read.
        return (value.length() >= 1) && (value.length() <= 100);
    }


    public static boolean isIdCardLength(String idCardValue) {
        if (TextUtils.isEmpty(idCardValue)) {
            return false;
        }
        // Only the length is checked, so any 18-character string passes whatever its characters
        // are.
        return idCardValue.length() == 18;
    }

    /**
     * Returns null when fastjson throws on the content.
     */
    public static <T> T parseJson(String content, Class<T> outClass) {
        T entity = null;
        try {
            entity = JSON.parseObject(content, outClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    public static String toJson(Object inObj) {
        String json = "";
        try {
            json = JSON.toJSONString(inObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    public static String readAssetText(Context context, String assetPath) {
        String text = "";
        InputStream inputStream = null;

        try {
            ByteArrayOutputStream brf = new ByteArrayOutputStream();
            inputStream = context.getResources().getAssets().open(assetPath);

            byte[] b = new byte[1024];
            int count = 0;
            // Copies the asset in 1 KB chunks until read returns -1. text is assigned only after
            // the whole asset is read, so any failure returns an empty string. The bytes are
            // decoded with the default charset.
            while (-1 != (count = inputStream.read(b))) {
                brf.write(b, 0, count);
            }

            text = brf.toString();

        } catch (Exception e) {
        } finally {
            closeQuietly(inputStream);
        }

        return text;
    }

    public static byte[] readFileBytes(String fileName) {

        byte[] fileBytes = null;
        InputStream in = null;
        ByteArrayOutputStream tmp = null;
        try {

            tmp = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int count;

            in = new FileInputStream(fileName);
            while (-1 != (count = in.read(buff, 0, buff.length))) {
                tmp.write(buff, 0, count);
            }

            fileBytes = tmp.toByteArray();

        } catch (Exception e) {
            // Any failure, including a missing file, returns null and never a partial array.
            fileBytes = null;

        } finally {
            closeQuietly(in);
            closeQuietly(tmp);
        }

        return fileBytes;
    }

    /**
     * Null is skipped and any exception from close is ignored, so both overloads can run in
     * finally blocks after a failed open.
     */
    public static void closeQuietly(InputStream close) {
        if (close != null) {
            try {
                close.close();
            } catch (final Exception ignore) {

            }
        }
    }

    public static void closeQuietly(OutputStream close) {
        if (close != null) {
            try {
                close.close();
            } catch (final Exception ignore) {

            }
        }
    }


    public static Bitmap scaleBitmap(Bitmap origin, int width) {
        if (origin == null) {
            return origin;
        }

        try {
            int originWidth = origin.getWidth();
            int originHeight = origin.getHeight();
            // The height keeps the aspect ratio and is truncated. A 400x300 bitmap scaled to width
            // 200 gets height 150, and a 300x200 bitmap scaled to width 100 gets 66.
            int height = (int) (width * ((float) originHeight / (float) originWidth));

            return Bitmap.createScaledBitmap(origin, width, height, true);

        } catch (Exception e) {
            e.printStackTrace();
            return origin;
        }
    }

    public static void setScreenBrightness(Activity activity, float screenBrightness) {

        Window window = activity.getWindow();
        if (window != null) {

            WindowManager.LayoutParams attributes = window.getAttributes();
            // Android reads this as a fraction from 0 to 1, and a negative value means the system
            // setting. A null window changes nothing.
            attributes.screenBrightness = screenBrightness;
            window.setAttributes(attributes);
        }
    }
}
