/*
 * Subscribes a caller to a DeferredSource through a wrapper chosen by kind. Kind 0 wraps the
 * subscriber in AddListener with argument 0, and any other kind wraps it in DispatchAdapter with
 * argument 2. Each subscription creates a new wrapper.
 */
package app.dispatch3;

import app.callbacks2.DispatchAdapter;

import reactive.StreamObserver;
import reactive.StreamSource;

public final class FlowableWrapper extends StreamSource {
    public final int kind;
    public final DeferredSource source;

    public FlowableWrapper(DeferredSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeInternal(StreamObserver subscriber) {
        switch (kind) {
            case 0:
                AddListener listener = new AddListener(subscriber, 0);
                source.subscribe(listener);
                return;
            default:
                DispatchAdapter adapter = new DispatchAdapter(subscriber, 2);
                source.subscribe(adapter);
                return;
        }
    }
}
