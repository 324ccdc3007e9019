/*
 * Concrete Room database for the two tables "m_c" and "jo". It builds the journey and question
 * DAOs lazily and wires in the schema open delegate, invalidation tracking and table clearing.
 * Auto-migrations, auto-migration specs and type converters are all empty.
 */
package com.alnonia.mss.sdk.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import dao.JourneyDao;
import dao.QuestionDao;

import app.database.DatabaseProvider;
import app.database.SchemaCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MSSDatabase_Impl extends MSSDatabase {
    /**
     * Each DAO is built on first access and then reused. The int given to DatabaseProvider picks
     * which one: 0 for the journey DAO, 1 for the question DAO.
     */
    public final Lazy questionDaoLazy = LazyKt.lazy(new DatabaseProvider(this, 1));
    public final Lazy journeyDaoLazy = LazyKt.lazy(new DatabaseProvider(this, 0));

    @Override
    public final List createAutoMigrations(Map map) {
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        // Both tables are tracked with no shadow tables and no views, so only direct writes to
        // "m_c" or "jo" invalidate observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "m_c", "jo");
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
    public final Map getRequiredTypeConverterClasses() {
        LinkedHashMap map = new LinkedHashMap<>();
        // Each DAO class is registered with an empty converter list, and both entries share the
        // same EmptyList instance.
        KClass questionDaoClass = Reflection.getOrCreateKotlinClass(QuestionDao.class);
        EmptyList converters = EmptyList.INSTANCE;
        map.put(questionDaoClass, converters);
        map.put(Reflection.getOrCreateKotlinClass(JourneyDao.class), converters);
        return map;
    }

    @Override
    public final void clearAllTables() {
        // The false argument tells Room the schema has no foreign keys, so it does not toggle
        // foreign-key enforcement around the deletes. The two table names must match those given
        // to the invalidation tracker.
        performClear(false, "m_c", "jo");
    }

    @Override
    public final JourneyDao journeyDao() {
        return (JourneyDao) journeyDaoLazy.getValue();
    }

    @Override
    public final QuestionDao questionDao() {
        // The cast is needed because the Lazy field is raw. Repeated calls return the same DAO
        // built on first access.
        return (QuestionDao) questionDaoLazy.getValue();
    }
}
