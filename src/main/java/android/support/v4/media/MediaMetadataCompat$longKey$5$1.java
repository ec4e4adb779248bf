package android.support.v4.media;

import Q_Q.hookplus.HookHelper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.signature.SignatureUtil;

import cc.fenvatec.AppConfig;
import cc.fenvatec.app.hidden.ControlState;
import cc.fenvatec.ui.UiHelper;

// Posts the loaded bitmap to the outer task's ImageView; every member runs through an opaque state dispatcher.
class MediaMetadataCompat$longKey$5$1 implements Runnable {
   /**
    * Holds one int; run() reads element 0 as the value it tests with bitmask arithmetic. It is set
    * only by the static initializer.
    */
   private static int[] primaryKeys;
   /**
    * Holds one int; showBitmap reads element 0 through primaryKeys(). It is set only by the static
    * initializer.
    */
   private static int[] secondaryKeys;
   /**
    * Outer task captured at construction; outerFrom reads it back by casting the runnable, so any
    * other object passed there throws ClassCastException.
    */
   final MediaMetadataCompat$longKey$5 this$0;
   /**
    * Bitmap handed in by the outer task; bitmapFrom reads it back the same way, and it may be null
    * if the caller passed null.
    */
   final Bitmap val$finalBitmap;

   /**
    * Both final fields are assigned before the state loop, so they are set even though the loop
    * only prints a parsed id and spins until it reaches the return state.
    */
   MediaMetadataCompat$longKey$5$1(MediaMetadataCompat$longKey$5 outer, Bitmap bitmap) {
      this.this$0 = outer;
      this.val$finalBitmap = bitmap;
      Long id = null;
      // Each member follows the same pattern: a state int starts from a dispatcher lookup, each
      // case picks the next state, and the loop leaves only through its return or break case.
      int state = SignatureUtil.next("\u06df\u06e8\u06e1");

      // Any state with no matching case falls to default and loops again with the same value, so
      // an unmapped state never terminates.
      while(true) {
         String key;
         switch(state) {
         case 1746968:
            if (SignatureUtil.poll() >= 0) {
               if (HookHelper.index * (AppConfig.flag | 0x1e5c) >= 0) {
                  AppConfig.tick();
                  state = SignatureUtil.next("\u06e8\u06e6\u06e0");
                  continue;
               }
               key = "\u06e7\u06df\u06e6";
               break;
            }
            key = AppConfig.tick() <= 0 ? "\u06e2\u06e4\u06e8" : "\u06e8\u06e6\u06e0";
            break;
         case 1752460:
            // Prints the parsed id to stdout; it is null if this case runs before the case that
            // assigns it.
            System.out.println(id);
            state = SignatureUtil.next("\u06e8\u06e6\u06e0");
            continue;
         case 1753603:
            key = AppConfig.tick() <= 0 ? "\u06e2\u06e4\u06e8" : "\u06e8\u06e6\u06e0";
            break;
         case 1754382:
            // The parsed value is boxed only so the print case can output it; it is not used as a
            // key here.
            id = Long.valueOf(UiHelper.parseLong("dn0mrNEsTB"));
            if (UiHelper.seed % (ControlState.mode * -3771) <= 0) {
               UiHelper.probe();
            }

            state = UiHelper.next("\u06e5\u06df\u06e6");
            continue;
         case 1755398:
            if ((UiHelper.seed | HookHelper.index * 2236) >= 0) {
               AppConfig.tick();
               state = SignatureUtil.next("\u06e3\u06e2\u06e3");
               continue;
            }
            // The next state is computed arithmetically from shared static counters, so changing
            // any of them elsewhere changes which case runs next.
            state = AppConfig.flag + HookHelper.index + 1746796;
            continue;
         case 1755554:
            return;
         default:
            continue;
         }
         // Cases that end in break share this step: the chosen key string goes through the
         // dispatcher to give the next state.
         state = SignatureUtil.next(key);
      }
   }

   /**
    * Thin public bridge to outerFrom, kept so the dispatch paths can reach the outer field through
    * a static call.
    */
   public static MediaMetadataCompat$longKey$5 toOuter(MediaMetadataCompat$longKey$5$1 runnable) {
      return outerFrom(runnable);
   }

   /**
    * Thin bridge to imageViewFrom, which reads the outer task's val$imageView field.
    */
   public static ImageView toImageView(MediaMetadataCompat$longKey$5 task) {
      return imageViewFrom(task);
   }

   /**
    * Thin bridge to bitmapFrom, which reads val$finalBitmap.
    */
   public static Bitmap toBitmap(MediaMetadataCompat$longKey$5$1 runnable) {
      return bitmapFrom(runnable);
   }

