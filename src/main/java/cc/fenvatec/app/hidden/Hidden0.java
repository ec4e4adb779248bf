/*
 * Declares 56 static native entry points, each taking a Class<?> and returning nothing, with no
 * Java bodies, fields or static initializer of their own. Every call passes straight into native
 * code, so the class serves as a table of JNI-linked functions, and what each does with the class
 * object it receives cannot be seen from Java. The names differ only in two numeric parts. The
 * first part runs 0 through 55 with each value used once, though the declarations are not in that
 * order and nothing here depends on declaration order.
 */
package cc.fenvatec.app.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

/**
 * Holds no state, and every member except the constructor is static native, so callers reach it
 * only through static calls on the class itself.
 */
public class Hidden0 {
    /**
     * Both annotations are JDK-internal markers that ask the VM to leave a method out of stack
     * traces, and the same pair sits on every native method below. A native method has no bytecode
     * body, so a call resolves to a linked native function. If none has been loaded or registered
     * for this exact name and signature, the call throws UnsatisfiedLinkError.
     */
    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_30_20(Class<?> arg0);

    /**
     * When binding is by symbol name rather than RegisterNatives, JNI writes each underscore in a
     * method name as _1 in the exported symbol. Renaming any of these methods, the class or its
     * package therefore breaks the link with no compile error.
     */
    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_14_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_15_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_16_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_17_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_18_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_19_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_20_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_21_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_22_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_39_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_38_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_37_20(Class<?> arg0);

    /**
     * One of three names whose second number is not 20; the others are 45_30 and 55_40. The
     * signature matches the rest, so only the name picks which native function runs.
     */
    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_36_00(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_35_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_34_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_33_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_32_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_31_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_49_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_48_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_47_20(Class<?> arg0);

    /**
     * Only chains to Object; an instance reaches nothing that the static methods do not already
     * expose.
     */
    public Hidden0() {
        super();
    }

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_46_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_45_30(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_44_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_43_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_42_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_41_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_40_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_29_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_28_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_27_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_26_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_25_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_24_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_23_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_55_40(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_54_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_53_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_52_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_51_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_50_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_13_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_12_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_11_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_10_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_9_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_4_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_5_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_6_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_7_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_8_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_3_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_2_20(Class<?> arg0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_1_20(Class<?> arg0);

    /**
     * Has the same (Class<?>) to void signature as every other entry, and a null argument reaches
     * native code as is, since no Java code runs before the native call.
     */
    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_0_20(Class<?> arg0);
}
