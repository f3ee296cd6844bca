/*
 * Rx scheduling helpers. subscribe runs a stream's work on the io scheduler with callbacks on the
 * Android main thread. countDown builds a main-thread countdown of evenly spaced ticks.
 */
package net.talretra.framework.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Example: countDown(3, 1, SECONDS) emits 3 at once, then 2, 1 and 0 one second apart, and then
 * completes. concatMap waits for each delayed value, so the delays add up instead of all starting
 * together.
 */
public class RxHelper {

    /**
     * Subscribes on the io scheduler and delivers to the observer on the main thread.
     */
    public static <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        // subscribeOn moves the subscription work and observeOn moves the callbacks, so the
        // observer's onSubscribe still runs on the calling thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Emits count, count - 1, ..., 0 on the main thread, the first at once and then one per
     * period, and completes after 0.
     */
    public static Observable<Long> countDown(int count, long period, TimeUnit unit) {
        // One delayed post per tick, so each tick follows the main looper's clock.
        return Observable.range(0, count + 1)
                .concatMap(tick -> Observable.just((long) count - tick)
                        .delay(tick == 0 ? 0 : period, unit, AndroidSchedulers.mainThread()));
    }
}
