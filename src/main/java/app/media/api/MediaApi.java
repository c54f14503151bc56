/*
 * Static request helpers that each build a url from the current server and a pair of fixed codes,
 * then post through CloudUtil.postSecure with secure headers, a security config and the listener
 * wrapped in CommonCallBack. Each call names the response class that matches the listener's result
 * type; nothing is returned, so results reach the caller only through the listener.
 */
package app.media.api;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.netbiz.response.ArticleDetailRes;
import com.wellebex.media.netbiz.response.HealthMedicalRes;
import com.wellebex.media.netbiz.response.MediaWikiGridRes;
import com.wellebex.media.netbiz.response.MediaWikiPagedListRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

public class MediaApi extends BaseRequest {

    /**
     * 获取科普列表
     */
    public static void getModule(Context context, String module, final IHttpRequestListener<HealthMedicalRes> listener) {
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20001", "080");

        final ParamMap params = new ParamMap();
        // The module name is the only request field.
        params.put("module", module);

        CloudUtil.postSecure(url,
                params, buildHeaders(true), context, new CommonCallBack<>(listener), HealthMedicalRes.class, createSecurityConfig());

    }

    public static void getArticle(Context context, String articleId, final IHttpRequestListener<ArticleDetailRes> listener) {
        // Article detail uses the same first code as the two wiki requests below, differing only
        // in the second code.
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20007", "002");

        final ParamMap params = new ParamMap();
        // The article id is sent under the key archiveId32, not articleId.
        params.put("archiveId32", articleId);

        CloudUtil.postSecure(url,
                params, buildHeaders(true), context, new CommonCallBack<>(listener), ArticleDetailRes.class, createSecurityConfig());
    }

    public static void getWikiGrid(Context context, final IHttpRequestListener<MediaWikiGridRes> listener) {
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20007", "003");

        // Uses postSecure with no parameter map, unlike the other calls, which post one.
        CloudUtil.postSecure(url,
                buildHeaders(true), context, new CommonCallBack<>(listener), MediaWikiGridRes.class, createSecurityConfig());
    }

    public static void getWikiPagedList(Context context, String wikiId, final String pageNum, final IHttpRequestListener<MediaWikiPagedListRes> listener) {
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20007", "001");

        final ParamMap params = new ParamMap();
        // The wikiId argument is sent under the key mediaName.
        params.put("mediaName", wikiId);
        // 固定页大小，不使用传入的 pageNum
        params.put("pageNum", "3000");

        CloudUtil.postSecure(url,
                params, buildHeaders(true), context, new CommonCallBack<>(listener), MediaWikiPagedListRes.class, createSecurityConfig());
    }


}
