package cn.zenbedex.android.reflect.proxy;

import cn.zenbedex.android.core.Proxy2;

/** Reflector over the class ProxyRegistry binds it to. */
public class DynamicReflector extends Proxy2 {

    public DynamicReflector(Class target) {
        super(target);
    }
}
