/*
 * Finds the first removable storage volume and returns its path or its UUID. It calls
 * StorageManager.getVolumeList and the StorageVolume getters through reflection. Both methods
 * repeat the same lookup and scan the volumes in array order, stopping at the first one whose
 * isRemovable is true. They return null when no volume is removable or when a reflection step
 * throws one of the caught exceptions, after printing its stack trace.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.os.storage.StorageManager;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageUtil {

    @SuppressWarnings("rawtypes")
    public static String getExtendedMemoryPath(Context context) {
        String extendedMemoryPath = null;

        StorageManager storageManager =
                (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            //1.getVolumeList
            Class<?> volumeList_Class = Class.forName("android.os.storage.StorageVolume");
            // getMethod finds only public methods. If one is absent, NoSuchMethodException is
            // caught and the result stays null.
            Method methodList = storageManager.getClass().getMethod("getVolumeList");
            Method methodPath = volumeList_Class.getMethod("getPath");
            Method methodRemovable = volumeList_Class.getMethod("isRemovable");

            //2. iterate all volumes
            Object result = methodList.invoke(storageManager);
            // getVolumeList returns an array whose element type is not known at compile time, so
            // java.lang.reflect.Array reads its length and elements.
            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object volume = Array.get(result, i);
                String path = (String) methodPath.invoke(volume);
                boolean isRemovable = (boolean) methodRemovable.invoke(volume);

                if (isRemovable) {
                    extendedMemoryPath = path;
                    break;
                }
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException
                | IllegalAccessException e) {
            e.printStackTrace();
        }

        return extendedMemoryPath;
    }


    @SuppressWarnings("rawtypes")
    public static String getExtendedMemoryUuid(Context context) {
        String extendedMemoryUuid = null;

        StorageManager storageManager =
                (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            //1.getVolumeList
            Class<?> volumeList_Class = Class.forName("android.os.storage.StorageVolume");
            Method methodList = storageManager.getClass().getMethod("getVolumeList");
            Method methodUuid = volumeList_Class.getMethod("getUuid");
            Method methodRemovable = volumeList_Class.getMethod("isRemovable");

            //2. iterate all volumes
            Object result = methodList.invoke(storageManager);
            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object volume = Array.get(result, i);
                // The UUID is kept as returned, so a removable volume whose getUuid gives null
                // still ends the loop with a null result.
                String uuid = (String) methodUuid.invoke(volume);
                boolean isRemovable = (boolean) methodRemovable.invoke(volume);

                if (isRemovable) {
                    extendedMemoryUuid = uuid;
                    break;
                }
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException
                | IllegalAccessException e) {
            e.printStackTrace();
        }

        return extendedMemoryUuid;
    }
}
