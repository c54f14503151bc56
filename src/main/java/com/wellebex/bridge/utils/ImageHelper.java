/*
 * Static helpers for decoding, scaling, rotating, encoding, saving, displaying, sharing and
 * uploading bitmaps. The decoders use a two-pass pattern: a bounds-only decode fills the size
 * fields, calculateInSampleSize turns them into a sample size, and a second decode applies it.
 * loadRotatedBitmap chains readExifRotation, loadScreenSizedBitmap and rotateBitmap, and falls
 * back to loadBitmapDrawable when no rotation is recorded. uploadImage keeps two static fields
 * across calls, the last upload prefix and a credential expiry, and uses them to decide whether it
 * can upload at once or must first fetch credentials.
 */
package com.wellebex.bridge.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.R;
import com.wellebex.bridge.netbiz.request.OssStsRequest;
import com.wellebex.bridge.netbiz.response.OssStsRes;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.oss.manager.OssManager;
import app.status.listener.StatusListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.List;

/**
 * 图片工具类
 *
 */
public class ImageHelper {

    /**
     * The stsName of the last uploadImage call that got credentials; the next call compares its
     * stsName with this to decide whether the credential request can be skipped.
     */
    private static String lastUploadPrefix;
    /**
     * Null until the first successful credential response, and set only while it is still null; it
     * is compared against System.currentTimeMillis(), so it is read as epoch milliseconds.
     */
    private static Long stsExpiration;

