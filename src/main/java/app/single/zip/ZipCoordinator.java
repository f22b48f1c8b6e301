package app.single.zip;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared state of one SingleZip subscription: one ZipSingleObserver per source, the slots they
 * fill, and the count of sources still to succeed (0 once disposed or failed).
 */
public final class ZipCoordinator extends AtomicInteger implements Disposable {
	public final SingleObserver downstream;
	public final Function zipper;
	public final ZipSingleObserver[] observers;
	public Object[] values;

	public ZipCoordinator(int n, SingleObserver downstream, Function zipper) {
		super(n);
		this.downstream = downstream;
		this.zipper = zipper;
		this.observers = new ZipSingleObserver[n];
		for (int i = 0; i < n; i++) {
			observers[i] = new ZipSingleObserver(this, i);
		}
		this.values = new Object[n];
	}

	@Override
	public boolean isDisposed() {
		return get() <= 0;
	}

	@Override
	public void dispose() {
		if (getAndSet(0) > 0) {
			for (ZipSingleObserver observer : observers) {
				DisposableHelper.dispose(observer);
			}
			values = null;
		}
	}

	/**
	 * The first error disposes the other sources and goes downstream; a later one goes to the
	 * global error handler.
	 */
	public void innerError(int index, Throwable ex) {
		if (getAndSet(0) > 0) {
			for (int i = 0; i < observers.length; i++) {
				if (i != index) {
					DisposableHelper.dispose(observers[i]);
				}
			}
			values = null;
			downstream.onError(ex);
		} else {
			RxJavaPlugins.onError(ex);
		}
	}
}
