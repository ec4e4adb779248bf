package cc.yx;

 /**
  * Posted with a delay so the card fades out once it has been shown for a while.
  */
 class FadeOutRunnable implements Runnable {
        final MainActivity activity;

        FadeOutRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.fadeOutAnimation();
        }

    }
