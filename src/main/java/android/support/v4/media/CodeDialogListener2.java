/*
 * Handles a dialog button click. It reads the listener's stored code and activity, joins the code
 * with a second string built from a short-array table, hands both to a display routine, and can
 * dismiss the dialog. Most steps live in static helpers, and each helper walks an integer state
 * loop. Every transition reads or writes the shared static counters of HookHelper, SignatureUtil,
 * UiHelper, ControlState and AppConfig, so a counter changed in one method changes the branches
 * taken in every later call. Key arrays stored by the static initializer gate parts of onClick,
 * handleCode and dismissDialog through masked comparisons, so the initializer must have stored
 * them before any loader is called.
 */
package android.support.v4.media;

import Q_Q.hookplus.HookHelper;

import android.app.Activity;
import android.content.DialogInterface;

import app.signature.SignatureUtil;

import cc.fenvatec.AppConfig;
import cc.fenvatec.app.hidden.ControlState;
import cc.fenvatec.ui.UiHelper;

// Every member runs a switch loop whose next state is computed from the helper classes' counters.
class CodeDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * Six-element table stored by the static initializer and handed out by loadShortKeys. onClick
     * passes it to HookHelper.decodeShorts together with 0, uiFlag ^ 0x31 and 2583, and the result
     * becomes the second argument of mixedCode.
     */
    private static short[] shortKeys;
    /**
     * One-element array stored by the static initializer. dismissDialog reads element 0 through
     * loadKeysC into its local key, then uses it in a modulo test that picks the next state. It
     * stays null if the initializer never reaches its case.
     */
    private static int[] keysC;
    /**
     * One-element array stored by the static initializer. handleCode reads element 0 through
     * loadKeysB into firstKey, and from there it reaches key by way of pending before the masked
     * test in case 56297.
     */
    private static int[] keysB;
    /**
     * Two-element array. onClick reads element 0 as firstKey and element 1 as secondKey through
     * loadKeysA, and each is checked with its own masked equality before the click flow goes on.
     */
    private static int[] keysA;

    /**
     * Read back only by codeOf, which codeStringOf reaches through getCode, so onClick can feed it
     * to mixedCode as the first string.
     */
    final String code;
    /**
     * Read back only by activityOf. activityOfView reaches it through getActivity, and onClick
     * passes the result to handleCodeOf as the activity for showCode.
     */
    final Activity activity;
    /**
     * Read only by gbOf. In onClick, case 1751625 moves on to its further states only when this is
     * true; a false value drops to the shared tail after the switch.
     */
    final boolean gb;

    static {
        // The class finishes loading only after the counters have steered this loop to case
        // 1753606. Until then the four key arrays are stored one by one as their cases are
        // visited, and any unvisited array stays null.
        int state = HookHelper.hookState("\u06e0\u06e5\u06e1");
        loop: while (true) {
            String next;
            switch (state) {
                case 1747836:
                    // The short table is stored before any test, so reaching this case is enough
                    // for loadShortKeys to find it. A signatureFlag of zero or less breaks to the
                    // common uiState lookup at the bottom of the loop.
                    shortKeys = new short[]{17466, 28892, 26910, -24903, 17564, 17633};
                    if (SignatureUtil.signatureFlag <= 0) {
                        break;
                    }
                    // Integer division truncates toward zero, so when controlFlag is smaller in
                    // magnitude than hookFlag the quotient is 0 and the state is exactly 1753453,
                    // the case that stores keysA. For example, controlFlag 3 and hookFlag 5 give 0
                    // + 1753453. A hookFlag of 0 throws ArithmeticException.
                    state = ControlState.controlFlag / HookHelper.hookFlag + 1753453;
                    continue;
                case 1751558:
                    // A non-negative pollSignature result restarts from the initial lookup key.
                    // Otherwise the sum of uiFlag and controlFlag is added to 1753453, which lands
                    // on the keysA case only when that sum is 0.
                    state = SignatureUtil.pollSignature() >= 0 ? HookHelper.hookState("\u06e0\u06e5\u06e1")
                            : UiHelper.uiFlag + ControlState.controlFlag + 1753453;
                    continue;
                case 1751780:
                    // uiFlag % 2814 is the divisor here, so a uiFlag that is a multiple of 2814,
                    // including 0, throws ArithmeticException. Otherwise uiFlag / signatureFlag +
                    // 1747836 reaches the shortKeys case whenever the quotient is 0.
                    if (ControlState.controlFlag % (UiHelper.uiFlag % 2814) <= 0) {
                        UiHelper.pollUi();
                        next = "\u06e1\u06e0\u06e3";
                        state = UiHelper.uiState(next);
                        continue;
                    }
                    state = UiHelper.uiFlag / SignatureUtil.signatureFlag + 1747836;
                    continue;
                case 1753453:
                    {
                        // keysA is stored before branching. The branch only picks which key
                        // UiHelper.uiState receives, and the non-positive uiFlag path also calls
                        // HookHelper.pollHook before the lookup.
                        keysA = new int[]{49253483, 96404659};
                        String nextKey;
                        if (UiHelper.uiFlag <= 0) {
                            HookHelper.pollHook();
                            nextKey = "\u06e4\u06e8\u06e8";
                        } else {
                            nextKey = "\u06e6\u06e1\u06e2";
                        }
                        state = UiHelper.uiState(nextKey);
                        continue;
                    }
                case 1753479:
                    // keysC is stored first. The test that follows divides by controlFlag + 5451,
                    // so it throws when controlFlag is -5451. When the remainder is zero or less,
                    // uiFlag is set to 30, and every later uiFlag-based choice in this class sees
                    // that value.
                    keysC = new int[]{59039856};
                    if (AppConfig.configFlag % (ControlState.controlFlag + 5451) <= 0) {
                        UiHelper.uiFlag = 30;
                        state = AppConfig.configState("\u06e6\u06e1\u06e2");
                        continue;
                    }
                    break;
                case 1753510:
                    // keysB is stored and the loop moves on to a fixed key. This is the only
                    // assignment of keysB, so loadKeysB returns null until this case has run.
                    keysB = new int[]{38444324};
                    next = "\u06e4\u06e1\u06e3";
                    state = UiHelper.uiState(next);
                    continue;
                case 1753606:
                    // The labelled break is the only normal way out of the initializer. Plain
                    // break statements in other cases go to the uiState lookup after the switch
                    // instead of ending the loop.
                    break loop;
                // An unmatched state is kept unchanged, so the lookups and arithmetic have to
                // produce one of the listed case values for the loop to progress; the same rule
                // holds in every state loop below.
                default:
                    continue;
            }
            // Common landing point for cases 1747836 and 1753479 when they break: both continue
            // from this one uiState key.
            state = UiHelper.uiState("\u06e6\u06e2\u06e2");
        }
    }

    /**
     * The three fields are assigned before the state loop starts, so the accessor helpers can read
     * them whatever the loop does afterwards. The loop itself only parses and prints a time value,
     * and the constructor returns normally only from case 1748739.
     */
    CodeDialogListener2(String code, Activity activity, boolean gb) {
        this.code = code;
        this.activity = activity;
        this.gb = gb;
        // Boxed so that case 1752733 prints null if it runs before case 56543 has parsed anything.
        Long time = null;
        int state = HookHelper.hookState("\u06df\u06df\u06e5");
        while (true) {
            pick: {
                String next;
                switch (state) {
                    case 56543:
                        // Long.valueOf parses the decoded text as a signed decimal long and throws
                        // NumberFormatException if it is not one. The parsed value is used only by
                        // the print in case 1752733.
                        time = Long.valueOf(AppConfig.decodeValue("CmKj36nyLK6Pd5ZJw4k8pwCxZtp"));
                        // 0xfffff09f is -3937, and xoring a small non-negative hookFlag with it
                        // keeps the result near that value. For example, hookFlag 0 and
                        // controlFlag 10 give -3927, which is at most zero, so hookFlag is
                        // overwritten with 52 before the signatureState lookup.
                        if (ControlState.controlFlag + (HookHelper.hookFlag ^ 0xfffff09f) <= 0) {
                            HookHelper.hookFlag = 52;
                            state = SignatureUtil.signatureState("\u06e6\u06e3\u06df");
                            continue;
                        }
                        break pick;
                    case 1746693:
                        // When pollUi returns zero or less, the config test decides between
                        // setting hookFlag to 28 and leaving through the labelled block, or
                        // looking up a fixed key. A positive pollUi breaks to the configFlag-based
                        // fallback below the switch.
                        if (UiHelper.pollUi() <= 0) {
                            // 0xfffffa53 keeps the sign bit set, so the divisor is negative for
                            // any controlFlag and is never 0. Java's remainder takes the sign of
                            // the dividend, so the result is zero or less whenever configFlag is
                            // zero or less.
                            if (AppConfig.configFlag % (ControlState.controlFlag | 0xfffffa53) <= 0) {
                                HookHelper.hookFlag = 28;
                                break pick;
                            }
                            next = "\u06e7\u06e6";
                            state = SignatureUtil.signatureState(next);
                            continue;
                        }
                        break;
                    case 1748739:
                        // The constructor's only normal return, reached solely through the state
                        // arithmetic after the fields are already in place.
                        return;
                    case 1752647:
                        break;
                    case 1752733:
                        // Prints whatever case 56543 last parsed, or null if that case has not run
                        // yet in this call.
                        System.out.println(time);
                        next = "\u06e1\u06e3\u06e5";
                        state = SignatureUtil.signatureState(next);
                        continue;
                    case 1753538:
                        // A non-positive pollHook result resets controlFlag to 62 for every later
                        // flag check in the class. Otherwise the loop restarts from its first
                        // hookState key.
                        if (HookHelper.pollHook() <= 0) {
                            ControlState.controlFlag = 62;
                            next = "\u06e5\u06e6\u06e0";
                            state = SignatureUtil.signatureState(next);
                            continue;
                        }
                        state = HookHelper.hookState("\u06df\u06df\u06e5");
                        continue;
                    default:
                        continue;
                }
                String fallback;
                // Fallback for cases 1746693 and 1752647 when they break: the key depends only on
                // configFlag's sign, and the non-positive path polls SignatureUtil first.
                if (AppConfig.configFlag <= 0) {
                    SignatureUtil.pollSignature();
                    fallback = "\u06e4\u06e4";
                } else {
                    fallback = "\u06e1\u06e3\u06e5";
                }
                state = UiHelper.uiState(fallback);
                continue;
            }
            // Cases that leave the labelled block with break pick continue from this one fixed
            // hookState key.
            state = HookHelper.hookState("\u06e5\u06e8\u06e0");
        }
    }

    /**
     * Loops until the state reaches 1751587 and then returns ControlState.combine(first, second).
     * Neither argument is read before that point, so what happens with null text depends entirely
     * on combine.
     */
    public static String mixStrings(String first, String second) {
        int state = SignatureUtil.signatureState("\u06e4\u06e2\u06e1");
        while (true) {
            switch (state) {
                case 1747809:
                    // int multiplication wraps on overflow, so the sign of this product can flip
                    // for large flags. With uiFlag 2 and controlFlag 3, the product is 2 × (3 ×
                    // -2141) = -12846, which selects the second key, the same key the method
                    // started from.
                    state = SignatureUtil.signatureState(UiHelper.uiFlag * (ControlState.controlFlag * -2141) >= 0
                            ? "\u06e8\u06e1\u06e6" : "\u06e4\u06e2\u06e1");
                    continue;
                case 1751587:
                    return ControlState.combine(first, second);
                default:
                    continue;
            }
        }
    }

    /**
     * Typed entry point that delegates to activityOf; activityOf accepts any object and casts it
     * itself.
     */
    public static Activity getActivity(CodeDialogListener2 obj) {
        return activityOf(obj);
    }

    /**
     * Shows the code in the activity through UiHelper.showCode in case 56326. Other cases load a
     * key from keysB and pass it through firstKey and pending into key, then test it with the mask
     * in case 56297. All locals start at 0, so a test that runs before its load sees 0.
     */
    public static void handleCode(String code, Activity activity) {
        int state = HookHelper.hookState("\u06e0\u06e6");
        // Set to 34249728 in case 1750563 and copied into pending by case 1749698, so pending
        // holds either this constant or firstKey, depending on which of those cases ran last.
        int expected = 0;
        int key = 0;
        int firstKey = 0;
        int pending = 0;
        while (true) {
            String next;
            String nextKey;
            String nextState;
            switch (state) {
                case 56297:
                    // The two masks are bitwise complements (0xfbbb9cd8 + 0x04446327 =
                    // 0xffffffff), so the inner OR equals ~(key ^ 0xfbbb9cd8). Negating that and
                    // xoring with key leaves 0xfbbb9cd8, and the final AND turns the whole test
                    // into key & 0xfbbb9cd8 != 34249728. A key of 0 gives 0, so it takes the
                    // configState branch.
                    if (((~(0xfbbb9cd8 & key | ~key & 0x4446327) ^ key) & key) != 34249728) {
                        state = AppConfig.configState("\u06e2\u06e3\u06e3");
                        continue;
                    }
                    break;
                case 56326:
                    // This is the only call in the class that hands the code and activity to the
                    // display helper. It runs before the flag test, so the code is shown whichever
                    // next state is chosen.
                    UiHelper.showCode(code, activity);
                    if (ControlState.controlFlag <= 0) {
                        nextState = "\u06e6\u06e4\u06e3";
                        state = AppConfig.configState(nextState);
                        continue;
                    }
                    state = UiHelper.uiFlag ^ HookHelper.hookFlag ^ 0xffe54831;
                    continue;
                case 56445:
                    // % binds tighter than |, so the expression is hookFlag | (uiFlag % 6323). It
                    // is negative whenever either operand is negative, and that sends the loop to
                    // the fixed fallback key.
                    if ((HookHelper.hookFlag | UiHelper.uiFlag % 6323) >= 0) {
                        UiHelper.pollUi();
                        state = AppConfig.configState("\u06e2\u06e3\u06e3");
                        continue;
                    }
                    nextState = "\u06df\u06e7\u06e3";
                    state = AppConfig.configState(nextState);
                    continue;
                case 1746939:
                case 1753664:
                    // A nonzero signatureFlag divided by itself is 1, so the state becomes
                    // 1753573, the case that copies pending into key. A signatureFlag of 0 throws
                    // ArithmeticException instead.
                    state = SignatureUtil.signatureFlag / SignatureUtil.signatureFlag + 1753572;
                    continue;
                case 1748771:
                    next = "\u06e6\u06e4\u06e3";
                    // pending takes firstKey here, which is how the value read from keysB reaches
                    // key once case 1753573 runs.
                    pending = firstKey;
                    state = SignatureUtil.signatureState(next);
                    continue;
                case 1749698:
                    // pending receives expected, which is 34249728 only after case 1750563 has run
                    // and 0 before it.
                    state = (ControlState.controlFlag | SignatureUtil.signatureFlag) + 56066;
                    pending = expected;
                    continue;
                case 1750563:
                    if (HookHelper.hookFlag >= 0) {
                        state = SignatureUtil.signatureState("\u06e4\u06e1\u06e1");
                        // expected gets the same constant on both branches; only the lookup key
                        // differs with hookFlag's sign.
                        expected = 34249728;
                        continue;
                    }
                    expected = 34249728;
                    next = "\u06df\u06e8";
                    state = SignatureUtil.signatureState(next);
                    continue;
                case 1750596:
                    // Indexes element 0 of the array returned by loadKeysB. A null return, which
                    // happens when keysB was never stored or when result was cleared, throws
                    // NullPointerException here.
                    firstKey = loadKeysB()[0];
                    if (AppConfig.pollConfig() <= 0) {
                        AppConfig.pollConfig();
                        nextKey = "\u06e3\u06e1\u06e2";
                        state = AppConfig.configState(nextKey);
                        continue;
                    }
                    state = ControlState.controlState("\u06e4\u06e6\u06e2");
                    continue;
                case 1751556:
                    break;
                case 1751655:
                    // % binds before +, so the test is controlFlag + (signatureFlag % 8669) <= 0.
                    // A true result goes to one key, and a false one restarts from handleCode's
                    // initial key.
                    state = ControlState.controlState(ControlState.controlFlag + SignatureUtil.signatureFlag % 8669
                            <= 0 ? "\u06e8\u06e0\u06e3" : "\u06e0\u06e6");
                    continue;
                case 1751712:
                    // A negative firstKey breaks to the pollHook tail. Otherwise pollConfig
                    // chooses the lookup, and its non-positive path also sets signatureFlag to 82
                    // for every later check.
                    if (firstKey >= 0) {
                        if (AppConfig.pollConfig() <= 0) {
                            SignatureUtil.signatureFlag = 82;
                            next = "\u06df\u06e8";
                            state = SignatureUtil.signatureState(next);
                            continue;
                        }
                        nextKey = "\u06e1\u06e4\u06e6";
                        state = AppConfig.configState(nextKey);
                        continue;
                    }
                    break;
                case 1753573:
                    // / binds before +, so the test is signatureFlag + configFlag / 6393. Both
                    // branches copy pending into key, so case 56297 later sees whichever of
                    // firstKey or expected was stored last.
                    if (SignatureUtil.signatureFlag + AppConfig.configFlag / 6393 <= 0) {
                        ControlState.pollControl();
                        state = SignatureUtil.signatureState("\u06e4\u06e6\u06e2");
                        key = pending;
                        continue;
                    }
                    nextKey = "\u06e3\u06e0\u06e0";
                    key = pending;
                    state = AppConfig.configState(nextKey);
                    continue;
                case 1754656:
                    return;
                default:
                    continue;
            }
            // Shared tail for cases that break. A non-positive pollHook also resets configFlag to
            // 89. Otherwise configFlag % uiFlag is xored with 0x1ac62d, which throws
            // ArithmeticException when uiFlag is 0.
            if (HookHelper.pollHook() <= 0) {
                AppConfig.configFlag = 89;
                state = AppConfig.configState("\u06e3\u06e8\u06e2");
                continue;
            }
            state = AppConfig.configFlag % UiHelper.uiFlag ^ 0x1ac62d;
        }
    }

    /**
     * Closes the dialog through HookHelper.dismiss in case 1753449. The surrounding states load
     * keysC into key and test it; key starts at 0, so a test that runs before case 1749610 sees 0.
     */
    public static void dismissDialog(DialogInterface dialog) {
        int state = ControlState.controlState("\u06e7\u06e3\u06e5");
        int key = 0;
        while (true) {
            String next;
            pick: {
                switch (state) {
                    case 1746694:
                        // A non-negative key chooses between a fixed lookup and hookFlag /
                        // configFlag + 1752581. When hookFlag is smaller in magnitude than
                        // configFlag, the quotient is 0 and the state is 1752581, the modulo test
                        // below.
                        if (key >= 0) {
                            state = UiHelper.uiFlag <= 0 ? HookHelper.hookState("\u06e1\u06e8\u06e3")
                                    : HookHelper.hookFlag / AppConfig.configFlag + 1752581;
                            continue;
                        }
                        break;
                    case 1746972:
                        state = AppConfig.pollConfig() <= 0 ? HookHelper.hookState("\u06e7\u06e5\u06e7")
                                : HookHelper.hookFlag * ControlState.controlFlag + 1797157;
                        continue;
                    case 1747710:
                        return;
                    case 1748892:
                        if (AppConfig.pollConfig() <= 0) {
                            state = ControlState.controlState("\u06e6\u06e0\u06e3");
                            continue;
                        }
                        state = SignatureUtil.signatureFlag * HookHelper.hookFlag ^ 0xffe71cb2;
                        continue;
                    case 1749610:
                        // Element 0 of keysC becomes key. The non-negative hookFlag path then
                        // overwrites hookFlag with 78, which changes every later hookFlag-based
                        // choice in this and the other methods.
                        key = loadKeysC()[0];
                        if (HookHelper.hookFlag >= 0) {
                            HookHelper.hookFlag = 78;
                            state = SignatureUtil.signatureState("\u06e4\u06e3\u06df");
                            continue;
                        }
                        // + binds tighter than ^, so this is 0x1aa7aa ^ (hookFlag + configFlag); a
                        // sum of 0 leaves 0x1aa7aa, which is 1746858.
                        state = 0x1aa7aa ^ HookHelper.hookFlag + AppConfig.configFlag;
                        continue;
                    case 1750689:
                    case 1751616:
                        break;
                    case 1751678:
                        state = AppConfig.configFlag / ControlState.controlFlag + 1754499;
                        continue;
                    case 1752581:
                        // The masks are complements (0xfec55726 + 0x013aa8d9 = 0xffffffff), so the
                        // divisor is ~(key ^ 0xfec55726). It is 0, and the remainder throws
                        // ArithmeticException, only when key equals 0x013aa8d9. A key of 0 gives
                        // divisor 0x013aa8d9 and remainder 0, so the outer else runs.
                        if (key % (0xfec55726 & key | ~key & 0x13aa8d9) != 0) {
                            // 0xffffef26 carries the sign bit, so uiFlag | 0xffffef26 is negative.
                            // Its xor with a non-negative hookFlag stays negative, so in that case
                            // configFlag becomes 44.
                            if ((HookHelper.hookFlag ^ (UiHelper.uiFlag | 0xffffef26)) <= 0) {
                                AppConfig.configFlag = 44;
                                state = HookHelper.hookState("\u06e3\u06e4\u06e2");
                                continue;
                            }
                            state = SignatureUtil.signatureFlag / HookHelper.hookFlag + 1748892;
                            continue;
                        }
                        state = AppConfig.pollConfig() <= 0 ? HookHelper.hookState("\u06e7\u06e5\u06e7")
                                : HookHelper.hookFlag * ControlState.controlFlag + 1797157;
                        continue;
                    case 1753449:
                        // The dialog is dismissed before the next key is chosen. The labelled
                        // break skips the signatureFlag test after the switch, so this fixed key
                        // is used.
                        HookHelper.dismiss(dialog);
                        next = "\u06e2\u06e0\u06e8";
                        break pick;
                    case 1754505:
                        // Dividing by configFlag - 4594 throws when configFlag is 4594. A nonzero
                        // quotient needs uiFlag to be at least as large in magnitude as that
                        // divisor, and it resets configFlag to 90.
                        if (UiHelper.uiFlag / (AppConfig.configFlag - 4594) != 0) {
                            AppConfig.configFlag = 90;
                            state = UiHelper.uiState("\u06e0\u06e1\u06df");
                            continue;
                        }
                        state = ControlState.controlState("\u06e6\u06e0\u06e3");
                        continue;
                    default:
                        continue;
                }
                // signatureFlag | signatureFlag * -4042 is negative when either part is. For
                // signatureFlag 1, the product -4042 makes the OR -4041, so the state becomes
                // (uiFlag | configFlag) + 1747071.
                if ((SignatureUtil.signatureFlag | SignatureUtil.signatureFlag * -4042) < 0) {
                    state = (UiHelper.uiFlag | AppConfig.configFlag) + 1747071;
                    continue;
                }
                next = "\u06e1\u06e2\u06e1";
            }
            state = ControlState.controlState(next);
        }
    }

    public static String getCode(CodeDialogListener2 obj) {
        return codeOf(obj);
    }

    /**
     * Casts its argument to DialogInterface and passes it to dismissDialog in case 1751494; an
     * object of another type raises ClassCastException there. The other states only steer the loop
     * to and from that case and to the return in case 1747936.
     */
    public static void dismissDialogOf(Object obj) {
        int state = AppConfig.configState("\u06e2\u06e7\u06df");
        while (true) {
            String next;
            switch (state) {
                case 56538:
                    state = UiHelper.uiFlag - ControlState.controlFlag / 6214 <= 0
                            ? SignatureUtil.signatureState("\u06e7\u06e1")
                            : (AppConfig.configFlag | UiHelper.uiFlag) + 1753955;
                    continue;
                case 1747936:
                    return;
                case 1749728:
                case 1754594:
                    // Two merged states share this choice: the sign of hookFlag + configFlag +
                    // 8337 picks the key that the configState lookup after the switch receives.
                    next = HookHelper.hookFlag + (AppConfig.configFlag + 8337) <= 0 ? "\u06e8\u06e0\u06e5"
                            : "\u06e0\u06e8\u06e8";
                    break;
                case 1749818:
                    // A negative pollHook result falls through into case 1753448's test instead of
                    // breaking to the lookup.
                    if (HookHelper.pollHook() >= 0) {
                        next = "\u06e4\u06df\u06e1";
                        break;
                    }
                    // falls through
                case 1753448:
                    // + binds before |, so this is configFlag | (configFlag + 7242). Any negative
                    // configFlag makes it negative and calls pollConfig, while configFlag 0 gives
                    // 7242 and takes the xor branch.
                    if ((AppConfig.configFlag | AppConfig.configFlag + 7242) <= 0) {
                        AppConfig.pollConfig();
                        state = SignatureUtil.signatureState("\u06df\u06df\u06e4");
                        continue;
                    }
                    state = (HookHelper.hookFlag | UiHelper.uiFlag) ^ 0xffff22ad;
                    continue;
                case 1750570:
                    state = SignatureUtil.signatureState("\u06e2\u06e7\u06df");
                    continue;
                case 1751494:
                    dismissDialog((DialogInterface) obj);
                    // Runs after the dialog call. A non-negative configFlag | (hookFlag % 1645)
                    // also sets signatureFlag to 44, which the next signatureFlag-based choice
                    // anywhere in the class sees.
                    if ((AppConfig.configFlag | HookHelper.hookFlag % 1645) >= 0) {
                        SignatureUtil.signatureFlag = 44;
                        state = AppConfig.configState("\u06e7\u06e6\u06e1");
                        continue;
                    }
                    state = AppConfig.configState("\u06e0\u06e8\u06e8");
                    continue;
                default:
                    continue;
            }
            state = AppConfig.configState(next);
        }
    }

    /**
     * Returns keysA by way of two locals: case 56356 copies the field into keys, case 1753574
     * copies keys into result, and case 1754533 returns result. Case 1753418 clears result, so the
     * array comes back only if 1753574 runs after the last clear.
     */
    public static int[] loadKeysA() {
        int state = SignatureUtil.signatureState("\u06e4\u06e2\u06e5");
        int[] keys = null;
        int[] result = null;
        while (true) {
            String next;
            String nextKey;
            switch (state) {
                case 56356:
                    keys = keysA;
                    // Equal controlFlag and configFlag cancel in the xor, which makes the state
                    // exactly 1753054.
                    state = (ControlState.controlFlag ^ AppConfig.configFlag) + 1753054;
                    continue;
                case 56415:
                    break;
                case 1746905:
                case 1749851:
                    state = SignatureUtil.signatureState("\u06e7\u06e4\u06e2");
                    continue;
                case 1751591:
                    if (AppConfig.pollConfig() > 0) {
                        // The first test keeps configFlag's sign, so a negative configFlag takes
                        // the fixed key. Otherwise signatureFlag % hookFlag is xored with 0xdd7d,
                        // which throws ArithmeticException when hookFlag is 0.
                        state = (AppConfig.configFlag | AppConfig.configFlag % 6666) <= 0
                                ? ControlState.controlState("\u06e7\u06e4\u06e2")
                                : SignatureUtil.signatureFlag % HookHelper.hookFlag ^ 0xdd7d;
                        continue;
                    }
                    break;
                case 1753418:
                    result = null;
                    state = UiHelper.uiState("\u06e6\u06e4\u06e7");
                    continue;
                case 1753574:
                    nextKey = "\u06e7\u06e4\u06e2";
                    result = keys;
                    state = ControlState.controlState(nextKey);
                    continue;
                case 1753577:
                    if (ControlState.pollControl() >= 0) {
                        nextKey = "\u06e8\u06e1\u06df";
                        state = ControlState.controlState(nextKey);
                        continue;
                    }
                    state = AppConfig.configState("\u06e2\u06e8\u06e1");
                    continue;
                case 1754408:
                    if (ControlState.pollControl() >= 0) {
                        state = UiHelper.uiState("\u06e6\u06e4\u06e7");
                        continue;
                    }
                    next = "\u06e6\u06df\u06e3";
                    state = UiHelper.uiState(next);
                    continue;
                case 1754533:
                    return result;
                case 1755398:
                    // 0xffffe573 carries the sign bit, so the OR is negative. For a small positive
                    // hookFlag the product is negative: hookFlag 1 gives 1 × -6797, which sets
                    // uiFlag to 13.
                    if (HookHelper.hookFlag * (HookHelper.hookFlag | 0xffffe573) <= 0) {
                        UiHelper.uiFlag = 13;
                        next = "\u06df\u06e3\u06e1";
                        state = UiHelper.uiState(next);
                        continue;
                    }
                    next = "\u06e4\u06e2\u06e5";
                    state = UiHelper.uiState(next);
                    continue;
                default:
                    continue;
            }
            // Tail for cases that break. A non-negative configFlag ^ hookFlag ^ 0x1a6e picks a
            // fixed lookup; otherwise the OR of signatureFlag and hookFlag, xored with 0xffe53a73,
            // becomes the state.
            state = (AppConfig.configFlag ^ (HookHelper.hookFlag ^ 0x1a6e)) >= 0
                    ? SignatureUtil.signatureState("\u06e6\u06e2\u06e1")
                    : (SignatureUtil.signatureFlag | HookHelper.hookFlag) ^ 0xffe53a73;
        }
    }

    /**
     * Case 1753547 casts the argument to CodeDialogListener2 and reads its activity into found.
     * Case 1754502 copies found into result and case 1752734 returns it, while case 1747905 can
     * clear result first. An argument of another type throws ClassCastException.
     */
    public static Activity activityOf(Object obj) {
        int state = HookHelper.hookState("\u06e3\u06e6\u06e7");
        Activity found = null;
        Activity result = null;
        while (true) {
            switch (state) {
                case 56511:
                case 1749824:
                    state = ControlState.controlState("\u06e5\u06e8\u06e1");
                    continue;
                case 1746913:
                    {
                        String next;
                        if (ControlState.pollControl() >= 0) {
                            SignatureUtil.signatureFlag = 35;
                            next = "\u06e0\u06e8\u06e8";
                        } else {
                            next = "\u06e3\u06e6\u06e7";
                        }
                        state = AppConfig.configState(next);
                        continue;
                    }
                case 1747781:
                    if (ControlState.controlFlag <= 0) {
                        HookHelper.hookFlag = 16;
                        state = HookHelper.hookState("\u06e2\u06e7\u06e5");
                        continue;
                    }
                    state = ControlState.controlFlag / UiHelper.uiFlag ^ 0x1aabc0;
                    continue;
                case 1747905:
                    state = ControlState.controlState("\u06e5\u06e2\u06e0");
                    result = null;
                    continue;
                case 1749760:
                    break;
                case 1750756:
                    if (UiHelper.pollUi() >= 0) {
                        String next;
                        // uiFlag % -9191 keeps uiFlag's sign or is 0, so the xor with controlFlag
                        // is zero or less, for instance, when exactly one of them is negative.
                        // That path polls the UI again before its lookup.
                        if ((ControlState.controlFlag ^ UiHelper.uiFlag % -9191) <= 0) {
                            UiHelper.pollUi();
                            next = "\u06e3\u06e6\u06e7";
                        } else {
                            next = "\u06e6\u06e3\u06e8";
                        }
                        state = SignatureUtil.signatureState(next);
                        continue;
                    }
                    break;
                case 1752547:
                    if (AppConfig.pollConfig() <= 0) {
                        HookHelper.pollHook();
                        state = SignatureUtil.signatureState("\u06e0\u06e7\u06e8");
                        continue;
                    }
                    state = HookHelper.hookFlag + HookHelper.hookFlag ^ 0xffff203b;
                    continue;
                case 1752734:
                    return result;
                case 1753547:
                    found = ((CodeDialogListener2) obj).activity;
                    // Whatever hookFlag's sign, one side of this OR has the sign bit set, so the
                    // result is negative and the state comes from 1753266 plus twice configFlag.
                    // For example, configFlag 618 gives 1754502, the case that copies found into
                    // result.
                    if ((HookHelper.hookFlag | HookHelper.hookFlag ^ 0xfffffff9) >= 0) {
                        ControlState.pollControl();
                        state = HookHelper.hookState("\u06e0\u06e3\u06e8");
                        continue;
                    }
                    state = 1753266 + (AppConfig.configFlag + AppConfig.configFlag);
                    continue;
                case 1754502:
                    state = ControlState.controlState("\u06e5\u06e8\u06e1");
                    result = found;
                    continue;
                default:
                    continue;
            }
            // / binds first. For a signatureFlag between -8209 and 8209 the quotient is 0, so the
            // test reduces to controlFlag <= 0, which also sets configFlag to 44.
            if (ControlState.controlFlag - SignatureUtil.signatureFlag / -8210 <= 0) {
                AppConfig.configFlag = 44;
                state = UiHelper.uiState("\u06e6\u06e2\u06e3");
                continue;
            }
            state = HookHelper.hookFlag * SignatureUtil.signatureFlag ^ 0xffe70db7;
        }
    }

    /**
     * Case 1755589 casts the argument to CodeDialogListener2 and reads its code into found. Case
     * 1755555 copies found into result and case 1749576 returns it, while case 1755429 clears
     * result on both of its branches.
     */
    public static String codeOf(Object obj) {
        int state = SignatureUtil.signatureState("\u06e5\u06e6\u06df");
        String found = null;
        String result = null;
        while (true) {
            String next;
            switch (state) {
                case 1746942:
                    break;
                case 1748830:
                case 1750595:
                    // ^ binds below %, so this is hookFlag ^ (configFlag % 9814). A non-negative
                    // value sets hookFlag to 80 before the lookup.
                    if ((HookHelper.hookFlag ^ AppConfig.configFlag % 9814) >= 0) {
                        HookHelper.hookFlag = 80;
                        state = SignatureUtil.signatureState("\u06e3\u06e1\u06e4");
                        continue;
                    }
                    // uiFlag % configFlag throws ArithmeticException for configFlag 0; otherwise
                    // the remainder is added to 1749521.
                    state = UiHelper.uiFlag % AppConfig.configFlag + 1749521;
                    continue;
                case 1749576:
                    return result;
                case 1750817:
                    next = "\u06e8\u06e2\u06df";
                    state = SignatureUtil.signatureState(next);
                    continue;
                case 1752549:
                    state = (ControlState.controlFlag ^ SignatureUtil.signatureFlag) + 1748515;
                    continue;
                case 1752670:
                    if (UiHelper.pollUi() >= 0) {
                        next = "\u06e8\u06e7\u06e4";
                        state = SignatureUtil.signatureState(next);
                        continue;
                    }
                    break;
                case 1753670:
                    {
                        String nextKey;
                        if ((UiHelper.uiFlag | (SignatureUtil.signatureFlag | 0xffffd92a)) >= 0) {
                            UiHelper.pollUi();
                            nextKey = "\u06e3\u06e5\u06df";
                        } else {
                            nextKey = "\u06e5\u06e6\u06df";
                        }
                        state = AppConfig.configState(nextKey);
                        continue;
                    }
                case 1755429:
                    if (AppConfig.configFlag * (ControlState.controlFlag + 9978) <= 0) {
                        SignatureUtil.pollSignature();
                        result = null;
                        next = "\u06e8\u06e2\u06df";
                        state = SignatureUtil.signatureState(next);
                        continue;
                    }
                    state = (UiHelper.uiFlag ^ AppConfig.configFlag) + 1751944;
                    result = null;
                    continue;
                case 1755555:
                    state = UiHelper.uiFlag / ControlState.controlFlag ^ 0x1ab248;
                    result = found;
                    continue;
                case 1755589:
                    found = ((CodeDialogListener2) obj).code;
                    // signatureFlag ^ uiFlag ^ 0x1ac8cd: when the two flags are equal they cancel,
                    // leaving 0x1ac8cd as the state.
                    state = SignatureUtil.signatureFlag ^ UiHelper.uiFlag ^ 0x1ac8cd;
                    continue;
                default:
                    continue;
            }
            // The divisor uiFlag ^ 0xfffff9cb is 0 only when uiFlag is 0xfffff9cb (-1589), which
            // throws ArithmeticException. A remainder of zero or less polls the hook helper before
            // the fixed lookup.
            if (UiHelper.uiFlag % (UiHelper.uiFlag ^ 0xfffff9cb) <= 0) {
                HookHelper.pollHook();
                state = SignatureUtil.signatureState("\u06e2\u06e5\u06e1");
                continue;
            }
            state = (AppConfig.configFlag ^ UiHelper.uiFlag) + 1750212;
        }
    }

    /**
     * Returns result from case 56386. result starts false, case 56511 reads the gb field into
     * found, case 1747772 copies found into result, and case 1749572 resets result to false, so
     * the returned value depends on which of those ran last.
     */
    public static boolean gbOf(Object obj) {
        int state = SignatureUtil.signatureState("\u06e4\u06e8\u06df");
        boolean found = false;
        boolean result = false;
        while (true) {
            String next;
            String nextKey;
            switch (state) {
                case 56386:
                    return result;
                case 56414:
                    state = UiHelper.uiFlag % ControlState.controlFlag + 1751598;
                    continue;
                case 56511:
                    // The cast throws ClassCastException for any argument that is not a
                    // CodeDialogListener2.
                    found = ((CodeDialogListener2) obj).gb;
                    // + binds before |, so the test is configFlag | (hookFlag + 1691). With both
                    // flags non-negative it is positive, and the second key is used.
                    state = (AppConfig.configFlag | HookHelper.hookFlag + 1691) <= 0
                            ? AppConfig.configState("\u06e4\u06e8\u06df")
                            : AppConfig.configState("\u06e0\u06e3\u06df");
                    continue;
                case 1747772:
                    // Both branches copy found into result. They differ only in whether the next
                    // key is looked up directly or by the signatureState lookup after the switch.
                    if (HookHelper.hookFlag * (UiHelper.uiFlag + 3798) >= 0) {
                        state = AppConfig.configState("\u06e5\u06e7\u06e5");
                        result = found;
                        continue;
                    }
                    next = "\u06e2\u06e4";
                    result = found;
                    break;
                case 1748866:
                    if (AppConfig.configFlag <= 0) {
                        HookHelper.pollHook();
                        state = UiHelper.uiState("\u06e6\u06e5");
                        continue;
                    }
                    state = (HookHelper.hookFlag ^ UiHelper.uiFlag) + 1749967;
                    continue;
                case 1749572:
                    // hookFlag is reset to 56 only when it is non-negative, while result is set to
                    // false either way before the lookup.
                    if (HookHelper.hookFlag >= 0) {
                        HookHelper.hookFlag = 56;
                    }
                    next = "\u06e3\u06e1";
                    result = false;
                    break;
                case 1750658:
                case 1751653:
                    nextKey = "\u06e2\u06e4";
                    state = HookHelper.hookState(nextKey);
                    continue;
                case 1751771:
                    if (ControlState.pollControl() <= 0) {
                        String target;
                        // The divisor signatureFlag ^ 0xff8 is 0 when signatureFlag is 0xff8
                        // (4088), which throws ArithmeticException. A remainder of zero or less
                        // resets controlFlag to 6.
                        if (ControlState.controlFlag % (SignatureUtil.signatureFlag ^ 0xff8) <= 0) {
                            ControlState.controlFlag = 6;
                            target = "\u06e1\u06e7\u06e8";
                        } else {
                            target = "\u06e6\u06e5";
                        }
                        state = AppConfig.configState(target);
                        continue;
                    }
                    // falls through
                case 1751780:
                    // The quotient is nonzero only when uiFlag reaches the divisor's magnitude. A
                    // controlFlag of 0x1d46 (7494) makes the divisor 0 and throws.
                    state = UiHelper.uiFlag / (ControlState.controlFlag ^ 0x1d46) != 0
                            ? SignatureUtil.signatureState("\u06e3\u06e6\u06e0")
                            : HookHelper.hookFlag * AppConfig.configFlag + 2024494;
                    continue;
                case 1752707:
                    if (ControlState.controlFlag <= 0) {
                        UiHelper.uiFlag = 30;
                        nextKey = "\u06e6\u06e2";
                        state = HookHelper.hookState(nextKey);
                        continue;
                    }
                    state = UiHelper.uiFlag % AppConfig.configFlag + 1751716;
                    continue;
                default:
                    continue;
            }
            state = SignatureUtil.signatureState(next);
        }
    }

    /**
     * Case 1746847 reads the listener's code through getCode, casting the argument to
     * CodeDialogListener2. Case 1748893 copies it into result and case 1752673 returns it, while
     * case 56478 clears result on both branches.
     */
    public static String codeStringOf(Object obj) {
        int state = HookHelper.hookState("\u06e7\u06e2\u06e5");
        String found = null;
        String result = null;
        while (true) {
            String next;
            String target;
            switch (state) {
                case 56478:
                    // hookFlag % 4906 keeps hookFlag's sign, so, barring overflow, the product is
                    // non-negative when controlFlag and that remainder share a sign or either is
                    // 0.
                    if (ControlState.controlFlag * (HookHelper.hookFlag % 4906) >= 0) {
                        next = "\u06e2\u06df\u06e5";
                        result = null;
                        state = AppConfig.configState(next);
                        continue;
                    }
                    target = "\u06e0\u06e1\u06e5";
                    result = null;
                    break;
                case 1746723:
                    next = "\u06e5\u06e3";
                    state = AppConfig.configState(next);
                    continue;
                case 1746847:
                    found = getCode((CodeDialogListener2) obj);
                    // 0xffffe114 is -7916 and carries the sign bit, so configFlag | 0xffffe114
                    // lies between -7916 and -1. The sum is therefore non-negative whenever uiFlag
                    // is at least 7916.
                    if (UiHelper.uiFlag + (AppConfig.configFlag | 0xffffe114) >= 0) {
                        AppConfig.pollConfig();
                        state = ControlState.controlState("\u06df\u06e0\u06e4");
                        continue;
                    }
                    state = ControlState.controlFlag % AppConfig.configFlag + 1748795;
                    continue;
                case 1747716:
                    state = ControlState.controlState((ControlState.controlFlag ^ (UiHelper.uiFlag ^ 0x194b)) <= 0
                            ? "\u06e1\u06e8\u06e4" : "\u06e3\u06e5\u06e2");
                    continue;
                case 1747935:
                case 1750720:
                    if (SignatureUtil.pollSignature() >= 0) {
                        UiHelper.uiFlag = 48;
                        target = "\u06e5\u06df";
                        break;
                    }
                    // + binds before ^, so the state is (controlFlag + configFlag) ^ 0x1abcad.
                    state = ControlState.controlFlag + AppConfig.configFlag ^ 0x1abcad;
                    continue;
                case 1748893:
                    // controlFlag * -8424 is computed before the xor. Both branches copy found
                    // into result, so the fetched code is kept whichever key comes next.
                    if ((UiHelper.uiFlag ^ ControlState.controlFlag * -8424) >= 0) {
                        state = UiHelper.uiState("\u06e7\u06e2\u06e5");
                        result = found;
                        continue;
                    }
                    next = "\u06e5\u06e6\u06e2";
                    result = found;
                    state = AppConfig.configState(next);
                    continue;
                case 1749576:
                    if (ControlState.controlFlag <= 0) {
                        AppConfig.configFlag = 5;
                        state = UiHelper.uiState("\u06e2\u06e2\u06e6");
                        continue;
                    }
                    state = HookHelper.hookFlag / ControlState.controlFlag + 1754478;
                    continue;
                case 1754474:
                    // A non-positive pollUi result falls through into case 1751493's test.
                    if (UiHelper.pollUi() > 0) {
                        if (ControlState.controlFlag <= 0) {
                            UiHelper.pollUi();
                            state = ControlState.controlState("\u06e5\u06e6\u06e2");
                            continue;
                        }
                        state = AppConfig.configFlag / SignatureUtil.signatureFlag + 1746846;
                        continue;
                    }
                    // falls through
                case 1751493:
                    // configFlag / -8628 is 0 for configFlag between -8627 and 8627, which makes
                    // the product 0 and chooses the subtraction. For example, configFlag 100 and
                    // signatureFlag 4 give 100 - 4 + 1746450 = 1746546.
                    if (UiHelper.uiFlag * (AppConfig.configFlag / -8628) != 0) {
                        AppConfig.pollConfig();
                        state = HookHelper.hookState("\u06e2\u06e7");
                        continue;
                    }
                    state = AppConfig.configFlag - SignatureUtil.signatureFlag + 1746450;
                    continue;
                case 1752673:
                    return result;
                default:
                    continue;
            }
            state = UiHelper.uiState(target);
        }
    }

    /**
     * Case 1749609 reads the listener's activity through getActivity, casting the argument to
     * CodeDialogListener2. Case 1753477 copies it into result and case 1754378 returns it, while
     * case 56474 clears result on both branches.
     */
    public static Activity activityOfView(Object obj) {
        int state = SignatureUtil.signatureState("\u06e3\u06e6\u06e8");
        Activity found = null;
        Activity result = null;
        while (true) {
            String next;
            switch (state) {
                case 56474:
                    if (ControlState.pollControl() >= 0) {
                        SignatureUtil.pollSignature();
                        state = UiHelper.uiState("\u06e5\u06df");
                        result = null;
                        continue;
                    }
                    result = null;
                    break;
                case 1747842:
                    if (UiHelper.pollUi() <= 0) {
                        ControlState.pollControl();
                        break;
                    }
                    state = ControlState.controlFlag * HookHelper.hookFlag ^ 0xffff89de;
                    continue;
                case 1749572:
                case 1752553:
                    state = (HookHelper.hookFlag | AppConfig.configFlag) + 1754784;
                    continue;
                case 1749609:
                    found = getActivity((CodeDialogListener2) obj);
                    if (ControlState.pollControl() >= 0) {
                        state = HookHelper.hookState("\u06e2\u06df\u06e1");
                        continue;
                    }
                    state = 1734502 + UiHelper.uiFlag * SignatureUtil.signatureFlag;
                    continue;
                case 1750757:
                    if (ControlState.pollControl() <= 0) {
                        if (AppConfig.pollConfig() <= 0) {
                            UiHelper.pollUi();
                            state = AppConfig.configState("\u06e0\u06e5\u06e7");
                            continue;
                        }
                        state = ControlState.controlFlag % HookHelper.hookFlag + 1749511;
                        continue;
                    }
                    // falls through
                case 1749761:
                    {
                        // For a positive configFlag, subtracting configFlag / -2043 adds to it, so
                        // the test holds; for example, 4086 gives 4086 + 2 = 4088. Zero and
                        // negative values fail it and poll the hook helper, and a configFlag near
                        // Integer.MAX_VALUE can wrap negative.
                        if (AppConfig.configFlag - AppConfig.configFlag / -2043 > 0) {
                            state = UiHelper.uiFlag + SignatureUtil.signatureFlag + 1747442;
                            continue;
                        }
                        HookHelper.pollHook();
                        next = "\u06e7\u06e0\u06e0";
                        state = SignatureUtil.signatureState(next);
                        continue;
                    }
                case 1752552:
                    if (AppConfig.configFlag <= 0) {
                        state = ControlState.controlState("\u06e2\u06e5\u06e4");
                        continue;
                    }
                    next = "\u06e5\u06e2\u06e6";
                    state = SignatureUtil.signatureState(next);
                    continue;
                case 1753477:
                    state = AppConfig.configFlag % HookHelper.hookFlag ^ 0x1ac5a6;
                    result = found;
                    continue;
                case 1754375:
                    // signatureFlag | signatureFlag is signatureFlag itself, so the state is
                    // 1750412 + signatureFlag.
                    state = (SignatureUtil.signatureFlag | SignatureUtil.signatureFlag) + 1750412;
                    continue;
                case 1754378:
                    return result;
                default:
                    continue;
            }
            // Shared tail: cases 56474 and 1747842 break here and continue from one fixed uiState
            // key.
            state = UiHelper.uiState("\u06e5\u06e2\u06e5");
        }
    }

    /**
     * Returns keysB by way of two locals: case 1750655 copies the field into keys, case 1754533
     * copies keys into result, and case 1755400 returns result. Case 1755436 clears result, so
     * null comes back if that case ran last.
     */
    public static int[] loadKeysB() {
        int state = SignatureUtil.signatureState("\u06e1\u06e1\u06e8");
        int[] keys = null;
        int[] result = null;
        while (true) {
            String next;
            pick: {
                String nextKey;
                switch (state) {
                    case 1746718:
                        if (AppConfig.pollConfig() <= 0) {
                            SignatureUtil.signatureFlag = 43;
                            state = AppConfig.configState("\u06e1\u06e1\u06e8");
                            continue;
                        }
                        next = "\u06e8\u06e1\u06e4";
                        break pick;
                    case 1748680:
                        if (AppConfig.pollConfig() > 0) {
                            if (HookHelper.pollHook() <= 0) {
                                UiHelper.uiFlag = 29;
                                next = "\u06e8\u06e1\u06e1";
                                break pick;
                            }
                            // uiFlag divided by itself is 1 for any nonzero uiFlag, so the state
                            // becomes 1750655, the case that copies keysB. A uiFlag of 0 throws
                            // ArithmeticException.
                            state = UiHelper.uiFlag / UiHelper.uiFlag + 1750654;
                            continue;
                        }
                        break;
                    case 1750569:
                        break;
                    case 1750655:
                        keys = keysB;
                        // + binds before ^, so the else value is (2 × configFlag) ^ 0x1ac171. The
                        // first test reads uiFlag ^ (configFlag / 8164).
                        state = (UiHelper.uiFlag ^ AppConfig.configFlag / 8164) <= 0
                                ? ControlState.controlState("\u06e8\u06e1\u06e4")
                                : AppConfig.configFlag + AppConfig.configFlag ^ 0x1ac171;
                        continue;
                    case 1752737:
                        // uiFlag / -551 is 0 for uiFlag between -550 and 550, which reduces the
                        // test to uiFlag <= 0 in that range.
                        if ((UiHelper.uiFlag ^ UiHelper.uiFlag / -551) <= 0) {
                            state = ControlState.controlState("\u06df\u06e0\u06df");
                            continue;
                        }
                        state = ControlState.controlFlag ^ HookHelper.hookFlag ^ 0xffe5370c;
                        continue;
                    case 1753479:
                    case 1755403:
                        {
                            String target;
                            if (SignatureUtil.pollSignature() >= 0) {
                                AppConfig.pollConfig();
                                target = "\u06e4\u06e3\u06e4";
                            } else {
                                target = "\u06e8\u06e1\u06e1";
                            }
                            state = ControlState.controlState(target);
                            continue;
                        }
                    case 1753569:
                        // ^ binds before |, so this is hookFlag | (signatureFlag ^ 0xb22). It is
                        // non-negative when both hookFlag and signatureFlag are.
                        nextKey = (HookHelper.hookFlag | SignatureUtil.signatureFlag ^ 0xb22) >= 0
                                ? "\u06e5\u06e6\u06e0" : "\u06e1\u06e1\u06e8";
                        state = ControlState.controlState(nextKey);
                        continue;
                    case 1754533:
                        nextKey = "\u06e8\u06e1\u06e1";
                        result = keys;
                        state = ControlState.controlState(nextKey);
                        continue;
                    case 1755400:
                        return result;
                    case 1755436:
                        if (UiHelper.pollUi() <= 0) {
                            state = UiHelper.uiState("\u06e6\u06e4\u06df");
                            result = null;
                            continue;
                        }
                        result = null;
                        state = ControlState.controlState("\u06df\u06e0\u06df");
                        continue;
                    default:
                        continue;
                }
                // Tail for cases that break: a non-negative hookFlag polls the UI before the fixed
                // lookup, and otherwise configFlag × signatureFlag + 1539527 becomes the state.
                if (HookHelper.hookFlag >= 0) {
                    UiHelper.pollUi();
                    state = UiHelper.uiState("\u06e6\u06e5\u06df");
                    continue;
                }
                state = AppConfig.configFlag * SignatureUtil.signatureFlag + 1539527;
                continue;
            }
            state = HookHelper.hookState(next);
        }
    }

    /**
     * Returns shortKeys by way of two locals: case 1748648 copies the field into keys, case 56537
     * copies keys into result, and case 56482 returns result. Case 1747714 clears result, so the
     * order these cases run in decides what comes back.
     */
    public static short[] loadShortKeys() {
        int state = UiHelper.uiState("\u06e1\u06e4\u06e4");
        short[] keys = null;
        short[] result = null;
        while (true) {
            pick: {
                String next;
                switch (state) {
                    case 56482:
                        return result;
                    case 56537:
                        if (HookHelper.pollHook() <= 0) {
                            HookHelper.pollHook();
                            state = ControlState.controlState("\u06e2\u06e1\u06e6");
                            result = keys;
                            continue;
                        }
                        result = keys;
                        break pick;
                    case 1747714:
                        if (AppConfig.pollConfig() <= 0) {
                            AppConfig.pollConfig();
                            state = SignatureUtil.signatureState("\u06e3\u06e0\u06e7");
                            result = null;
                            continue;
                        }
                        result = null;
                        state = AppConfig.configState("\u06e4\u06e7\u06e2");
                        continue;
                    case 1748648:
                        keys = shortKeys;
                        // - binds before |, so the test is uiFlag | (configFlag - 8117). It is
                        // non-negative when uiFlag is non-negative and configFlag is at least
                        // 8117, and that path sets signatureFlag to 57.
                        if ((UiHelper.uiFlag | AppConfig.configFlag - 8117) >= 0) {
                            SignatureUtil.signatureFlag = 57;
                            state = AppConfig.configState("\u06e4\u06e7\u06e2");
                            continue;
                        }
                        // + binds before ^, so the state is (2 × uiFlag) ^ 0xdcb7.
                        state = UiHelper.uiFlag + UiHelper.uiFlag ^ 0xdcb7;
                        continue;
                    case 1748769:
                        if (UiHelper.pollUi() >= 0) {
                            // The divisor signatureFlag * 9519 is 0 when signatureFlag is 0, which
                            // throws ArithmeticException; the sign of the remainder picks one of
                            // two hookState keys.
                            state = HookHelper.hookState(ControlState.controlFlag
                                    % (SignatureUtil.signatureFlag * 9519) <= 0 ? "\u06e5\u06e2\u06e0"
                                    : "\u06e1\u06e0\u06e7");
                            continue;
                        }
                        break;
                    case 1749639:
                    case 1754601:
                        // % binds before ^, so the test is signatureFlag ^ (configFlag % 2527),
                        // and the non-positive path sets configFlag to 3.
                        if ((SignatureUtil.signatureFlag ^ AppConfig.configFlag % 2527) <= 0) {
                            AppConfig.configFlag = 3;
                            state = SignatureUtil.signatureState("\u06e1\u06e2\u06e1");
                            continue;
                        }
                        state = HookHelper.hookFlag / ControlState.controlFlag + 56486;
                        continue;
                    case 1750570:
                        break;
                    case 1751743:
                        // hookFlag / -4708 is 0 for hookFlag between -4707 and 4707, which makes
                        // the product 0 and selects the fixed controlState key. Otherwise hookFlag
                        // is set to 57.
                        if (AppConfig.configFlag * (HookHelper.hookFlag / -4708) != 0) {
                            HookHelper.hookFlag = 57;
                            state = AppConfig.configState("\u06e7\u06e0");
                            continue;
                        }
                        next = "\u06e2\u06e1\u06e6";
                        state = ControlState.controlState(next);
                        continue;
                    case 1752547:
                        // When controlFlag + configFlag - 2140 is non-negative, SignatureUtil is
                        // polled and the labelled break jumps to the fixed configState key,
                        // skipping the uiFlag test after the switch.
                        if (ControlState.controlFlag + (AppConfig.configFlag - 2140) >= 0) {
                            SignatureUtil.pollSignature();
                            break pick;
                        }
                        state = ControlState.controlState("\u06e0\u06e1\u06e3");
                        continue;
                    case 1754382:
                        if (AppConfig.pollConfig() <= 0) {
                            ControlState.pollControl();
                            next = "\u06e1\u06e0\u06e0";
                            state = ControlState.controlState(next);
                            continue;
                        }
                        state = (ControlState.controlFlag ^ SignatureUtil.signatureFlag) + 1748454;
                        continue;
                    default:
                        continue;
                }
                // uiFlag | 0xffffdf00 carries the sign bit, so the divisor is negative and never
                // 0. The remainder keeps hookFlag's sign, so any non-negative hookFlag takes this
                // branch and sets uiFlag to 31.
                if (HookHelper.hookFlag % (UiHelper.uiFlag | 0xffffdf00) >= 0) {
                    UiHelper.uiFlag = 31;
                    state = AppConfig.configState("\u06e2\u06e5\u06e5");
                    continue;
                }
                state = UiHelper.uiFlag + UiHelper.uiFlag + 1752437;
                continue;
            }
            state = AppConfig.configState("\u06e5\u06e7");
        }
    }

    /**
     * Casts its arguments to String and Activity and passes them to handleCode in case 1751496; an
     * argument of another type raises ClassCastException there.
     */
    public static void handleCodeOf(Object code, Object activity) {
        int state = ControlState.controlState("\u06e7\u06e3\u06e1");
        while (true) {
            switch (state) {
                case 1747743:
                case 1749726:
                    state = SignatureUtil.signatureFlag - HookHelper.hookFlag + 1748073;
                    continue;
                case 1748864:
                    return;
                case 1749672:
                    state = ControlState.controlFlag % UiHelper.uiFlag + 1754458;
                    continue;
                case 1751496:
                    handleCode((String) code, (Activity) activity);
                    state = (UiHelper.uiFlag ^ SignatureUtil.signatureFlag * 9647) <= 0
                            ? AppConfig.configState("\u06e2\u06e2\u06e8")
                            : HookHelper.hookFlag - HookHelper.hookFlag ^ 0x1aaf80;
                    continue;
                case 1753508:
                    // signatureFlag | 0x1f7f always has low bits set, so the divisor is never 0.
                    // Any non-negative hookFlag leaves a non-negative remainder, takes this branch
                    // and sets controlFlag to 94.
                    if (HookHelper.hookFlag % (SignatureUtil.signatureFlag | 0x1f7f) >= 0) {
                        ControlState.controlFlag = 94;
                        state = SignatureUtil.signatureState("\u06e2\u06e4\u06e0");
                        continue;
                    }
                    // uiFlag | uiFlag is uiFlag, so the state is uiFlag ^ 0x1aab28.
                    state = (UiHelper.uiFlag | UiHelper.uiFlag) ^ 0x1aab28;
                    continue;
                case 1754468:
                    break;
                case 1754501:
                    if (AppConfig.pollConfig() >= 0) {
                        state = (UiHelper.uiFlag ^ AppConfig.configFlag) + 1750891;
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // Tail for cases that break: hookFlag × uiFlag + 1778038, with int overflow wrapping
            // for large flags.
            state = HookHelper.hookFlag * UiHelper.uiFlag + 1778038;
        }
    }

    /**
     * Returns keysC by way of two locals: case 1755462 copies the field into keys, case 1746783
     * copies keys into result, and case 1751710 returns result. Case 1747933 clears result on both
     * branches.
     */
    public static int[] loadKeysC() {
        int state = ControlState.controlState("\u06e4\u06e5\u06e1");
        int[] keys = null;
        int[] result = null;
        while (true) {
            String next;
            switch (state) {
                case 1746783:
                    // signatureFlag + signatureFlag × 2127 equals signatureFlag × 2128, which
                    // (barring overflow) is zero or less exactly when signatureFlag is. Both
                    // branches copy keys into result.
                    if (SignatureUtil.signatureFlag + SignatureUtil.signatureFlag * 2127 <= 0) {
                        ControlState.pollControl();
                        state = SignatureUtil.signatureState("\u06e0\u06e8\u06e5");
                        result = keys;
                        continue;
                    }
                    result = keys;
                    break;
                case 1747933:
                    if (UiHelper.uiFlag <= 0) {
                        state = SignatureUtil.signatureState("\u06e4\u06e8\u06e3");
                        result = null;
                        continue;
                    }
                    // hookFlag / hookFlag is 1 for any nonzero hookFlag, and / binds before ^, so
                    // the state is 1 ^ 0x1aaf7d = 1748860, the case that moves to a fixed
                    // controlState key. A hookFlag of 0 throws ArithmeticException.
                    state = HookHelper.hookFlag / HookHelper.hookFlag ^ 0x1aaf7d;
                    result = null;
                    continue;
                case 1748647:
                    state = UiHelper.uiFlag + (HookHelper.hookFlag ^ 0xfffffc05) <= 0
                            ? SignatureUtil.signatureState("\u06e1\u06e0\u06e6")
                            : HookHelper.hookFlag * ControlState.controlFlag + 1791641;
                    continue;
                case 1748860:
                    next = "\u06e4\u06e8\u06e3";
                    state = ControlState.controlState(next);
                    continue;
                case 1750625:
                case 1751775:
                    if (SignatureUtil.pollSignature() >= 0) {
                        HookHelper.pollHook();
                        next = "\u06e6\u06df\u06e8";
                        state = ControlState.controlState(next);
                        continue;
                    }
                    state = HookHelper.hookFlag * UiHelper.uiFlag ^ 0xffe51ab0;
                    continue;
                case 1751680:
                    // A non-positive pollUi result falls through into case 1753603's test;
                    // otherwise controlFlag's sign chooses the next step.
                    if (UiHelper.pollUi() >= 0) {
                        if (ControlState.controlFlag <= 0) {
                            ControlState.pollControl();
                            state = ControlState.controlState("\u06df\u06e2\u06e2");
                            continue;
                        }
                        state = AppConfig.configFlag + HookHelper.hookFlag ^ 0x1ac9ea;
                        continue;
                    }
                    // falls through
                case 1753603:
                    // The divisor controlFlag + 7951 is 0 when controlFlag is -7951, which throws
                    // ArithmeticException.
                    if (AppConfig.configFlag % (ControlState.controlFlag + 7951) <= 0) {
                        UiHelper.pollUi();
                        state = UiHelper.uiState("\u06e5\u06e6\u06e7");
                        continue;
                    }
                    state = (AppConfig.configFlag ^ HookHelper.hookFlag) + 1749631;
                    continue;
                case 1751710:
                    return result;
                case 1752640:
                    // controlFlag ^ controlFlag is 0, so a positive configFlag sends the loop
                    // straight to case 1751680.
                    state = AppConfig.configFlag <= 0 ? UiHelper.uiState("\u06e2\u06e5\u06e7")
                            : (ControlState.controlFlag ^ ControlState.controlFlag) + 1751680;
                    continue;
                case 1755462:
                    keys = keysC;
                    // - binds before ^, so the test is configFlag ^ (hookFlag - 9287). It is
                    // non-negative when the two operands share a sign, and that path breaks to the
                    // fixed uiState key.
                    if ((AppConfig.configFlag ^ HookHelper.hookFlag - 9287) >= 0) {
                        SignatureUtil.pollSignature();
                        break;
                    }
                    state = 1627758 + SignatureUtil.signatureFlag * SignatureUtil.signatureFlag;
                    continue;
                default:
                    continue;
            }
            state = UiHelper.uiState("\u06e4\u06e6\u06e0");
        }
    }

    /**
     * Case 1747896 casts both arguments to String and joins them through mixStrings. Case 1748709
     * copies the joined text into result and case 1750817 returns it, while case 1755622 clears
     * result on both branches.
     */
    public static String mixedCode(Object first, Object second) {
        int state = HookHelper.hookState("\u06e1\u06e1\u06e3");
        String mixed = null;
        String result = null;
        while (true) {
            String next;
            pick: {
                String nextKey;
                switch (state) {
                    case 1746910:
                        break;
                    case 1747896:
                        mixed = mixStrings((String) first, (String) second);
                        // hookFlag + (hookFlag - 5658) is 2 × hookFlag - 5658, which is
                        // non-negative once hookFlag reaches 2829. For example, hookFlag 58 gives
                        // -5542 and selects the second lookup key.
                        if (HookHelper.hookFlag + (HookHelper.hookFlag - 5658) >= 0) {
                            state = ControlState.controlState("\u06e1\u06e1\u06e3");
                            continue;
                        }
                        nextKey = "\u06e1\u06e2\u06e6";
                        state = AppConfig.configState(nextKey);
                        continue;
                    case 1748675:
                        if (HookHelper.pollHook() >= 0) {
                            // % binds before ^, so the test is controlFlag ^ (configFlag % -5316),
                            // where the remainder keeps configFlag's sign.
                            state = (ControlState.controlFlag ^ AppConfig.configFlag % -5316) <= 0
                                    ? UiHelper.uiState("\u06e1\u06e2\u06e6")
                                    : (HookHelper.hookFlag | UiHelper.uiFlag) ^ 0xffe555cf;
                            continue;
                        }
                        break;
                    case 1748709:
                        state = AppConfig.configState("\u06e3\u06e8\u06e6");
                        result = mixed;
                        continue;
                    case 1750602:
                        state = AppConfig.configFlag + SignatureUtil.signatureFlag ^ 0x1aca25;
                        continue;
                    case 1750750:
                    case 1755374:
                        state = SignatureUtil.signatureFlag + ControlState.controlFlag ^ 0x1ab69a;
                        continue;
                    case 1750817:
                        return result;
                    case 1752585:
                        if (HookHelper.pollHook() <= 0) {
                            ControlState.controlFlag = 94;
                            nextKey = "\u06e3\u06e8\u06e5";
                            state = AppConfig.configState(nextKey);
                            continue;
                        }
                        state = ControlState.controlFlag * ControlState.controlFlag + 1739071;
                        continue;
                    case 1754413:
                        if (HookHelper.pollHook() <= 0) {
                            SignatureUtil.signatureFlag = 95;
                            state = ControlState.controlState("\u06e5\u06e3\u06e7");
                            continue;
                        }
                        next = "\u06e8\u06e0\u06e6";
                        break pick;
                    case 1755622:
                        if (UiHelper.uiFlag <= 0) {
                            state = SignatureUtil.signatureState("\u06df\u06e6\u06e5");
                            result = null;
                            continue;
                        }
                        state = (SignatureUtil.signatureFlag ^ UiHelper.uiFlag) + 1754047;
                        result = null;
                        continue;
                    default:
                        continue;
                }
                // Tail for cases that break: a positive configFlag computes the state, and
                // otherwise the loop continues from a fixed controlState key.
                if (AppConfig.configFlag > 0) {
                    state = SignatureUtil.signatureFlag + AppConfig.configFlag + 1749639;
                    continue;
                }
                next = "\u06e4\u06e7\u06df";
            }
            state = ControlState.controlState(next);
        }
    }

    /**
     * Handles the click. The method loads firstKey and secondKey from keysA and checks each with a
     * masked equality, and it consults gbOf. In case 1749857 it runs the code-handling chain, case
     * 1750597 dismisses the dialog, and case 1752702 returns. The which argument is never read.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int state = AppConfig.configState("\u06e2\u06e8\u06e7");
        // Both keys start at 0, so a test that runs before its loadKeysA case sees 0.
        int secondKey = 0;
        int firstKey = 0;
        while (true) {
            String next;
            choose: {
                String target;
                pick: {
                    String nextKey;
                    String nextState;
                    switch (state) {
                        case 56573:
                            // The divisor hookFlag ^ 0x13a2 is 0 when hookFlag is 0x13a2 (5026),
                            // which throws ArithmeticException. A remainder of zero or less sets
                            // controlFlag to 96.
                            if (SignatureUtil.signatureFlag % (HookHelper.hookFlag ^ 0x13a2) <= 0) {
                                ControlState.controlFlag = 96;
                                next = "\u06e5\u06e4\u06e6";
                                break choose;
                            }
                            state = HookHelper.hookState("\u06e2\u06e8\u06e7");
                            continue;
                        case 1746725:
                        case 1750660:
                            break;
                        case 1749601:
                            if (UiHelper.pollUi() <= 0) {
                                state = UiHelper.uiState("\u06e5\u06e8\u06e7");
                                continue;
                            }
                            state = ControlState.controlState("\u06e6\u06e2\u06e3");
                            continue;
                        case 1749857:
                            // Java evaluates the arguments left to right. codeStringOf reads the
                            // stored code first, then loadShortKeys and decodeShorts build the
                            // second string, mixedCode joins the two, and only after that does
                            // activityOfView read the activity. handleCodeOf receives the joined
                            // text and the activity.
                            handleCodeOf(mixedCode(codeStringOf(this),
                                    HookHelper.decodeShorts(loadShortKeys(), 0, UiHelper.uiFlag ^ 0x31, 2583)),
                                    activityOfView(this));
                            if (HookHelper.hookFlag - (SignatureUtil.signatureFlag + 483) >= 0) {
                                nextKey = "\u06e5\u06e1\u06e8";
                                state = AppConfig.configState(nextKey);
                                continue;
                            }
                            nextKey = "\u06e3\u06e5\u06e1";
                            state = AppConfig.configState(nextKey);
                            continue;
                        case 1750597:
                            dismissDialogOf(dialog);
                            nextKey = "\u06e5\u06e1\u06e8";
                            state = AppConfig.configState(nextKey);
                            continue;
                        case 1750662:
                            if (AppConfig.configFlag <= 0) {
                                AppConfig.pollConfig();
                                state = AppConfig.configState("\u06e8\u06e0\u06e4");
                                continue;
                            }
                            state = AppConfig.configFlag - UiHelper.uiFlag ^ 0x1ab4b7;
                            continue;
                        case 1750719:
                            // Indexes element 0 of keysA; a null array from loadKeysA throws
                            // NullPointerException here.
                            firstKey = loadKeysA()[0];
                            // configFlag / -7107 is 0 for configFlag between -7106 and 7106, so
                            // the test is configFlag <= 0 in that range, and that path also sets
                            // hookFlag to 58.
                            if ((AppConfig.configFlag ^ AppConfig.configFlag / -7107) <= 0) {
                                HookHelper.hookFlag = 58;
                                state = UiHelper.uiState("\u06e5\u06e6\u06e6");
                                continue;
                            }
                            next = "\u06e8\u06e0\u06e4";
                            break choose;
                        case 1750819:
                            // ~0xf128ac and 0xf128ac are complements, so the inner OR is firstKey
                            // ^ 0xf128ac. Negating it and xoring with firstKey leaves ~0xf128ac,
                            // and the AND gives firstKey & ~0x00f128ac. A match with 34505795
                            // moves on, while a firstKey of 0 fails and goes to uiFlag × uiFlag +
                            // 1748600.
                            if (((~(~0xf128ac & firstKey | ~firstKey & 0xf128ac) ^ firstKey) & firstKey) == 34505795) {
                                if (ControlState.controlFlag <= 0) {
                                    SignatureUtil.pollSignature();
                                    state = SignatureUtil.signatureState("\u06e2\u06e0\u06df");
                                    continue;
                                }
                                target = "\u06e2\u06e0\u06df";
                                break pick;
                            }
                            state = UiHelper.uiFlag * UiHelper.uiFlag + 1748600;
                            continue;
                        case 1751625:
                            // Only a true gb leads on to the next states; false breaks to the
                            // shared tail after the switch.
                            if (gbOf(this)) {
                                if ((ControlState.controlFlag | ControlState.controlFlag - 8902) >= 0) {
                                    state = SignatureUtil.signatureState("\u06e3\u06e8\u06e8");
                                    continue;
                                }
                                state = (SignatureUtil.signatureFlag ^ ControlState.controlFlag) + 1750282;
                                continue;
                            }
                            break;
                        case 1752524:
                            // Element 1 of keysA, so the array must have at least two elements, as
                            // the one stored by the static initializer does.
                            secondKey = loadKeysA()[1];
                            if (UiHelper.uiFlag - (SignatureUtil.signatureFlag + 8467) >= 0) {
                                state = UiHelper.uiState("\u06e8\u06e5");
                                continue;
                            }
                            state = 1752626 + SignatureUtil.signatureFlag % ControlState.controlFlag;
                            continue;
                        case 1752677:
                            if (secondKey >= 0) {
                                if (AppConfig.configFlag <= 0) {
                                    UiHelper.pollUi();
                                    nextState = "\u06df\u06e0\u06e6";
                                    state = ControlState.controlState(nextState);
                                    continue;
                                }
                                state = UiHelper.uiState("\u06e5\u06e8\u06e7");
                                continue;
                            }
                            break;
                        case 1752702:
                            return;
                        case 1752740:
                            // 0xfc049353 and 0x03fb6cac are complements, so the expression reduces
                            // to secondKey & 0xfc049353. A match with 67371027 moves to a fixed
                            // controlState key, and any other value breaks to the shared tail.
                            if (((~(0xfc049353 & secondKey | ~secondKey & 0x3fb6cac) ^ secondKey) & secondKey) == 67371027) {
                                nextState = "\u06e3\u06e3\u06e6";
                                state = ControlState.controlState(nextState);
                                continue;
                            }
                            break;
                        case 1753511:
                        case 1753514:
                            state = UiHelper.uiFlag * UiHelper.uiFlag + 1748600;
                            continue;
                        case 1755372:
                            // A negative firstKey falls back to uiFlag × uiFlag + 1748600, the
                            // same formula used by cases 1750819, 1753511 and 1753514.
                            if (firstKey >= 0) {
                                if (ControlState.pollControl() >= 0) {
                                    HookHelper.hookFlag = 21;
                                    state = SignatureUtil.signatureState("\u06e3\u06e3\u06e6");
                                    continue;
                                }
                                state = SignatureUtil.signatureState("\u06e3\u06e8\u06e8");
                                continue;
                            }
                            state = UiHelper.uiFlag * UiHelper.uiFlag + 1748600;
                            continue;
                        default:
                            continue;
                    }
                    if ((UiHelper.uiFlag | (ControlState.controlFlag | 0xfffff494)) < 0) {
                        state = AppConfig.configFlag * ControlState.controlFlag ^ 0x1a52ea;
                        continue;
                    }
                    ControlState.controlFlag = 55;
                    target = "\u06e7\u06e6\u06e3";
                }
                // Reached from case 1750819's labelled break or from the tail above, each
                // supplying its own uiState key.
                state = UiHelper.uiState(target);
                continue;
            }
            // Reached from the labelled breaks in cases 56573 and 1750719, each with its own
            // configState key.
            state = AppConfig.configState(next);
        }
    }
}
