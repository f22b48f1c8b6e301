/*
 * Handles a dialog button click by wrapping the captured context, wrapper, list, payload and flag
 * into an action object. It passes that object, with the shared instance from
 * SocialRadio.Companion.getInstance(), to ActionBarCompat.runAction. The kind chosen at
 * construction decides both the action type and how the untyped fields are cast. If no shared
 * instance is available, the click does nothing.
 */
package app.productpicker;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.galraro.presentation.productlist.view.ProductListActivity;
import com.galraro.radio.SocialRadio;
import com.galraro.service.music.MusicPlayerServiceImpl;

import app.compat.ActionBarCompat;

import app.podcast.host.PodcastInvoker;

import app.queue.PlayerSource;

import java.util.ArrayList;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Kinds 0, 1 and 2 build a BindMusicServiceAction carrying the same kind; any other value
     * builds a PodcastInvoker with kind 1.
     */
    public final int kind;
    public final Context context;
    /**
     * Must be a MusicPlayerServiceImpl for kinds 0 to 2 and a ProductListActivity otherwise.
     */
    public final ContextWrapper wrapper;
    public final ArrayList items;
    /**
     * Its runtime type must match the kind, a PlayerSource for kinds 0 to 2 and an Integer
     * otherwise, or the cast in onClick throws ClassCastException.
     */
    public final Object payload;
    public final boolean flag;

    public DialogClickListener2(Context context, ContextWrapper wrapper, ArrayList items, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.context = context;
        this.wrapper = wrapper;
        this.items = items;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * The dialog and which arguments are not read; only the captured fields decide what runs.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                SocialRadio actionHandler = SocialRadio.Companion.getInstance();
                // The instance is fetched on each click, so a null result skips the action for
                // this click only.
                if (actionHandler != null) {
                    PlayerSource item = (PlayerSource) this.payload;
                    MusicPlayerServiceImpl cardItem = (MusicPlayerServiceImpl) this.wrapper;
                    ArrayList itemTop = this.items;
                    Context cardItem2 = this.context;
                    boolean type = this.flag;
                    ActionBarCompat.runAction(actionHandler, new BindMusicServiceAction(cardItem2, cardItem, itemTop, item, type, 0));
                }
                return;
            case 1:
                SocialRadio actionHandler2 = SocialRadio.Companion.getInstance();
                if (actionHandler2 != null) {
                    PlayerSource item2 = (PlayerSource) this.payload;
                    MusicPlayerServiceImpl cardItem_ = (MusicPlayerServiceImpl) this.wrapper;
                    ArrayList itemTop2 = this.items;
                    Context cardItem2_ = this.context;
                    boolean type2 = this.flag;
                    ActionBarCompat.runAction(actionHandler2, new BindMusicServiceAction(cardItem2_, cardItem_, itemTop2, item2, type2, 1));
                }
                return;
            case 2:
                SocialRadio actionHandler3 = SocialRadio.Companion.getInstance();
                if (actionHandler3 != null) {
                    PlayerSource item3 = (PlayerSource) this.payload;
                    MusicPlayerServiceImpl cardItem__ = (MusicPlayerServiceImpl) this.wrapper;
                    ArrayList itemTop3 = this.items;
                    Context cardItem2__ = this.context;
                    boolean type3 = this.flag;
                    ActionBarCompat.runAction(actionHandler3, new BindMusicServiceAction(cardItem2__, cardItem__, itemTop3, item3, type3, 2));
                }
                return;
            default:
                SocialRadio actionHandler2_ = SocialRadio.Companion.getInstance();
                if (actionHandler2_ != null) {
                    ArrayList itemTop2_ = this.items;
                    // In this branch the context is also cast to ProductListActivity, so the
                    // listener must have been built with an activity of that type as its context.
                    ProductListActivity cardItem2_2 = (ProductListActivity) this.context;
                    ProductListActivity cardItem_2 = (ProductListActivity) this.wrapper;
                    Integer type2_ = (Integer) this.payload;
                    boolean isInCollection = this.flag;
                    ActionBarCompat.runAction(actionHandler2_, new PodcastInvoker(cardItem2_2, cardItem_2, itemTop2_, type2_, isInCollection, 1));
                }
                return;
        }
    }

}
