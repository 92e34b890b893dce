/*
 * Holds a reflected Method together with its target class and the NetType it is tagged with. The
 * fields are set only by the constructor and exposed only through getters, so each instance stays
 * fixed once built.
 */
package com.jalnorex.common.network.core;

import java.lang.reflect.Method;

/**
 * 网络方法类
 */

public class NetworkMethod {

    private Class<?> targetClass;

    private NetType netType;

    private Method method;

    public NetworkMethod(Class<?> targetClass, NetType netType, Method method) {
        this.targetClass = targetClass;
        this.netType = netType;
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    public NetType getNetType() {
        return netType;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }
}
