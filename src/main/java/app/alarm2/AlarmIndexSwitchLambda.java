/*
 * Forwards a switch toggle for one alarm to the adapter's checked-change listener. invoke builds a
 * fresh copy holding the new checked value and runs that copy's invokeSuspend at once.
 * invokeSuspend reads the alarm at the position fixed at construction and passes it, with the
 * value, to the listener.
 */
package app.alarm2;

import kotlin.ResultKt;

import Gb.SuspendLambda;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

// Reacts to a checked-state change of the switch for the alarm at a fixed position.
public final class AlarmIndexSwitchLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * invoke sets this on the fresh copy just before invokeSuspend reads it.
     */
    public boolean isChecked;
    public final AlarmAdapter adapter;
    public final int position;

    public AlarmIndexSwitchLambda(AlarmAdapter alarmAdapter, int i, Continuation continuation) {
        super(4, continuation);
        this.adapter = alarmAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke(Object scope, Object compoundButton, Object bool, Object continuation) {
        boolean booleanValue = (Boolean) bool;
        AlarmAdapter alarmAdapter = this.adapter;
        int i = this.position;
        // A new instance per call keeps each toggle's value apart from this instance's fields.
        AlarmIndexSwitchLambda alarmSwitchListener = new AlarmIndexSwitchLambda(alarmAdapter, i, (Continuation) continuation);
        alarmSwitchListener.isChecked = booleanValue;
        return alarmSwitchListener.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons c = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failure result; otherwise the step goes on without suspending.
        ResultKt.throwOnFailure(obj);
        boolean booleanValue 
                = this.isChecked;
        adapter.getOnCheckedChangeListener().invoke(adapter.getAlarms().get(this.position), Boolean.valueOf(booleanValue));
        return Unit.INSTANCE;
    }
}
