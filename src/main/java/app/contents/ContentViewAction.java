/*
 * Defers a playback call on a ContentView as a Kotlin Function0. The constructor captures the
 * source, list, position and kind, and invoke later forwards them to playTracks or openPlaylist
 * and returns Unit.
 */
package app.contents;

import app.queue.PlayerSource;

import com.galraro.data.playlist.model.Playlist;
import com.galraro.presentation.contents.view.ContentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentViewAction implements Function0 {
    public final int kind;
    public final ContentView playbackState;
    public final int position;
    public final PlayerSource product;
    public final List products;

    /**
     * Argument i is stored as position, and n is stored as kind.
     */
    public ContentViewAction(ContentView contentView, PlayerSource cncplayerProduct, List list, int i, int n) {
        this.kind = n;
        this.playbackState = contentView;
        this.product = cncplayerProduct;
        this.products = list;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        int productCollectionAuthorCollectionItemViewOrNull = 0;
        PlayerSource playerproduct = this.product;
        ContentView registeredIActivityItemView2 = this.playbackState;
        int index = this.position;
        List<? extends PlayerSource> list = this.products;
        // Kind 0 calls playTracks. Every other value, including negatives, calls openPlaylist.
        switch(this.kind) {

            default:
                productCollectionAuthorCollectionItemViewOrNull = com.galraro.presentation.contents.view.ContentView.DEFAULT_INDEX;
                // The cast throws ClassCastException if product is not a Playlist. The list and
                // index are passed on unchanged.
                registeredIActivityItemView2.openPlaylist((Playlist)playerproduct, list, index);
                return Unit.INSTANCE;
            case 0:
                productCollectionAuthorCollectionItemViewOrNull = com.galraro.presentation.contents.view.ContentView.DEFAULT_INDEX;
                registeredIActivityItemView2.playTracks(playerproduct, list, index);
                return Unit.INSTANCE;
        }
    }
}
