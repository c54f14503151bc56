/*
 * Handler whose invoke builds a new SystemInfoReflector around the class it was given on every
 * call; ProxyRegistry stores only the first result for each key.
 */
package cn.zenbedex.android.reflect.proxy.handler;

import cn.zenbedex.android.core.Proxy2;
import cn.zenbedex.android.core.reflect.SystemInfoReflector;
import cn.zenbedex.android.shell.inter.InvokeHandler;

class MethodHandler implements InvokeHandler {

    /**
     * Class handed unchanged to each reflector this handler creates.
     */
    final Class target;

    MethodHandler(Class target) {
        this.target = target;
    }

    public Proxy2 createProxy() {
        return new SystemInfoReflector(target);
    }

    @Override
    public Object invoke() {
        return createProxy();
    }
}
