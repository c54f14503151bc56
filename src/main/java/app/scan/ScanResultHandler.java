/*
 * Handles scanned code content in two steps. requestScanResult rejects content that is not a valid
 * URL. handleScanResult acts on a ScanResultRes according to its type. It returns null when the
 * result is recognised and a fixed message otherwise. Any exception inside, including those thrown
 * deliberately for unsupported input, leaves that message in place.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.main.provider.ScanResultProvider;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.URLUtil;
import com.wellebex.systemset.netbiz.response.main.ScanResultRes;

/**
 * 扫码结果处理
 */
public class ScanResultHandler implements ScanResultProvider {

	@Override
	public void requestScanResult(Context activity, String qrCodeContent,
			IHttpRequestListener<ScanResultRes> listener) {

        // For a valid URL, nothing is called on the listener here.
        if(!isValidUrl(qrCodeContent)) { //不识别扫描
            listener.onFail(null, null);
        }

	}

	@Override
	public String handleScanResult(WellebexBaseActivity activity,
			ScanResultRes res) {
		String message = "暂时无法识别该二维码/条形码的内容，请退出后重试";

		try {

			if (res == null) {
				throw new IllegalArgumentException();
			}


			// DL opens the URL with an ACTION_VIEW intent in a new task. If parsing or starting
			// the activity throws, the catch keeps the message.
			if ("DL".equals(res.getQrType())) {

					Intent in=new Intent(Intent.ACTION_VIEW,Uri.parse(res.getQrUrl()));
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(in);

			} else if ("LINK".equals(res.getQrType())) {
				// 链接类型无需额外处理
            } else if ("PAGE".equals(res.getQrType())) {

				// PAGE counts as recognised only with a resource id and the DOC-DETAIL page code;
				// nothing is opened for it here.
				if (res.getResId() == null) {
					throw new IllegalArgumentException();
				}

				if (!"DOC-DETAIL".equals(res.getPageCode())) {
					throw new IllegalArgumentException();
				}
			}else {
				// Any other type, including a null one, is treated as unsupported.
				throw new IllegalArgumentException();
			}

			// 识别成功，不返回提示信息
			message = null;
		} catch (Exception e) {
		}
		
		return message;
		
	}

	/** 是否为合法的url */
	private boolean isValidUrl(String url) {
		return URLUtil.isValidUrl(url);
	}
}
