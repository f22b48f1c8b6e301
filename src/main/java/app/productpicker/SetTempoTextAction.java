/*
 * Writes a search result's tempo value into the binding's detail text when invoked; both kinds run
 * identical code.
 */
package app.productpicker;

import app.binding.ProfileItemBinding4;

import com.galraro.data.search.model.TrackSearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTempoTextAction implements Function0 {

    public final int kind;
    public final ProfileItemBinding4 holder;
    public final TrackSearchResult result;

   public SetTempoTextAction(ProfileItemBinding4 holder, TrackSearchResult result, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ProfileItemBinding4 holder = this.holder;
                // getTempoBpm is called again inside String.valueOf, so the number shown comes
                // from a second read.
                Integer tempoBpm = this.result.getTempoBpm();
                // A tempo of 0 maps to one string resource and 999 to another; for example, 120 is
                // shown as "120", and null falls through to String.valueOf, giving "null".
                holder.detailText.setText(tempoBpm == null || tempoBpm.intValue() != 0 ? (tempoBpm == null || tempoBpm.intValue() != 999 ? String.valueOf(this.result.getTempoBpm()) : holder.root.getContext().getString(2131953143)) : holder.root.getContext().getString(2131953144));
                return Unit.INSTANCE;
            default:
                ProfileItemBinding4 holder_ = this.holder;
                Integer tempoBpm_ = this.result.getTempoBpm();
            holder_.detailText.setText(tempoBpm_ == null || tempoBpm_.intValue() != 0 ? (tempoBpm_ == null || tempoBpm_.intValue() != 999 ? String.valueOf(this.result.getTempoBpm()) : holder_.root.getContext().getString(2131953143)) : holder_.root.getContext().getString(2131953144));
            return Unit.INSTANCE;
          }
    }

}
