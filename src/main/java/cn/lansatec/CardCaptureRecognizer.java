package cn.lansatec;

import android.content.Context;

import lansatec.ocr.api.CardCaptureApi;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Card capture around one native handle. Errors go to the listener with category 2.
 */
public class CardCaptureRecognizer {

	// 模型文件名
	public static final String MODEL_FOLDER = "card_capture_models";

	private static final int ERROR_CODE = -1;

	private SdkListener listener;
	private volatile long handle;
    
    /**
     * 抛出回调通知
     * 
     * @param code       状态码
     * @param exec       出错“执行体”
     * @param errMessage 出错信息
     */
    private void notifyError(int code, String exec, String errMessage) {
        if (listener != null) {
        	listener.onNativeError(2, code, exec, errMessage);
        }
    }

	/**
	 * Card Capture Recognizer
	 * 
	 * @param context the context
	 * @return error code
	 */
	public int init(Context context, String appId, String signature) {
		// move model
		String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
		AssetsUtil.copyAsset(context, MODEL_FOLDER, filesDir);

		// Destory Prior Handler
		if (0 != handle) {
			destroy();
		}

		// Model Paths
		String modelPath = filesDir + MODEL_FOLDER;
		
		// Create handle
		Handle hid = new Handle();
		// A nonzero create code is notified and returned as is.
		int exec = CardCaptureApi.getInstance().createHandle(hid, appId, context.getPackageName(), signature, modelPath);
		if (exec != 0) {
			notifyError(exec, "cwCreateHandle", "cwCreateHandle");
			return exec;
		}
		
		handle = hid.getHandle();

		// A success code with a zero handle maps to -1 without notifying.
		return (0 == handle) ? ERROR_CODE : 0;
	}

	/**
	 * card capture recognizer
	 * 
	 * @param handle capture handle
	 * @param data camera raw image data
	 * @param width camera image width
	 * @param height camera image height
	 * @param dType type of data
	 * @param angle angle value
	 * @param mirror mirror flag
	 * @param lightLevel light level value
	 * @param displaySide display side
	 * @param cardKind card kind
	 * @return card information
	 */
	public CardInfo capture (final long handle,final byte[] data, final int width, final int height, final int dType,final int angle,
			final int mirror, final int lightLevel, final int displaySide, final int cardKind) {
		// Starts at -1, so a capture that throws leaves -1 and yields null.
		int exec = ERROR_CODE;

		// Checks the handle argument, not the field. Callers pass getHandle().
		if (0 == handle) {
			notifyError(exec, "cwCaptureCard", "NULL");
			return null;
		}

		// Set Card Kind
		Handle hid = new Handle();
		hid.setHandle(handle);

		// Card kind is set before every capture. Its result is not checked.
		CardCaptureApi.getInstance().setCardKind(hid, new CardKind(cardKind));

		// Capture Card
		CardTextResult txtRes = new CardTextResult();
		// Output buffers and sizes are filled by the native capture.
		ByteArrayOutputStream cardImg = new ByteArrayOutputStream();
		IntValue cWidth = new IntValue();
		IntValue cHeight = new IntValue();

		ByteArrayOutputStream faceImg = new ByteArrayOutputStream();
		IntValue fWidth = new IntValue(), fHeight = new IntValue();
		CardInfo result = null;

		try {
			exec = CardCaptureApi.getInstance().capture(hid, data, width, height, dType, angle, mirror, lightLevel, displaySide, cardImg,
					cWidth, cHeight, txtRes, faceImg, fWidth, fHeight);
		} catch (Exception e) {
			// Exceptions are printed and swallowed. exec stays -1.
			e.printStackTrace();
		}

		// Only exec 0 produces a CardInfo. Other codes return null without notifying.
		if (exec == 0) {
			result = new CardInfo(cardKind, exec, txtRes.getText(), cardImg.toByteArray(),
					cWidth.getValue(), cHeight.getValue(), faceImg.toByteArray(),
					fWidth.getValue(), fHeight.getValue());
		}

		return result;
	}

	/**
	 * get sdk version
	 * 
	 * @return version number
	 */
	public String getVersion() {
		StringBuilder version = new StringBuilder();
		// The return code is ignored, so failure may yield an empty or partial string.
		CardCaptureApi.getInstance().getVersion(version);

		return version.toString();
	}

	/**
	 * Set callback
	 * 
	 * @param listener the instance of SdkListener which is used to receive from callback.
	 */
	public void setListener(SdkListener listener) {
		this.listener = listener;
	}

	/**
	 * destroy handle
	 * 
	 * @return result, false: bad operation
	 */
	public boolean destroy() {
		if (0 == handle) {
			notifyError(ERROR_CODE, "cwDestroyHandle", "NULL");
			return false;
		}

		Handle hid = new Handle();
		hid.setHandle(handle);
		int code = CardCaptureApi.getInstance().destroyHandle(hid);

		// Zeroed even if native destroy fails.
		handle = 0;
		setListener(null);
		
		return (0 == code);
	}

	public final long getHandle ()
	{
		return handle;
	}

}
