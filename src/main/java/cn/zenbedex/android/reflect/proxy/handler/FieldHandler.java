/*
 * Handler whose invoke builds a new DynamicReflector around the class it was given on every call;
 * ProxyRegistry stores only the first result for each key.
 */
package cn.zenbedex.android.reflect.proxy.handler;

import cn.zenbedex.android.reflect.proxy.DynamicReflector;
import cn.zenbedex.android.core.Proxy2;
import cn.zenbedex.android.shell.inter.InvokeHandler;

class FieldHandler implements InvokeHandler {

    /**
     * Class handed unchanged to each reflector this handler creates.
     */
    final Class target;

    FieldHandler(Class target) {
        this.target = target;
    }

    public Proxy2 createProxy() {
        return new DynamicReflector(target);
    }

    @Override
    public Object invoke() {
        return createProxy();
    }
}