   /**
    * Draws the bitmap through ControlState.render once the state chain reaches that case. The
    * other cases only adjust shared counters and pick the next state.
    */
   public static void showBitmap(ImageView view, Bitmap bitmap) {
      Long id = null;
      int state = SignatureUtil.next("\u06e7\u06e5\u06e2");
      int keyValue = 0;

      while(true) {
         String key;
         resolve: {
            String controlKey;
            String uiKey;
            switch(state) {
            case 56325:
               if (ControlState.step() >= 0) {
                  ControlState.step();
                  state = SignatureUtil.next("\u06e0\u06e6\u06e4");
                  continue;
               }
               state = HookHelper.index - ControlState.mode + 57084;
               continue;
            case 56540:
            case 1747681:
               key = "\u06e6\u06df\u06e5";
               break resolve;
            case 1746844:
               if (UiHelper.seed <= 0) {
                  ControlState.mode = 7;
                  key = "\u06e4\u06e8\u06e1";
                  break resolve;
               }
               key = "\u06e7\u06e5\u06e2";
               break resolve;
            case 1747870:
               break;
            case 1747927:
               if (AppConfig.tick() <= 0) {
                  if ((SignatureUtil.total ^ UiHelper.seed + 9614) <= 0) {
                     state = HookHelper.next("\u06e7\u06e8\u06e0");
                     continue;
                  }
                  uiKey = "\u06e3\u06e6\u06e1";
                  state = UiHelper.next(uiKey);
                  continue;
               }
               controlKey = "\u06e8\u06e4\u06df";
               state = ControlState.next(controlKey);
               continue;
            case 1750750:
               id = Long.valueOf(HookHelper.keyOf("nnz4Lhrxw2UwRgeb6Q"));
               if (ControlState.step() >= 0) {
                  uiKey = "\u06e3\u06e6\u06e1";
                  state = UiHelper.next(uiKey);
                  continue;
               }
               state = SignatureUtil.total - ControlState.mode + 1751493;
               continue;
            case 1751740: {
               System.out.println(id);
               String pollKey;
               if (SignatureUtil.total <= 0) {
                  SignatureUtil.poll();
                  pollKey = "\u06e7\u06e5\u06e2";
               } else {
                  pollKey = "\u06e8\u06e4\u06df";
               }
               state = AppConfig.next(pollKey);
               continue;
            }
            case 1752549:
               // Reads the table entry through the accessor rather than the field, so the
               // dispatcher path in primaryKeys() also runs here.
               keyValue = primaryKeys()[0];
               if (SignatureUtil.total % (ControlState.mode ^ 0x1e54) <= 0) {
                  ControlState.mode = 66;
                  state = AppConfig.next("\u06e5\u06e2\u06e2");
                  continue;
               }
               uiKey = "\u06e7\u06e3\u06e4";
               state = UiHelper.next(uiKey);
               continue;
            case 1753420:
               // The branch depends only on keyValue and two fixed masks, so for a given table
               // entry this test always gives the same result.
               if (keyValue % (0xfc383e2b & keyValue | ~keyValue & 0x3c7c1d4) <= 0) {
                  if (HookHelper.index * (HookHelper.index - 7425) <= 0) {
                     UiHelper.probe();
                     state = UiHelper.next("\u06e7\u06e3\u06e4");
                     continue;
                  }
                  key = "\u06e0\u06e5";
                  break resolve;
               }
               break;
            case 1754504:
               if (keyValue >= 0) {
                  state = (ControlState.mode ^ ControlState.mode * 9169) <= 0
                        ? HookHelper.next("\u06df\u06e4\u06e1")
                        : (ControlState.mode | AppConfig.flag) ^ 0x1ac326;
                  continue;
               }
               break;
            case 1754564:
               // This is the only call in the class that puts the bitmap on the view. Both
               // arguments are passed through unchanged, including null.
               ControlState.render(view, bitmap);
               if (ControlState.mode % (AppConfig.flag * -8291) <= 0) {
                  AppConfig.tick();
                  state = HookHelper.next("\u06e4\u06e7\u06df");
                  continue;
               }
               state = (HookHelper.index | ControlState.mode) ^ 0xffe54387;
               continue;
            case 1754655:
               controlKey = "\u06e8\u06e4\u06df";
               state = ControlState.next(controlKey);
               continue;
            case 1755491:
               // Only exit of showBitmap. There is no exception handling, so anything render
               // throws goes to the caller.
               return;
            default:
               continue;
            }

            if (UiHelper.probe() > 0) {
               state = AppConfig.flag * UiHelper.seed ^ 0x1a2f11;
               continue;
            }
            controlKey = "\u06e2\u06df\u06e4";
            state = ControlState.next(controlKey);
            continue;
         }
         state = UiHelper.next(key);
      }
   }

