/*
 * Process-wide entry point that builds an event tracker and a log flusher over a shared codec, key
 * generator, cache manager and sender, then routes events and flushes to them. The operators and
 * the clear counter are static, so each successful init replaces them for every caller. Every init
 * method ends in initFull. Before it runs, trackEvent and updateTags quietly do nothing, while the
 * component-replacing methods throw.
 */
package com.wellebex.analytics;

import android.content.Context;

import com.wellebex.analytics.impl.Base64Encoder;
import com.wellebex.analytics.impl.EventKeyGenerator;
import com.wellebex.analytics.impl.FastJsonConverter;
import com.wellebex.analytics.impl.LocalLogStorage;
import com.wellebex.analytics.operator.EventTracker;
import com.wellebex.analytics.operator.LogFlusher;

import model.Params;

import app.storage.CacheManager;
import app.storage.Codec;
import app.storage.FileStore;
import app.storage.KeyChecker;
import app.storage.TextStore;

/**
 * 日志工具管理器
 */
public class HsAnalyticsManager {
    private static EventTracker primaryOperator;
    private static LogFlusher secondaryOperator;
    private static HsAnalyticsManager instance;
    /**
     * Shared with the cache listener and reset to 0 by its onStart.
     */
    private static int eventCount = 0;

    /**
     * Lazily creates the single instance, though the state it works on is static.
     */
    public static HsAnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (HsAnalyticsManager.class) {
                if (instance == null) {
                    instance = new HsAnalyticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 校验操作类是否初始化成功
     *
     * @throws IllegalArgumentException
     */
    private void checkInitialized() {
        // Throws IllegalArgumentException until initFull has built both operators.
        if (primaryOperator == null || secondaryOperator == null) {
            throw new IllegalArgumentException("The HsAnalyticsManager has not init success");
        }
    }


    /**
     * 事件上报
     */
    public void trackEvent(String openId, Params params) {
        // Drops events before init, with null params, or with an openId that is empty or only
        // whitespace.
        if (primaryOperator == null || params == null) {
            return;
        }

        if (openId == null || openId.trim().length() == 0) {
            return;
        }
        primaryOperator.track(openId, params.getValues());
    }

    /**
     * 通过key值不包含事件数量直接初始化
     *
     * @param context 上下文
     */

    public void init(Context context) {
        // The current time in milliseconds becomes the openId, so each call gets a fresh key, with
        // 0 as the interval.
        initWithKey(context, String.valueOf(System.currentTimeMillis()), 0);
    }

    /**
     * 通过key值间隔上传数据，不包含事件数量直接初始化
     *
     * @param context 上下文
     * @param event   上传私有日志间隔
     */

    public void initWithInterval(Context context, int event) {
        initWithKey(context, String.valueOf(System.currentTimeMillis()), event);
    }


    /**
     * 通过key值间隔上传数据并且包含事件上传数量直接初始化
     *
     * @param context 上下文
     * @param event   上传私有日志间隔
     * @param count   上传共有日志事件次数
     */

    public void initWithIntervals(Context context, int event, int count) {
        initWithKeyAndCount(context, String.valueOf(System.currentTimeMillis()), event, count);
    }


    /**
     * 指定key值初始化，不添加事件量间隔
     *
     * @param context 上下文
     * @param openId  描述该日志
     * @param event   上传私有日志间隔
     */
    public void initWithKey(Context context, String openId, int event) {
        initWithKeyAndCount(context, openId, event, 0);
    }

    /**
     * 指定key值初始化，并且添加发送私有日志间隔和发送共有日志量的间隔
     *
     * @param context    上下文
     * @param openId     描述该日志
     * @param senderTime 上传私有日志间隔
     * @param tagsCount  上传共有日志事件次数
     */
    public void initWithKeyAndCount(Context context, String openId, int senderTime, int tagsCount) {
        initFull(context, openId, senderTime, tagsCount, null);
    }

    /**
     * 完整初始化
     */
    public void initFull(Context context, String openId, int senderTime, final int tagsCount, CacheManager cacheManager) {
        // A null context or openId returns early and keeps any previously built operators.
        if (context == null || openId == null) {
            return;
        }
        Codec codec = new FastJsonConverter();
        FileStore keyGenerator = new EventKeyGenerator();
        keyGenerator.setLimit(senderTime);
        if (cacheManager == null) {
            cacheManager = new LocalLogStorage();
        }
        cacheManager.setContext(context);
        // A tagsCount of zero or less installs no listener, so shared logs are only flushed by
        // calling updateTags directly.
        if (tagsCount > 0) {
            cacheManager.setListener(new CacheManager.CacheListener() {
                @Override
                public void onStart() {
                    eventCount = 0;
                }

                @Override
                public void onClear() {

                    //当本地上传私有日志时候，同时调用上传共有日志方法,达到次数后，触发并清零
                    if (eventCount >= tagsCount) {
                        eventCount = 0;
                        updateTags();
                    }
                    eventCount = eventCount + 1;
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onError() {

                }
            });

        }
        TextStore sender = new Base64Encoder();
        // Both operators share the same codec, key generator, cache manager and sender instances.
        primaryOperator = new EventTracker(openId, codec, keyGenerator, cacheManager, sender);
        secondaryOperator = new LogFlusher(openId, codec, keyGenerator, cacheManager, sender);
    }


    /**
     * 上传共有日志,必须初始化指定key值后才可上传
     *
     * @param params 附加参数
     */
    public void updateTags(String... params) {
        if (secondaryOperator == null) {
            return;
        }
        secondaryOperator.flushAll(params);
    }


    /**
     * 更换序列化方式
     *
     * @param jsonCodec  json解析器
     */
    public void addListener(Codec jsonCodec) {
        // Swaps the codec on both operators. It throws before init and ignores null afterwards.
        checkInitialized();
        if (jsonCodec == null) {
            return;
        }

        primaryOperator.setJsonCodec(jsonCodec);
        secondaryOperator.setJsonCodec(jsonCodec);
    }

    /**
     * 更换Key生成方法
     */
    public void removeListener(FileStore keyGenerator) {
        // Swaps the key generator on both operators, with the same init and null rules.
        checkInitialized();
        if (keyGenerator == null) {
            return;
        }

        primaryOperator.setKeyGenerator(keyGenerator);
        secondaryOperator.setKeyGenerator(keyGenerator);
    }

    /**
     * 替换校验器
     */
    public void setConfig(KeyChecker sender) {
        // Replaces the sender on the flusher only; the tracker keeps the Base64Encoder built in
        // initFull.
        checkInitialized();
        if (sender == null) {
            return;
        }

        secondaryOperator.setSender(sender);
    }

}
