/*
 * Zips several Single sources into one result: mode 0 reads the sources as an array and any other
 * mode reads them as a List. With two or more sources, a ZipCoordinator gives each source its own
 * indexed inner observer and is handed to downstream as the disposable. A lone source skips the
 * coordinator and is subscribed with a MultiModeCallback wrapper. An empty list fails downstream
 * with NoSuchElementException.
 */
package app.single.zip;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Function;
import app.queue.IdSubscribeHandler;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import com.galraro.data.playlist.MultiModeCallback;
import com.galraro.data.terms.CallbackDispatcher;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class SingleZip extends Single {

    /**
     * Selects the branch in subscribeActual: 0 casts sources to a Single array, and any other
     * value casts it to a List of Single.
     */
    public final int mode;
    public final Object sources;
    public final Function zipper;

    /**
     * Constructs a zip that subscribes to all sources at once and
     * combines their values by using a zipper function that returns a single value to push
     * to downstream.
     *
     * @param sources the array of sources (mode 0) or the list of sources (any other mode)
     * @param zipper  function to combine the source values
     * @param mode    selects how the sources are given
     */
    public SingleZip(Object sources, Function zipper, int mode) {
        this.mode = mode;
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (mode) {
            case 0: {
                Single[] sources = (Single[]) this.sources;
                int n = sources.length;

                // One source needs nothing combined, so it is subscribed directly with a
                // MultiModeCallback wrapper around downstream and no coordinator is created.
                if (n == 1) {
                    sources[0].subscribe((SingleObserver) new MultiModeCallback(4, observer, new IdSubscribeHandler(this, 10)));
                    return;
                }

                ZipCoordinator parent = new ZipCoordinator(n, observer, zipper);
                // Downstream gets the coordinator before any source is subscribed, so it can
                // dispose while this loop runs; the check at the top of each pass then stops
                // further subscriptions.
                observer.onSubscribe(parent);


                for (int i = 0; i < n; i++) {
                    if (parent.isDisposed()) {
                        return;
                    }
                    Single source = sources[i];
                    // A null entry is reported through the coordinator for its index, because
                    // downstream has already had onSubscribe; the later sources are never
                    // subscribed.
                    if (source == null) {
                        parent.innerError(i, new NullPointerException("One of the sources is null"));
                        return;
                    }
                    source.subscribe(parent.observers[i]);
                }
                return;
            }
            default: {
                // The list is first copied into a growable array so its size is known before the
                // coordinator is built; a failure while iterating reaches downstream as an error
                // with an empty disposable.
                Single[] sources = new Single[8];
                int n = 0;

                try {
                    Iterator iterator = ((List) this.sources).iterator();
                    while (iterator.hasNext()) {
                        Single source = (Single) iterator.next();
                        if (source == null) {
                            EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
                            return;
                        }
                        if (n == sources.length) {
                            // Grows by a quarter when full, e.g. 8 slots become 8 + (8 >> 2) = 10,
                            // then 10 + 2 = 12.
                            sources = Arrays.copyOf(sources, n + (n >> 2));
                        }
                        sources[n++] = source;
                    }
                } catch (Throwable e) {
                    // throwIfFatal rethrows fatal errors; any other failure from the list or its
                    // iterator goes to downstream.
                    Exceptions.throwIfFatal(e);
                    EmptyDisposable.error(e, observer);
                    return;
                }

                if (n == 0) {
                    EmptyDisposable.error(new NoSuchElementException(), observer);
                } else if (n == 1) {
                    sources[0].subscribe((SingleObserver) new MultiModeCallback(4, observer, new CallbackDispatcher(this, 13)));
                } else {
                    ZipCoordinator parent = new ZipCoordinator(n, observer, zipper);
                    observer.onSubscribe(parent);

                    for (int i = 0; i < n && !parent.isDisposed(); i++) {
                        sources[i].subscribe(parent.observers[i]);
                    }
                }
                return;
            }
        }
    }
}
