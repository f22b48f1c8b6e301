/*
 * Acts as a three-argument suspend lambda that reports the adapter's page at the holder's current
 * position to a callback. invoke ignores its first two arguments and takes the Continuation from
 * the third. It then builds a fresh instance with the same adapter, holder, callback and variant,
 * and runs invokeSuspend on it at once with Unit. invokeSuspend never suspends: it rethrows a
 * failed result and looks the page up. When both the page and the callback are non-null, it calls
 * the callback with a one-based tag and the page.
 */
package app.home2;

import com.galraro.data.page.model.Page;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Gb.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PageSelectionCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Passes the page at the holder's position to the callback, tagged 1 to 4 by variant
    public final int variant;
    public final Function2 callback;
    public final StationPageHolder pageSelector;
    public final PageAdapter viewModel;

    /**
     * The arguments are adapter, holder, callback, continuation, then variant. The 3 passed to
     * super is the lambda's arity, matching Function3.
     */
    public PageSelectionCoroutine(PageAdapter pageAdapter, StationPageHolder stationPageHolder, Function2 function2, Continuation continuation, int i) {
        super(3, continuation);
        this.variant = i;
        this.viewModel = pageAdapter;
        this.pageSelector = stationPageHolder;
        this.callback = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variants 0 to 2 are copied as they are; any other value, negative ones included, becomes
        // 3 in the new instance.
        switch (this.variant) {
            case 0:
                return new PageSelectionCoroutine(this.viewModel, this.pageSelector, this.callback, (Continuation) obj3, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new PageSelectionCoroutine(this.viewModel, this.pageSelector, this.callback, (Continuation) obj3, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new PageSelectionCoroutine(this.viewModel, this.pageSelector, this.callback, (Continuation) obj3, 2).invokeSuspend(Unit.INSTANCE);
            default:
                return new PageSelectionCoroutine(this.viewModel, this.pageSelector, this.callback, (Continuation) obj3, 3).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the exception if obj is a failed Result, so a failure never reaches the
                // page lookup.
                ResultKt.throwOnFailure(obj);
                PageAdapter pageAdapter = this.viewModel;
                StationPageHolder stationPageHolder = this.pageSelector;
                // The position is read when the coroutine runs, not when it was created. For
                // example, with the holder at position 5, variant 0 passes 1 and pages.get(5).
                Page page2 = (Page) pageAdapter.pages.get(stationPageHolder.getCurrentPosition());
                // A null page or a null callback skips the call, but Unit is still returned.
                if (page2 != null) {
                    Function2 function2 = this.callback;
                    if (function2 != null) {
                        function2.invoke(new Integer(1), page2);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                PageAdapter pageAdapter2 = this.viewModel;
                StationPageHolder stationPageHolder2 = this.pageSelector;
                Page page3 = (Page) pageAdapter2.pages.get(stationPageHolder2.getCurrentPosition());
                if (page3 != null) {
                    Function2 function22 = this.callback;
                    if (function22 != null) {
                        function22.invoke(new Integer(2), page3);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                PageAdapter pageAdapter3 = this.viewModel;
                StationPageHolder stationPageHolder3 = this.pageSelector;
                Page page4 = (Page) pageAdapter3.pages.get(stationPageHolder3.getCurrentPosition());
                if (page4 != null) {
                    Function2 function23 = this.callback;
                    if (function23 != null) {
                        function23.invoke(new Integer(3), page4);
                    }
                }
                return Unit.INSTANCE;
            // Variant 3, and any value that invoke turned into 3, tags the page 4.
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                PageAdapter pageAdapter4 = this.viewModel;
                StationPageHolder stationPageHolder4 = this.pageSelector;
                Page page5 = (Page) pageAdapter4.pages.get(stationPageHolder4.getCurrentPosition());
                if (page5 != null) {
                    Function2 function24 = this.callback;
                    if (function24 != null) {
                        function24.invoke(new Integer(4), page5);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
