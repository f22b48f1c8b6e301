package app.mapping;

import com.galraro.data.tag.TagRepository;
import com.galraro.data.user.UserRepository;
import com.galraro.data.tag.model.Tag;
import com.galraro.data.tag.model.TagType;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are public, mutable and null until a caller assigns them.
 */
public final class CatalogueFacade {
    public TagRepository tagRepository;
    public UserRepository userRepository;
    /** The playlists, whose API keeps the user's favourite (collected) playlists. */
    public com.galraro.data.playlist.PlaylistRepository playlistRepository;

    /**
     * The tags of [type] for the tag picker: the cached list unless bit 2 of [flags] asks for a
     * refresh from the server.
     */
    public Single<List<Tag>> fetchTagTracks(TagType type, int flags) {
        return tagRepository.getCachedOrRemoteTags(type, (flags & 2) == 0, 1, new ArrayList<>());
    }

    /**
     * The verified public playlists carrying [tags] (one type's tags joined by ",", types by ":")
     * of the [types] listed, from [offset]. No user tag narrows them (the picker passes none).
     */
    public Single<Object> fetchTags(int offset, String tags, String types) {
        return tagRepository.getVerifiedPlaylists(offset, tags, types, "");
    }
}
