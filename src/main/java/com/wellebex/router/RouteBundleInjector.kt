/*
 * Moves route parameters in two directions. ARouter.inject copies Bundle extras into @HsAutowired
 * fields by reflection, walking from the object's class up to Object. String extras bound for
 * non-String fields are parsed as JSON. Postcard.withJSONObject writes each ParamMap entry as a
 * typed extra, under both its key and a decapitalized form. Per-field failures are printed and
 * skipped, and other failures stop injection silently.
 */
package com.wellebex.router

import android.os.Bundle
import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.wellebex.abs.param.ParamMap
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.util.Locale
import java.util.regex.Pattern

/**
 * @ClassName: RouteBundleInjector
 * @Description: 根据界面参数自动注入对象
 */

private fun substringAfter(key: String, charStr: String): String {
    val index = key.indexOf(charStr)
    // Only a separator after the first character splits, so "$x" stays unchanged. Otherwise the
    // text after the first occurrence is kept: "a.b.C" with "." gives "b.C".
    return if (index > 0) {
        key.substring(index + 1)
    } else {
        key
    }
}

fun ARouter.inject(thiz: Any, bundle: Bundle?) {
    val count = bundle?.keySet()?.size

    // A missing or empty bundle leaves every field at its current value.
    if (bundle == null || count == null || count == 0) {
        return
    }

    injectClassFields(thiz, bundle)
}

private fun injectClassFields(o: Any, bundle: Bundle) {
    try {
        // Walk up the class hierarchy until Object
        var ccCls: Class<*>? = o.javaClass

        do {
            // Stops at Object or when there is no superclass, so Object's own fields are never
            // touched.
            if (null == ccCls || Any::class.java.name == (ccCls).name) {
                break
            }

            // Subclass fields are filled before superclass fields, and each class's declared
            // fields are handled separately.
            injectFields(o, bundle, ccCls.declaredFields)
            ccCls = ccCls.superclass
        } while (true)
    } catch (ignored: Exception) {
    }
}

private fun injectFields(parent: Any, bundle: Bundle, fields: Array<Field>?) {
    if (fields == null) {
        return
    }

    for (field in fields) {
        // Only fields marked with HsAutowired are injected; a blank name falls back to the field name
        val cc = field.getAnnotation(HsAutowired::class.java)

        if (null != cc) {
            try {
                // Needed for private fields, which is how the annotated fields are usually
                // declared.
                field.isAccessible = true
                val name = if (cc.name.isNotBlank()) cc.name else field.name
                val value = bundle.get(name)

                // A missing key leaves the field's existing value in place.
                if (value != null) {
                    // Example: the extra "{\"a\":1}" for a field of type Foo is parsed into a Foo.
                    // Text without a leading bracket is set as is, and any resulting error is
                    // printed by the catch below.
                    if ((value is String) && field.type !=String::class.java) {
                        field.set(parent, parseFieldValue(value, field))
                    } else {
                        field.set(parent, value)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}

// Puts the value into the postcard with the extra type matching its runtime type
private fun putTypedValue(postcard: Postcard, key: String, value: Any) {
    // Boxed primitives and String are Serializable, so their branches must come before the
    // Serializable branch to get typed extras.
    when {
        value is Boolean -> {
            postcard.withBoolean(key, value)
        }
        value is String -> {
            postcard.withString(key, value)
        }
        value is Int -> {
            postcard.withInt(key, value)
        }
        value is Long -> {
            postcard.withLong(key, value)
        }
        value is Float -> {
            postcard.withFloat(key, value)
        }
        value is Double -> {
            postcard.withDouble(key, value)
        }
        value is Parcelable -> {
            postcard.withParcelable(key, value)
        }
        value is Serializable -> {
            postcard.withSerializable(key, value)
        }
        value is ArrayList<*> && value.isNotEmpty() && value[0] is Parcelable -> {
            postcard.withParcelableArrayList(key, value as ArrayList<Parcelable>)
        }
        value is Array<*> && value.isNotEmpty() && value[0] is Parcelable -> {
            postcard.withParcelableArray(key, value as Array<Parcelable>)
        }
        else -> {
            postcard.withObject(key, value)
        }
    }
}

private fun putJsonValues(postcard: Postcard, jsonData: ParamMap?) {
    if (null == jsonData) {
        return
    }

    jsonData.keys().forEach {
        val key = it.toString()
        val value = jsonData[key]
        if (value != null) {
            // Example: key "UserName" is put as both "userName" and "UserName"; a key that is
            // already lowercase is put once.
            val lowerKey = decapitalize(key)
            putTypedValue(postcard, lowerKey, value)
            if (lowerKey != key) {
                putTypedValue(postcard, key, value)
            }
        }
    }
}

private fun parseFieldValue(data: String, field: Field): Any? {
    val fieldClass = field.type
    return try {
        // A leading "[" parses into a list of the field's first generic argument. If the field is
        // not parameterized, or that argument is not a plain class, it falls back to parsing the
        // text as the field's type.
        if (data.startsWith("[")) {
            try {
                val genericType = field.genericType as ParameterizedType
                val firstType = genericType.actualTypeArguments[0]
                return JSON.parseArray(data, firstType as Class<*>)
            } catch (e: Throwable) {
                e.printStackTrace()
                JSON.parseObject(data, fieldClass)
            }
        } else if (data.startsWith("{")) {
            return JSON.parseObject(data, fieldClass)
        } else {
            // Text that is not JSON is returned unchanged. Any parse failure returns null after
            // printing the error.
            return data
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        return null
    }
}

fun decapitalize(key: String?): String {
    if (key == null) {
        return ""
    }

    // Example: "com.pkg.Name" becomes "pkg.Name", which is unchanged because it starts lowercase,
    // while "Outer$Inner" becomes "inner".
    val middleSign = substringAfter(key, "\$")
    var pkgName = substringAfter(middleSign, ".")
    if (pkgName.isUppercase()) {
        pkgName = pkgName.substring(0, 1).lowercase(Locale.getDefault()) + pkgName.substring(1, pkgName.length)
    }

    return pkgName
}

private fun String?.isUppercase(): Boolean {
    // Only an ASCII A–Z first character counts, and null is never uppercase.
    val pattern = Pattern.compile("^[A-Z]")
    return pattern.matcher(this ?: return false).find()
}

fun Postcard.withJSONObject(jsonObject: ParamMap?) : Postcard {
    putJsonValues(this, jsonObject)
    // Returns the same postcard so the call can be chained.
    return this
}
