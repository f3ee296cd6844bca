/*
 * Runtime-retained class annotation that carries a layout resource id; RUNTIME retention is what
 * lets the id be read from the activity or fragment class by reflection.
 */
package net.talretra.framework.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout of an activity or fragment; read at runtime and preferred over getLayoutId().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentLayout {
    int value();
}
