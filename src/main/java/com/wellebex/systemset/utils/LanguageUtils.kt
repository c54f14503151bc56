/*
 * Chooses between Chinese and English values, such as resource ids or a language code, behind a
 * nesting counter. Callers pair increment and decrement around a scope. While the counter is
 * positive, choices follow the stored lanSwitch preference or a passed flag; otherwise the Chinese
 * value is always returned.
 */
package com.wellebex.systemset.utils

import android.annotation.SuppressLint
import com.wellebex.base.util.PreferenceUtils

/**
 * @desc：用于国际化多语言配置的存储与使用，并提供嵌套调用时的引用技术管理，使在在复杂逻辑或者方法嵌套调用中，可以支持多场景的管理
 *
 */
@SuppressLint("StaticFieldLeak")
object LanguageUtils {

    /**
     * Shared by all callers; unbalanced increments or decrements shift it, and reset sets it back
     * to zero.
     */
    private var nestingCount: Int = 0


    @JvmStatic
    fun increment() {
        nestingCount++
    }

    @JvmStatic
    fun decrement() {
        nestingCount--
    }


    @JvmStatic
    fun pickByLanguage(cnValue: Int, enValue: Int): Int {
        if (!isEnabled()) {
            return cnValue
        }
        // English is chosen only when the stored lanSwitch value equals 18; any other value picks
        // Chinese.
        return if (18 == PreferenceUtils.getInt("lanSwitch")) {
            enValue
        } else {
            cnValue
        }
    }


    @JvmStatic
    fun pickByLanguageFlag(cnValue: Int, enValue: Int, languageFlag: Boolean): Int {
        if (!isEnabled()) {
            return cnValue
        }
        return if (languageFlag) {
            enValue
        } else {
            cnValue
        }
    }


    @JvmStatic
    fun pickInternational(isInternational: Boolean, cnValue: Int, enValue: Int): Int {
        // All three conditions must hold for enValue; for example, enabled with isInternational
        // false still returns cnValue.
        return if (isEnabled() && isInternational && 18 == PreferenceUtils.getInt(
                "lanSwitch"
            )
        ) {
            enValue
        } else {
            cnValue
        }
    }


    @JvmStatic
    fun languageCode(): String {
        if (!isEnabled()) {
            return "zh"
        }
        return if (18 == PreferenceUtils.getInt("lanSwitch")) "en" else "zh"
    }


    @JvmStatic
    fun isEnabled(): Boolean {
        return nestingCount > 0
    }

    @JvmStatic
    fun reset() {
        nestingCount = 0
    }
}