   /**
    * Returns the outer task of the given runnable, or null if the chain reaches the return case
    * before the field has been read.
    */
   public static MediaMetadataCompat$longKey$5 outerOf(Object runnable) {
      int state = ControlState.next("\u06e5\u06e8\u06e6");
      MediaMetadataCompat$longKey$5 outer = null;
      MediaMetadataCompat$longKey$5 result = null;

      while(true) {
         String key;
         String uiKey;
         String appKey;
         switch(state) {
         case 56326:
            return result;
         case 56358:
            // result is copied from outer on both branches, so the value returned from here on is
            // the one toOuter loaded.
            if ((UiHelper.seed ^ ControlState.mode / -7678) <= 0) {
               state = HookHelper.next("\u06e6\u06e1\u06e3");
               result = outer;
               continue;
            }
            appKey = "\u06e0\u06e6";
            result = outer;
            break;
         case 1746755:
         case 1754629:
            key = HookHelper.check() <= 0 ? "\u06e8\u06e4\u06e0" : "\u06e0\u06e6";
            state = UiHelper.next(key);
            continue;
         case 1747715:
            state = SignatureUtil.next("\u06e5\u06e8\u06e6");
            continue;
         case 1752739:
            if (ControlState.step() <= 0) {
               if (SignatureUtil.poll() >= 0) {
                  UiHelper.seed = 73;
                  appKey = "\u06e5\u06e8\u06e6";
                  break;
               }
               uiKey = "\u06e3\u06e1\u06e4";
               state = UiHelper.next(uiKey);
               continue;
            }
            // falls through
         case 1747748: {
            if (UiHelper.seed > 0) {
               key = "\u06e7\u06e7\u06e8";
               state = UiHelper.next(key);
               continue;
            }
            UiHelper.probe();
            uiKey = "\u06df\u06e2\u06e5";
            state = UiHelper.next(uiKey);
            continue;
         }
         case 1750598:
            // The cast throws ClassCastException for any argument that is not this runnable type.
            outer = toOuter((MediaMetadataCompat$longKey$5$1) runnable);
            if (SignatureUtil.total <= 0) {
               HookHelper.index = 71;
               state = HookHelper.next("\u06df\u06e1\u06e5");
               continue;
            }
            // Reached only when total is positive because of the check above, so this division
            // cannot divide by zero.
            state = UiHelper.seed / SignatureUtil.total + 56358;
            continue;
         case 1751587:
            if (SignatureUtil.total <= 0) {
               state = AppConfig.next("\u06e3\u06e1\u06e4");
               result = null;
               continue;
            }
            state = AppConfig.flag % AppConfig.flag + 1753480;
            result = null;
            continue;
         case 1753480:
            if (AppConfig.flag % (UiHelper.seed * 2780) <= 0) {
               SignatureUtil.poll();
               state = AppConfig.next("\u06e0\u06e6");
               continue;
            }
            key = "\u06df\u06e1\u06e5";
            state = UiHelper.next(key);
            continue;
         case 1754632:
            if ((UiHelper.seed | ControlState.mode + 6841) <= 0) {
               SignatureUtil.poll();
            }

            state = AppConfig.next("\u06e4\u06e2\u06e1");
            continue;
         default:
            continue;
         }
         state = AppConfig.next(appKey);
      }
   }

   /**
    * Returns the outer task's ImageView, or null on paths that set result to null before
    * returning.
    */
   public static ImageView imageViewOf(Object task) {
      int state = UiHelper.next("\u06e4\u06e7\u06e2");
      ImageView view = null;
      ImageView result = null;

      while(true) {
         String key;
         switch(state) {
         case 56413:
         case 1754508:
            if (AppConfig.flag <= 0) {
               ControlState.mode = 89;
               key = "\u06e0\u06e6\u06e1";
               break;
            }
            state = UiHelper.seed % HookHelper.index + 1749670;
            continue;
         case 1746966:
            // The cast requires the outer task type; a null task goes through the cast and then
            // fails inside imageViewFrom when the field is read.
            view = toImageView((MediaMetadataCompat$longKey$5) task);
            if ((HookHelper.index | HookHelper.index - 1344) >= 0) {
               HookHelper.index = 99;
               state = HookHelper.next("\u06e2\u06e3\u06e2");
               continue;
            }
            state = 1749963 + (AppConfig.flag ^ SignatureUtil.total);
            continue;
         case 1748857:
            if (AppConfig.flag / (AppConfig.flag % -9156) <= 0) {
               HookHelper.check();
               state = HookHelper.next("\u06e6\u06e7\u06e4");
               continue;
            }
            // total - total is always 0, so this always goes to state 1751743.
            state = SignatureUtil.total - SignatureUtil.total + 1751743;
            continue;
         case 1749602:
            if ((AppConfig.flag | SignatureUtil.total + 8910) <= 0) {
               UiHelper.seed = 64;
               state = UiHelper.next("\u06e2\u06e0\u06e0");
               continue;
            }
            state = UiHelper.seed * HookHelper.index + 1774227;
            continue;
         case 1749697:
            if (AppConfig.flag <= 0) {
               HookHelper.check();
               state = ControlState.next("\u06e7\u06e3\u06e8");
               result = null;
               continue;
            }
            result = null;
            state = AppConfig.next("\u06e4\u06e4\u06df");
            continue;
         case 1749725:
            return result;
         case 1750782:
            if (AppConfig.tick() <= 0) {
               SignatureUtil.total = 62;
               state = UiHelper.next("\u06df\u06e8\u06df");
               // Both branches store the loaded view as the result, so the tick outcome changes
               // only the route to the return, not the value.
               result = view;
               continue;
            }
            // mode % mode is 0 for any nonzero mode, giving 1749725, the return case.
            state = ControlState.mode % ControlState.mode + 1749725;
            result = view;
            continue;
         case 1751647:
            if (ControlState.mode <= 0) {
               ControlState.mode = 45;
               state = AppConfig.next("\u06e4\u06e4\u06df");
               continue;
            }
            key = "\u06e3\u06e0";
            break;
         case 1751743:
            if (AppConfig.tick() > 0) {
               if (AppConfig.flag <= 0) {
                  SignatureUtil.poll();
                  state = UiHelper.next("\u06e5\u06e2\u06e3");
                  continue;
               }
               // flag ^ flag is 0, so this always jumps to 1746966, the case that loads the view.
               state = (AppConfig.flag ^ AppConfig.flag) + 1746966;
               continue;
            }
            // falls through
         case 1752550:
            state = UiHelper.next((SignatureUtil.total | SignatureUtil.total * 3751) <= 0
                  ? "\u06e7\u06e8\u06e3" : "\u06e2\u06e0\u06e0");
            continue;
         default:
            continue;
         }
         state = HookHelper.next(key);
      }
   }

