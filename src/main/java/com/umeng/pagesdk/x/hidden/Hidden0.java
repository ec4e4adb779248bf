/*
 * Declares native static entry points, each taking a Class, whose bodies live in native code;
 * nothing here loads a library, so any call throws UnsatisfiedLinkError until the implementations
 * are bound.
 */
package com.umeng.pagesdk.x.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

public class Hidden0 {

    /**
     * Both JDK-internal annotations keep this method's frame out of ordinary stack traces, and
     * each method below carries the same pair.
     */
    @Hidden
    @LambdaForm$Hidden
    public native static void special_clinit_0_20(Class<?> clazz);

    @Hidden
    @LambdaForm$Hidden
    public native static void special_clinit_1_20(Class<?> clazz);

    @Hidden
    @LambdaForm$Hidden
    public native static void special_clinit_2_20(Class<?> clazz);

    @Hidden
    @LambdaForm$Hidden
    public native static void special_clinit_3_20(Class<?> clazz);

    @Hidden
    @LambdaForm$Hidden
    public native static void special_clinit_4_100(Class<?> clazz);

    @Hidden
    @LambdaForm$Hidden
    public native static void special_clinit_5_00(Class<?> clazz);

    /**
     * Like the others, it returns nothing, so its only effect is whatever the native side does
     * with the given class.
     */
    @Hidden
    @LambdaForm$Hidden
    public native static void special_clinit_6_20(Class<?> clazz);
}
