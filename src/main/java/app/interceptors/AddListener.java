/*
 * Supplies an identifier from the interceptor's device repository on demand. Every invoke builds a
 * fresh device through createDevice and returns one of its fields.
 */
package app.interceptors;

import app.auto.DeviceInfoProvider;

import kotlin.jvm.functions.Function0;

public final class AddListener implements Function0 {
    // 0 returns the device's unique id, any other value its token
    public final int variant;
    public final TokenRefreshInterceptor interceptor;

    public AddListener(TokenRefreshInterceptor tokenRefreshInterceptor, int i) {
        this.variant = i;
        this.interceptor = tokenRefreshInterceptor;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // deviceRepository is cast to DeviceInfoProvider here, so any other type throws
                // ClassCastException when this runs.
                return ((DeviceInfoProvider) this.interceptor.deviceRepository).createDevice().getUniqueId();
            default:
                return ((DeviceInfoProvider) this.interceptor.deviceRepository).createDevice().getToken();
        }
    }
}
