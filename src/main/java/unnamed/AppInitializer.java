package unnamed;

import java.io.File;

/**
 * Sets up the image loader and its disk cache at start-up.
 */
public final class AppInitializer {
    private static ImageLoader imageLoader;
    private static StorageRoot storageRoot;

    /**
     * synchronized plus the null check make setup run once. Both getters call it, so callers need
     * no set-up order.
     */
    public static synchronized void init() {
        if (imageLoader == null) {
            storageRoot = new StorageRoot(new File(CacheUtils.getCachePath(), "thumb"));
            // Creates the thumb folder before the loader is built on it.
            storageRoot.dir.mkdirs();
            imageLoader = new ImageLoader(storageRoot.dir);
        }
    }

    public static ImageLoader getImageLoader() {
        init();
        return imageLoader;
    }

    public static StorageRoot getStorageRoot() {
        init();
        return storageRoot;
    }

    /**
     * The image loader's disk cache.
     */
    public static final class StorageRoot {
        final File dir;

        StorageRoot(File dir) {
            this.dir = dir;
        }

        /** The bytes the cached images take. */
        public long getCacheSize() {
            return CacheUtils.getFolderSize(dir);
        }

        public void clearCache() {
            CacheUtils.deleteFolder(dir.getPath());
            // Recreates the folder so the loader can keep writing after a clear.
            dir.mkdirs();
        }
    }
}
