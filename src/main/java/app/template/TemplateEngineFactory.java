/*
 * Creates a Hutool template engine from the first TemplateEngine implementation the service loader
 * can supply, initialised with the given config.
 */
package app.template;

import cn.hutool.core.util.ServiceLoaderUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.template.TemplateConfig;
import cn.hutool.extra.template.TemplateEngine;
import cn.hutool.extra.template.TemplateException;
import cn.hutool.log.StaticLog;

/**
 * 模板引擎创建类
 */
public class TemplateEngineFactory {
    public static TemplateEngine createEngine(TemplateConfig config) {
		TemplateEngine engine = findEngine(config);
		// Logs the simple class name with a trailing "Engine" removed, so a class named
		// FreemarkerEngine is reported as Freemarker.
		StaticLog.debug("Use [{}] Engine As Default.", StrUtil.removeSuffix(engine.getClass().getSimpleName(), "Engine"));
        return engine;
    }

    /**
     * The engine found is initialised with the config argument. Throws TemplateException when the lookup yields no engine.
     */
    private static TemplateEngine findEngine(TemplateConfig config) {
        final TemplateEngine engine = ServiceLoaderUtil.loadFirstAvailable(TemplateEngine.class);
        if (null == engine) {
            throw new TemplateException("No template found ! Please add one of template jar to your project !");
        }
        return engine.init(config);
    }
}
