/*
 * Runnable that calls the activity's fadeOutAnimation when run, so the fade can be posted to a
 * Handler and run later.
 */
package cc.yx;

import ll.dy.MainActivity;

 public class FadeOutRunnable implements Runnable {
        final MainActivity activity;

        public FadeOutRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.fadeOutAnimation();
        }

    }
