// DeferredSource's kind 1, moved here verbatim: it hands an emitter to the chunked asset download
// that another version's asset downloader drove; no code here constructs this kind.
package app.dispatch3;

import flows.SourceEmitter;

import io.reactivex.rxjava3.exceptions.Exceptions;

import app.dispatch.CallbackDispatcher;

import reactive.StreamObserver;

public final class DeferredSourceOtherVersionKinds {
    public final int kind;
    public final Object source;

    public DeferredSourceOtherVersionKinds(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final void subscribeInternal(StreamObserver subscriber) {
        switch (kind) {
            case 1:
                SourceEmitter observer = new SourceEmitter(subscriber);
                subscriber.onSubscribe(observer);

                try {
                    ((CallbackDispatcher) source).downloadAsset(observer);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // Errors thrown synchronously by downloadAsset are signalled through the
                    // emitter instead of escaping subscribe.
                    observer.signalError(e);
                }
                return;

        }
    }
}
