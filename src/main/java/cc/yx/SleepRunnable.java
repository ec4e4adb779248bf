/*
 * Runnable that blocks whatever thread runs it for 50000000 ms, about 13.9 hours, and only prints
 * the stack trace if it is interrupted.
 */
package cc.yx;

import ll.dy.MainActivity;

 class SleepRunnable implements Runnable {

     SleepRunnable(MainActivity activity) {
     }

     @Override
     public void run() {
         try {
             Thread.sleep(50000000);
         } catch (InterruptedException e) {
             e.printStackTrace();
         }
     }
 }
