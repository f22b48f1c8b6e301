package app.mapping;

import com.galraro.data.tag.TagRepository;
import user.UserRepository;

/**
 * Both fields are public, mutable and null until a caller assigns them.
 */
public final class CatalogueFacade {
    public TagRepository tagRepository;
    public UserRepository userRepository;
}
