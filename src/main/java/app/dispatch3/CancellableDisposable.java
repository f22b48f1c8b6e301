/*
 * Lets a subscriber cancel an HTTP call through the Disposable interface: dispose sets the
 * volatile flag that isDisposed reads, then cancels the wrapped call.
 */
package app.dispatch3;

import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Call;

public final class CancellableDisposable implements Disposable {
    public final Call<?> subscription;
    public volatile boolean disposed;

    public CancellableDisposable(Call<?> subscription) {
        this.subscription = subscription;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.subscription.cancel();
    }

    @Override
    public final boolean isDisposed() {
        boolean current = disposed;
        return current;
    }
}
