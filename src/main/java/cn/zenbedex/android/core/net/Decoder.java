package cn.zenbedex.android.core.net;

import cn.zenbedex.android.http.HttpUtils;

import java.util.Map;

public class Decoder extends HttpUtils {
    private static HttpUtils.ResponseHeaderCallback callback = new ConfigLoader();

    public static String decode(String url,Map params,byte[] head , int code) throws Exception {
        return HttpUtils.postForm(url, params,head,code,callback);
    }

}
