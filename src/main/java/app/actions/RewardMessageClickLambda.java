package app.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galraro.data.reward.model.RewardMessage;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Gb.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/** Click handler for a reward message row; only unread or read, unexpired messages are passed on. */
public final class RewardMessageClickLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final MessageAdapter adapter;
    public final MessageViewHolder holder;
    public final MessageClickHandler callback;

    public RewardMessageClickLambda(MessageAdapter adapter, MessageViewHolder holder, MessageClickHandler callback, Continuation continuation) {
        super(3, continuation);
        this.adapter = adapter;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        CoroutineScope scope = (CoroutineScope) o;
        View view = (View) o1;
        Continuation continuation = (Continuation) o2;
        return new RewardMessageClickLambda(adapter, holder, callback, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MessageAdapter adapter = this.adapter;
        ArrayList messages = adapter.messages;
        RecyclerView.ViewHolder holder = this.holder;
        RewardMessage message = (RewardMessage) messages.get(holder.getAdapterPosition());
        // Only UNREAD or READ messages that are not expired reach the callback. Other statuses and
        // expired messages are skipped, but the list still refreshes.
        if ((message.getStatus() == RewardMessage.Status.UNREAD || message.getStatus() == RewardMessage.Status.READ)
                && !message.isExpired()) {
            // The entry is looked up again by the holder's current position. It is the same
            // message unless the list or the position changed in between.
            Object clicked = adapter.messages.get(holder.getAdapterPosition());
            callback.invoke((RewardMessage) clicked);
        }
        // Runs on every click, whether or not the message was passed on, so all rows are rebound.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
