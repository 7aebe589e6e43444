/*
 * Keeps downloaded bitmaps keyed by URL in memory and in a disk directory. Reads check memory
 * first (a per-instance map, then a static map of soft references shared by every Default
 * instance) and, for get only, fall back to a file named after the URL's MD5 hash. Writes go to
 * memory while the memory cache is on, and to disk only when it is off. Each read reschedules
 * expiryRunnable on a Handler, so it runs only after memCacheTtl milliseconds without reads.
 */
package com.bralavo.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.bralavo.pro.BralaVoLibrary;
import com.bralavo.pro.LruMap;
import com.bralavo.pro.UrlImageCacheClearTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public interface UrlImageCache {
    public Bitmap get(String url);

    public Bitmap getFast(String url);

    public void put(String url, Bitmap bitmap);

    public void clear();
    
    /**
     * Default is the only implementation here; getFromMemory and getFromDisk are package-private
     * so other classes in the package can query one tier directly.
     */
    public static class Default implements UrlImageCache {
        /**
         * Static, so every Default instance shares it. Entries are only SoftReferences, which the
         * garbage collector may clear; getFromMemory then drops the dead entry.
         */
        private static final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(25);
        /**
         * All reads and writes synchronize on this map. The trailing true is the access-order
         * flag, which getFromMemory's remove-and-put also reinforces by moving a hit to the end.
         */
        private final HashMap<String, Bitmap> memCache = new LruMap(this, /*capacity*/25, /*load factor*/0.75f, /*access*/true);
        /**
         * A Handler created with no arguments binds to the Looper of the thread that builds this
         * object, so construction must happen on a thread with a Looper, such as the main thread.
         */
        private final Handler handler = new Handler();
        private final Runnable expiryRunnable = new UrlImageCacheClearTask(this);
        private boolean memCacheEnabled = true;
        private boolean diskCacheEnabled = true;
        private File diskCacheDir = BralaVoLibrary.getApplication().getCacheDir();
        /**
         * Within this class it is only stored by setMemCacheCapacity and read through the static
         * getMemCacheCapacity.
         */
        private int memCacheCapacity = 50;
        /**
         * Milliseconds: 1000*60*3 = 180000, three minutes of no reads before expiryRunnable runs.
         * Zero or less disables scheduling.
         */
        private int memCacheTtl = 1000*60*3;
        /**
         * Seconds: 60*60*24 = 86400, so disk files expire one day after their last modification.
         */
        private int diskCacheLifetime = 60*60*24;

        public static int getMemCacheCapacity(UrlImageCache.Default cache) {
            return cache.memCacheCapacity;
        }

        public static ConcurrentHashMap getSoftCache() {
            return softCache;            
        }

        /**
         * Retrieves an image from the image cache, if it fails, then just returns null
         * quickly.  Does not do a disk I/O, but returns null immediately instead.
         * @param url the url to retrieve the image for.
         * @return the image referred to by the supplied url, if it exists in the cache.
         */
        public Bitmap getFast(String url) {
            // Rescheduling happens even on a miss, so any lookup postpones expiry.
            resetMemCacheTtl();
            return getFromMemory(url);
        }

        public Bitmap get(String url) {
            Bitmap bitmap;
            resetMemCacheTtl();
            bitmap = getFromMemory(url);
            if (bitmap == null) {
                // A disk hit is returned as is and is not copied into memory, so the next get
                // reads the file again.
                bitmap = getFromDisk(url);
            }
            return bitmap;
        }

        public void put(String url, Bitmap bitmap) {
            // With both caches enabled the bitmap goes to memory only; it reaches disk only via
            // putToDisk called directly or when the memory cache is off.
            if (memCacheEnabled) {
                synchronized (memCache) {
                    memCache.put(url, bitmap);
                }
            } else if(diskCacheEnabled) {
                putToDisk(url, bitmap);
            }
        }

        /**
         * Removes all images from memory and disk
         */
        public void clear() {
            clearMemCache();
            clearDiskCache();
        }

        /**
         * How many images you would like to keep in memory
         */
        public void setMemCacheCapacity(int memCacheCapacity) {
            this.memCacheCapacity = memCacheCapacity;
        }

        public void setMemCacheTtl(int milliseconds) {
            memCacheTtl = milliseconds;
            resetMemCacheTtl();
        }

        public void setDiskCacheLifetime(int seconds) {
            this.diskCacheLifetime = seconds;
        }

        /**
         * Should we store images to memory
         */
        public void setUseMemCache(boolean userMemCache) {
            memCacheEnabled = userMemCache;
            // Turning memory off also empties the shared soft cache, affecting every other Default
            // instance.
            if (!userMemCache) {
                clearMemCache();
            }
        }

        public boolean useMemCache() {
            return memCacheEnabled;
        }

        /**
         * Should we store images to the disk
         */
        public void setUseDiskCache(boolean userDiskCache) {
            this.diskCacheEnabled = userDiskCache;
            if (!userDiskCache) {
                clearDiskCache();
            }
        }

        public boolean useDiskCache() {
            return diskCacheEnabled;
        }

        /**
         * In which folder disk cache files should be written to
         */
        public void setDiskCacheDirectory(File diskCacheDir) {
            // If the current directory is null, nothing is cleared. Switching to a different
            // directory deletes the files of the old one before the switch.
            if(this.diskCacheDir != null) {
                // Only another directory clears the old one; an equal File object keeps it.
                if(!this.diskCacheDir.equals(diskCacheDir)) {
                    clearDiskCache();
                }
            }
            this.diskCacheDir = diskCacheDir;
        }

        /**
         * Removes all images from disk
         */
        public void clearDiskCache() {
            // Only deletes entries directly inside the directory; the directory itself stays.
            if (diskCacheDir != null && diskCacheDir.exists()) {
                File files[] = diskCacheDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }
        }

        /**
         * Removes all images from memory
         */
        public void clearMemCache() {
            // Under the same lock as the reads and writes, which may run on worker threads.
            synchronized (memCache) {
                memCache.clear();
            }
            // softCache is a ConcurrentHashMap, so it needs no lock, but clearing it affects all
            // instances.
            softCache.clear();
        }

        private void resetMemCacheTtl() {
            // Removing first keeps at most one pending run; each call pushes the deadline a full
            // memCacheTtl from now.
            handler.removeCallbacks(expiryRunnable);
            if (memCacheTtl > 0) {
                handler.postDelayed(expiryRunnable, memCacheTtl);
            }
        }

        /**
         * Returns null at once if the memory cache is off, so nothing stale is served after
         * setUseMemCache(false).
         */
        Bitmap getFromMemory(String url) {
            Bitmap memBitmap = null;
            if (!memCacheEnabled) {
                return null;
            }
            synchronized (memCache) {
                memBitmap = memCache.get(url);
                if (memBitmap == null) {
                    // Not in the strong map: try the shared soft map. A cleared reference yields
                    // null, and the entry is removed so later lookups skip it.
                    SoftReference<Bitmap> bitmapReference = softCache.get(url);
                    if (bitmapReference != null) {
                        memBitmap = bitmapReference.get();
                        if (memBitmap != null)
                            return memBitmap;
                        else
                            softCache.remove(url);
                    }
                } else {
                    // Removing and re-putting the hit moves it to the most recently used end of
                    // the map.
                    memCache.remove(url);
                    memCache.put(url, memBitmap);
                }
            }
            return memBitmap;
        }
        
        Bitmap getFromDisk(String url) {
            String filename;
            File file;
            Bitmap bitmap = null;
            if (diskCacheEnabled && diskCacheDir != null
                    && diskCacheDir.exists()) {
                filename = diskFileName(url);
                file = new File(diskCacheDir, filename);
                if (file.exists() && file.canRead()) {
                    // The 1000L makes the product a long, so a lifetime in seconds cannot overflow
                    // int. Example: a file modified at time t with the default 86400 seconds
                    // expires at t + 86,400,000 ms; after that it is deleted and null is returned.
                    if (file.lastModified() + diskCacheLifetime * 1000L < new Date().getTime()) {
                        file.delete();
                    } else {
                        InputStream fis = null;
                        try {
                            fis = new FileInputStream(file);
                            // A decode failure or any exception leaves bitmap null, so a corrupt
                            // file reads as a miss rather than an error.
                            bitmap = BitmapFactory.decodeStream(fis);
                        } catch (Exception e) {

                        } finally {
                            try {
                                fis.close();
                            } catch (Exception e2) {
                            }
                        }
                    }
                }
            }
            return bitmap;
        }

        public void putToDisk(String url, Bitmap bitmap) {
            File file;
            String filename;
            if (diskCacheEnabled && diskCacheDir != null) {
                if (!diskCacheDir.exists()) {
                    // Creates the directory and any missing parents on first write, since clearing
                    // or an earlier setting may have left it absent.
                    diskCacheDir.mkdirs();
                }

                OutputStream fos = null;
                filename = diskFileName(url);
                try {
                    file = new File(diskCacheDir, filename);
                    if (file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file.getAbsolutePath());
                    // PNG is lossless, so the quality argument 100 has no effect; the stream is
                    // flushed and closed here, and the finally block closes it again quietly.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e2) {
                    }

                }
            }
        }

        private String diskFileName(String url) {
            String filename;
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, so the hash, and with it the file
                // name, depends on it.
                digest.update(url.getBytes());
                byte digestBytes[] = digest.digest();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < digestBytes.length; i++) {
                    // Each byte becomes hex without zero padding, e.g. 0x0A appends "a" and 0xFF
                    // appends "ff", so names can be shorter than 32 characters.
                    sb.append(Integer.toHexString(0xFF & digestBytes[i]));
                }
                filename = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // Without MD5, every character other than an ASCII letter or digit becomes '#',
                // e.g. "a/b.png" becomes "a#b#png".
                filename = url.replaceAll("[^A-Za-z0-9]", "#");
            }
            return filename;
        }
    }
}
