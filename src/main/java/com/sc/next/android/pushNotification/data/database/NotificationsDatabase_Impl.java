/*
 * Concrete Room database for push notifications, wiring one cached NotificationDao, a schema open
 * callback and an invalidation tracker. It declares no auto-migrations and no type converters. The
 * tracker and clearAllTables use the same StringLookup entry as their table list, so cleared
 * tables and observed tables stay in step.
 */
package com.sc.next.android.pushNotification.data.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.SchemaCallback;

import app.notifications.dao.NotificationDao;

import app.secure.StringLookup;

public final class NotificationsDatabase_Impl extends NotificationsDatabase {
    /**
     * Builds the DAO on first access and then keeps returning that same instance, so every caller
     * shares one DAO per database object.
     */
    public final Lazy daoHolder = LazyKt.lazy(() -> new NotificationDao(this));

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        // Shadow-table and view maps are empty, so invalidation only follows the tables named by
        // the lookup entry.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, StringLookup.get(573));
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new SchemaCallback(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap map = new LinkedHashMap<>();
        // The DAO class is mapped to an empty list, which means Room must supply no type
        // converters to it.
        map.put(Reflection.getOrCreateKotlinClass(NotificationDao.class), EmptyList.INSTANCE);
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Passes the same lookup entry as the invalidation tracker, so a clear notifies observers
        // of exactly those tables.
        performClear(false, StringLookup.get(573));
    }

    @Override
    public final NotificationDao getNotificationDao() {
        return (NotificationDao) daoHolder.getValue(); // Use cached instance
    }
}
