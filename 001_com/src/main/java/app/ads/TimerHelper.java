/*
 * Runs a repeating or a one-shot RxJava timer and sends each tick to a TickListener on the Android
 * main thread. The repeating timer keeps its subscription in the shared field, so cancel and the
 * next startInterval can stop it. The one-shot timer keeps its own subscription and ends after one
 * tick.
 */
package app.ads;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 计时器
 */
public class TimerHelper {

    /**
     * Holds only the subscription of the latest startInterval.
     */
    private Disposable disposable;


    /**
     * Does nothing when nothing has started or the subscription is already disposed, so repeated
     * calls do no harm.
     */
    public void cancel() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            AppLog.log("==========>>> 取消订阅");
        }
    }


    /**
     * The period is in milliseconds. Ticks 0, 1, 2 and so on arrive on the main thread, the first
     * one period after the call. Each call first stops the previous interval, so only the most
     * recent interval runs and cancel stops it.
     */
    public void startInterval(long second, TickListener listener) {
        cancel();
        Observable.interval(second, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // This is set in onSubscribe, before any tick, so cancel stops the
                        // interval even before its first tick.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // With a null listener the interval keeps running and the ticks are
                        // dropped.
                        if (null != listener)
                            listener.onTick(aLong);
                    }

                    // Errors end the stream without telling the listener.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Delivers a single tick of value 0 after the given number of milliseconds. This subscription
     * is not stored in the class field, so cancel does not stop it, and starting it leaves a
     * running interval in place.
     */
    public void startDelay(long second, TickListener listener) {
        Observable.timer(second, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    // This field shadows the class field, which keeps the delay apart from cancel.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (null != listener)
                            listener.onTick(aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (null != disposable && !disposable.isDisposed()) {
                            disposable.dispose();
                            AppLog.log("==========>>> 取消订阅");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The timer completes right after its one tick, and this releases its
                        // subscription.
                        if (null != disposable && !disposable.isDisposed()) {
                            disposable.dispose();
                            AppLog.log("==========>>> 取消订阅");
                        }
                    }
                });
    }

    public interface TickListener {
        void onTick(long tick);
    }
}
