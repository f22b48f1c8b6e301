package app.home2;

import android.content.Context;
import android.content.DialogInterface;

import app.compat.ActionBarCompat;

import com.galraro.radio.SocialRadio;

import java.util.ArrayList;

public final class SocialRadioClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final RecentProductView recentProductView;
    public final int index;
    public final ArrayList items;
    public final boolean sourceQueue;

    public SocialRadioClickListener(Context context, RecentProductView recentProductView, int i, ArrayList arrayList, boolean z) {
        this.context = context;
        this.recentProductView = recentProductView;
        this.index = i;
        this.items = arrayList;
        this.sourceQueue = z;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // With no SocialRadio instance the click does nothing. The dialog and the button index are
        // ignored, and the captured context, index, items and flag go to BindPlayerServiceAction.
        SocialRadio companion = SocialRadio.Companion.getInstance();
        if (companion != null) {
            ActionBarCompat.runAction(companion, new BindPlayerServiceAction(this.context, this.recentProductView, this.index, this.items, this.sourceQueue));
        }
    }
}