   /**
    * Reads this$0 directly. It is the actual field access behind toOuter and outerOf.
    */
   public static MediaMetadataCompat$longKey$5 outerFrom(Object runnable) {
      int state = UiHelper.next("\u06e2\u06e6\u06e8");
      MediaMetadataCompat$longKey$5 outer = null;
      MediaMetadataCompat$longKey$5 result = null;

      while(true) {
         String key;
         resolve: {
            String appKey;
            switch(state) {
            case 56293:
               return result;
            case 1748707:
               if (ControlState.mode % (AppConfig.flag + 2116) <= 0) {
                  ControlState.step();
                  key = "\u06e5\u06e6\u06e3";
                  break resolve;
               }
               key = "\u06e2\u06e6\u06e8";
               break resolve;
            case 1749636:
               if (ControlState.mode <= 0) {
                  state = SignatureUtil.next("\u06e6\u06e7\u06e3");
                  result = null;
                  continue;
               }
               state = (HookHelper.index | SignatureUtil.total) + 1754543;
               result = null;
               continue;
            case 1749796:
               if (UiHelper.probe() > 0) {
                  if (AppConfig.flag % (HookHelper.index % 3463) <= 0) {
                     state = HookHelper.next("\u06e6\u06e5\u06e8");
                     continue;
                  }
                  appKey = "\u06e6\u06e5\u06e8";
                  state = AppConfig.next(appKey);
                  continue;
               }
               break;
            case 1749819:
               if (AppConfig.flag <= 0) {
                  state = UiHelper.next("\u06e7\u06e7\u06df");
                  continue;
               }
               state = (UiHelper.seed | ControlState.mode) ^ 0x1ab2f3;
               continue;
            case 1751497:
            case 1754379:
               key = "\u06df\u06e4";
               break resolve;
            case 1753609:
               // A non-runnable argument throws ClassCastException here, and a null argument
               // throws NullPointerException when the field is read.
               outer = ((MediaMetadataCompat$longKey$5$1) runnable).this$0;
               if (AppConfig.flag / (HookHelper.index + 8543) != 0) {
                  AppConfig.tick();
                  state = SignatureUtil.next("\u06e2\u06e7\u06e0");
                  continue;
               }
               state = UiHelper.next("\u06e7\u06e7\u06df");
               continue;
            case 1753666:
               break;
            case 1754378:
               if (HookHelper.check() <= 0) {
                  AppConfig.tick();
                  appKey = "\u06e4\u06df\u06e4";
                  state = AppConfig.next(appKey);
                  continue;
               }
               // mode ^ mode cancels to 0, leaving 0x1ac50b = 1754379, which lands on the shared
               // case that sets key to the same string used by case 1751497.
               state = ControlState.mode ^ ControlState.mode ^ 0x1ac50b;
               continue;
            case 1754623:
               if (HookHelper.check() <= 0) {
                  ControlState.step();
               }

               state = SignatureUtil.next("\u06df\u06e4");
               // result takes the outer value only in this case; paths through 1749636 reset it to
               // null.
               result = outer;
               continue;
            default:
               continue;
            }

            if (UiHelper.seed / (SignatureUtil.total | 0xff8) != 0) {
               SignatureUtil.poll();
               state = ControlState.next("\u06e1\u06df\u06e6");
               continue;
            }
            key = "\u06e2\u06e7\u06e0";
         }
         state = AppConfig.next(key);
      }
   }

