package com.clevertap.android.sdk.inapp.images;

import com.clevertap.android.sdk.ILogger;
import com.clevertap.android.sdk.inapp.images.memory.FileMemoryAccessObject;
import com.clevertap.android.sdk.inapp.images.memory.InAppGifMemoryAccessObjectV1;
import com.clevertap.android.sdk.inapp.images.memory.InAppImageMemoryAccessObjectV1;
import com.clevertap.android.sdk.inapp.images.memory.MemoryCreator;
import com.clevertap.android.sdk.utils.CTCaches;

import java.io.File;

/**
 * Access helper, not CleverTap's code: the served CleverTap 7.5.0 keeps its in-app image, GIF and file
 * cache (FileResourceProvider) internal to its Kotlin module, which Java in its package can reach.
 * This builds one over the three given directories with the SDK's own parts, for the app's MacFactory.
 */
public final class ImageCacheAccess {
    final FileResourceProvider provider;

    public ImageCacheAccess(File images, File gifs, File files, ILogger logger) {
        CTCaches caches = CTCaches.Companion.instance(
                MemoryCreator.Companion.createInAppImageMemoryV1(images, logger),
                MemoryCreator.Companion.createInAppGifMemoryV1(gifs, logger),
                MemoryCreator.Companion.createFileMemoryV2(files, logger));
        provider = new FileResourceProvider(images, gifs, files, logger, new FileFetchApi(), caches,
                new InAppImageMemoryAccessObjectV1(caches, logger),
                new InAppGifMemoryAccessObjectV1(caches, logger),
                new FileMemoryAccessObject(caches, logger), false);
    }
}
