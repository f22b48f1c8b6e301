package push;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * A CleverTap instance's config. Kotlin can't reach it through the instance's core state, which the
 * SDK's Kotlin metadata keeps internal.
 */
public final class PushConfig {
    private PushConfig() {
    }

    public static CleverTapInstanceConfig of(CleverTapAPI instance) {
        return instance.getCoreState().getConfig();
    }
}
