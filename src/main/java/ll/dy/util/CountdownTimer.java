package ll.dy.util;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture ms that ticks every countDownInterval ms on the main thread and
 * tells its listener; getFinishTime() is when it ends (epoch ms) once started.
 */
public class CountdownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private CountDownTimer timer;
    private long finishTime;
    private OnCountdownListener listener;

    public interface OnCountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown from the full time, stopping a run that is still going.
     */
    public void start() {
        cancel();
        finishTime = System.currentTimeMillis() + millisInFuture;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public long getFinishTime() {
        return finishTime;
    }
}
