/*
 * Annotation kept at runtime that tags a field or method with an integer id, which can be read
 * back through reflection.
 */
package cn.zenbedex.android.reflect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface MemberId {
    int id();
}