    /**
     * When media is WEIXIN the bitmap goes straight through the WeChat SDK. Every other platform
     * goes through the Umeng ShareAction, and there context must be an Activity or the cast throws
     * ClassCastException.
     */
    public static void shareImage(final Context context, Bitmap bitmap, SHARE_MEDIA media) {
        if (SHARE_MEDIA.WEIXIN.equals(media)) {
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives each request a distinct transaction string: "img" followed by the current
            // millisecond count.
            req.transaction = appendTimestamp("img");
            req.message = msg;
            req.scene = 0;
            // A new API handle is created on every call from the app id resource; false turns off
            // the SDK's signature check.
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wellebex_socialize_weixin_appid), false);
            api.sendReq(req);
        } else {
            UMImage image = new UMImage(context, bitmap);
            // The thumbnail is built from the same full bitmap as the shared image.
            image.setThumb(new UMImage(context, bitmap));
            image.compressFormat = Bitmap.CompressFormat.PNG;
            new ShareAction((Activity) context).setPlatform(media).withMedia(image).withExtra(image)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            // A successful share to SMS, or a result with a null platform, gets no
                            // success toast.
                            if (platform != null && platform != SHARE_MEDIA.SMS) {
                                ToastHelper.showToast(context, context.getString(R.string.umeng_socialize_share_success));
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastHelper.showToast(context, context.getString(R.string.umeng_socialize_share_fail));
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                        }
                    }).share();
        }
    }


    /**
     * A null prefix gives just the millisecond digits. Any other prefix is put in front of them.
     */
    private static String appendTimestamp(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return prefix + System.currentTimeMillis();
        }
    }


    /**
     * 计算缩放比例
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Downsampling happens only when either side is larger than its target. Otherwise the
        // result stays 1, which means full size.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // The smaller rounded ratio wins, so neither side is reduced far below its target. For
            // outWidth 4000 and outHeight 3000 against 480 by 800, the width ratio is
            // round(8.33)=8 and the height ratio is round(3.75)=4, so the result is 4.
            // BitmapFactory rounds values that are not powers of two down, so 3 acts as 2.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }


    public static DisplayImageOptions createDefaultDisplayOptions(int defaultPicId) {
        // One drawable id serves as the loading, empty-URI and failure placeholder.
        return createDisplayOptions(defaultPicId, defaultPicId, defaultPicId);
    }

    public static DisplayImageOptions createDisplayOptions(int loadingPicId,
                                                           int noimagePicId, int errorPicId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha. EXACTLY scales
        // the decoded image to the target size. Results are cached both in memory and on disk.
        DisplayImageOptions options = builder.bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(loadingPicId)
                .showImageForEmptyUri(noimagePicId).showImageOnFail(errorPicId).cacheInMemory(true)
                .cacheOnDisk(true).build();
        return options;
    }


    /**
     * 读取缩放又压缩的bitmap
     */
    public static Bitmap decodeSampledBitmap(byte[] data,
                                             int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag the first decode only fills outWidth and outHeight and allocates no
        // pixels, so the size can be checked cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // The second pass decodes the real pixels, with each side divided by the sample size.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }


    /**
     * Loads the URL through the shared ImageLoader and inserts the result into the system media
     * store. A progress indicator stays up until loading completes, fails or is cancelled. An
     * empty URL returns quietly and shows no progress.
     */
    public static void saveImageToGallery(final WellebexBaseActivity activity, final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        activity.showProgress(activity);
        ImageLoader.getInstance().loadImage(imageUrl,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        activity.dismissProgress();
                        ToastHelper.showToast("保存图片失败");
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        activity.dismissProgress();
                        String path;
                        try {
                            // The title is the last path segment with its leading slash:
                            // "x/y/a.png" gives "/a.png". A URL with no slash makes lastIndexOf
                            // return -1, substring throws, and the catch falls back to the
                            // millisecond count.
                            path = imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
                        } catch (Throwable e) {
                            path = String.valueOf(System.currentTimeMillis());
                        }
                        try {
                            // Adds the bitmap as a new media-store image titled with path. Any
                            // throwable here ends in the failure toast instead of the success one.
                            MediaStore.Images.Media.insertImage(activity.getContentResolver(), loadedImage, path, "description");
                            ToastHelper.showToast("保存图片成功");
                        } catch (Throwable e) {
                            ToastHelper.showToast("保存图片失败");
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        activity.dismissProgress();
                    }
                });
    }

    /**
     * Scales width and height by separate factors with filtering, so 0.5 and 0.5 turn 800x600 into
     * 400x300. A null input is returned as null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratioWidth, float ratioHeight) {
        if (origin != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(ratioWidth, ratioHeight);
            int width = origin.getWidth();
            int height = origin.getHeight();
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        }
        return origin;
    }

    public static String buildImageFileName(Object input, String prefix) {
        // Gives names such as "ID_front_<millis>_3.jpg". Because input goes through string
        // concatenation, a null input becomes the text "null".
        return "ID_" + prefix + "_" + new Date().getTime() + "_" + input + ".jpg";
    }

    public static Bitmap loadRotatedBitmap(final String IDPicPath) {
        Bitmap bitmap = null;
        try {
            // The file is rewritten only when EXIF records a rotation. Otherwise it is decoded as
            // it is.
            int digree = readExifRotation(IDPicPath);

            if (digree != 0) {
                bitmap = loadScreenSizedBitmap(IDPicPath);
                // Opening this stream truncates the file at IDPicPath, so the bitmap must be
                // decoded on the line before, not after.
                FileOutputStream out = new FileOutputStream(IDPicPath);
                try {
                    bitmap = rotateBitmap(bitmap, digree);
                    // The upright image overwrites the source file as a JPEG at quality 60.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                } finally {
                    out.close();
                }
            } else {
                // loadBitmapDrawable returns null for a missing file; getBitmap then throws, and
                // the catch below leaves bitmap null.
                bitmap = ImageHelper.loadBitmapDrawable(IDPicPath).getBitmap();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String encodeBitmapToBase64Png(final Bitmap bitmap) {
        String data = null;
        ByteArrayOutputStream os = null;
        if (bitmap != null) {
            try {
                os = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect. Base64.DEFAULT inserts
                // line breaks into the output. A null bitmap or a failed compress returns null.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
                data = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 将Bitmap转换成base64
     * 默认为1M
     */
    public static String encodeBitmapToBase64(final Bitmap bitmap) {
        //默认不超过1M
        return encodeBitmapToBase64WithLimit(bitmap, 1024 * 1024);
    }

    /**
     * 将Bitmap转换成base64
     * 使用此方法需要指定压缩最终后byte数组的最大大小
     */
    public static String encodeBitmapToBase64WithLimit(final Bitmap bitmap, final int maxSize) {
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass at full quality measures the encoded size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] image = baos.toByteArray();
        int scale = 0;
        //如果bitmap比maxSize大，循环压缩
        while (baos.toByteArray().length > maxSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - scale, baos);
            scale += 10;
        }
        // Takes the bytes of the final pass; the array read before the loop holds only the first
        // encoding.
        image = baos.toByteArray();

        String zimage = Base64.encodeToString((image), Base64.DEFAULT);

        // Removes the newlines that Base64.DEFAULT inserts, so the string is one line.
        return zimage.replaceAll("\n", "");
    }

    /**
     * Reads the whole file into memory, then decodes it downsampled toward 480 wide by 800 high. A
     * missing file returns null rather than a drawable.
     */
    public static BitmapDrawable loadBitmapDrawable(String filePath) throws Exception {
        final File file = new File(filePath);
        if (!file.exists())
            return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The 256-byte buffer is copied chunk by chunk until read returns -1 at end of file.
        byte[] buffer = new byte[256];
        int count = 0;
        InputStream fis = new FileInputStream(file);
        count = fis.read(buffer);
        while (count != -1) {
            baos.write(buffer, 0, count);
            count = fis.read(buffer);
        }
        fis.close();

        final byte[] data = baos.toByteArray();
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            // The sample size is worked out only after the bounds pass has filled outWidth and
            // outHeight.
            options.inSampleSize = calculateInSampleSize(options, 480, 800);
            fis = new ByteArrayInputStream(data);
            // get() is called at once, while bitmap still holds a strong reference from the
            // assignment inside the call, so it returns the bitmap just decoded.
            final SoftReference<Bitmap> softReference = new SoftReference<>(
                    bitmap = BitmapFactory.decodeStream(fis, null, options));
            bitmap = softReference.get();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
        } finally {
            try {
                // By now fis points to the ByteArrayInputStream; the file stream was closed after
                // reading.
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After a failed decode bitmap is null, so the drawable returned can hold no bitmap.
        return new BitmapDrawable(bitmap);
    }

    public static String createImageFileName() {
        // Two calls within the same millisecond give the same name.
        return "image_" + System.currentTimeMillis() + ".png";
    }

    /**
     * Returns a path ending in "/" so a file name can be appended: Android/data/<package>/IDPic/
     * under external storage when it is mounted, otherwise /data/data/<package>/IDPic/. No
     * directory is created here.
     */
    public static String getIdPicDirectory(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 图片目录
            File sdRootDir = Environment.getExternalStorageDirectory();//   /sdcard
            File appDataDir = new File(sdRootDir, "Android" + File.separator + "data");
            File packageDataDir = new File(appDataDir, context.getPackageName());
            File appIdPicPath = new File(packageDataDir, "IDPic");
            return appIdPicPath.getAbsolutePath() + "/";
        } else {
            return new StringBuffer("/data/data/").append(context.getPackageName()).append("/IDPic/").toString();
        }
    }

    public static Bitmap loadScaledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bitmap = null;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The targets here are 800 wide and 480 high, the reverse of loadBitmapDrawable's 480 by
        // 800.
        options.inSampleSize = ImageHelper.calculateInSampleSize(options, 800, 480);
        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no downsampling the bitmap is stretched to exactly 800x480, whatever its aspect
        // ratio. A 400x300 image gets factors 2.0 and 1.6. A 1000x500 image also lands here, since
        // its ratios both round to 1, and it is shrunk by 0.8 and 0.96.
        if (options.inSampleSize == 1 && bitmap != null) {
            float ratioW = 800f / bitmap.getWidth();
            float ratioH = 480f / bitmap.getHeight();
            bitmap = ImageHelper.scaleBitmap(bitmap, ratioW, ratioH);//屏幕自适应
        }
        return bitmap;
    }

    public static Bitmap loadScreenSizedBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bitmap = null;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Same two-pass decode, aiming at the sizes DataMaskUtil.getScreenWidth and
        // getScreenHeight return. A decode error or exception returns null.
        options.inSampleSize = ImageHelper.calculateInSampleSize(options, DataMaskUtil.getScreenWidth(), DataMaskUtil.getScreenHeight());
        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            return bitmap;
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the EXIF orientation tag into the degrees of rotation needed: 0, 90, 180 or 270.
     * Mirrored orientations, a missing tag and an IOException all give 0.
     */
    public static int readExifRotation(String filePath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap rotateBitmap(Bitmap origin, int angle) {
        if (origin != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            int width = origin.getWidth();
            int height = origin.getHeight();
            // createBitmap maps the bounds through the matrix and shifts the result back to 0,0,
            // so a 90 or 270 turn swaps the sides: 4000x3000 becomes 3000x4000. A null input is
            // returned as null.
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        }
        return origin;
    }

    public static void saveBitmapToCamera(Bitmap bitmap, String picName, Context context) {
        String fileName;
        File file;
        String brand = Build.BRAND;
        // Build.BRAND is compared case-sensitively with two brand strings that write into
        // DCIM/Camera. Any other brand writes straight into DCIM.
        if (brand.equals("xiaomi")) { // 小米手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else if (brand.equals("Huawei")) {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else { // Sony等其他手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }
        file = new File(fileName);

        // A file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // flush runs only when compress reports success. close runs either way unless an
            // exception is thrown.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
            }
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showToast(context, context.getString(R.string.hs_bridge_image_save_fail));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.showToast(context, context.getString(R.string.hs_bridge_image_save_fail));
            return;
        }

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + fileName);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        ToastHelper.showToast(context, context.getString(R.string.hs_bridge_image_save_success));
    }

    public static void displayImage(String imgUrl, final ImageView imageView,
                                    final DisplayImageOptions options) {
        // An empty URL, a failed load, a null bitmap and a null result from
        // DataMaskUtil.toRoundBitmap all show the default avatar. A cancelled load leaves the view
        // unchanged.
        if (StringUtils2.isEmpty(imgUrl)) {
            imageView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
            return;
        }
        // loadImage is given no view, so the bitmap reaches imageView only through setImageBitmap
        // in the callback below.
        ImageLoader.getInstance().loadImage(imgUrl, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                imageView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap roundBitmap = DataMaskUtil.toRoundBitmap(bitmap);
                    if (roundBitmap != null) {
                        imageView.setImageBitmap(roundBitmap);
                    } else {
                        imageView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
                    }
                } else {
                    imageView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });

    }

    public static void uploadImage(final Application application, final Context context, final String stsName, final String imagePath, final StatusListener listener) {
        // Credentials are reused only when this stsName got them last time and the stored expiry
        // has not passed. An expiry equal to the current time still counts, since the difference
        // is 0.
        if (lastUploadPrefix != null && lastUploadPrefix.equals(stsName) && stsExpiration != null && stsExpiration - System.currentTimeMillis() >= 0) {
            // The object key is stsName, a slash, then image_<millis>.png, in the bucket named by
            // the resource. listener receives the upload's outcome.
            OssManager.getInstance().uploadFile(context.getString(R.string.wellebex_oss_bucket_name), stsName + "/" + ImageHelper.createImageFileName(), imagePath, listener);
        } else {
            OssStsRequest.getOssSts(context, stsName, new IHttpRequestListener<OssStsRes>() {
                @Override
                public void onSuccess(OssStsRes rsp, List<OssStsRes> list, String content) {
                    if (rsp != null) {
                        // The first successful response sets up OssManager with the credentials
                        // and a timeout that DateFields.getInterval derives from the expiry time,
                        // then records that expiry. Later responses pass only the new key, secret
                        // and token to updateCredentials.
                        if (stsExpiration == null) {
                            int intervals = DateFields.getInterval(rsp.getStsExpirationTime());
                            OssManager.getInstance().initWithTimeout(application, rsp.getStsAccessKeyId(), rsp.getStsAccessKeySecret(), rsp.getStsSecurityToken(), intervals);
                            stsExpiration = rsp.getStsExpirationTime();
                        } else {
                            OssManager.getInstance().updateCredentials(rsp.getStsAccessKeyId(), rsp.getStsAccessKeySecret(), rsp.getStsSecurityToken());
                        }
                        OssManager.getInstance().uploadFile(context.getString(R.string.wellebex_oss_bucket_name), stsName + "/" + ImageHelper.createImageFileName(), imagePath, listener);
                        // The prefix is recorded only after a successful credential response, so a
                        // later call with the same stsName can skip the request.
                        lastUploadPrefix = stsName;
                    } else {
                        // A null response and a failed request (below) both report the same
                        // upload-failed message to listener.
                        listener.onFailure(context.getString(R.string.wellebex_image_upload_failed));
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    listener.onFailure(context.getString(R.string.wellebex_image_upload_failed));
                }
            });
        }
    }
}
