/*
 * Creates two kinds of proxy: JDK dynamic proxies over interfaces, which send every call to an
 * InvocationHandler, and hutool AOP proxies, which wrap a target with a ProxyAdvice instance or
 * class.
 */
package proxy;

import aop.ProxyAdvice;
import cn.hutool.aop.proxy.ProxyFactory;
import cn.hutool.core.util.ClassLoaderUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ProxyUtil {

	@SuppressWarnings("unchecked")
	public static <T> T newProxy(ClassLoader classLoader, InvocationHandler invocationHandler, Class<?>... interfaces) {
		return (T) Proxy.newProxyInstance(classLoader, interfaces, invocationHandler);
	}

	public static <T> T newProxy(InvocationHandler invocationHandler, Class<?>... interfaces) {
		// Every listed interface must be visible to the class loader that hutool's ClassLoaderUtil
		// returns, or Proxy.newProxyInstance throws IllegalArgumentException.
		return newProxy(ClassLoaderUtil.getClassLoader(), invocationHandler, interfaces);
	}

	public static <T> T createAopProxy(T target, ProxyAdvice advice){
		return ProxyFactory.createProxy(target, advice);
	}

	public static <T> T createAopProxy(T target, Class<? extends ProxyAdvice> aopCls){
		return ProxyFactory.createProxy(target, aopCls);
	}
}
