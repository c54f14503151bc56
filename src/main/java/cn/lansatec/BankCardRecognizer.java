package cn.lansatec;

import android.content.Context;

import lansatec.ocr.api.BankCardApi;
import cn.lansatec.sdk.entity.ocr.BankCardInfo;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;

/**
 * Bank Card Recognition
 */
public class BankCardRecognizer {
	/**
	 * Bank card recognizer around one native handle. Errors go to the listener with category 4.
	 */
	private static final int ERROR_CODE = -1;
	private SdkListener listener;
	private long handle;
	// 模型文件名
    String modelFolder = "bank_card_models";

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
        	listener.onNativeError(4, code, exec, errMessage);
        }
    }

    /**
     * Bank Card Recognition
     * 
     * @param context the context
     * @return error code
     */
    public int init (Context context, String appId, String signature)
    {
        // move model
        String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
        // Models are copied before the handle is created from modelPath.
        AssetsUtil.copyAsset(context, modelFolder, filesDir);
        
        // Destory Prior Handler
        if (0 != handle)
		{
			// destroy also clears the listener, so set it after init.
			destroy();
		}
        
        // Model Paths
        String modelPath = filesDir + modelFolder;
        
        // Create handle
        Handle hid = new Handle();
        int exec = BankCardApi.getInstance().createHandle(hid, appId, context.getPackageName(), signature, modelPath);
        if (exec != 0)
        {
        	notifyError(exec, "cwCreateHandle", "createBankCardRecog");
        	return exec;
        }    
        
        handle = hid.getHandle();
        // A success code with a zero handle still fails, returning -1 without notifying.
        return (0 == handle) ? ERROR_CODE : 0;	    
    }
    
    /**
     * recognize bank card
     * @param cardBase card image information
     * @return card information
     */
    public BankCardInfo recognize (CardInfo cardBase)
    {
    	if (0 == handle)
    	{
    		notifyError(ERROR_CODE, "cwRecogBacnkCard", "NULL");
    		return null;
    	}
    	
    	// Copy handle
    	Handle hid = new Handle();
    	// A fresh Handle wrapper is built from the stored long for each call.
    	hid.setHandle(handle);
    	
    	// Recognition
    	BankCardData cardBack = new BankCardData();
    	// The value 1 is passed as the image type for the card data.
    	final byte nv21_type = 1;
    	
    	// Run Algo
    	int exec = BankCardApi.getInstance().recognize(hid, cardBase.getCardData(), cardBase.getCardWidth(), cardBase.getCardHeight(), nv21_type, cardBack);
    	// The result is built and returned whatever exec is. exec is passed into it for the caller
    	// to check.
    	BankCardInfo cardInfo = new BankCardInfo(cardBack, exec, cardBase.getCardData());
    	
    	return cardInfo;
    }
    
    /**
     * get sdk version
     * @return version number
     */
    public String getVersion ()
    {
    	StringBuilder version = new StringBuilder();	    
	    int exec = BankCardApi.getInstance().getVersion(version);	 
	    
	    if (0 != exec)
	    {
	    	// On failure, returns an empty string instead of partial text.
	    	version.setLength(0);
	    }
	    
	    return version.toString();
    }
    
    /**
     * Set callback 
     * @param listener the instance of SdkListener which is used to receive from callback.
     */
    public void setListener(SdkListener listener)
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
    		notifyError(ERROR_CODE, "cwCreateHandle", "NULL");
    		return false;
    	}
    	
    	Handle hid = new Handle();
    	hid.setHandle(handle);
    	int code = BankCardApi.getInstance().destroyHandle(hid);
    	
    	// Zeroed even if native destroy fails. Only the return value reflects that.
    	handle = 0;
    	setListener(null);
    	
        return (0 == code);
    }

	public final long getHandle() {
		return handle;
	}
}
