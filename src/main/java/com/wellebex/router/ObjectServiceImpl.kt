/*
 * Registered at "/hsrouter/json" as ARouter's SerializationService, so ARouter object conversion
 * goes through fastjson's JSON. Each method delegates directly, and init needs no setup.
 */
package com.wellebex.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.fastjson.JSON
import java.lang.reflect.Type

/**
 * @ClassName: ObjectServiceImpl
 */
@Route(path = "/hsrouter/json")
class ObjectServiceImpl : SerializationService {
    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T {
        return JSON.parseObject<T>(input, clazz)
    }

    override fun object2Json(instance: Any?): String {
        return JSON.toJSONString(instance)
    }

    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T {
        return JSON.parseObject<T>(input, clazz)
    }

    override fun init(context: Context?) {

    }
}
