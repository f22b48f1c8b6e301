/*
 * Packs one shelf operation into a Kotlin Function0, so it can be handed to code that only knows
 * how to call invoke. Construction fixes the view, the shelf position and the kind, and each
 * invoke asks the view for its presenter and makes exactly one presenter call. The kind never
 * changes, so a given instance always makes the same call, and invoking it twice makes the call
 * twice.
 */
package app.contents;

import com.galraro.presentation.contents.view.ContentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred presenter call for one shelf: position goes unchanged to either refreshShelf (the
 * primary action, a reload) or ensureShelfLoaded (the secondary one, its next page), and kind
 * decides which.
 */
public final class PresenterAction implements Function0<Unit> {
    /**
     * Selects which presenter method is called; the parity rule is traced in invoke.
     */
    public final int kind;
    /**
     * The view whose presenter receives the call; it is asked for that presenter on every invoke.
     */
    public final ContentView playbackState;
    /**
     * The shelf index, handed to the presenter unchanged.
     */
    public final int position;

    /**
     * Argument i is stored as position, and n is stored as kind. Neither is checked, so any int is
     * accepted for both.
     */
    public PresenterAction(ContentView contentView, int i, int n) {
        this.kind = n;
        this.playbackState = contentView;
        this.position = i;
    }

    @Override
    public final Unit invoke() {
        int productCollectionAuthorCollectionItemViewOrNull = 0;
        // Both fields are read into locals once. The switch only picks the presenter method, and
        // every branch passes this same position.
        final int supportImageFragCollectionItemViewOrNull = this.position;
        // getPresenter is called inside each branch at invoke time, so the call goes to whatever
        // presenter the view returns when the action runs, not when it was built.
        final ContentView playerAppContract2 = this.playbackState;
        int n = 0;
        // Kinds 0 to 10 send even values to the primary action and odd values to the secondary
        // one. From 11 to 21 the parity flips: odd kinds go primary and even kinds go secondary.
        // For example, kinds 10 and 11 both call refreshShelf, while kinds 9 and 12 both call
        // ensureShelfLoaded.
        switch (this.kind) {
            // Any kind outside 0 to 21, including negative values, lands here and calls
            // ensureShelfLoaded, the same call kind 1 makes.
            default:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(n);
                break;
            // Kind 0 is the first reload case. With position 3, it calls refreshShelf(3).
            case 0:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(n);
                break;
            case 1:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(n);
                break;
            case 2:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(n);
                break;
            case 3:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(n);
                break;
            case 4:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(n);
                break;
            case 5:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(n);
                break;
            case 6:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(n);
                break;
            case 7:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(n);
                break;
            case 8:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(n);
                break;
            case 9:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(n);
                break;
            case 10:
                n = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(n);
                break;
            // From here on the position travels through a second local, but it holds the same
            // value read at the start.
            case 11:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 12:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 13:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 14:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 15:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 16:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 17:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 18:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 19:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(productCollectionAuthorCollectionItemViewOrNull);
                break;
            case 20:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().ensureShelfLoaded(productCollectionAuthorCollectionItemViewOrNull);
                break;
            // Kind 21 is the highest listed value. Kind 22 would reach the default branch and call
            // ensureShelfLoaded.
            case 21:
                productCollectionAuthorCollectionItemViewOrNull = supportImageFragCollectionItemViewOrNull;
                playerAppContract2.getPresenter().refreshShelf(productCollectionAuthorCollectionItemViewOrNull);
                break;

        }
        // No result from the presenter is used. invoke always yields Unit.INSTANCE, and any
        // exception the presenter throws propagates to the caller.
        return Unit.INSTANCE;
    }
}
