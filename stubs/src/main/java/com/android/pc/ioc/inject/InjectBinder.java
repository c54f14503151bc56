package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for the com.android.pc IoC framework (not served): binds the view's listeners (OnClick, OnItemClick) to a method by name. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
public @interface InjectBinder {
    Class<?>[] listeners();

    String method();
}
