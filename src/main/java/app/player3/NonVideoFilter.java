/*
 * Filters the list given to apply into a new list, with the filter chosen by kind. Kind 0 keeps
 * only the elements that are Track instances. Kinds 1, 2, 4 and 6 treat elements as Track; kinds
 * 3, 5, 7 to 11 and every other value treat them as Playlist. Both of these keep only items whose
 * isVideo returns false. The shared instance uses kind 0. Callers of any kind other than 0 must
 * pass elements of the expected type, since those branches cast each element.
 */
package app.player3;

import com.galraro.data.playlist.model.Playlist;
import com.galraro.data.track.model.Track;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

// kind 0 keeps only tracks; every other kind drops video tracks or playlists.
public final class NonVideoFilter implements Function {
    public final int kind;
    /**
     * Shared kind 0 filter, created once when the class loads; any other kind needs its own
     * instance.
     */
    public static final NonVideoFilter instance;

    static {
        instance = new NonVideoFilter(0);
    }

    public NonVideoFilter(int i) {
        // kind is fixed for the object's life, so one instance always applies the same filter.
        kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch returns a fresh ArrayList in input order, and an empty input gives an empty
        // list.
        switch (kind) {
            case 0:
                List<Track> it = (List<Track>) obj;
                // Matches are appended to a new list. The input list is only read.
                ArrayList arrayList = new ArrayList();
                Iterator it2 = it.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    // instanceof also drops null elements, and elements of other types are skipped
                    // rather than cast, so this branch accepts mixed lists.
                    if (next instanceof Track) {
                        arrayList.add(next);
                    }
                }
                // Example: [t1, x, null, t2], where x is not a Track, gives [t1, t2].
                return arrayList;

            case 1:
                List<Track> it3 = (List<Track>) obj;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : it3) {
                    // Each element is cast to Track, so an element of another type throws
                    // ClassCastException, and a null element fails on the isVideo call.
                    if (!((Track) obj2).isVideo()) {
                        arrayList2.add(obj2);
                    }
                }
                // Example: for tracks [a (video), b, c (video)] this returns [b].
                return arrayList2;

            case 2:
                List<Track> it4 = (List<Track>) obj;
                ArrayList arrayList3 = new ArrayList();
                for (Object obj3 : it4) {
                    if (!((Track) obj3).isVideo()) {
                        arrayList3.add(obj3);
                    }
                }
                return arrayList3;

            case 3:
                List<Playlist> it5 = (List<Playlist>) obj;
                ArrayList arrayList4 = new ArrayList();
                for (Object obj4 : it5) {
                    // Same rule applied to Playlist elements: a playlist is kept only when isVideo
                    // returns false, and a non-Playlist element fails the cast.
                    if (!((Playlist) obj4).isVideo()) {
                        arrayList4.add(obj4);
                    }
                }
                return arrayList4;

            case 4:
                {
                    List<Track> it6 = (List<Track>) obj;
                    ArrayList arrayList5 = new ArrayList();
                    for (Object obj5 : it6) {
                        // Same Track filter as kinds 1 and 2; the block braces only scope the
                        // local names.
                        if (!((Track) obj5).isVideo()) {
                            arrayList5.add(obj5);
                        }
                    }
                    return arrayList5;
                }

            case 5:
                {
                    List<Playlist> it7 = (List<Playlist>) obj;
                    ArrayList arrayList6 = new ArrayList();
                    for (Object obj6 : it7) {
                        if (!((Playlist) obj6).isVideo()) {
                            arrayList6.add(obj6);
                        }
                    }
                    return arrayList6;
                }

            case 6:
                {
                    List<Track> it8 = (List<Track>) obj;
                    ArrayList arrayList7 = new ArrayList();
                    for (Object obj7 : it8) {
                        if (!((Track) obj7).isVideo()) {
                            arrayList7.add(obj7);
                        }
                    }
                    return arrayList7;
                }

            case 7:
                {
                    // Kinds 7 to 11 and the default all use this same Playlist filter. An unlisted
                    // kind such as 12 or -1 falls to default and filters playlists too.
                    List<Playlist> it9 = (List<Playlist>) obj;
                    ArrayList arrayList8 = new ArrayList();
                    for (Object obj8 : it9) {
                        if (!((Playlist) obj8).isVideo()) {
                            arrayList8.add(obj8);
                        }
                    }
                    return arrayList8;
                }

            case 8:
                {
                    List<Playlist> it10 = (List<Playlist>) obj;
                    ArrayList arrayList9 = new ArrayList();
                    for (Object obj9 : it10) {
                        if (!((Playlist) obj9).isVideo()) {
                            arrayList9.add(obj9);
                        }
                    }
                    return arrayList9;
                }

            case 9:
                {
                    List<Playlist> it11 = (List<Playlist>) obj;
                    ArrayList arrayList10 = new ArrayList();
                    for (Object obj10 : it11) {
                        if (!((Playlist) obj10).isVideo()) {
                            arrayList10.add(obj10);
                        }
                    }
                    return arrayList10;
                }

            case 10:
                {
                    List<Playlist> it12 = (List<Playlist>) obj;
                    ArrayList arrayList11 = new ArrayList();
                    for (Object obj11 : it12) {
                        if (!((Playlist) obj11).isVideo()) {
                            arrayList11.add(obj11);
                        }
                    }
                    return arrayList11;
                }

            case 11:
                {
                    List<Playlist> it13 = (List<Playlist>) obj;
                    ArrayList arrayList12 = new ArrayList();
                    for (Object obj12 : it13) {
                        if (!((Playlist) obj12).isVideo()) {
                            arrayList12.add(obj12);
                        }
                    }
                    return arrayList12;
                }

            default:
                {
                    List<Playlist> it14 = (List<Playlist>) obj;
                    ArrayList arrayList13 = new ArrayList();
                    for (Object obj13 : it14) {
                        if (!((Playlist) obj13).isVideo()) {
                            arrayList13.add(obj13);
                        }
                    }
                    return arrayList13;
                }
        }
    }
}
