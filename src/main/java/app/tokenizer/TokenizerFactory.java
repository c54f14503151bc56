/*
 * Supplies a tokenizer engine by asking Hutool's ServiceLoaderUtil for the first available
 * TokenizerEngine implementation. Nothing is cached, so each getDefaultTokenizer call runs the
 * lookup again and logs the chosen engine. When no implementation is found, a TokenizerException
 * is thrown instead of returning null.
 */
package app.tokenizer;

import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.ServiceLoaderUtil;
import cn.hutool.extra.tokenizer.TokenizerEngine;
import cn.hutool.extra.tokenizer.TokenizerException;
import cn.hutool.log.StaticLog;

/**
 * Tokenizer 工厂类，通过调用 {@link #getDefaultTokenizer()} 获取一个默认的底层实现库
 */
public class TokenizerFactory {

    /**
     * 获取默认的 Tokenizer对象
     *
     * @return {@link TokenizerEngine}
     */
    public static TokenizerEngine getDefaultTokenizer() {
        final TokenizerEngine defaultTokenizer = findTokenizer();
        // The log shows the simple class name with the Engine suffix removed; for example, a class
        // FooEngine is logged as Foo.
        StaticLog.debug("Use [{}] Tokenizer Engine As Default.", StrUtil.removeSuffix(defaultTokenizer.getClass().getSimpleName(), "Engine"));
        return defaultTokenizer;
    }

    // ------------------------------------------------------------------------------------------------------- Private method start

    /**
     * 查找 {@link TokenizerEngine} 实现类，未找到时抛出 {@link TokenizerException}
     *
     * @return {@link TokenizerEngine}
     */
    private static TokenizerEngine findTokenizer() {
        // A null result means no implementation could be loaded, which is turned into the
        // exception below.
        final TokenizerEngine defaultTokenizer = ServiceLoaderUtil.loadFirstAvailable(TokenizerEngine.class);
        if (null == defaultTokenizer) {
            throw new TokenizerException("No tokenizer found ! Please add some tokenizer jar to your project !");
        }
        return defaultTokenizer;
    }
    // ------------------------------------------------------------------------------------------------------- Private method end
}
