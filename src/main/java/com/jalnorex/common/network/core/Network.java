/*
 * Runtime method annotation holding one NetType, so the value can be read by reflection while the
 * app runs.
 */
package com.jalnorex.common.network.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 创建注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Network {
    NetType netType();
}
