package android.support.v4.media;

import Q_Q.hookplus.HookHelper;

import android.app.Activity;
import android.content.DialogInterface;

import app.signature.SignatureUtil;

import cc.fenvatec.AppConfig;
import cc.fenvatec.app.hidden.ControlState;
import cc.fenvatec.ui.UiHelper;

/**
 * Dialog button listener that may open a page built from the stored code and then dismisses the dialog.
 * Every method runs as a state machine driven by the shared state fields of the helper classes.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The four key arrays are filled only by the static initializer. The getters below hand back
     * these same references, so a write into a returned array changes what every later caller
     * reads.
     */
    private static int[] keysA;
    private static short[] shortKey;
    private static int[] keysB;
    private static int[] keysC;
    /**
     * These three fields are set once in the constructor and read back only through readCode,
     * activityOf and readFlag.
     */
    final String val$code;
    final Activity val$activity;
    final boolean val$gb;

    static {
        // The initializer walks through states until it reaches 1750630. Along the way each
        // storing case fills one key array and then picks the next state.
        int state = AppConfig.nextState("\u06e5\u06e3");
        // The label lets case 1750630 leave the while loop. A plain break there would only leave
        // the switch and run the trailing nextStep call.
        loop:
        while (true) {
            switch (state) {
                case 56325:
                    keysA = new int[]{74897799, 10556622};
                    state = ControlState.stateB * UiHelper.stateF + 1744212;
                    continue;
                case 56478:
                    shortKey = new short[]{22095, 25420, 24906, -26899, 19656, 19637};
                    break;
                case 56479:
                    state = ControlState.gotoState("\u06e3\u06e2\u06e5");
                    continue;
                case 1746787:
                    if (SignatureUtil.stateC <= 0) {
                        ControlState.pollB();
                        state = HookHelper.nextStep("\u06e0\u06e1\u06e3");
                        continue;
                    }
                    state = UiHelper.stateF * AppConfig.stateE ^ 0x5858;
                    continue;
                case 1749602:
                    keysC = new int[]{14807429};
                    if (HookHelper.pollA() <= 0) {
                        UiHelper.pollF();
                        break;
                    }
                    // UiHelper.stateF divided by itself is 1 for any non-zero value, and 1 ^
                    // 0x1ac909 is 1 ^ 1755401 = 1755400, the case that stores keysB. stateF must
                    // be non-zero here.
                    state = UiHelper.stateF / UiHelper.stateF ^ 0x1ac909;
                    continue;
                case 1750630:
                    break loop;
                case 1755400:
                    keysB = new int[]{52857498};
                    if (SignatureUtil.stateC <= 0) {
                        state = ControlState.gotoState("\u06e3\u06e2\u06e5");
                        continue;
                    }
                    // This line is reached only when SignatureUtil.stateC is positive, so the
                    // division is never by zero.
                    state = AppConfig.stateE / SignatureUtil.stateC ^ 0xdc9e;
                    continue;
                // A state with no case repeats the loop unchanged. Every computed state therefore
                // has to land on a listed case, or the initializer never finishes.
                default:
                    continue;
            }
            // Control comes here after a plain break from case 56478 or case 1749602.
            state = HookHelper.nextStep("\u06e0\u06e5");
        }
    }

    /**
     * The constructor stores the three values first. The loop that follows only reads and writes
     * the shared helper state and prints a parsed number, and the constructor returns once state
     * 1747686 is reached.
     */
    DialogClickListener(String code, Activity activity, boolean flag) {
        val$code = code;
        val$activity = activity;
        val$gb = flag;
        // number stays 0 until case 1754382 parses it, so case 1746882 prints 0 if it runs first.
        int number = 0;
        int state = SignatureUtil.gotoStep("\u06df\u06e2");
        while (true) {
            String stepKey;
            switch (state) {
                case 56291:
                    if (UiHelper.pollF() <= 0) {
                        if ((ControlState.stateB ^ SignatureUtil.stateC % -9435) <= 0) {
                            state = SignatureUtil.gotoStep("\u06e0\u06e0\u06e6");
                            continue;
                        }
                        stepKey = "\u06e7\u06df\u06e6";
                        state = SignatureUtil.gotoStep(stepKey);
                        continue;
                    }
                    break;
                case 1746882:
                    System.out.println(number);
                    if (UiHelper.pollF() <= 0) {
                        AppConfig.stateE = 53;
                        stepKey = "\u06df\u06e5\u06e8";
                        state = SignatureUtil.gotoStep(stepKey);
                        continue;
                    }
                    state = UiHelper.stateF - HookHelper.stateA ^ 0x1aab13;
                    continue;
                case 1747686:
                    return;
                case 1750533: {
                    String branchKey;
                    // Java int division truncates toward zero, so stateE / -9528 is 0 for any
                    // stateE from -9527 to 9527. For example, stateE 53 gives 0, and the test
                    // reduces to stateA >= 0.
                    if (HookHelper.stateA - AppConfig.stateE / -9528 >= 0) {
                        ControlState.stateB = 50;
                        branchKey = "\u06e1\u06e7\u06e0";
                    } else {
                        branchKey = "\u06df\u06e2";
                    }
                    state = ControlState.gotoState(branchKey);
                    continue;
                }
                case 1754382:
                    // Integer.parseInt throws NumberFormatException unless the decoded text is a
                    // decimal int within range.
                    number = Integer.parseInt(UiHelper.decodeText("D2TW3luB"));
                    stepKey = "\u06df\u06e5\u06e8";
                    state = SignatureUtil.gotoStep(stepKey);
                    continue;
                case 1755336:
                    break;
                default:
                    continue;
            }
            // Control comes here after a plain break from case 56291 when pollF is positive, and
            // from case 1755336.
            state = HookHelper.nextStep(HookHelper.stateA >= 0 ? "\u06e7\u06e6\u06e6" : "\u06e0\u06e0\u06e6");
        }
    }

    /**
     * This delegates to readCode, so it yields val$code of the given listener.
     */
    public static String codeOf(DialogClickListener listener) {
        return readCode(listener);
    }

    /**
     * The loop ends only at state 1755621, which returns ControlState.combine(first, second). No
     * other case touches the arguments.
     */
    public static String combineStrings(String first, String second) {
        int state = HookHelper.nextStep("\u06e8\u06e8\u06e5");
        while (true) {
            switch (state) {
                case 1746692:
                    state = HookHelper.nextStep("\u06e8\u06e8\u06e5");
                    continue;
                case 1755621:
                    return ControlState.combine(first, second);
                default:
                    continue;
            }
        }
    }

    /**
     * This delegates to activityOf, so it yields val$activity of the given listener.
     */
    public static Activity readActivity(DialogClickListener listener) {
        return activityOf(listener);
    }

    /**
     * The page is opened only in state 1753452, through UiHelper.openPageRaw(str, activity), and
     * the method returns at 56382. The other states only steer between those two.
     */
    public static void openPage(String str, Activity activity) {
        int state = ControlState.gotoState("\u06e6\u06e0\u06e6");
        // key holds keysB[0] once case 1750563 has run. Until then it is 0, which passes the key
        // >= 0 test in case 1747806.
        int key = 0;
        while (true) {
            switch (state) {
                case 56382:
                    return;
                case 1746881:
                    break;
                case 1746905:
                case 1755367:
                    if ((AppConfig.stateE | UiHelper.stateF / -6355) <= 0) {
                        HookHelper.stateA = 1;
                        state = HookHelper.nextStep("\u06e2\u06df\u06e8");
                        continue;
                    }
                    state = (UiHelper.stateF | AppConfig.stateE) ^ 0x1ab4d9;
                    continue;
                case 1747806:
                    if (key >= 0) {
                        state = UiHelper.stateF - SignatureUtil.stateC + 1750984;
                        continue;
                    }
                    break;
                case 1748858:
                    state = AppConfig.stateE - ControlState.stateB + 1746385;
                    continue;
                case 1750563:
                    // keysB has exactly one element, so index 0 is its only valid index.
                    key = getKeysB()[0];
                    if (SignatureUtil.pollC() >= 0) {
                        UiHelper.stateF = 1;
                        state = SignatureUtil.gotoStep("\u06e1\u06e7\u06e0");
                        continue;
                    }
                    state = 1901676 + HookHelper.stateA * SignatureUtil.stateC;
                    continue;
                case 1750694:
                    // & binds tighter than |, so the inner operand is (0xfe2b10bf & key) | (~key &
                    // 0x1d4ef40) before the ~ is applied.
                    if (((~(0xfe2b10bf & key | ~key & 0x1d4ef40) ^ key) & key) <= 0) {
                        // While stateC * -7479 fits in an int, the divisor is 7479 times larger in
                        // magnitude, so the quotient truncates to 0 for any non-zero stateC.
                        // stateC must not be 0 here.
                        if (SignatureUtil.stateC / (SignatureUtil.stateC * -7479) != 0) {
                            UiHelper.stateF = 44;
                            state = ControlState.gotoState("\u06e2\u06e0");
                            continue;
                        }
                        state = SignatureUtil.gotoStep("\u06e1\u06e7\u06e0");
                        continue;
                    }
                    break;
                case 1751587: {
                    String branchKey;
                    if (AppConfig.stateE <= 0) {
                        HookHelper.pollA();
                        branchKey = "\u06e1\u06e6\u06e1";
                    } else {
                        branchKey = "\u06e6\u06e0\u06e6";
                    }
                    state = ControlState.gotoState(branchKey);
                    continue;
                }
                case 1753452: {
                    UiHelper.openPageRaw(str, activity);
                    String branchKey;
                    if ((ControlState.stateB | ControlState.stateB + 5880) <= 0) {
                        AppConfig.stateE = 10;
                        branchKey = "\u06df\u06e6\u06e0";
                    } else {
                        branchKey = "\u06e3\u06e0\u06e0";
                    }
                    state = SignatureUtil.gotoStep(branchKey);
                    continue;
                }
                default:
                    continue;
            }
            // stateB % stateA needs a non-zero stateA, and Java's % keeps the sign of the left
            // operand. For example, -7 % 3 is -1, which gives 56283.
            state = ControlState.stateB % HookHelper.stateA + 56284;
        }
    }

    /**
     * The dialog is dismissed only in state 1754500, through HookHelper.dismiss, and the method
     * returns at 1746692.
     */
    public static void cancelDialog(DialogInterface dialog) {
        int state = AppConfig.nextState("\u06e7\u06e3\u06e0");
        int key = 0;
        while (true) {
            String stepKey;
            // The labeled block separates two exits. break dispatch jumps straight to
            // nextStep(stepKey), while a plain break runs the stateB test that follows the switch.
            dispatch:
            {
                switch (state) {
                    case 1746692:
                        return;
                    case 1746818:
                        // keysC has a single element, and the initializer stores into it the same
                        // constant that case 1748640 compares against.
                        key = getKeysC()[0];
                        stepKey = "\u06e5\u06df\u06e3";
                        break dispatch;
                    case 1748640:
                        // & binds tighter than |, so the divisor is (0xfe2158ee & key) | (~key &
                        // 0x1dea711). It must be non-zero for the % to succeed.
                        if (key % (0xfe2158ee & key | ~key & 0x1dea711) == 14807429) {
                            if (AppConfig.advance() <= 0) {
                                AppConfig.advance();
                                state = ControlState.gotoState("\u06e4\u06e4\u06e8");
                                continue;
                            }
                            stepKey = "\u06e5\u06df\u06e4";
                            break dispatch;
                        }
                        break;
                    case 1748826:
                    case 1751656:
                        break;
                    case 1752457:
                        if (key >= 0) {
                            state = AppConfig.stateE ^ ControlState.stateB ^ 0x1aaca8;
                            continue;
                        }
                        break;
                    case 1752458:
                        // The conditional operator binds loosest, so the whole difference is
                        // compared with 0 before either branch is chosen.
                        state = AppConfig.stateE - (ControlState.stateB - 2284) <= 0
                                ? HookHelper.nextStep("\u06df\u06df\u06e4")
                                : (SignatureUtil.stateC | SignatureUtil.stateC) ^ 0x1aae03;
                        continue;
                    case 1754500:
                        HookHelper.dismiss(dialog);
                        if (UiHelper.stateF <= 0) {
                            ControlState.stateB = 99;
                            stepKey = "\u06e5\u06df\u06e4";
                            break dispatch;
                        }
                        // This line is reached after the dismiss only when stateF is positive.
                        // With stateE at 53, for example, the next state is 1746253.
                        state = (AppConfig.stateE | AppConfig.stateE) + 1746200;
                        continue;
                    case 1755406:
                        // x - (x + 3602) is -3602 for every int x, wrap-around included, so the
                        // test is always false. The else branch is (stateF ^ stateF) + 1754500 =
                        // 1754500, so control always moves on to the dismiss step.
                        state = SignatureUtil.stateC - (SignatureUtil.stateC + 3602) >= 0
                                ? AppConfig.nextState("\u06e3\u06e4\u06e3")
                                : (UiHelper.stateF ^ UiHelper.stateF) + 1754500;
                        continue;
                    default:
                        continue;
                }
                // Control comes here only after a plain break, from case 1748640 when the key test
                // fails, from 1752457 when key is negative, or from 1748826 and 1751656.
                if (ControlState.stateB <= 0) {
                    UiHelper.pollF();
                    state = AppConfig.nextState("\u06e5\u06e7\u06e5");
                    continue;
                }
                state = (AppConfig.stateE | UiHelper.stateF) + 1746053;
                continue;
            }
            state = HookHelper.nextStep(stepKey);
        }
    }

    /**
     * Both parameters are Object and are cast only in state 1752738. A value of another type
     * throws ClassCastException there, while null passes the cast unchanged and reaches openPage.
     */
    public static void runOpenPage(Object str, Object activity) {
        int state = HookHelper.nextStep("\u06e8\u06e5\u06e1");
        int number = 0;
        while (true) {
            String stepKey;
            String branchKey;
            switch (state) {
                case 1748827:
                    state = UiHelper.stateF * ControlState.stateB + 1750134;
                    continue;
                case 1748830:
                case 1750811:
                    if (HookHelper.pollA() <= 0) {
                        AppConfig.stateE = 44;
                        stepKey = "\u06e5\u06df\u06e7";
                        break;
                    }
                    // stateB ^ stateB is 0, so this always continues at 1750691.
                    state = (ControlState.stateB ^ ControlState.stateB) + 1750691;
                    continue;
                case 1750691:
                    if (AppConfig.advance() <= 0) {
                        if ((UiHelper.stateF ^ HookHelper.stateA % -3214) >= 0) {
                            AppConfig.stateE = 93;
                            state = AppConfig.nextState("\u06e5\u06e8\u06e5");
                            continue;
                        }
                        state = ControlState.stateB + AppConfig.stateE + 1751900;
                        continue;
                    }
                    state = (ControlState.stateB ^ HookHelper.stateA) + 1752194;
                    continue;
                case 1751714:
                    return;
                case 1751780:
                    stepKey = "\u06e6\u06e3\u06e6";
                    break;
                case 1752616:
                    // The decoded text must be a decimal int, or parseInt throws
                    // NumberFormatException.
                    number = Integer.parseInt(AppConfig.decodeString("uyGlpqOYzFoGhvjLSjl1WaY6"));
                    if (UiHelper.pollF() <= 0) {
                        ControlState.stateB = 11;
                        state = ControlState.gotoState("\u06e3\u06e4\u06e4");
                        continue;
                    }
                    state = AppConfig.stateE / ControlState.stateB ^ 0x1abe58;
                    continue;
                case 1752670:
                    // number is still 0 here if case 1752616 has not run earlier in this call.
                    System.out.println(number);
                    if (AppConfig.advance() <= 0) {
                        UiHelper.pollF();
                        state = HookHelper.nextStep("\u06e1\u06e6\u06e3");
                        continue;
                    }
                    branchKey = "\u06e4\u06e6\u06e4";
                    state = SignatureUtil.gotoStep(branchKey);
                    continue;
                case 1752738:
                    // The casts happen here, directly before openPage, so nothing earlier in the
                    // walk depends on the argument types.
                    openPage((String) str, (Activity) activity);
                    if ((HookHelper.stateA ^ SignatureUtil.stateC - 9190) <= 0) {
                        AppConfig.stateE = 93;
                        branchKey = "\u06e4\u06e6\u06e4";
                        state = SignatureUtil.gotoStep(branchKey);
                        continue;
                    }
                    branchKey = "\u06e3\u06e4\u06e4";
                    state = SignatureUtil.gotoStep(branchKey);
                    continue;
                case 1753545:
                    state = AppConfig.stateE / (SignatureUtil.stateC ^ 0x16b6) != 0
                            ? UiHelper.gotoStepD("\u06e5\u06e4\u06e7")
                            : SignatureUtil.stateC % HookHelper.stateA + 1750466;
                    continue;
                case 1755398:
                    state = (ControlState.stateB ^ HookHelper.stateA) + 1752194;
                    continue;
                case 1755524:
                    if (HookHelper.pollA() >= 0) {
                        if (UiHelper.stateF <= 0) {
                            UiHelper.pollF();
                            state = SignatureUtil.gotoStep("\u06e6\u06e3\u06e6");
                            continue;
                        }
                        state = UiHelper.stateF * AppConfig.stateE + 1718748;
                        continue;
                    }
                    stepKey = "\u06e6\u06e3\u06e6";
                    break;
                default:
                    continue;
            }
            state = ControlState.gotoState(stepKey);
        }
    }

    /**
     * dialog is cast to DialogInterface only in state 1749610, the step that calls cancelDialog.
     * The method returns at 1749762.
     */
    public static void runCancel(Object dialog) {
        int state = ControlState.gotoState("\u06e6\u06e7");
        while (true) {
            String stepKey;
            switch (state) {
                case 56513:
                    // When pollF is negative, control drops into case 1748671 and uses that case's
                    // step key.
                    if (UiHelper.pollF() >= 0) {
                        if (HookHelper.stateA + (SignatureUtil.stateC + 9215) <= 0) {
                            SignatureUtil.pollC();
                            state = ControlState.gotoState("\u06e6\u06e7");
                            continue;
                        }
                        state = ControlState.stateB + UiHelper.stateF + 1749457;
                        continue;
                    }
                    // falls through
                case 1748671:
                    stepKey = "\u06e4\u06e3\u06e8";
                    break;
                case 1746695:
                case 1752455:
                    if ((HookHelper.stateA ^ SignatureUtil.stateC - 2805) <= 0) {
                        UiHelper.pollF();
                        stepKey = "\u06e1\u06e4";
                        break;
                    }
                    stepKey = "\u06e2\u06e5\u06e5";
                    break;
                case 1748738:
                    // stateC | stateC is just stateC, so the next state is stateC ^ 0xdd98.
                    state = (SignatureUtil.stateC | SignatureUtil.stateC) ^ 0xdd98;
                    continue;
                case 1749610:
                    cancelDialog((DialogInterface) dialog);
                    state = HookHelper.nextStep(UiHelper.pollF() <= 0 ? "\u06e1\u06e3\u06e4" : "\u06e2\u06e5\u06e5");
                    continue;
                case 1749762:
                    return;
                case 1751625:
                    state = ControlState.gotoState(UiHelper.pollF() <= 0 ? "\u06e4\u06e3\u06e8" : "\u06e5\u06df\u06e1");
                    continue;
                default:
                    continue;
            }
            state = SignatureUtil.gotoStep(stepKey);
        }
    }

    /**
     * val$gb is loaded in 56483 and copied into result in 1748672, and the method returns at
     * 1752548. Both branches of 1749757 reset result to false, so the flag is returned only if
     * 1748672 runs after the last visit to 1749757.
     */
    public static boolean readFlag(Object listener) {
        int state = UiHelper.gotoStepD("\u06e3\u06e4\u06e0");
        boolean value = false;
        boolean result = false;
        while (true) {
            String stepKey;
            String branchKey;
            switch (state) {
                case 56483:
                    // A null listener makes the field read throw NullPointerException, and a
                    // listener of another type makes the cast throw ClassCastException.
                    value = ((DialogClickListener) listener).val$gb;
                    if (UiHelper.stateF <= 0) {
                        ControlState.stateB = 57;
                        stepKey = "\u06e5\u06e2\u06e1";
                        state = SignatureUtil.gotoStep(stepKey);
                        continue;
                    }
                    branchKey = "\u06e1\u06e1\u06e0";
                    break;
                case 1746820:
                    state = HookHelper.stateA * AppConfig.stateE + 2026315;
                    continue;
                case 1747807:
                    stepKey = "\u06e4\u06e6\u06e3";
                    state = SignatureUtil.gotoStep(stepKey);
                    continue;
                case 1748672:
                    result = value;
                    stepKey = "\u06e5\u06e2\u06e1";
                    state = SignatureUtil.gotoStep(stepKey);
                    continue;
                case 1749757:
                    if (SignatureUtil.stateC * (SignatureUtil.stateC | 0x1519) <= 0) {
                        state = HookHelper.nextStep("\u06e3\u06e6\u06e5");
                        result = false;
                        continue;
                    }
                    state = UiHelper.stateF - ControlState.stateB + 1747850;
                    result = false;
                    continue;
                case 1750687:
                    if (AppConfig.advance() >= 0) {
                        if (SignatureUtil.stateC * (HookHelper.stateA - 7724) >= 0) {
                            UiHelper.stateF = 71;
                            state = SignatureUtil.gotoStep("\u06e4\u06e6\u06e3");
                            continue;
                        }
                        state = ControlState.stateB % UiHelper.stateF + 56440;
                        continue;
                    }
                    // falls through
                case 1750754:
                    // stateB % 431 keeps the sign of stateB and lies between -430 and 430.
                    if (UiHelper.stateF * (ControlState.stateB % 431) <= 0) {
                        SignatureUtil.pollC();
                        branchKey = "\u06e3\u06e5\u06e0";
                        break;
                    }
                    state = HookHelper.stateA + UiHelper.stateF + 1753067;
                    continue;
                case 1751713:
                case 1755593:
                    if (AppConfig.advance() <= 0) {
                        UiHelper.pollF();
                        state = SignatureUtil.gotoStep("\u06e1\u06e3\u06e7");
                        continue;
                    }
                    state = AppConfig.stateE * ControlState.stateB + 1691984;
                    continue;
                case 1752548:
                    return result;
                case 1752676:
                    // stateC - stateC is 0, so this always continues at 1749757, which sets result
                    // back to false.
                    state = SignatureUtil.stateC - SignatureUtil.stateC + 1749757;
                    continue;
                default:
                    continue;
            }
            state = SignatureUtil.gotoStep(branchKey);
        }
    }

    /**
     * val$activity is loaded in 1752523, copied into result in 1747656 and returned at 1748710.
     * Case 1755460 sets result back to null on both of its branches.
     */
    public static Activity activityOf(Object listener) {
        int state = AppConfig.nextState("\u06e8\u06e0");
        Activity value = null;
        Activity result = null;
        while (true) {
            String stepKey;
            String branchKey;
            switch (state) {
                case 56296:
                    state = HookHelper.stateA % (HookHelper.stateA ^ 0xffffdfec) >= 0
                            ? ControlState.gotoState("\u06e0\u06df\u06e7")
                            : HookHelper.stateA % AppConfig.stateE + 1751977;
                    continue;
                case 56568:
                    if (AppConfig.advance() > 0) {
                        state = UiHelper.stateF + ControlState.stateB + 1752370;
                        continue;
                    }
                    break;
                case 1747656:
                    if (HookHelper.stateA >= 0) {
                        UiHelper.pollF();
                        state = UiHelper.gotoStepD("\u06e8\u06e3\u06df");
                        result = value;
                        continue;
                    }
                    state = SignatureUtil.stateC % AppConfig.stateE + 1748365;
                    result = value;
                    continue;
                case 1748676:
                case 1751531:
                    if ((SignatureUtil.stateC ^ SignatureUtil.stateC % 9626) != 0) {
                        ControlState.stateB = 68;
                        branchKey = "\u06e2\u06e8\u06e8";
                        state = HookHelper.nextStep(branchKey);
                        continue;
                    }
                    state = AppConfig.stateE + ControlState.stateB + 1747994;
                    continue;
                case 1748710:
                    return result;
                case 1748799:
                    break;
                case 1749853:
                    if (AppConfig.stateE * (UiHelper.stateF % 1779) <= 0) {
                        UiHelper.stateF = 10;
                        stepKey = "\u06e2\u06df\u06e7";
                        state = UiHelper.gotoStepD(stepKey);
                        continue;
                    }
                    state = AppConfig.stateE ^ ControlState.stateB ^ 0xdef0;
                    continue;
                case 1750752:
                    stepKey = "\u06e8\u06e3\u06df";
                    state = UiHelper.gotoStepD(stepKey);
                    continue;
                case 1752523:
                    // The listener must be a DialogClickListener. Any other type throws
                    // ClassCastException, and null throws NullPointerException on the field read.
                    value = ((DialogClickListener) listener).val$activity;
                    state = 1747213 + (ControlState.stateB + SignatureUtil.stateC);
                    continue;
                case 1755460:
                    if (HookHelper.stateA / (UiHelper.stateF ^ 0xb08) != 0) {
                        HookHelper.stateA = 48;
                        state = HookHelper.nextStep("\u06e1\u06e1\u06e4");
                        result = null;
                        continue;
                    }
                    branchKey = "\u06df\u06e7";
                    result = null;
                    state = HookHelper.nextStep(branchKey);
                    continue;
                default:
                    continue;
            }
            // Control comes here after a plain break from 56568 when advance is not positive, and
            // from 1748799.
            if (UiHelper.pollF() <= 0) {
                SignatureUtil.stateC = 54;
                state = AppConfig.nextState("\u06e1\u06e5\u06e4");
                continue;
            }
            state = ControlState.stateB ^ AppConfig.stateE ^ 0x1ab4e8;
        }
    }

    /**
     * The keysA reference is loaded in 1750787 and copied into result in 1751524. Case 1753544
     * clears result, so the method returns null unless 1751524 runs after the last visit to
     * 1753544.
     */
    public static int[] getKeysA() {
        int state = HookHelper.nextStep("\u06e2\u06e5\u06e2");
        int[] value = null;
        int[] result = null;
        while (true) {
            String stepKey;
            String branchKey;
            switch (state) {
                case 1746811:
                    if (AppConfig.stateE + (UiHelper.stateF - 4643) >= 0) {
                        stepKey = "\u06e2\u06e0";
                        break;
                    }
                    state = (HookHelper.stateA ^ ControlState.stateB) + 1750239;
                    continue;
                case 1747806:
                    return result;
                case 1749759:
                    if (HookHelper.pollA() > 0) {
                        if ((HookHelper.stateA | AppConfig.stateE / 4681) >= 0) {
                            state = SignatureUtil.gotoStep("\u06e5\u06e3\u06e4");
                            continue;
                        }
                        // stateE % stateE is 0 for non-zero stateE, so this continues at 1750787,
                        // the step that loads keysA. stateE must be non-zero here.
                        state = AppConfig.stateE % AppConfig.stateE + 1750787;
                        continue;
                    }
                    stepKey = "\u06e3\u06e2\u06e8";
                    break;
                case 1750633:
                    if (HookHelper.stateA * (AppConfig.stateE / -9153) != 0) {
                        UiHelper.stateF = 63;
                        state = UiHelper.gotoStepD("\u06e2\u06e5\u06e2");
                        continue;
                    }
                    state = AppConfig.stateE % UiHelper.stateF + 1753531;
                    continue;
                case 1750787:
                    value = keysA;
                    branchKey = "\u06e4\u06e0\u06e0";
                    state = UiHelper.gotoStepD(branchKey);
                    continue;
                case 1751524:
                    if (UiHelper.pollF() <= 0) {
                        HookHelper.stateA = 19;
                        state = UiHelper.gotoStepD("\u06e6\u06e3\u06e5");
                        result = value;
                        continue;
                    }
                    state = SignatureUtil.stateC - ControlState.stateB ^ 0x1aaba9;
                    result = value;
                    continue;
                case 1752519:
                    stepKey = "\u06e3\u06e2\u06e8";
                    break;
                case 1752582:
                    if (UiHelper.stateF / (ControlState.stateB ^ 0xfffff0aa) != 0) {
                        SignatureUtil.stateC = 29;
                        branchKey = "\u06e5\u06e1\u06e3";
                        state = UiHelper.gotoStepD(branchKey);
                        continue;
                    }
                    branchKey = "\u06e7\u06e5\u06e7";
                    state = UiHelper.gotoStepD(branchKey);
                    continue;
                case 1753544:
                    if ((HookHelper.stateA ^ SignatureUtil.stateC / -5450) >= 0) {
                        ControlState.pollB();
                        state = AppConfig.nextState("\u06e4\u06e0\u06e0");
                        result = null;
                        continue;
                    }
                    result = null;
                    state = SignatureUtil.gotoStep("\u06e5\u06e3\u06e4");
                    continue;
                case 1754437:
                case 1754569:
                    stepKey = "\u06e0\u06e4\u06e2";
                    break;
                default:
                    continue;
            }
            state = AppConfig.nextState(stepKey);
        }
    }

    /**
     * shortKey is loaded in 1753420 and copied into result in 56575, and the method returns at
     * 1749610. Case 1749602 clears result on both of its branches.
     */
    public static short[] getShortKey() {
        int state = ControlState.gotoState("\u06e6\u06e7\u06e1");
        short[] value = null;
        short[] result = null;
        while (true) {
            String stepKey;
            String branchKey;
            switch (state) {
                case 56539:
                case 1748613:
                    state = HookHelper.nextStep("\u06e2\u06e0\u06e8");
                    continue;
                case 56575:
                    if (AppConfig.stateE <= 0) {
                        HookHelper.stateA = 40;
                        state = SignatureUtil.gotoStep("\u06e2\u06e0\u06e0");
                        result = value;
                        continue;
                    }
                    state = ControlState.gotoState("\u06e2\u06e0\u06e8");
                    result = value;
                    continue;
                case 1746940:
                    state = (AppConfig.stateE | HookHelper.stateA) ^ 0xffe53c2a;
                    continue;
                case 1748765:
                    branchKey = "\u06e2\u06e0\u06e0";
                    break;
                case 1749602:
                    if ((ControlState.stateB | (HookHelper.stateA | 0x175f)) >= 0) {
                        state = UiHelper.gotoStepD("\u06e7\u06e2");
                        result = null;
                        continue;
                    }
                    stepKey = "\u06e2\u06e8\u06e2";
                    result = null;
                    state = ControlState.gotoState(stepKey);
                    continue;
                case 1749610:
                    return result;
                case 1749852:
                    state = SignatureUtil.pollC() >= 0 ? AppConfig.nextState("\u06e6\u06e7\u06e1")
                            : ControlState.stateB + HookHelper.stateA + 1748961;
                    continue;
                case 1753664:
                    if (AppConfig.advance() > 0) {
                        if (AppConfig.advance() <= 0) {
                            HookHelper.pollA();
                        }
                        branchKey = "\u06e6\u06df\u06e5";
                        break;
                    }
                    // falls through
                case 1751529: {
                    if (SignatureUtil.pollC() < 0) {
                        // stateA - stateA is 0, so this always continues at 1748765, which picks a
                        // branch key and hands it to nextState.
                        state = HookHelper.stateA - HookHelper.stateA + 1748765;
                        continue;
                    }
                    AppConfig.advance();
                    stepKey = "\u06e2\u06e1\u06e5";
                    state = ControlState.gotoState(stepKey);
                    continue;
                }
                case 1753420:
                    value = shortKey;
                    state = UiHelper.gotoStepD("\u06e8\u06e7");
                    continue;
                default:
                    continue;
            }
            state = AppConfig.nextState(branchKey);
        }
    }

    /**
     * val$code is read in 1747742 and copied into result in 1750695, and the method returns at
     * 1752460. Case 1747750 clears result on both of its branches.
     */
    public static String readCode(Object listener) {
        int state = SignatureUtil.gotoStep("\u06e2\u06df\u06df");
        String value = null;
        String result = null;
        while (true) {
            String stepKey;
            String branchKey;
            switch (state) {
                case 56570:
                case 1751588:
                    state = SignatureUtil.stateC % AppConfig.stateE + 1752115;
                    continue;
                case 1746812:
                    if ((HookHelper.stateA | UiHelper.stateF + 1453) >= 0) {
                        UiHelper.stateF = 38;
                        branchKey = "\u06e2\u06e7\u06e5";
                        break;
                    }
                    // Subtraction binds tighter than ^, so this is 0 ^ 0x1aab26 = 1747750, the
                    // step that clears result.
                    state = ControlState.stateB - ControlState.stateB ^ 0x1aab26;
                    continue;
                case 1747742:
                    // The listener must be a DialogClickListener, or the cast throws
                    // ClassCastException.
                    value = ((DialogClickListener) listener).val$code;
                    if (HookHelper.stateA / (UiHelper.stateF + 5289) != 0) {
                        AppConfig.stateE = 67;
                        state = AppConfig.nextState("\u06e8\u06e2");
                        continue;
                    }
                    state = HookHelper.stateA + AppConfig.stateE + 1750523;
                    continue;
                case 1747750:
                    if (ControlState.stateB <= 0) {
                        ControlState.pollB();
                        stepKey = "\u06e0\u06e2\u06e8";
                        result = null;
                        state = SignatureUtil.gotoStep(stepKey);
                        continue;
                    }
                    state = HookHelper.nextStep("\u06e7\u06e6\u06e7");
                    result = null;
                    continue;
                case 1749570:
                    if (HookHelper.pollA() >= 0) {
                        stepKey = "\u06e0\u06e2\u06e0";
                        state = SignatureUtil.gotoStep(stepKey);
                        continue;
                    }
                    // falls through
                case 1748611:
                    state = ControlState.gotoState("\u06df\u06e3\u06e0");
                    continue;
                case 1749824: {
                    String innerKey;
                    if (ControlState.stateB <= 0) {
                        AppConfig.advance();
                        innerKey = "\u06e2\u06df\u06e5";
                    } else {
                        innerKey = "\u06e2\u06df\u06df";
                    }
                    state = ControlState.gotoState(innerKey);
                    continue;
                }
                case 1750695:
                    branchKey = "\u06e5\u06df\u06e6";
                    result = value;
                    break;
                case 1752460:
                    return result;
                case 1754600:
                    if ((SignatureUtil.stateC | HookHelper.stateA + 4194) <= 0) {
                        SignatureUtil.pollC();
                        state = AppConfig.nextState("\u06e2\u06df\u06df");
                        continue;
                    }
                    state = UiHelper.stateF * HookHelper.stateA ^ 0xffe51a0a;
                    continue;
                default:
                    continue;
            }
            state = UiHelper.gotoStepD(branchKey);
        }
    }

    /**
     * The code is fetched through codeOf in 1750719 and copied into result in 1753669, and the
     * method returns at 1748889. Case 1749701 clears result.
     */
    public static String codeFrom(Object listener) {
        int state = SignatureUtil.gotoStep("\u06e1\u06e6\u06e5");
        String value = null;
        String result = null;
        while (true) {
            String stepKey;
            switch (state) {
                case 56290:
                    if ((HookHelper.stateA ^ SignatureUtil.stateC - 8654) <= 0) {
                        AppConfig.stateE = 94;
                        state = SignatureUtil.gotoStep("\u06e6\u06e7\u06e6");
                        continue;
                    }
                    state = AppConfig.stateE % HookHelper.stateA + 1749529;
                    continue;
                case 56418:
                    if (AppConfig.advance() <= 0) {
                        SignatureUtil.pollC();
                        state = AppConfig.nextState("\u06e1\u06e6\u06e1");
                        continue;
                    }
                    state = HookHelper.stateA / UiHelper.stateF + 1752686;
                    continue;
                case 1748828:
                    state = UiHelper.stateF / AppConfig.stateE ^ 0x1aaf60;
                    continue;
                case 1748832:
                    if (HookHelper.pollA() >= 0) {
                        if (HookHelper.stateA * (AppConfig.stateE * 2699) >= 0) {
                            AppConfig.stateE = 52;
                            state = UiHelper.gotoStepD("\u06e5\u06e6\u06e7");
                            continue;
                        }
                        stepKey = "\u06e3\u06e5\u06e1";
                        state = HookHelper.nextStep(stepKey);
                        continue;
                    }
                    break;
                case 1748889:
                    return result;
                case 1749701:
                    state = UiHelper.gotoStepD("\u06e3\u06e5");
                    result = null;
                    continue;
                case 1750719:
                    value = codeOf((DialogClickListener) listener);
                    if (HookHelper.stateA % (SignatureUtil.stateC + 7905) >= 0) {
                        SignatureUtil.pollC();
                        stepKey = "\u06e3\u06e5\u06e1";
                        state = HookHelper.nextStep(stepKey);
                        continue;
                    }
                    stepKey = "\u06e6\u06e7\u06e6";
                    state = HookHelper.nextStep(stepKey);
                    continue;
                case 1751529:
                case 1752678:
                    state = ControlState.stateB ^ HookHelper.stateA ^ 0xffe551b9;
                    continue;
                case 1751776:
                    break;
                case 1753669:
                    // stateC must be non-zero. The sum is 1748889, the return step, exactly when
                    // |stateB| < |stateC|. For example, stateB 5 and stateC 9 give 0 + 1748889.
                    state = ControlState.stateB / SignatureUtil.stateC + 1748889;
                    result = value;
                    continue;
                default:
                    continue;
            }
            state = (SignatureUtil.stateC | AppConfig.stateE) ^ 0xd899;
        }
    }

    /**
     * keysB is loaded in 1749694 and copied into result in 1746750, and the method returns at
     * 1751560. Case 1750687 clears result.
     */
    public static int[] getKeysB() {
        int state = SignatureUtil.gotoStep("\u06e1\u06e0\u06e1");
        int[] value = null;
        int[] result = null;
        while (true) {
            switch (state) {
                case 56384: {
                    String branchKey;
                    if (ControlState.pollB() >= 0) {
                        AppConfig.stateE = 17;
                        branchKey = "\u06e1\u06e3\u06e4";
                    } else {
                        branchKey = "\u06e3\u06e4\u06e0";
                    }
                    state = HookHelper.nextStep(branchKey);
                    continue;
                }
                case 1746750:
                    state = AppConfig.stateE - ControlState.stateB ^ 0x1ab800;
                    result = value;
                    continue;
                case 1746904:
                case 1754532:
                    // stateC / stateC is 1 for non-zero stateC, so this continues at 1751560 and
                    // returns whatever result holds at that moment.
                    state = SignatureUtil.stateC / SignatureUtil.stateC + 1751559;
                    continue;
                case 1748642:
                    if (UiHelper.pollF() >= 0) {
                        state = UiHelper.gotoStepD("\u06e2\u06e3\u06df");
                        continue;
                    }
                    break;
                case 1748738:
                    break;
                case 1749694:
                    value = keysB;
                    state = 0x1aa554 ^ (AppConfig.stateE | AppConfig.stateE);
                    continue;
                case 1750599:
                    state = SignatureUtil.gotoStep(UiHelper.stateF + (AppConfig.stateE | 0xfffff34d) >= 0
                            ? "\u06e4\u06e1\u06e5" : "\u06df\u06e6\u06df");
                    continue;
                case 1750600:
                    state = SignatureUtil.stateC / AppConfig.stateE + 1748642;
                    continue;
                case 1750687:
                    state = AppConfig.nextState(ControlState.pollB() >= 0 ? "\u06e7\u06e4\u06e1"
                            : "\u06e3\u06e1\u06e5");
                    result = null;
                    continue;
                case 1751560:
                    return result;
                default:
                    continue;
            }
            state = UiHelper.stateF - HookHelper.stateA ^ 0xddb5;
        }
    }

    /**
     * keysC is loaded in 1755374 and copied into result in 1753602, and the method returns at
     * 1750658. Case 1752647 clears result.
     */
    public static int[] getKeysC() {
        int state = ControlState.gotoState("\u06e5\u06df\u06e7");
        int[] value = null;
        int[] result = null;
        while (true) {
            String stepKey;
            switch (state) {
                case 1747774:
                    if (AppConfig.advance() <= 0) {
                        SignatureUtil.stateC = 15;
                        stepKey = "\u06e4\u06e0\u06e7";
                        break;
                    }
                    // stateA ^ stateA is 0, so this always continues at 1752461.
                    state = (HookHelper.stateA ^ HookHelper.stateA) + 1752461;
                    continue;
                case 1748773:
                case 1752458:
                    if (ControlState.pollB() >= 0) {
                        UiHelper.pollF();
                        state = HookHelper.nextStep("\u06e7\u06e3\u06e3");
                        continue;
                    }
                    state = SignatureUtil.gotoStep("\u06e3\u06e3\u06e2");
                    continue;
                case 1748828:
                    if ((UiHelper.stateF ^ ControlState.stateB - 556) >= 0) {
                        AppConfig.advance();
                        state = SignatureUtil.gotoStep("\u06e5\u06df\u06e7");
                        continue;
                    }
                    state = UiHelper.gotoStepD("\u06e5\u06e5\u06e7");
                    continue;
                case 1750658:
                    return result;
                case 1751524:
                    if (UiHelper.pollF() <= 0) {
                        SignatureUtil.pollC();
                        state = UiHelper.gotoStepD("\u06e5\u06e5\u06e7");
                        continue;
                    }
                    stepKey = "\u06e1\u06e4\u06e8";
                    break;
                case 1752461:
                    if (UiHelper.pollF() >= 0) {
                        if (ControlState.stateB + ControlState.stateB / 9017 <= 0) {
                            SignatureUtil.stateC = 96;
                            state = HookHelper.nextStep("\u06e0\u06e3\u06e1");
                            continue;
                        }
                        state = UiHelper.stateF - ControlState.stateB + 1755417;
                        continue;
                    }
                    // falls through
                case 1754600:
                    if (UiHelper.stateF <= 0) {
                        SignatureUtil.pollC();
                        state = HookHelper.nextStep("\u06df\u06e2\u06e8");
                        continue;
                    }
                    state = AppConfig.stateE * SignatureUtil.stateC + 1535618;
                    continue;
                case 1752647:
                    state = (UiHelper.stateF | SignatureUtil.stateC) ^ 0x1ab89b;
                    result = null;
                    continue;
                case 1753602:
                    if (ControlState.pollB() >= 0) {
                        UiHelper.pollF();
                    }
                    state = HookHelper.nextStep("\u06e3\u06e3\u06e2");
                    result = value;
                    continue;
                case 1755374:
                    value = keysC;
                    if (ControlState.pollB() >= 0) {
                        SignatureUtil.stateC = 51;
                        state = AppConfig.nextState("\u06e5\u06df\u06e4");
                        continue;
                    }
                    state = 1752783 + (SignatureUtil.stateC ^ AppConfig.stateE);
                    continue;
                default:
                    continue;
            }
            state = HookHelper.nextStep(stepKey);
        }
    }

    /**
     * The activity is fetched through readActivity in 1746816 and copied into result in 1754656,
     * and the method returns at 1755342. Case 1748643 clears result.
     */
    public static Activity activityFrom(Object listener) {
        int state = HookHelper.nextStep("\u06df\u06df\u06e6");
        Activity value = null;
        Activity result = null;
        while (true) {
            String stepKey;
            switch (state) {
                case 1746688:
                case 1748795:
                    if (SignatureUtil.pollC() >= 0) {
                        HookHelper.stateA = 73;
                        state = ControlState.gotoState("\u06e3\u06e3\u06e1");
                        continue;
                    }
                    state = ControlState.stateB + ControlState.stateB + 1755146;
                    continue;
                case 1746694:
                    if (HookHelper.pollA() >= 0) {
                        state = UiHelper.stateF + SignatureUtil.stateC ^ 0x1aa610;
                        continue;
                    }
                    // falls through
                case 1747687:
                    if (SignatureUtil.stateC - (AppConfig.stateE | 0xffffedb5) <= 0) {
                        ControlState.pollB();
                        state = HookHelper.nextStep("\u06e8\u06e5\u06e2");
                        continue;
                    }
                    stepKey = "\u06e1\u06e4\u06e6";
                    break;
                case 1746816:
                    // The cast throws ClassCastException unless listener is a DialogClickListener.
                    value = readActivity((DialogClickListener) listener);
                    if (AppConfig.stateE <= 0) {
                        SignatureUtil.pollC();
                        state = UiHelper.gotoStepD("\u06e1\u06e4\u06e6");
                        continue;
                    }
                    state = SignatureUtil.gotoStep("\u06e7\u06e8\u06e1");
                    continue;
                case 1748643:
                    state = HookHelper.stateA - AppConfig.stateE + 1756656;
                    result = null;
                    continue;
                case 1748771:
                    if (ControlState.stateB <= 0) {
                        ControlState.stateB = 75;
                        state = UiHelper.gotoStepD("\u06e0\u06e0\u06e7");
                        continue;
                    }
                    state = ControlState.stateB % SignatureUtil.stateC + 1748545;
                    continue;
                case 1750750:
                    if ((AppConfig.stateE ^ ControlState.stateB - 3787) >= 0) {
                        ControlState.stateB = 24;
                        stepKey = "\u06e7\u06e3\u06e0";
                        break;
                    }
                    stepKey = "\u06df\u06df\u06e6";
                    break;
                case 1754656:
                    state = SignatureUtil.stateC * SignatureUtil.stateC ^ 0x1b183f;
                    result = value;
                    continue;
                case 1755342:
                    return result;
                case 1755592:
                    state = HookHelper.stateA - UiHelper.stateF + 1749296;
                    continue;
                default:
                    continue;
            }
            state = AppConfig.nextState(stepKey);
        }
    }

    /**
     * The two arguments are joined by combineStrings in 1753634, the result is copied in 1754437,
     * and the method returns at 1755561. Case 1746910 clears result on both of its branches.
     */
    public static String combineFrom(Object first, Object second) {
        int state = AppConfig.nextState("\u06e8\u06df\u06e6");
        String value = null;
        String result = null;
        while (true) {
            String stepKey;
            switch (state) {
                case 1755343:
                    if (HookHelper.pollA() >= 0) {
                        state = UiHelper.gotoStepD(ControlState.stateB <= 0 ? "\u06e0\u06e6\u06e5"
                                : "\u06e6\u06e6\u06e2");
                        continue;
                    }
                    // falls through
                case 1746693:
                    if (UiHelper.stateF <= 0) {
                        stepKey = "\u06e2\u06e2\u06df";
                    } else {
                        stepKey = "\u06e0\u06e6\u06e5";
                    }
                    break;
                case 1746789:
                    state = SignatureUtil.stateC % UiHelper.stateF + 1755328;
                    continue;
                case 1746910:
                    if (SignatureUtil.pollC() >= 0) {
                        state = ControlState.gotoState("\u06df\u06df\u06e5");
                        result = null;
                        continue;
                    }
                    stepKey = "\u06e7\u06e1\u06e0";
                    result = null;
                    break;
                case 1747871:
                    state = UiHelper.stateF + (AppConfig.stateE + 4794) <= 0
                            ? HookHelper.nextStep("\u06e6\u06e6\u06e2")
                            : (SignatureUtil.stateC ^ UiHelper.stateF) + 1746544;
                    continue;
                case 1747927:
                case 1751773:
                    // stateB % stateB is 0 for non-zero stateB, so this continues at 1755561 and
                    // returns whatever result holds. stateB must be non-zero here.
                    state = ControlState.stateB % ControlState.stateB + 1755561;
                    continue;
                case 1753634:
                    // Both arguments are cast to String here, so any other type throws
                    // ClassCastException, while null passes the cast.
                    value = combineStrings((String) first, (String) second);
                    state = SignatureUtil.gotoStep("\u06e7\u06e1\u06df");
                    continue;
                case 1754437: {
                    String branchKey;
                    if ((SignatureUtil.stateC ^ (AppConfig.stateE ^ 0xb27)) <= 0) {
                        ControlState.stateB = 6;
                        branchKey = "\u06e4\u06e8\u06e1";
                    } else {
                        branchKey = "\u06e8\u06e6\u06e7";
                    }
                    state = UiHelper.gotoStepD(branchKey);
                    result = value;
                    continue;
                }
                case 1754438:
                    if (UiHelper.stateF % (AppConfig.stateE * -4170) <= 0) {
                        AppConfig.advance();
                        state = UiHelper.gotoStepD("\u06e8\u06e6\u06e7");
                        continue;
                    }
                    state = AppConfig.stateE % HookHelper.stateA ^ 0x1aab7b;
                    continue;
                case 1755561:
                    return result;
                default:
                    continue;
            }
            state = ControlState.gotoState(stepKey);
        }
    }

    /**
     * The walk loads keysA[0] and keysA[1], reads val$gb through readFlag, opens the page in
     * 1751623, cancels the dialog in 1753511, and returns at 1755437.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int state = ControlState.gotoState("\u06e4\u06e3\u06e6");
        // Both keys stay 0 until cases 1753484 and 1754593 load them, and 0 passes the >= 0 tests
        // in 1748609 and 1754411.
        int secondKey = 0;
        int firstKey = 0;
        while (true) {
            String stepKey;
            String branchKey;
            switch (state) {
                case 56294:
                    // Because & binds tighter than |, (~0xa65c9f & k) | (~k & 0xa65c9f) equals k ^
                    // 0xa65c9f. firstKey must differ from 0xa65c9f, or the % divides by zero. The
                    // constant on the right is the value the initializer stores in keysA[0].
                    if (firstKey % (~0xa65c9f & firstKey | ~firstKey & 0xa65c9f) == 74897799) {
                        stepKey = "\u06e1\u06e4\u06e5";
                        state = HookHelper.nextStep(stepKey);
                        continue;
                    }
                    break;
                case 56417:
                    // When val$gb is false, the flow takes the same state expression used when a
                    // key check fails.
                    if (readFlag(this)) {
                        if (SignatureUtil.stateC * (UiHelper.stateF | 0x10bf) <= 0) {
                            state = ControlState.gotoState("\u06e7\u06e0\u06e4");
                            continue;
                        }
                        branchKey = "\u06e6\u06e2\u06e3";
                        state = AppConfig.nextState(branchKey);
                        continue;
                    }
                    // This state expression appears in four cases. It sends control to the same
                    // state whenever the flag or a key check does not pass.
                    state = AppConfig.stateE - (HookHelper.stateA | 0xfffffc15) <= 0
                            ? SignatureUtil.gotoStep("\u06e3\u06e6\u06e1")
                            : AppConfig.stateE ^ ControlState.stateB ^ 0x1acb25;
                    continue;
                case 1747896:
                    // & binds tighter than |, so the inner operand is (0xfb4c849a & secondKey) |
                    // (~secondKey & 0x4b37b65) before the ~ is applied.
                    if (((~(0xfb4c849a & secondKey | ~secondKey & 0x4b37b65) ^ secondKey) & secondKey) <= 0) {
                        state = (SignatureUtil.stateC ^ AppConfig.stateE) + 1747108;
                        continue;
                    }
                    state = AppConfig.stateE - (HookHelper.stateA | 0xfffffc15) <= 0
                            ? SignatureUtil.gotoStep("\u06e3\u06e6\u06e1")
                            : AppConfig.stateE ^ ControlState.stateB ^ 0x1acb25;
                    continue;
                case 1747927:
                    state = AppConfig.stateE % (SignatureUtil.stateC ^ 0x23ab) <= 0
                            ? HookHelper.nextStep("\u06e6\u06e0\u06e5")
                            : SignatureUtil.stateC + ControlState.stateB ^ 0x1abfdb;
                    continue;
                case 1747928:
                case 1755495:
                    break;
                case 1748609:
                    if (secondKey >= 0) {
                        if (HookHelper.stateA >= 0) {
                            AppConfig.advance();
                            state = HookHelper.nextStep("\u06e4\u06e3\u06e6");
                            continue;
                        }
                        state = AppConfig.nextState("\u06e0\u06e7\u06df");
                        continue;
                    }
                    state = AppConfig.stateE - (HookHelper.stateA | 0xfffffc15) <= 0
                            ? SignatureUtil.gotoStep("\u06e3\u06e6\u06e1")
                            : AppConfig.stateE ^ ControlState.stateB ^ 0x1acb25;
                    continue;
                case 1748770:
                    if (AppConfig.stateE <= 0) {
                        state = ControlState.gotoState("\u06e7\u06e6\u06e0");
                        continue;
                    }
                    branchKey = "\u06e0\u06e8\u06e0";
                    state = AppConfig.nextState(branchKey);
                    continue;
                case 1751623:
                    // Java evaluates these calls left to right: codeFrom, then getShortKey, then
                    // decode, then combineFrom, then activityFrom. Each of them writes the shared
                    // state fields, so reordering them changes what the later calls see. The
                    // decode key is UiHelper.stateF ^ 0x31 as it stands once codeFrom and
                    // getShortKey have run.
                    runOpenPage(combineFrom(codeFrom(this),
                            HookHelper.decode(getShortKey(), 0, UiHelper.stateF ^ 0x31, 579)), activityFrom(this));
                    if (UiHelper.stateF + HookHelper.stateA * 7950 >= 0) {
                        state = ControlState.gotoState("\u06e1\u06e4\u06e5");
                        continue;
                    }
                    branchKey = "\u06e7\u06e6\u06e0";
                    state = AppConfig.nextState(branchKey);
                    continue;
                case 1751686:
                    state = AppConfig.stateE - (HookHelper.stateA | 0xfffffc15) <= 0
                            ? SignatureUtil.gotoStep("\u06e3\u06e6\u06e1")
                            : AppConfig.stateE ^ ControlState.stateB ^ 0x1acb25;
                    continue;
                case 1752580:
                    branchKey = UiHelper.stateF * (HookHelper.stateA | 0xffffe293) >= 0 ? "\u06e1\u06e2"
                            : "\u06e4\u06e3\u06e6";
                    state = AppConfig.nextState(branchKey);
                    continue;
                case 1752672:
                case 1753451:
                    if (ControlState.pollB() >= 0) {
                        SignatureUtil.pollC();
                        stepKey = "\u06e0\u06e0\u06e2";
                        state = HookHelper.nextStep(stepKey);
                        continue;
                    }
                    state = ControlState.stateB - HookHelper.stateA + 1747352;
                    continue;
                case 1753484:
                    // keysA has two elements, so index 1 is its last valid index.
                    secondKey = getKeysA()[1];
                    if (AppConfig.stateE <= 0) {
                        SignatureUtil.stateC = 11;
                        state = AppConfig.nextState("\u06e0\u06e7\u06df");
                        continue;
                    }
                    state = 1748554 + UiHelper.stateF % ControlState.stateB;
                    continue;
                case 1753511:
                    // The dialog is cancelled through runCancel, which casts it back to
                    // DialogInterface before cancelDialog dismisses it.
                    runCancel(dialog);
                    if (ControlState.pollB() >= 0) {
                        AppConfig.advance();
                        state = HookHelper.nextStep("\u06e4\u06e5\u06e7");
                        continue;
                    }
                    branchKey = "\u06e6\u06e1\u06e7";
                    state = AppConfig.nextState(branchKey);
                    continue;
                case 1754411:
                    if (firstKey >= 0) {
                        branchKey = "\u06df\u06e5";
                        state = AppConfig.nextState(branchKey);
                        continue;
                    }
                    break;
                case 1754593:
                    firstKey = getKeysA()[0];
                    if ((SignatureUtil.stateC ^ ControlState.stateB * 9983) <= 0) {
                        ControlState.stateB = 98;
                        state = AppConfig.nextState("\u06e0\u06e8\u06e0");
                        continue;
                    }
                    state = ControlState.gotoState("\u06e7\u06e0\u06e4");
                    continue;
                case 1755437:
                    return;
                default:
                    continue;
            }
            // Control comes here after a plain break from 56294 when the key test fails, from
            // 1754411 when firstKey is negative, or from 1747928 and 1755495.
            state = (AppConfig.stateE | ControlState.stateB) + 55799;
        }
    }
}
