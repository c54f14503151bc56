package cn.zenbedex.android.core.reflect;

import cn.zenbedex.android.core.Proxy2;

/** Reflector over the telephony class ProxyRegistry binds it to. */
public class TelephonyReflector extends Proxy2 {

    public TelephonyReflector(Class target) {
        super(target);
    }
}
