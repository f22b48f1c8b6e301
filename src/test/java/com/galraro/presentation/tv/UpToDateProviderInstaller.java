package com.galraro.presentation.tv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.security.ProviderInstaller;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A TV whose Play services keep the security provider up to date: the install answers at once that it is done. */
@Implements(ProviderInstaller.class)
public class UpToDateProviderInstaller {

    @Implementation
    public static void installIfNeededAsync(Context context, ProviderInstaller.ProviderInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onProviderInstalled);
    }
}
