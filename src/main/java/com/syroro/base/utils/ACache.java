package com.syroro.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept as serialized files, one per key, in a folder under getFilesDir(). It is not under
 * the cache folder, so clearing the cache keeps them.
 */
public class ACache {

    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getFilesDir(), "ACache");
        if (!dir.exists()) dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, key)));
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public Object getAsObject(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
