// NoOpCallbacks' library roles, moved here verbatim: R8 merged library internals into it (a native
// crash handler's launch thread, a timestamp adjuster, an image decoder's media-source initializer
// for byte buffers, a no-op scroll listener, and the measurement SDK's feature-flag suppliers). No
// project code uses NoOpCallbacks in these roles; their interfaces exist nowhere in this build.
package app.dispatch3;

import app.dispatch5.LaunchContext;
import app.dispatch5.LaunchResult;
import app.dispatch5.LaunchThread;
import app.dispatch5.TaskLauncher;
import app.notification.ByteBufferSource;
import app.notification.ProductListFragment;
import data.DataSource;
import app.analytics.AuthorShelfAdapter;
import app.analytics.ProductMediaAsset;
import timing.TimeAdjuster;
import executors.TaggedExecutor;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpq;
import com.google.android.gms.internal.measurement.zzrj;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class NoOpCallbacksLibraryKinds implements TaskLauncher,
        TimeAdjuster, ProductListFragment, DataSource,
        AuthorShelfAdapter {

    public final int type;

    public NoOpCallbacksLibraryKinds(int type) {
        this.type = type;
    }

    @Override
    public void onScrollChanged(androidx.core.widget.NestedScrollView nestedScrollView, int i) {
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // obj must be a ByteBuffer, or a ClassCastException is thrown.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        mediaExtractor.setDataSource(new ByteBufferSource(byteBuffer));
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        ByteBuffer byteBuffer = (ByteBuffer)obj;
        mediaMetadataRetriever.setDataSource(new ByteBufferSource(byteBuffer));
    }

    @Override
    public long adjust(long j) {
        // Identity adjustment that returns the time unchanged.
        return j;
    }

    @Override
    public LaunchResult launch(String str) {
        // Starts the thread and returns SUCCESS at once, without waiting for the launch outcome.
        new LaunchThread(str, 0).start();
        return LaunchResult.SUCCESS;
    }

    @Override
    public Object provide() {
        // Types 25 to 28 each have a branch, and any other type takes the default. Each branch
        // reads ProductMediaAsset.items first, which initialises that class before the flag call.
        switch (this.type) {
            case 25:
                {
                    List items = ProductMediaAsset.items;
                    return zzpq.zze();
                }
            case 26:
                {
                    List items = ProductMediaAsset.items;
                    return zzpn.zzd();
                }
            case 27:
                {
                    List items = ProductMediaAsset.items;
                    return zzrj.zzi();
                }
            case 28:
                {
                    List items = ProductMediaAsset.items;
                    return zzos.zzb();
                }
            default:
                {
                    List items = ProductMediaAsset.items;
                    // The result is cast to int, then boxed as Integer.
                    return (int) zzpb.zzX();
                }
        }
    }

    // NoOpCallbacks' launch-context constructor (the launch thread's role) and its executor
    // provider role: no project code builds it with a context or asks it for an executor.
    /**
     * The context is ignored; this constructor always sets type 3.
     */
    public NoOpCallbacksLibraryKinds(LaunchContext context) {
        this.type = 3;
    }

    @Override
    public Object get() {
        // Each call creates a fresh single-thread executor, so separate calls never share a
        // thread.
        final Executor newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        return new TaggedExecutor(newSingleThreadExecutor, 3);
    }
}
