// Access helper for the served CleverTap SDK (not a stand-in): its ImpressionManager is a Kotlin
// `internal` class, which Kotlin code outside the SDK can't name but Java can. This wrapper hands
// the app's in-app limit checks the manager's public counts.
package com.clevertap.android.sdk.inapp;

import java.util.List;

public final class ImpressionManagerAccess {
    private final ImpressionManager manager;

    /** manager must be CleverTap's ImpressionManager. */
    public ImpressionManagerAccess(Object manager) {
        this.manager = (ImpressionManager) manager;
    }

    public List<Long> getImpressions(String campaignId) { return manager.getImpressions(campaignId); }

    public int perSession(String campaignId) { return manager.perSession(campaignId); }

    public int perSecond(String campaignId, int seconds) { return manager.perSecond(campaignId, seconds); }

    public int perMinute(String campaignId, int minutes) { return manager.perMinute(campaignId, minutes); }

    public int perHour(String campaignId, int hours) { return manager.perHour(campaignId, hours); }

    public int perDay(String campaignId, int days) { return manager.perDay(campaignId, days); }

    public int perWeek(String campaignId, int weeks) { return manager.perWeek(campaignId, weeks); }
}
