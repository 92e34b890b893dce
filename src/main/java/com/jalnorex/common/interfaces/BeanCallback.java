/*
 * Callback that receives one value of type T through call.
 */
package com.jalnorex.common.interfaces;

public interface BeanCallback<T> {
    void call(T bean);
}
