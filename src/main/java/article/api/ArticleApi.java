/*
 * Posts article requests to a REST endpoint and hands the parsed reply to a caller-supplied
 * listener. Each method builds its URL with WellebexUrlManager.buildRestUrl from
 * WellebexServerManager.getHosIdString(), the shared code "20013" and an operation code. It then
 * fills a ParamMap and calls CloudUtil.postSecure with headers from BaseRequest.buildHeaders(true)
 * and the config from createSecurityConfig(). The listener is wrapped in a CommonCallBack and the
 * response class is passed along, so results reach the caller only through the listener, since
 * every method returns void.
 */
package article.api;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.netbiz.response.ArticleDetailRes;
import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.article.netbiz.response.ArticlePageListRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

public class ArticleApi extends BaseRequest {

    /**
     * 获取文章列表
     *
     * @param bannerName 卡片名称
     * @param listener   监听器
     */
    public static void getArticleList(Context context, String bannerName, IHttpRequestListener<ArticleListRes> listener) {
        // Delegates with the flag false, which leaves isInterceptMsg out of the request entirely.
        getArticleListWithMessageFilter(context, bannerName, false, listener);
    }

    /**
     * 获取文章列表(带消息拦截控制)
     *
     * @param bannerName   卡片名称
     * @param isInterceptMsg 是否拦截消息
     * @param listener      监听器
     */
    public static void getArticleListWithMessageFilter(Context context, String bannerName, boolean isInterceptMsg, IHttpRequestListener<ArticleListRes> listener) {
        // Only the trailing operation code separates this list call from the detail and paged
        // calls below.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20013", "001");
        ParamMap params = new ParamMap();
        params.put("bannerName", bannerName);
        
        // The key is added only when true, so a false flag sends no isInterceptMsg key rather than
        // a false value.
        if (isInterceptMsg) {
            params.put("isInterceptMsg", true);
        }

        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack(listener), ArticleListRes.class,createSecurityConfig());
    }

    /**
     * 获取文章详情
     *
     * @param archiveId 文章id
     * @param listener  监听器
     */
    public static void getArticleDetail(Context context, Long archiveId, IHttpRequestListener<ArticleDetailRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20013", "002");
        ParamMap params = new ParamMap();
        params.putLong("archiveId", archiveId);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack(listener), ArticleDetailRes.class,createSecurityConfig());
    }
    
    /**
     * 分页获取文章列表
     *
     * @param bannerName 卡片名称
     * @param listener   监听器
     */
    public static void getArticlePageList(Context context, String bannerName, Integer pageNum,Integer pageSize, IHttpRequestListener<ArticlePageListRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20013", "004");
        ParamMap params = new ParamMap();
        params.put("bannerName", bannerName);
        // Paging values are forwarded as given, with no range or null check here.
        params.putInteger("pageNum", pageNum);
        params.putInteger("pageSize", pageSize);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack(listener), ArticlePageListRes.class,createSecurityConfig());
    }
}
