/*
 * Wraps an ARouter Postcard in a chainable builder: the with* methods store extras on it, and the
 * navigate methods hand it to ARouter to open the route. Most with* calls go through putValue,
 * which writes each value under the key from decapitalize, and again under the raw key when the
 * two differ. putTypedValue then picks the matching Postcard put method by runtime type. The
 * fragment-result path repeats route lookup, lost-route handling and interception itself, so the
 * target activity is started from the given fragment. All methods act on one postcard, so extras
 * must be added before navigating.
 */
package com.wellebex.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.wellebex.abs.param.ParamMap
import java.io.Serializable

/**
 * postcard may be null; each with* and flag method then does nothing and returns this, so a chain
 * still runs to the end.
 */
class RouteBuilder(private var postcard: Postcard?) {

    @JvmOverloads
    fun navigate(): Any? {
        return this.navigate(null as Context?)
    }

    @JvmOverloads
    fun navigate(context: Context?): Any? {
        return this.navigate(context, null as NavigationCallback?)
    }

    @JvmOverloads
    fun navigate(context: Context?, callback: NavigationCallback?): Any? {
        // The request code -1 makes this a plain start with no result expected; the returned value
        // is whatever ARouter produces for the route, such as a fragment instance.
        val result = ARouter.getInstance().navigation(context, this.postcard, -1, callback)
        // ARouter hands its extras only to android.app/support fragments; an androidx one gets them here.
        if (result is androidx.fragment.app.Fragment && result.arguments == null) result.arguments = postcard?.extras
        return result
    }

    /** Same as navigate: callers use both names. */
    @JvmOverloads
    fun navigation(context: Context? = null): Any? = navigate(context)

    @JvmOverloads
    fun navigateForResult(activity: Activity?, requestCode: Int) {
        this.navigateForResult(activity, requestCode, null as NavigationCallback?)
    }

    @JvmOverloads
    fun navigateForResult(activity: Activity?, requestCode: Int, callback: NavigationCallback?) {
        // Here the request code goes to ARouter, which starts the target from the given activity,
        // so onActivityResult arrives at that activity.
        ARouter.getInstance().navigation(activity, this.postcard, requestCode, callback)
    }

    fun navigateForResult(activity: Activity, fragment: Fragment, requestCode: Int) {
        this.navigateForResult(activity, fragment, requestCode, null as NavigationCallback?)
    }

    /**
     * Uses navigateForFragmentWithInterceptor instead of ARouter's own navigation, which starts
     * from an activity; starting from the fragment sends the result to that fragment's
     * onActivityResult.
     */
    fun navigateForResult(activity: Activity, fragment: Fragment, requestCode: Int, callback: NavigationCallback?) {
        this.navigateForFragmentWithInterceptor(activity, fragment, this.postcard, requestCode, callback)
    }

