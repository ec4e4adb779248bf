/*
 * Checks at run time that an object is a Kotlin function value of a given arity, and throws a
 * ClassCastException otherwise. a returns obj unchanged when it is null or when c accepts it.
 * Otherwise f builds a message naming obj's class and the target FunctionN type, and g throws it
 * through e and d. b works out the arity: it first asks a p instance, then matches fixed types in
 * order, and gives -1 when nothing matches.
 */
package kotlin.jvm.internal;

public class v {
    public static Object a(Object obj, int arity) {
        if (obj != null && !c(obj, arity)) {
            f(obj, "kotlin.jvm.functions.Function" + arity);
            // f never returns normally, so this throw is never reached. It only lets the branch
            // end without a return.
            throw null;
        }
        return obj;
    }

    public static int b(Object obj) {
        // p is tested first, so its own getArity wins over the fixed table below. For example, an
        // instance of kotlin.jvm.b.p with no p gives 2.
        if (obj instanceof p) {
            return ((p) obj).getArity();
        }
        if (obj instanceof kotlin.jvm.b.a_2) {
            return 0;
        }
        if (obj instanceof kotlin.jvm.b.l) {
            return 1;
        }
        if (obj instanceof kotlin.jvm.b.p) {
            return 2;
        }
        if (obj instanceof kotlin.jvm.b.q) {
            return 3;
        }
        if (obj instanceof kotlin.jvm.b.r) {
            return 4;
        }
        if (obj instanceof kotlin.jvm.b.s) {
            return 5;
        }
        if (obj instanceof kotlin.jvm.b.t) {
            return 6;
        }
        if (obj instanceof kotlin.jvm.b.u) {
            return 7;
        }
        if (obj instanceof kotlin.jvm.b.v) {
            return 8;
        }
        if (obj instanceof kotlin.jvm.b.w) {
            return 9;
        }
        if (obj instanceof kotlin.jvm.b.b) {
            return 10;
        }
        if (obj instanceof kotlin.jvm.b.c) {
            return 11;
        }
        if (obj instanceof kotlin.jvm.b.d_2) {
            return 12;
        }
        if (obj instanceof kotlin.jvm.b.e) {
            return 13;
        }
        if (obj instanceof kotlin.jvm.b.f) {
            return 14;
        }
        if (obj instanceof kotlin.jvm.b.g) {
            return 15;
        }
        if (obj instanceof kotlin.jvm.b.h) {
            return 16;
        }
        if (obj instanceof kotlin.jvm.b.i) {
            return 17;
        }
        if (obj instanceof kotlin.jvm.b.j) {
            return 18;
        }
        if (obj instanceof kotlin.jvm.b.k) {
            return 19;
        }
        if (obj instanceof kotlin.jvm.b.m) {
            return 20;
        }
        if (obj instanceof kotlin.jvm.b.n) {
            return 21;
        }
        return obj instanceof kotlin.jvm.b.o ? 22 : -1;
    }

    public static boolean c(Object obj, int i) {
        // Both tests must pass. An object with the right arity that is not a kotlin.a_2 is
        // rejected.
        return (obj instanceof kotlin.a_2) && b(obj) == i;
    }

    private static <T extends Throwable> T d(T t) {
        // d hands the throwable and this class's name to q.g before returning it to be thrown.
        q.g(t, v.class.getName());
        return t;
    }

    public static ClassCastException e(ClassCastException classCastException) {
        // The method is declared to return a ClassCastException but always throws, so callers can
        // write "throw e(...)".
        throw d(classCastException);
    }

    public static void f(Object obj, String str) {
        // A null obj is written as "null". For example, a String checked against arity 2 gives
        // "java.lang.String cannot be cast to kotlin.jvm.functions.Function2".
        g(((obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to ") + str);
        throw null;
    }

    public static void g(String message) {
        throw e(new ClassCastException(message));
    }
}
