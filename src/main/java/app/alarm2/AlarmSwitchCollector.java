/*
 * Forwards a switch toggle to a callback, together with the alarm the view holder is bound to at
 * that moment. invoke copies the new checked value into a fresh instance and runs its
 * invokeSuspend at once. That step reads the holder's current adapter position, so the alarm is
 * looked up when the event fires, not when the listener is created.
 */
package app.alarm2;

import app.callbacks.DispatchLambda;

import kotlin.ResultKt;

import Gb.SuspendLambda;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

// Reacts to a checked-state change of an alarm's switch and passes the bound alarm to the callback.
public final class AlarmSwitchCollector extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean isChecked;
    public final DispatchLambda callback;
    public final AlarmAdapter adapter;
    public final AlarmViewHolder holder;

    public AlarmSwitchCollector(DispatchLambda dispatchLambda, AlarmAdapter alarmAdapter, AlarmViewHolder alarmViewHolder, Continuation continuation) {
        super(4, continuation);
        this.adapter = alarmAdapter;
        this.holder = alarmViewHolder;
        this.callback = dispatchLambda;
    }

    @Override
    public final Object invoke(Object scope, Object compoundButton, Object bool, Object continuation) {
        boolean booleanValue = (Boolean) bool;
        Continuation continuation2 = (Continuation) continuation;
        AlarmAdapter alarmAdapter = this.adapter;
        AlarmViewHolder alarmViewHolder = this.holder;
        // Each call gets its own instance, so the checked value of one toggle never lands in this
        // instance's field.
        AlarmSwitchCollector alarmSwitchCollector = new AlarmSwitchCollector(this.callback, alarmAdapter, alarmViewHolder, continuation2);
        alarmSwitchCollector.isChecked = booleanValue;
        return alarmSwitchCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons c = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean booleanValue 
                = this.isChecked;
        int position = this.holder.getBindingAdapterPosition();
        // RecyclerView reports a negative position, such as -1, when the holder is not bound to an
        // item. In that case the callback is skipped and Unit is returned.
        if (position < 0) {
            return Unit.INSTANCE;
        }
        Object elementAt = adapter.getAlarms().get(position);
        callback.invoke(elementAt, Boolean.valueOf(booleanValue));
        return Unit.INSTANCE;
    }
}
