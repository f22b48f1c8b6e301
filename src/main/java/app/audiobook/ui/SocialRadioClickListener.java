/*
 * Turns a dialog button press into a play action run on the shared SocialRadio instance. The
 * stored screens, content item, list, position and play option are cast to audiobook types for
 * variant 0 or to podcast types for any other variant. They are then packed into a
 * PlayRequestAction that carries the same variant number. If no radio instance exists, the press
 * does nothing.
 */
package app.audiobook.ui;

import android.content.DialogInterface;

import com.galraro.data.audiobook.model.Audiobook;
import com.galraro.data.podcast.model.Podcast;
import com.galraro.presentation.audiobook.view.AudiobookActivity;
import com.galraro.presentation.podcast.view.PodcastActivity;
import com.galraro.radio.SocialRadio;

import app.sync.ExpandedPlayerContract;

import app.compat.ActionBarCompat;

import java.util.ArrayList;
import java.util.List;

/** Dialog button listener that hands a play request for an audiobook or podcast to the radio instance. */
public final class SocialRadioClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    /**
     * Stored as the shared contract type and cast back to the concrete activity in onClick, so it
     * must match the variant.
     */
    public final ExpandedPlayerContract screen;
    public final ExpandedPlayerContract resultScreen;
    public final Object content;
    public final List items;
    /**
     * Boxed, so it may be null; it is passed along unchanged.
     */
    public final Integer position;
    public final boolean playOption;

    public SocialRadioClickListener(ExpandedPlayerContract screen, ExpandedPlayerContract resultScreen, Object content, List items, Integer position, boolean playOption, int variant) {
        this.variant = variant;
        this.screen = screen;
        this.resultScreen = resultScreen;
        this.content = content;
        this.items = items;
        this.position = position;
        this.playOption = playOption;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0:
                {
                    SocialRadio instance = SocialRadio.Companion.getInstance();
                    // getInstance can return null, and this check turns the press into a no-op
                    // instead of a NullPointerException.
                    if (instance != null) {
                        AudiobookActivity screen = (AudiobookActivity) this.screen;
                        Audiobook audiobook = (Audiobook) this.content;
                        List items = this.items;
                        AudiobookActivity resultScreen = (AudiobookActivity) this.resultScreen;
                        Integer position = this.position;
                        boolean playOption = this.playOption;
                        ActionBarCompat.runAction(instance, new PlayRequestAction(screen, resultScreen, audiobook, items, position, playOption, 0));
                    }
                    return;
                }
            default:
                {
                    SocialRadio instance = SocialRadio.Companion.getInstance();
                    if (instance != null) {
                        PodcastActivity screen = (PodcastActivity) this.screen;
                        Podcast podcast = (Podcast) this.content;
                        // The podcast branch also needs the list to be an ArrayList; any other
                        // List type throws ClassCastException here.
                        ArrayList items = (ArrayList) this.items;
                        PodcastActivity resultScreen = (PodcastActivity) this.resultScreen;
                        Integer position = this.position;
                        boolean playOption = this.playOption;
                        // This branch passes 1 and the audiobook branch passes 0, so the action
                        // receives the same variant as this listener.
                        ActionBarCompat.runAction(instance, new PlayRequestAction(screen, resultScreen, podcast, items, position, playOption, 1));
                    }
                    return;
                }
        }
    }
}
