package com.sc.next.android.pushNotification.data.database;

import d9.InvalidationTracker;
import d9.z_2;

import fs.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.supplier.MergedLambda;

import qr.SynchronizedLazyImpl;

import app.collections.s_2;

import app.database.NotificationsOpenDelegate;

import app.notifications.dao.NotificationDao;

import app.secure.StringLookup;

import app.biometric2.g_2;

public final class NotificationsDatabase_Impl extends NotificationsDatabase {
    /**
     * Built on first getNotificationDao call and reused afterwards; the synchronized lazy stops
     * concurrent callers from creating two DAOs.
     */
    public final SynchronizedLazyImpl daoHolder = g_2.B(new MergedLambda(this, 14));

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are declared, which matches the empty spec set returned by
        // getRequiredAutoMigrationSpecClasses.
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no shadow tables or views are tracked.
        LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        return new InvalidationTracker(this, shadowTablesMap, viewTables, StringLookup.get(573));
    }

    @Override
    public final z_2 createOpenDelegate() {
        return new NotificationsOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put(Reflection.a(NotificationDao.class), s_2.a);
        return map;
    }

    @Override
    public final NotificationDao getNotificationDao() {
        return (NotificationDao) daoHolder.getValue(); // Use cached instance
    }
}
