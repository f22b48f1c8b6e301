/*
 * Detaches an input field from change tracking, run as a suspending lambda of six arguments.
 * invoke checks that the third to fifth arguments are numbers, takes the sixth as the
 * continuation, and runs a fresh copy's invokeSuspend at once. That body sets a background
 * resource on the layout, removes the text watcher from the edit text, and drops the edit text
 * from the activity's watchedInputs.
 */
package app.callbacks3;

import android.widget.EditText;
import android.widget.LinearLayout;

import app.continuation.Continuation;
import app.coroutine.CoroutineSingletons;
import app.functions.SixArgFunction;
import app.lambdas.SuspendingLambda;
import app.text.TextWatcherBuilder;
import app.types.TypeVariable;

import com.galraro.presentation.tplogin.view.CreateAccountActivity;

import kotlin.Unit;

public final class CreateAccountInputReset extends SuspendingLambda implements SixArgFunction {
    public final LinearLayout layout;
    public final EditText text;
    public final TextWatcherBuilder watcher;
    public final CreateAccountActivity activity;

    public CreateAccountInputReset(LinearLayout linearLayout, EditText editText, TextWatcherBuilder textWatcherBuilder, CreateAccountActivity createAccountActivity, Continuation continuation) {
        // 6 is the arity passed to SuspendingLambda, matching the six parameters of invoke.
        super(6, continuation);
        this.layout = linearLayout;
        this.text = editText;
        this.watcher = textWatcherBuilder;
        this.activity = createAccountActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        ((Number) obj3).intValue();
        ((Number) obj4).intValue();
        ((Number) obj5).intValue();
        Continuation continuation = (Continuation) obj6;
        LinearLayout linearLayout = this.layout;
        EditText editText = this.text;
        TextWatcherBuilder textWatcherBuilder = this.watcher;
        CreateAccountActivity createAccountActivity = this.activity;
        // A new instance is built so the captured views pair with this call's continuation; the
        // body runs synchronously, its result is ignored, and invoke returns Unit.
        new CreateAccountInputReset(linearLayout, editText, textWatcherBuilder, createAccountActivity, continuation).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        TypeVariable.checkResult(obj);
        this.layout.setBackgroundResource(2131230931);
        EditText editText = this.text;
        TextWatcherBuilder textWatcherBuilder = this.watcher;
        CreateAccountActivity createAccountActivity = this.activity;
        editText.removeTextChangedListener(textWatcherBuilder);
        // Removing the edit text here as well keeps the activity's record in step with the
        // listener just detached.
        createAccountActivity.watchedInputs.remove(editText);
        return Unit.INSTANCE;
    }
}
