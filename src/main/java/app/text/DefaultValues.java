/*
 * Supplies a default object chosen by an integer fixed at construction, with one switch case per
 * index from 0 to 28. Most cases build a new instance on each get call, so callers receive
 * separate collections, buffers and task objects. A few cases return a constant string, a system
 * property value or null. Any index outside 0 to 27 falls through to a new Nodes.
 */
package app.text;

import buffers.SharedBuffers;

import ezvcard.VCardVersion;

import fallback.RegionFallback;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.function.Supplier;
import java.util.zip.CRC32;

import org.jsoup.select.Nodes;

import tasks.ChecksumRecord;
import tasks.CoverDownloadListener;
import tasks.MeetDetailFragment;
import tasks.PermissionRequestCoroutine;
import tasks.PermissionState;
import tasks.RequestAction;
import tasks.SettingsUpdateCoroutine;
import tasks.TaskHolder;
import tasks.TaskModel;
import tasks.TaskOption;

public final class DefaultValues implements Supplier<Object> {
    /**
     * Selects the switch case in get; because it is final, an instance always supplies the same
     * kind of value.
     */
    public final int i;

    public DefaultValues(int n) {
        i = n;
    }

    @Override
    public final Object get() {
        switch (i) {
            case 0:
                return "99.0";

            case 1:
                // Returns the user.region system property when it is set and non-empty, otherwise
                // the value from RegionFallback.SUPPLIER.
                return Strings.propertyOrDefault("user.region", RegionFallback.SUPPLIER);

            case 2:
                return new HashSet<>();

            case 3:
                return new WeakHashMap<>();

            case 4:
                return null;

            case 5:
                // Enum values() returns a fresh array on each call, so a caller can modify it
                // without affecting others.
                return VCardVersion.values();

            case 6:
                // The exception is only created and returned, never thrown here.
                return new NullPointerException();

            case 7:
                return new byte[8192];

            case 8:
                return new SoftReference<ArrayDeque<?>>(new ArrayDeque<Object>());

            case 9:
                return new StringBuilder(1024);

            case 10:
                // Each record starts with an empty name and its own new CRC32.
                ChecksumRecord record = new ChecksumRecord();
                record.name = "";
                record.crc = new CRC32();
                return record;

            case 11:
                return new CoverDownloadListener();

            case 12:
                return new PermissionState();

            case 13:
                return new RequestAction(RequestAction.PRIMARY);

            case 14:
                return new RequestAction(RequestAction.SECONDARY);

            case 15:
                return new RequestAction(RequestAction.TERTIARY);

            case 16:
                return new MeetDetailFragment(MeetDetailFragment.DEFAULT);

            case 17:
                return new RequestAction(RequestAction.QUATERNARY);

            case 18:
                return new TaskModel();

            case 19:
                return new PermissionRequestCoroutine();

            case 20:
                SettingsUpdateCoroutine coroutine = new SettingsUpdateCoroutine();
                coroutine.state = 1;
                coroutine.tail = coroutine.head = SettingsUpdateCoroutine.EMPTY;
                return coroutine;

            case 21:
                return new TaskHolder();

            case 22:
                return new TaskOption(1);

            case 23:
                return new TaskOption(0);

            case 24:
                return new char[2];

            case 25:
                return new String[512];

            case 26:
                return new char[2048];

            case 27:
                // Reading the field initializes SharedBuffers.
                byte[] shared = SharedBuffers.BYTES;
                return new Object[]{false, new char[8192]};

            case 28:
            // Case 28 and every other index, including negatives, share this branch.
            default:
                return new Nodes<>();
        }
    }
}
