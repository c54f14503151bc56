/*
 * Marks fields that RouteBundleInjector fills from a Bundle; a blank name means the field's own
 * name is the key.
 */
package com.wellebex.router

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class HsAutowired(val name: String = "")
