/*
 * Turns either a call or a download-progress source into a stream, selected by kind. For kind 0,
 * each subscription copies the call and hands a cancellable disposable to the subscriber. It then
 * runs the copy synchronously and emits the response followed by completion, checking the disposed
 * flag between steps so a disposed subscriber gets nothing further. Any other kind hands a
 * ProgressEmitter over the source to the subscriber and runs it on the calling thread.
 */
package app.dispatch3;

import com.galraro.data.download.model.TrackProductDownloadProgress;

import flows.ProgressEmitter;
import flows.SourceEmitter;

import io.reactivex.rxjava3.exceptions.CompositeException;

import io.reactivex.rxjava3.exceptions.Exceptions;

import http.AdAsset;
import http.Call2;
import http.Response2;

import app.dispatch.CallbackDispatcher;

import errors.ActionBarCompat;

import reactive.StreamObserver;
import reactive.StreamSource;

public final class DeferredSource extends StreamSource {
    public final int kind;
    public final Object source;

    public DeferredSource(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeInternal(StreamObserver subscriber) {
        switch (kind) {
            case 0:
                // Each subscription works on its own copy of the call rather than the shared
                // source.
                Call2 originalCall = ((AdAsset) source).copy();
                CancellableDisposable disposable = new CancellableDisposable(originalCall);
                subscriber.onSubscribe(disposable);
                // The subscriber may dispose inside onSubscribe; the call is then never executed.
                if (disposable.disposed) {
                    return;
                }

                Response2 response;
                boolean terminated = false;

                try {
                    response = ((AdAsset) originalCall).execute();
                    if (!disposable.disposed) {
                        // An exception thrown by onNext also lands in the catch below and, since
                        // terminated is still false, is passed to onError.
                        subscriber.onNext(response);
                    }

                    if (!disposable.disposed) {
                        // Set before onComplete, so a throw from onComplete is reported instead of
                        // being sent to onError after completion.
                        terminated = true;
                        subscriber.onComplete();
                    }

                    return;
                } catch (Throwable e) {
                    // Fatal errors such as VirtualMachineError are rethrown rather than delivered
                    // to the subscriber.
                    Exceptions.throwIfFatal(e);
                    if (terminated) {
                        ActionBarCompat.report(e);
                    } else if (!disposable.disposed) {
                        try {
                            subscriber.onError(e);
                        } catch (Throwable e2) {
                            Exceptions.throwIfFatal(e2);
                            // When onError itself throws, both exceptions are reported together.
                            ActionBarCompat.report(new CompositeException(e, e2));
                        }
                    }
                }
                return;

            default:
                ProgressEmitter runnable = new ProgressEmitter(subscriber, (TrackProductDownloadProgress) source);
                subscriber.onSubscribe(runnable);
                runnable.run();
                return;
        }
    }

}
