/*
 * Adapts an HTTP call into a reactive source chosen by constructor flags. adapt starts from a
 * DeferredSource that executes a copy of the call for each subscription. It wraps that source
 * according to isResult or isBody, and optionally moves it onto scheduler through ScheduledSource.
 * It then picks the final return type by checking the flags in a fixed priority, where the first
 * true flag wins.
 */
package app.dispatch3;

import buffers.BufferingFlow;
import buffers.PassThroughFlow;

import flows.CompletionSource;
import flows.ImageManager;
import flows.ScheduledSource;

import io.realm.c0_2;

import java.lang.reflect.Type;
import java.util.Objects;

import scheduling.ExpandedPlayerCallback;

import http.AdAsset;
import http.CallAdapter;

import app.loader.ObservableCreator;

import reactive.BackpressureMode;
import reactive.StreamDefaults;
import reactive.StreamSource;

public final class RxCallAdapter implements CallAdapter {
    public final ExpandedPlayerCallback scheduler;
    public final Type responseType;
    public final boolean isBody;
    public final boolean hasBackpressure;
    public final boolean isResult;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    public RxCallAdapter(Type responseType, ExpandedPlayerCallback scheduler, boolean isResult, boolean isBody, boolean hasBackpressure, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isResult = isResult;
        this.isBody = isBody;
        this.hasBackpressure = hasBackpressure;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public final Type responseType() {
        Type type = responseType;
        return type;
    }

    @Override
    public final Object adapt(AdAsset call) {
        Object observable = new DeferredSource(call, 0);
        // isResult is checked before isBody, so when both are set the kind 1 wrapper is used.
        if (isResult) {
            observable = new FlowableWrapper((DeferredSource) observable, 1);
        } else if (isBody) {
            observable = new FlowableWrapper((DeferredSource) observable, 0);
        }

        if (scheduler != null) {
            observable = new ScheduledSource((StreamSource) observable, scheduler);
        }

        if (hasBackpressure) {
            // The strategy is fixed, so the switch always takes the MISSING case and returns the
            // PassThroughFlow made before it.
            BackpressureMode strategy = BackpressureMode.MISSING;
            Objects.requireNonNull(strategy, "strategy is null");
            PassThroughFlow passThrough = new PassThroughFlow();
            switch (strategy) {
                case DROP:
                    return new BufferingFlow();
                case LATEST:
                    return new BufferingFlow();
                case MISSING:
                    return passThrough;
                case ERROR:
                    return new BufferingFlow();
                default:
                    {
                        int bufferSize = StreamDefaults.bufferSize;
                        // Only reachable with another strategy; a non-positive default buffer size
                        // throws there.
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(c0_2.j(bufferSize, "capacity > 0 required but it was "));
                        }
                        return new BufferingFlow();
                    }
            }
        } else if (isSingle) {
            return new ObservableCreator((StreamSource) observable, 1);
        } else if (isMaybe) {
            return new ImageManager(0);
        } else {
            return isCompletable ? new CompletionSource(0) : observable;
        }
    }
}