   /**
    * Returns the runnable's bitmap through toBitmap, or null on paths that clear result before
    * returning.
    */
   public static Bitmap bitmapOf(Object runnable) {
      int state = HookHelper.next("\u06e4\u06e3\u06e6");
      Bitmap bitmap = null;
      Bitmap result = null;

      while(true) {
         String key;
         switch(state) {
         case 56386:
            return result;
         case 1747899:
            break;
         case 1747927:
            state = (HookHelper.index | HookHelper.index) ^ 0xffe54405;
            continue;
         case 1748771:
         case 1753607:
            if (ControlState.mode <= 0) {
               SignatureUtil.poll();
               key = "\u06e4\u06df\u06e4";
               state = SignatureUtil.next(key);
               continue;
            }
            state = AppConfig.flag + ControlState.mode ^ 0xde8e;
            continue;
         case 1749733:
            if ((SignatureUtil.total ^ (UiHelper.seed | 0xc7b)) <= 0) {
               AppConfig.flag = 98;
               state = SignatureUtil.next("\u06e4\u06e3\u06e6");
               result = null;
               continue;
            }
            state = ControlState.mode / UiHelper.seed ^ 0x1ab9e4;
            result = null;
            continue;
         case 1749823:
            // A cast failure here propagates to run() and stops the whole update.
            bitmap = toBitmap((MediaMetadataCompat$longKey$5$1) runnable);
            if (UiHelper.seed + (AppConfig.flag + 7484) <= 0) {
               ControlState.step();
               state = SignatureUtil.next("\u06e4\u06e0\u06e1");
               continue;
            }
            state = 1795479 + ControlState.mode * HookHelper.index;
            continue;
         case 1751525:
            if ((UiHelper.seed | AppConfig.flag % 8) <= 0) {
               UiHelper.probe();
               state = SignatureUtil.next("\u06e0\u06e8\u06df");
               continue;
            }
            key = "\u06e1\u06e4\u06e6";
            state = SignatureUtil.next(key);
            continue;
         case 1751623:
            if (AppConfig.tick() > 0) {
               if (SignatureUtil.total <= 0) {
                  AppConfig.flag = 14;
                  state = HookHelper.next("\u06e0\u06e7\u06e2");
                  continue;
               }
               state = UiHelper.seed / HookHelper.index + 1749823;
               continue;
            }
            break;
         case 1751771:
            state = SignatureUtil.total % UiHelper.seed + 56371;
            // This is where the loaded bitmap becomes the returned value.
            result = bitmap;
            continue;
         case 1753476: {
            String checkKey;
            if (HookHelper.index >= 0) {
               SignatureUtil.poll();
               checkKey = "\u06e6\u06e5\u06e6";
            } else {
               checkKey = "\u06e2\u06e4\u06e7";
            }
            state = ControlState.next(checkKey);
            continue;
         }
         default:
            continue;
         }

         if (SignatureUtil.total <= 0) {
            ControlState.step();
            state = ControlState.next("\u06e4\u06e6\u06e4");
            continue;
         }
         state = UiHelper.seed * AppConfig.flag + 1719486;
      }
   }

   /**
    * Reads val$imageView from the outer task; result is either that view or null, depending on the
    * path taken before the return case.
    */
   public static ImageView imageViewFrom(Object task) {
      int state = UiHelper.next("\u06e5\u06df\u06e7");
      ImageView view = null;
      ImageView result = null;

      while(true) {
         String key;
         switch(state) {
         case 1746846:
            state = AppConfig.tick() <= 0 ? UiHelper.next("\u06e5\u06df\u06e7")
                  : AppConfig.flag / ControlState.mode ^ 0x1ac52b;
            continue;
         case 1748612:
            key = AppConfig.flag <= 0 ? "\u06e8\u06e3\u06e4" : "\u06e5\u06df\u06e7";
            break;
         case 1748702:
            if (AppConfig.tick() <= 0) {
               AppConfig.flag = 17;
               state = ControlState.next("\u06e1\u06df\u06e2");
               continue;
            }
            // total - total is 0, so this always continues at 1749851, the case that clears
            // result.
            state = SignatureUtil.total - SignatureUtil.total + 1749851;
            continue;
         case 1749728: {
            view = ((MediaMetadataCompat$longKey$5) task).val$imageView;
            String flagKey;
            if (AppConfig.flag <= 0) {
               AppConfig.flag = 14;
               flagKey = "\u06e7\u06e2\u06e8";
            } else {
               flagKey = "\u06e3\u06e0\u06e6";
            }
            state = AppConfig.next(flagKey);
            continue;
         }
         case 1749851:
            key = "\u06df\u06e4\u06e3";
            result = null;
            break;
         case 1750569:
            key = "\u06e7\u06e2\u06e8";
            result = view;
            break;
         case 1751683:
         case 1754413:
            state = (SignatureUtil.total | HookHelper.index) + 1754642;
            continue;
         case 1752461:
            if (HookHelper.check() >= 0) {
               state = SignatureUtil.total / UiHelper.seed ^ 0x1ab2e6;
               continue;
            }
            // falls through
         case 1755493:
            state = HookHelper.next("\u06e1\u06e2\u06df");
            continue;
         case 1754477:
            return result;
         default:
            continue;
         }
         state = HookHelper.next(key);
      }
   }

