/*
 * RxJava Action that, when run, passes its activity to WelcomeAc's native access$000.
 */
package cc.yx.ui;

import io.reactivex.functions.Action;

class NextStepAction implements Action {
    final WelcomeAc activity;

    NextStepAction(WelcomeAc activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        WelcomeAc.access$000(activity);
    }
}
