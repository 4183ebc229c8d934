/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv, class com.tencent.mmkv.MMKV). The served library keeps its
 * stores in a native library built for Android only, so it cannot run on the JVM host. This class gives the
 * members the app calls with the same names and forms: a key-value store per id, kept in memory and written
 * to one file per id under <files dir>/mmkv on each change, so values survive a new instance and a restart.
 * Differences from the real library: one process only (the process mode is accepted and ignored) and the
 * crypt key is accepted but the file is not encrypted.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    /** Root folder set by initialize; null until then. */
    private static String rootDir;

    /** The open stores of the current root folder, by id; every MMKV of one id shares its store. */
    private static final Map<String, Store> stores = new HashMap<>();

    private final Store store;

    private MMKV(Store store) {
        this.store = store;
    }

    /** Sets the root folder to {@code <files dir>/mmkv} and returns it. */
    public static String initialize(Context context) {
        String root = context.getFilesDir().getAbsolutePath() + "/mmkv";
        synchronized (stores) {
            if (!root.equals(rootDir)) {
                // Another root (another app context): the stores of the old folder are not reused.
                stores.clear();
                rootDir = root;
            }
        }
        new File(root).mkdirs();
        return root;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode, @Nullable String cryptKey) {
        if (mmapID == null || mmapID.isEmpty()) {
            throw new IllegalArgumentException("Fail to create an MMKV instance [" + mmapID + "]");
        }
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            Store store = stores.get(mmapID);
            if (store == null) {
                store = new Store(new File(rootDir, fileName(mmapID)));
                stores.put(mmapID, store);
            }
            return new MMKV(store);
        }
    }

    /** Ids are used as file names; characters a file name can't hold are replaced. */
    private static String fileName(String mmapID) {
        return mmapID.replaceAll("[/\\\\:*?\"<>|]", "_");
    }

    // ---- encode: a null value removes the key, as in MMKV ----

    public boolean encode(String key, boolean value) {
        return store.put(key, value);
    }

    public boolean encode(String key, int value) {
        return store.put(key, value);
    }

    public boolean encode(String key, long value) {
        return store.put(key, value);
    }

    public boolean encode(String key, @Nullable String value) {
        return store.put(key, value);
    }

    /** Keeps the bytes the object writes to a Parcel; decodeParcelable reads them back with its CREATOR. */
    public boolean encode(String key, @Nullable Parcelable value) {
        if (value == null) {
            return store.put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return store.put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = store.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = store.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = store.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    @Nullable
    public String decodeString(String key) {
        return decodeString(key, null);
    }

    @Nullable
    public String decodeString(String key, @Nullable String defaultValue) {
        Object value = store.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Nullable
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @Nullable
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, @Nullable T defaultValue) {
        if (tClass == null) {
            return defaultValue;
        }
        Object value = store.get(key);
        if (!(value instanceof byte[])) {
            return defaultValue;
        }
        byte[] bytes = (byte[]) value;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = creatorOf(tClass);
            return tClass.cast(creator.createFromParcel(parcel));
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    private static Parcelable.Creator<?> creatorOf(Class<?> tClass) throws ReflectiveOperationException {
        Field field = tClass.getField("CREATOR");
        Object creator = field.get(null);
        if (!(creator instanceof Parcelable.Creator)) {
            throw new IllegalArgumentException(tClass.getName() + " has no Parcelable.Creator");
        }
        return (Parcelable.Creator<?>) creator;
    }

    // ---- SharedPreferences-style members the app calls ----

    public boolean contains(String key) {
        return store.get(key) != null;
    }

    @Nullable
    public String getString(String key, @Nullable String defValue) {
        return decodeString(key, defValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        store.put(key, value);
        return this;
    }

    public MMKV remove(String key) {
        store.put(key, null);
        return this;
    }

    /** Every change is already written to the file; nothing waits. */
    public boolean commit() {
        return true;
    }

    /**
     * The values of one id and the file that holds them. Each value is kept in the file as a type letter,
     * ':' and the text of the value (bytes as Base64).
     */
    private static final class Store {

        private final File file;
        private final Map<String, Object> values = new HashMap<>();

        Store(File file) {
            this.file = file;
            load();
        }

        synchronized Object get(String key) {
            return key == null ? null : values.get(key);
        }

        synchronized boolean put(String key, @Nullable Object value) {
            if (key == null || key.isEmpty()) {
                return false;
            }
            if (value == null) {
                if (values.remove(key) == null) {
                    return true;
                }
            } else {
                values.put(key, value);
            }
            return save();
        }

        private void load() {
            if (!file.isFile()) {
                return;
            }
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                return;
            }
            for (String key : properties.stringPropertyNames()) {
                Object value = fromText(properties.getProperty(key));
                if (value != null) {
                    values.put(key, value);
                }
            }
        }

        private boolean save() {
            Properties properties = new Properties();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                properties.setProperty(entry.getKey(), toText(entry.getValue()));
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                properties.store(out, null);
            } catch (IOException e) {
                tmp.delete();
                return false;
            }
            if (!tmp.renameTo(file)) {
                file.delete();
                return tmp.renameTo(file);
            }
            return true;
        }

        private static String toText(Object value) {
            if (value instanceof Boolean) {
                return "z:" + value;
            } else if (value instanceof Integer) {
                return "i:" + value;
            } else if (value instanceof Long) {
                return "l:" + value;
            } else if (value instanceof byte[]) {
                return "b:" + Base64.getEncoder().encodeToString((byte[]) value);
            }
            return "s:" + value;
        }

        @Nullable
        private static Object fromText(String text) {
            if (text == null || text.length() < 2 || text.charAt(1) != ':') {
                return null;
            }
            String body = text.substring(2);
            try {
                switch (text.charAt(0)) {
                    case 'z':
                        return Boolean.valueOf(body);
                    case 'i':
                        return Integer.valueOf(body);
                    case 'l':
                        return Long.valueOf(body);
                    case 'b':
                        return Base64.getDecoder().decode(body);
                    case 's':
                        return body;
                    default:
                        return null;
                }
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