   /**
    * Casts both arguments and forwards them to showBitmap. A wrong runtime type throws
    * ClassCastException before anything is drawn.
    */
   public static void apply(Object view, Object bitmap) {
      int state = ControlState.next("\u06e5\u06df\u06e7");

      while(true) {
         String key;
         hookResolve: {
            String uiKey;
            uiResolve: {
               String hookKey;
               switch(state) {
               case 56290:
               case 1750534:
                  if (SignatureUtil.total * (HookHelper.index - 6694) >= 0) {
                     AppConfig.flag = 26;
                     key = "\u06e4\u06e3\u06e8";
                     break hookResolve;
                  }
                  key = "\u06e8\u06e3\u06e8";
                  break hookResolve;
               case 1746811:
                  if (SignatureUtil.poll() >= 0) {
                     HookHelper.check();
                     state = UiHelper.next("\u06e5\u06df\u06e7");
                     continue;
                  }
                  state = AppConfig.flag - HookHelper.index + 1749470;
                  continue;
               case 1752461:
                  if (ControlState.step() < 0) {
                     if ((HookHelper.index | SignatureUtil.total * -9844) >= 0) {
                        state = AppConfig.next("\u06df\u06e1");
                        continue;
                     }
                     hookKey = "\u06e6\u06e0\u06e7";
                     state = HookHelper.next(hookKey);
                     continue;
                  }
                  break;
               case 1753453:
                  // The casts happen here, after the earlier states have run; a null passes both
                  // casts unchanged.
                  showBitmap((ImageView) view, (Bitmap) bitmap);
                  uiKey = "\u06e8\u06e3\u06e8";
                  break uiResolve;
               case 1755401:
                  break;
               case 1755469:
                  return;
               case 1755526:
                  if (ControlState.mode <= 0) {
                     SignatureUtil.total = 27;
                     hookKey = "\u06df\u06df\u06e4";
                     state = HookHelper.next(hookKey);
                     continue;
                  }
                  state = ControlState.mode - HookHelper.index ^ 0x1abfad;
                  continue;
               default:
                  continue;
               }

               if (HookHelper.index * (HookHelper.index * 3054) > 0) {
                  key = "\u06df\u06e3\u06df";
                  break hookResolve;
               }
               UiHelper.probe();
               uiKey = "\u06e1\u06e0\u06e6";
            }
            state = UiHelper.next(uiKey);
            continue;
         }
         state = HookHelper.next(key);
      }
   }

   /**
    * Returns the static secondaryKeys array itself (not a copy), or null on the path through
    * 1752580. Writing into the returned array changes the shared table.
    */
   public static int[] secondaryKeys() {
      int state = ControlState.next("\u06e2\u06e0\u06e7");
      int[] keys = null;
      int[] result = null;

      while(true) {
         String key;
         resolve: {
            String uiKey;
            switch(state) {
            case 1748704:
               key = "\u06e5\u06e3\u06e2";
               break resolve;
            case 1749609:
               if (HookHelper.check() >= 0) {
                  state = HookHelper.index * SignatureUtil.total + 1903564;
                  continue;
               }
               break;
            case 1749694:
               // Reads the field set by the static initializer, so before that initializer
               // finishes this would be null.
               keys = secondaryKeys;
               if (UiHelper.probe() <= 0) {
                  ControlState.step();
                  state = HookHelper.next("\u06e2\u06e3\u06df");
                  continue;
               }
               key = "\u06e4\u06e0\u06e5";
               break resolve;
            case 1749790:
               if (UiHelper.seed + HookHelper.index % -3575 >= 0) {
                  key = "\u06e0\u06e7\u06e7";
                  break resolve;
               }
               state = UiHelper.next("\u06e2\u06e0\u06e7");
               continue;
            case 1751496:
               if (HookHelper.index >= 0) {
                  state = HookHelper.next("\u06e5\u06e3\u06e2");
                  continue;
               }
               uiKey = "\u06e5\u06e6\u06e7";
               state = UiHelper.next(uiKey);
               continue;
            case 1751529:
               if ((AppConfig.flag | SignatureUtil.total / -6683) <= 0) {
                  HookHelper.index = 59;
                  result = keys;
                  uiKey = "\u06e4\u06df\u06e3";
                  state = UiHelper.next(uiKey);
                  continue;
               }
               state = UiHelper.seed / HookHelper.index ^ 0x1abe21;
               result = keys;
               continue;
            case 1752580:
               result = null;
               uiKey = "\u06e4\u06df\u06e3";
               state = UiHelper.next(uiKey);
               continue;
            case 1752609:
               return result;
            case 1752678:
            case 1755522:
               state = ControlState.next(HookHelper.index >= 0 ? "\u06e6\u06e8\u06e5"
                     : "\u06e5\u06e4\u06e0");
               continue;
            case 1754563:
               break;
            default:
               continue;
            }

            if (HookHelper.index - (AppConfig.flag | 0xffffe8bc) <= 0) {
               HookHelper.index = 29;
               state = ControlState.next("\u06e0\u06e7\u06e1");
               continue;
            }
            state = SignatureUtil.total / ControlState.mode ^ 0x1aaee3;
            continue;
         }
         state = ControlState.next(key);
      }
   }

