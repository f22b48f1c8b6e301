/*
 * Writes a count into the binding's detail text when invoked; both kinds run the same code.
 */
package app.productpicker;

import app.binding.ProfileItemBinding4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetCountTextAction implements Function0 {

    public final int kind;
    public final ProfileItemBinding4 holder;
    public final Integer count;

   public SetCountTextAction(ProfileItemBinding4 holder, Integer count, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ProfileItemBinding4 holder = this.holder;
                // A count of 0 shows one string resource and 999 shows another, while any other
                // value, such as 42, is shown as "42". A null count skips both comparisons and
                // reaches String.valueOf, which yields the text "null".
                holder.detailText.setText(this.count == null || this.count.intValue() != 0 ? (this.count == null || this.count.intValue() != 999 ? String.valueOf(this.count) : holder.root.getContext().getString(2131953143)) : holder.root.getContext().getString(2131953144));
                return Unit.INSTANCE;
            default:
                ProfileItemBinding4 holder_ = this.holder;
            holder_.detailText.setText(this.count == null || this.count.intValue() != 0 ? (this.count == null || this.count.intValue() != 999 ? String.valueOf(this.count) : holder_.root.getContext().getString(2131953143)) : holder_.root.getContext().getString(2131953144));
        return Unit.INSTANCE;
        }
    }

}
