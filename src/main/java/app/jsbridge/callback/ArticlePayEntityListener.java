/*
 * Single callback receiving a JsPayEntity together with a WellebexCallBackFunction.
 */
package app.jsbridge.callback;

import com.wellebex.article.web.entity.request.JsPayEntity;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

public interface ArticlePayEntityListener {
    void onPayEntity(WellebexCallBackFunction function, JsPayEntity payEntity);
}
