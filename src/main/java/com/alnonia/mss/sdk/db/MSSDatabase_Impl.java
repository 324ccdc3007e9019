package com.alnonia.mss.sdk.db;

import d9.h_2;
import d9.z_2;

import dao.JourneyDao;
import dao.QuestionDao;

import app.database.DatabaseProvider;
import app.database.SchemaCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.biometric2.LazyFactory;

public final class MSSDatabase_Impl extends MSSDatabase {
    /**
     * Each DAO is built on first access and then reused. The int given to DatabaseProvider picks
     * which one: 0 for the question DAO, 1 for the journey DAO.
     */
    public final Lazy questionDaoLazy = LazyFactory.create(new DatabaseProvider(this, 0));
    public final Lazy journeyDaoLazy = LazyFactory.create(new DatabaseProvider(this, 1));

    @Override
    public final List a(LinkedHashMap map) {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }

    @Override
    public final h_2 b() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        return new h_2(this, shadowTablesMap, viewTables, "m_c", "jo");
    }

    @Override
    public final z_2 c() {
        return new SchemaCallback(this);
    }

    @Override
    public final Set e() {
        // Returns a new empty set on every call.
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap f() {
        LinkedHashMap map = new LinkedHashMap<>();
        KClass questionDaoClass = Reflection.getOrCreateKotlinClass(QuestionDao.class);
        // Both DAO classes are mapped to this one shared empty list, so neither lists any entries.
        EmptyList converters = EmptyList.INSTANCE;
        map.put(questionDaoClass, converters);
        map.put(Reflection.getOrCreateKotlinClass(JourneyDao.class), converters);
        return map;
    }

    @Override
    public final JourneyDao journeyDao() {
        return (JourneyDao) journeyDaoLazy.getValue();
    }

    @Override
    public final QuestionDao questionDao() {
        return (QuestionDao) questionDaoLazy.getValue();
    }
}
