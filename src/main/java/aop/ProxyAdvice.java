package aop;

import cn.hutool.aop.aspects.Aspect;

/** Advice that ProxyUtil weaves around a target through hutool's ProxyFactory. */
public interface ProxyAdvice extends Aspect {
}