    private fun navigateForFragmentWithInterceptor(activity: Activity, fragment: Fragment, postcard: Postcard?, requestCode: Int, callback: NavigationCallback?) {
        try {
            // completion fills the destination class and route data into the postcard from
            // ARouter's route table, and throws NoRouteFoundException when the path is unknown.
            LogisticsCenter.completion(postcard)
        } catch (ex: NoRouteFoundException) {
            // onLost returns Unit, which is non-null, so the run block with the global
            // DegradeService is reached only when callback is null; either way navigation stops
            // here.
            callback?.onLost(postcard) ?: run {
                val degradeService = ARouter.getInstance().navigation(
                    DegradeService::class.java)
                degradeService?.onLost(activity, postcard)
            }
            return
        }

        if (callback != null) {
            callback.onFound(postcard)
        }

        // A green-channel postcard skips every interceptor and starts at once.
        if (!postcard!!.isGreenChannel) {
            // The interceptor service is fetched by its built-in ARouter path; doInterceptions
            // ends the chain by calling onContinue with the postcard, or onInterrupt.
            val interceptorService = ARouter.getInstance().build("/arouter/service/interceptor").navigation() as InterceptorService
            interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                                                   override fun onContinue(postcard: Postcard) {
                                                       startActivity(
                                                           activity,
                                                           fragment,
                                                           postcard,
                                                           requestCode,
                                                           callback
                                                       )
                                                   }

                                                   // The exception is not passed on: the callback only
                                                   // learns which postcard was stopped, and no activity
                                                   // is started.
                                                   override fun onInterrupt(exception: Throwable) {
                                                       if (callback != null) {
                                                           callback.onInterrupt(postcard)
                                                       }
                                                   }
                                               })
        } else {
            startActivity(activity, fragment, postcard, requestCode, callback)
        }
    }

    private fun startActivity(activity: Activity, fragment: Fragment, postcard: Postcard, requestCode: Int, callback: NavigationCallback?) {
        // destination is filled by the completion step, which has to run before this.
        val intent = Intent(activity, postcard.destination)
        intent.putExtras(postcard.extras)
        val flags = postcard.flags
        // -1 marks flags that were never set; any other value replaces the intent's flags as a
        // whole.
        if (-1 != flags) {
            intent.flags = flags
        }

        val action = postcard.action
        if (!TextUtils.isEmpty(action)) {
            intent.action = action
        }

        // Navigation in main looper.
        activity.runOnUiThread {
            // Running inside runOnUiThread puts the start, the transition and onArrival on the
            // main thread, whichever thread onContinue was called from.
            fragment.startActivityForResult(intent, requestCode)

            // The transition is applied only when both animations were set; an enter animation
            // with exitAnim -1 keeps the default transition.
            if (-1 != postcard.enterAnim && -1 != postcard.exitAnim) {
                activity.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
            }

            // onArrival fires right after startActivityForResult returns, not when the target
            // activity appears.
            if (null != callback) { // Navigation over.
                callback.onArrival(postcard)
            }
        }

    }

    /**
     * A null key or null value is ignored, so withString("k", null) adds nothing rather than
     * clearing an earlier value.
     */
    private fun putValue(rawKey: String?, value: Any?): RouteBuilder {
        if (rawKey == null || value == null) {
            return this
        }
        try {
            // 首字母小写，默认逻辑
            val decapKey = decapitalize(rawKey)
            putTypedValue(decapKey, value)
            // 再放一次原key
            if (rawKey != decapKey) {
                // A key that decapitalize leaves unchanged is written once; otherwise both
                // spellings hold the same value, so the target can read either.
                putTypedValue(rawKey, value)
            }
        } catch (e: Throwable) {
            // Any failure, such as a cast inside putTypedValue, is printed and swallowed; the
            // chain continues, and that value may be missing under one or both keys.
            e.printStackTrace()
        }
        return this
    }


    /**
     * 根据具体类型调用Postcard自己的put入参，特殊类型要classcast再强转
     */
    private fun putTypedValue(key: String?, value: Any?): RouteBuilder {
        if (key == null || value == null) {
            return this
        }

        when {
            // Branches are tried in order and the first match wins: a String goes to withString
            // before the CharSequence branch, an Int to withInt before the Serializable branch,
            // and a value that is both Serializable and Parcelable is stored as Serializable.
            value is Bundle -> postcard?.withBundle(key, value)
            // No key is passed here; the whole map goes to withJSONObject.
            value is ParamMap -> postcard?.withJSONObject(value)
            value is String -> postcard?.withString(key, value as String?)
            value is Boolean -> postcard?.withBoolean(key, value as Boolean)
            value is Short -> postcard?.withShort(key, value as Short)
            value is Int -> postcard?.withInt(key, value as Int)
            value is Long -> postcard?.withLong(key, value as Long)
            value is Double -> postcard?.withDouble(key, value as Double)
            value is Byte -> postcard?.withByte(key, value as Byte)
            value is Char -> postcard?.withChar(key, value as Char)
            value is Float -> postcard?.withFloat(key, value as Float)
            value is CharSequence -> postcard?.withCharSequence(key, value as CharSequence?)
            value is Serializable -> postcard?.withSerializable(key, value as Serializable?)
            value is Parcelable -> postcard?.withParcelable(key, value as Parcelable?)

            value is ByteArray -> postcard?.withByteArray(key, value as ByteArray?)
            value is ShortArray -> postcard?.withShortArray(key, value as ShortArray?)
            value is CharArray -> postcard?.withCharArray(key, value as CharArray?)
            value is FloatArray -> postcard?.withFloatArray(key, value as FloatArray?)

            // 数组类型要做特殊处理的
            value is Array<*> && (value.isNotEmpty() && value[0] is Parcelable) -> postcard?.withParcelableArray(key, value as Array<out Parcelable?>?)
            value is ArrayList<*> && (value.isNotEmpty() && value[0] is Parcelable) -> postcard?.withParcelableArrayList(key, value as ArrayList<out Parcelable?>?)
            // SparseArray is not Serializable, so it reaches this test. One whose first value is
            // Parcelable becomes a sparse parcelable array. An empty one, or one holding other
            // values, falls through to withObject.
            value is SparseArray<*> && (value.size() > 0 && value.valueAt(0) is Parcelable) -> postcard?.withSparseParcelableArray(key, value as SparseArray<out Parcelable?>?)
            value is ArrayList<*> && (value.isNotEmpty() && value[0] is Int) -> postcard?.withIntegerArrayList(key, value as ArrayList<Int?>?)
            value is ArrayList<*> && (value.isNotEmpty() && value[0] is String) -> postcard?.withStringArrayList(key, value as ArrayList<String?>?)
            value is ArrayList<*> && (value.isNotEmpty() && value[0] is CharSequence) -> postcard?.withCharSequenceArrayList(key, value as ArrayList<CharSequence?>?)
            value is Array<*> && (value.isNotEmpty() && value[0] is CharSequence) -> postcard?.withCharSequenceArray(key, value as Array<CharSequence?>?)

            else -> postcard?.withObject(key, value)
        }
        return this
    }

    /**
     * Postcard.addFlags ORs the given bits into the existing flags, whereas withFlags replaces
     * them.
     */
    fun addFlags(
        flags: Int
    ):
            RouteBuilder {
        postcard?.addFlags(flags)
        return this
    }

    fun withString(rawKey: String?, value: String?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    /* ----------------------------------------------------------------------------- */
    /*  Int adapters                                                                 */
    /* ----------------------------------------------------------------------------- */


    fun withFlags(flag: Int): RouteBuilder {
        // Replaces any flags set earlier, including those added through addFlags.
        if (postcard != null) {
            postcard!!.withFlags(flag)
        }

        return this
    }

    fun withEnterExitAnim(enterAnim: Int, exitAnim: Int): RouteBuilder {
        if (postcard != null) {
            // Sets both animation ids together; startActivity in this class applies them only when
            // neither is -1.
            postcard!!.withTransition(enterAnim, exitAnim)
        }

        return this
    }

    /**
     * The key is stored as given and, if decapitalize changes it, under that form too.
     */
    fun withInt(key: String?, value: Int?): RouteBuilder {
        return this.putValue(key, value)
    }



    /* ----------------------------------------------------------------------------- */
    /*  Object adapters                                                              */
    /* ----------------------------------------------------------------------------- */

    fun withObject(rawKey: String?, value: Any?): RouteBuilder {
        try {
            // Unlike putValue, this writes only under the decapitalize key, not the raw one, and
            // skips the type dispatch, so even a String is stored through Postcard.withObject. A
            // null value is passed on instead of being dropped.
            postcard?.withObject(decapitalize(rawKey), value)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return this
    }

    /* ----------------------------------------------------------------------------- */
    /*  Other adapters                                                               */
    /* ----------------------------------------------------------------------------- */

    /**
     * put any values
     */
    fun withMap(values: Map<String?, Any?>?): RouteBuilder {
        // A null or empty map leaves the postcard unchanged.
        if (values == null || values.isEmpty()) return this
        // Each entry goes through putValue, so null keys and values are skipped; if two entries
        // write the same key, the one iterated later overwrites the earlier.
        for ((key, value) in values) {
            // 单独处理JSONObject，另外处理key重复的问题
            this.putValue(key, value)
        }

        return this
    }

    /* ----------------------------------------------------------------------------- */
    /*  基础类型adapters（Int, String, Boolean等）                                    */
    /* ----------------------------------------------------------------------------- */

    fun withJSONObject(
        jsonObject: ParamMap?
    ):
            RouteBuilder {
        if (postcard != null) {
            // The map is passed without a key, as in the ParamMap branch of putTypedValue.
            postcard!!.withJSONObject(jsonObject)
        }

        return this
    }


    /**
     * Reads the postcard's current flags, and returns 0 when there is no postcard.
     */
    val flags: Int
        get() = if (postcard != null) {
            postcard!!.flags
        } else {
            0
        }


    /**
     * The nullable Boolean lets a null value reach putValue, where it is dropped; the other typed
     * with* methods below behave the same way.
     */
    fun withBoolean(rawKey: String?, value: Boolean?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withByte(rawKey: String?, value: Byte?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withByteArray(rawKey: String?, value: ByteArray?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withChar(rawKey: String?, value: Char?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withCharArray(rawKey: String?, value: CharArray?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withCharSequence(rawKey: String?, value: CharSequence?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withCharSequenceArray(rawKey: String?, value: Array<CharSequence?>?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withCharSequenceArrayList(rawKey: String?, value: ArrayList<CharSequence?>?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withDouble(rawKey: String?, value: Double?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withFloat(rawKey: String?, value: Float?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withFloatArray(rawKey: String?, value: FloatArray?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withLong(rawKey: String?, value: Long?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withIntegerArrayList(rawKey: String?, value: ArrayList<Int?>?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withParcelable(rawKey: String?, value: Parcelable?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withParcelableArray(rawKey: String?, value: Array<Parcelable?>?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    /**
     * The declared element type is not checked again; putTypedValue decides the Postcard method
     * from the runtime value.
     */
    fun withParcelableArrayList(rawKey: String?, value: ArrayList<out Parcelable?>?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withSerializable(rawKey: String?, value: Serializable?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withShort(rawKey: String?, value: Short?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withShortArray(rawKey: String?, value: ShortArray?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withSparseParcelableArray(rawKey: String?, value: SparseArray<out Parcelable?>?): RouteBuilder {
        return this.putValue(rawKey, value)
    }

    fun withStringArrayList(rawKey: String?, value: ArrayList<String?>?): RouteBuilder {
        return this.putValue(rawKey, value)
    }
    /**
     * put any bundle
     */
    fun putAllFromBundle(bundle: Bundle?): RouteBuilder {
        // bundle.get returns each value untyped; putValue dispatches it again by runtime type and
        // may also write it under the decapitalized key, so one source key can appear twice in the
        // target.
        bundle?.keySet()?.forEach {
            this.putValue(it, bundle.get(it))
        }
        return this
    }
}
