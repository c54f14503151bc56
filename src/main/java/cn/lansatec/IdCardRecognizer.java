package cn.lansatec;

import android.content.Context;

import lansatec.ocr.api.IdCardApi;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.sdk.entity.ocr.IdCardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;

/**
 * ID Card recognizer
 */
public class IdCardRecognizer {

	/**
	 * ID card recognizer around one native handle. Errors go to the listener with category 3.
	 */
	private static final int ERROR_CODE = -1;

	// 模型文件名
	private static final String MODEL_FOLDER = "id_card_models";

	private SdkListener listener;
	private long handle;
        
    /**
     * 抛出回调通知
     * 
     * @param code 状态码
     * @param exec 出错“执行体”
     * @param errMessage 出错信息
     */
    private void notifyError(int code, String exec, String errMessage)
    {
        if (listener != null)
        {
        	listener.onNativeError(3, code, exec, errMessage);
        }
    }
    
    /**
     * ID Card Recognition
     * 
     * @return error code
     */
    public int init (Context context, String appId, String signature)
    {
        // move model
        String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
        AssetsUtil.copyAsset(context, MODEL_FOLDER, filesDir);
        
        // Destory Prior Handler
        if (0 != handle)
		{
			// destroy clears the listener, so set it after init.
			destroy();
		}
        
        // Model Paths
        String modelPath = filesDir + MODEL_FOLDER;
        
        // Create handle
        Handle hid = new Handle();
        int exec = IdCardApi.getInstance().createHandle(hid, appId, context.getPackageName(), signature, modelPath);
        if (exec != 0)
        {
        	notifyError(exec, "cwCreateHandle", "createIdCardRecog");
        	return exec;
        }     

        handle = hid.getHandle();
        
        // A success code with a zero handle maps to -1 without notifying.
        return (0 == handle) ? ERROR_CODE : 0;   
    }
    
    /**
     * recognize id card
     * @param cardBase card image information
     * @return Id card information
     */
    public IdCardInfo recognize (CardInfo cardBase)
    {
    	if (0 == handle)
    	{
    		notifyError(ERROR_CODE, "cwRecogBacnkCard", "NULL");
    		return null;
    	}
    	
    	// Copy handle
    	Handle hid = new Handle();
    	hid.setHandle(handle);
    	
    	// Recognition	    
    	IdCardData cardBack = new IdCardData();
    	final byte nv21 = 1;
    	// Card type 0 stays 0. Any other value, including negatives, becomes 1.
    	final int type = ((0 == cardBase.getCardType()) ? 0 : 1);
    	
    	//Run Algo
    	int exec = IdCardApi.getInstance().recognize(hid, cardBase.getCardData(), cardBase.getCardWidth(), cardBase.getCardHeight(), nv21, type, cardBack);
    	IdCardInfo cardInfo = null;
    	
    	// Returns null on any nonzero code, without notifying.
    	if (exec == 0)
    	{
    		cardInfo = new IdCardInfo(cardBack, exec);
    	}
    	
    	return cardInfo;
    }
    
    /**
     * get sdk version
     * @return version number
     */
    public String getVersion ()
    {
    	StringBuilder version = new StringBuilder();	    
	    int exec = IdCardApi.getInstance().getVersion(version);	    
	    // On failure, returns an empty string rather than partial text.
	    return (0 == exec) ? version.toString() : "";
    }

    /**
     * Set the callback
     * @param listener the instance of SdkListener which is used to receive from callback.
     */
    public void setListener (SdkListener listener)
    {
    	this.listener = listener;
    }
    
    /**
     * destroy handle
     * @return result, false: bad operation
     */
    public boolean destroy ()
    {
    	if (0 == handle)
    	{
    		notifyError(ERROR_CODE, "cwDestroyHandle", "NULL");
    		return false;
    	}
    	
    	Handle hid = new Handle();
    	hid.setHandle(handle);
    	int exec = IdCardApi.getInstance().destroyHandle(hid);
    	
    	// Zeroed even if native destroy fails. Only the return value reflects that.
    	handle = 0;
    	setListener(null);
    	
    	return (0 == exec);
    }

	public final long getHandle() {
		return handle;
	}
}
