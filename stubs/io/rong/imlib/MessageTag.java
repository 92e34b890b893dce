// Stand-in for the RongCloud IMLib message type annotation (IM SDK not available here).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** value = the message type name sent on the wire; flag = how it is kept (bit 1 stored, bit 2 counted). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 3;
}
