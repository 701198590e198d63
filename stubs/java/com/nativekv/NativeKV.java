// Stand-in for NativeKV, a key-value store: one JSON file per id under the root folder.
package com.nativekv;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class NativeKV {
    private static String sRootDir;
    private final File file;
    private final JSONObject values;

    private NativeKV(File file) {
        this.file = file;
        JSONObject read = new JSONObject();
        try {
            read = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception ignore) {
        }
        values = read;
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "nativekv");
        dir.mkdirs();
        sRootDir = dir.getAbsolutePath();
        return sRootDir;
    }

    public static String getRootDir() {
        return sRootDir;
    }

    public static NativeKV nativeKVWithID(String id) {
        return new NativeKV(new File(sRootDir, id));
    }

    public synchronized String getString(String key, String def) {
        return values.optString(key, def);
    }

    public NativeKV edit() {
        return this;
    }

    public synchronized NativeKV putString(String key, String value) {
        try {
            values.putOpt(key, value);
            if (value == null) {
                values.remove(key);
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(values.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
