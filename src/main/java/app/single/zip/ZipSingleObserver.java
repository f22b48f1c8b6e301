/*
 * Inner observer for one zip source: it stores its success value at its own index in the
 * coordinator's shared values array. The call that brings the coordinator's counter to zero
 * applies the zipper to that array and sends the result, or the zipper's failure, downstream.
 */
package app.single.zip;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * An observer which is associated with ZipCoordinator and called with its index-th source's
 * success and error events.
 */
public final class ZipSingleObserver extends AtomicReference implements SingleObserver {
	public final ZipCoordinator parent;
	public final int index;

	public ZipSingleObserver(ZipCoordinator parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void onSubscribe(Disposable d) {
		// setOnce stores the source's disposable in this reference and accepts it only once.
		DisposableHelper.setOnce(this, d);
	}

	@Override
	public void onSuccess(Object t) {
		ZipCoordinator p = parent;
		SingleObserver downstream = p.downstream;
		Object[] o = p.values;
		// values is set to null once a result or an error has been sent, so a value that arrives
		// later is not stored.
		if (o != null) {
			o[index] = t;
		}
		if (p.decrementAndGet() == 0) {
			Object v;

			try {
				v = Objects.requireNonNull(p.zipper.apply(o), "The zipper returned a null value");
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				p.values = null;
				downstream.onError(e);
				return;
			}

			p.values = null;
			downstream.onSuccess(v);
		}
	}

	@Override
	public void onError(Throwable ex) {
		parent.innerError(index, ex);
	}
}
