/*
 * Builds an HTTP client builder on demand by calling OkHttpBuilderFactory.createBuilder with the
 * stored module and four of the component's bindings: context, device repository, dispatcher and
 * app config. Nothing is cached here, so each get() calls createBuilder again, although the four
 * inputs are the component's shared cached instances.
 */
package app.di2;

import android.content.Context;
import adex.config.AppConfig;
import app.di3.OkHttpBuilderFactory;
import okhttp3.Dispatcher;
import com.galraro.data.device.DeviceRepository;

public final class HttpBuilderProvider implements javax.inject.Provider {
    public final ComponentContext component;

    public HttpBuilderProvider(ComponentContext component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // The cast fails at get() time, not at construction, if component is not an AppComponent.
        AppComponent appComponent = (AppComponent) this.component;
        Context context = (Context) appComponent.contextProvider.get();
        DeviceRepository deviceRepository = (DeviceRepository) appComponent.configProvider.get();
        Dispatcher dispatcher = (Dispatcher) appComponent.dispatcherProvider.get();
        AppConfig appConfig = (AppConfig) appComponent.cacheStore.get();
        return OkHttpBuilderFactory.createBuilder(
                appComponent.appModule,
                context,
                deviceRepository,
                dispatcher,
                appConfig
        );
    }
}
