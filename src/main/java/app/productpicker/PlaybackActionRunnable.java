/*
 * Defers one playback call on the captured music service until invoke runs. Kind 0 calls
 * loadTracks, kind 1 calls addTracksToNext, and any other kind calls playTracks, each with the
 * same list, item and flag; every path returns Unit.INSTANCE.
 */
package app.productpicker;


import app.queue.PlayerSource;

import com.galraro.service.music.MusicPlayerServiceImpl;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackActionRunnable implements Function0 {

    public final int kind;
    public final MusicPlayerServiceImpl service;
    public final ArrayList list;
    public final PlayerSource item;
    public final boolean flag;

   public PlaybackActionRunnable(MusicPlayerServiceImpl service, ArrayList list, PlayerSource item, boolean flag, int kind) {
        this.kind = kind;
        this.service = service;
        this.list = list;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Only the sixth argument comes from this object; the null and the other false
                // arguments are fixed for this path.
                this.service.loadTracks(this.list, this.item, null, false, false, this.flag, false);
                return Unit.INSTANCE;
            case 1:
                MusicPlayerServiceImpl musicPlayerServiceImpl = this.service;
                musicPlayerServiceImpl.addTracksToNext(this.list, this.item, this.flag);
                return Unit.INSTANCE;
            default:
                MusicPlayerServiceImpl musicPlayerServiceImpl_ = this.service;
                musicPlayerServiceImpl_.playTracks(this.list, this.item, this.flag);
                return Unit.INSTANCE;
        }
    }

}