   /**
    * Returns val$finalBitmap from the runnable, or null on the path through 1746820.
    */
   public static Bitmap bitmapFrom(Object runnable) {
      int state = UiHelper.next("\u06e2\u06e0\u06e3");
      Bitmap bitmap = null;
      Bitmap result = null;

      while(true) {
         String key;
         resolve: {
            String signatureKey;
            String controlKey;
            String probeKey;
            switch(state) {
            case 1746820:
               if (SignatureUtil.total - (ControlState.mode | 0x260b) >= 0) {
                  UiHelper.probe();
                  signatureKey = "\u06e2\u06e0\u06e3";
                  result = null;
                  state = SignatureUtil.next(signatureKey);
                  continue;
               }
               key = "\u06e0\u06e7\u06e5";
               result = null;
               break resolve;
            case 1746906:
               // Direct field read; a null runnable throws NullPointerException here.
               bitmap = ((MediaMetadataCompat$longKey$5$1) runnable).val$finalBitmap;
               if (AppConfig.tick() <= 0) {
                  ControlState.step();
                  controlKey = "\u06e2\u06e7\u06e4";
                  state = ControlState.next(controlKey);
                  continue;
               }
               state = SignatureUtil.total - ControlState.mode + 1755306;
               continue;
            case 1747902:
               state = ControlState.next("\u06e6\u06e1\u06e7");
               continue;
            case 1748679:
               return result;
            case 1748711:
               signatureKey = "\u06df\u06e3\u06e8";
               state = SignatureUtil.next(signatureKey);
               continue;
            case 1749605:
               if (AppConfig.tick() > 0) {
                  controlKey = "\u06df\u06e6\u06e1";
                  state = ControlState.next(controlKey);
                  continue;
               }
               break;
            case 1749823:
               break;
            case 1751525:
               if (UiHelper.probe() <= 0) {
                  probeKey = "\u06e0\u06e4\u06e0";
                  state = ControlState.next(probeKey);
                  continue;
               }
               state = ControlState.mode / SignatureUtil.total ^ 0x1ab265;
               continue;
            case 1752457:
            case 1753484:
               if (UiHelper.seed / (ControlState.mode ^ 0xfffff3e8) != 0) {
                  SignatureUtil.poll();
                  state = UiHelper.next("\u06e1\u06e8\u06e4");
                  continue;
               }
               probeKey = "\u06e1\u06e1\u06e7";
               state = ControlState.next(probeKey);
               continue;
            case 1755553:
               if (HookHelper.index * (UiHelper.seed % 3918) >= 0) {}
               state = ControlState.next("\u06e1\u06e1\u06e7");
               // The condition above has an empty body, so only the two assignments after it take
               // effect.
               result = bitmap;
               continue;
            default:
               continue;
            }

            if (HookHelper.check() > 0) {
               state = HookHelper.next("\u06e1\u06e2\u06e8");
               continue;
            }
            HookHelper.check();
            key = "\u06e1\u06e7\u06e2";
         }
         state = UiHelper.next(key);
      }
   }

   /**
    * Returns the shared primaryKeys array itself, or null on the path through 1750661. Callers
    * index element 0 without checking for null.
    */
   public static int[] primaryKeys() {
      int state = AppConfig.next("\u06e7\u06e2");
      int[] keys = null;
      int[] result = null;

      while(true) {
         String key;
         resolve: {
            String appKey;
            String controlKey;
            switch(state) {
            case 56539:
               if (HookHelper.check() >= 0) {
                  if (UiHelper.seed <= 0) {
                     ControlState.step();
                     state = HookHelper.next("\u06e0\u06e8\u06e7");
                     continue;
                  }
                  controlKey = "\u06e0\u06e6\u06e6";
                  state = ControlState.next(controlKey);
                  continue;
               }
               break;
            case 1746907:
            case 1749820:
               if (SignatureUtil.total * (AppConfig.flag | 0xffffd96f) >= 0) {
                  HookHelper.check();
                  key = "\u06e8\u06e1\u06e4";
                  break resolve;
               }
               // flag ^ flag is 0, leaving 0x1abe04 = 1752580, the return case.
               state = AppConfig.flag ^ AppConfig.flag ^ 0x1abe04;
               continue;
            case 1747872:
               keys = primaryKeys;
               if (UiHelper.probe() <= 0) {
                  appKey = "\u06e2\u06e7\u06e1";
                  state = AppConfig.next(appKey);
                  continue;
               }
               state = AppConfig.next("\u06e2\u06e6\u06e2");
               continue;
            case 1747935:
               controlKey = AppConfig.flag % (SignatureUtil.total | 0xffffe951) <= 0
                     ? "\u06e6\u06e0\u06e4" : "\u06e7\u06e2";
               state = ControlState.next(controlKey);
               continue;
            case 1749790:
               if (UiHelper.seed <= 0) {
                  SignatureUtil.poll();
                  state = HookHelper.next("\u06e3\u06e3\u06e5");
                  result = keys;
                  continue;
               }
               appKey = "\u06e5\u06e3\u06e2";
               result = keys;
               state = AppConfig.next(appKey);
               continue;
            case 1750661:
               if (AppConfig.tick() <= 0) {
                  SignatureUtil.total = 36;
               }

               state = ControlState.next("\u06e3\u06e4\u06df");
               result = null;
               continue;
            case 1750686:
               if (UiHelper.seed <= 0) {
                  AppConfig.flag = 25;
                  state = SignatureUtil.next("\u06e7\u06e2");
                  continue;
               }
               appKey = "\u06df\u06e6\u06e2";
               state = AppConfig.next(appKey);
               continue;
            case 1752580:
               return result;
            case 1752737:
               break;
            case 1754407:
               if (UiHelper.probe() <= 0) {
                  state = AppConfig.next("\u06e2\u06e6\u06e2");
                  continue;
               }
               key = "\u06e3\u06e3\u06e5";
               break resolve;
            default:
               continue;
            }

            if (HookHelper.index + AppConfig.flag / -7448 >= 0) {
               ControlState.step();
               state = SignatureUtil.next("\u06e4\u06e0\u06e2");
               continue;
            }
            key = "\u06e7\u06e0\u06e0";
         }
         state = AppConfig.next(key);
      }
   }

   @Override
   public void run() {
      // Entry point when the runnable is posted. The outer view and the bitmap are resolved and
      // applied in one call, with table checks before it.
      int state = HookHelper.next("\u06e1\u06e5\u06e1");
      int keyValue = 0;

      while(true) {
         String key;
         resolve: {
            checkPath: {
               fallbackPath: {
                  String appKey;
                  String hookKey;
                  switch(state) {
                  case 56416:
                     // Indexing [0] throws NullPointerException if secondaryKeys() returns null,
                     // and ArrayIndexOutOfBoundsException if the table is ever empty.
                     keyValue = secondaryKeys()[0];
                     if (ControlState.step() >= 0) {
                        UiHelper.seed = 48;
                        state = ControlState.next("\u06e5\u06e0\u06e7");
                        continue;
                     }
                     break checkPath;
                  case 1747806:
                     if (keyValue >= 0) {
                        if (SignatureUtil.poll() >= 0) {
                           AppConfig.flag = 84;
                           state = AppConfig.next("\u06e7\u06e6\u06e5");
                           continue;
                        }
                        state = UiHelper.seed - HookHelper.index + 1754963;
                        continue;
                     }
                     break fallbackPath;
                  case 1747868:
                     if (SignatureUtil.poll() >= 0) {
                        appKey = "\u06e1\u06e5\u06e1";
                        state = AppConfig.next(appKey);
                        continue;
                     }
                     key = "\u06e3\u06df\u06e8";
                     break resolve;
                  case 1747934:
                     return;
                  case 1748797:
                     state = ControlState.mode + UiHelper.seed + 1752339;
                     continue;
                  case 1749796:
                  case 1750540:
                     break fallbackPath;
                  case 1752457:
                     break;
                  case 1752492:
                     // Arguments are evaluated left to right: the outer task and its view first,
                     // then the bitmap, then apply draws them. A failure in any lookup skips the
                     // draw.
                     apply(imageViewOf(outerOf(this)), bitmapOf(this));
                     appKey = "\u06e3\u06e3";
                     state = AppConfig.next(appKey);
                     continue;
                  case 1754598:
                     if (SignatureUtil.total <= 0) {
                        hookKey = "\u06e5\u06e4";
                        state = HookHelper.next(hookKey);
                        continue;
                     }
                     state = HookHelper.index / ControlState.mode ^ 0xffe550c1;
                     continue;
                  case 1755464:
                     // The result depends only on keyValue and fixed masks, so it is the same on
                     // every run for a given table value.
                     if (((~(0xfc3133ce & keyValue | ~keyValue & 0x3cecc31) ^ keyValue) & keyValue) != 0) {
                        if (AppConfig.flag * (ControlState.mode + 1223) <= 0) {
                           break checkPath;
                        }
                        hookKey = "\u06e0\u06e6\u06e2";
                        state = HookHelper.next(hookKey);
                        continue;
                     }
                     break;
                  default:
                     continue;
                  }

                  if (ControlState.step() >= 0) {
                     AppConfig.tick();
                     state = HookHelper.next("\u06e1\u06e7\u06e6");
                     continue;
                  }
                  // flag / flag is 1 for any nonzero flag, giving 1752492, the case that calls
                  // apply.
                  state = AppConfig.flag / AppConfig.flag + 1752491;
                  continue;
               }

               if (ControlState.mode <= 0) {
                  ControlState.step();
                  state = HookHelper.next("\u06e0\u06e1\u06e0");
                  continue;
               }
               state = ControlState.next("\u06e0\u06e8\u06e6");
               continue;
            }
            key = "\u06e0\u06e4\u06e2";
         }
         state = UiHelper.next(key);
      }
   }

   // Fills both key tables through the state dispatcher.
   static {
      int state = UiHelper.next("\u06e0\u06e1\u06e2");

      dispatch:
      while(true) {
         String key;
         switch(state) {
         case 56355:
            state = ControlState.next("\u06e0\u06e1\u06e2");
            continue;
         case 56357:
            break dispatch;
         case 1746687:
            // mode - mode is 0, so this always reaches 56357, which leaves the initializer loop.
            state = ControlState.mode - ControlState.mode + 56357;
            continue;
         case 1747713:
            // One-element table; every reader uses index 0 only.
            secondaryKeys = new int[]{24360571};
            key = "\u06e8\u06e5\u06e4";
            break;
         case 1755527:
            // One-element table read through primaryKeys()[0] in showBitmap.
            primaryKeys = new int[]{63360146};
            if (HookHelper.check() <= 0) {
               key = "\u06e8\u06e5\u06e4";
               break;
            }
            key = "\u06df\u06df\u06df";
            break;
         default:
            continue;
         }
         state = ControlState.next(key);
      }
   }
}
