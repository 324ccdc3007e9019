/*
 * Declares the Room database type that exposes the journey and question DAOs, next to a shared
 * volatile instance field and a lock object.
 */
package com.alnonia.mss.sdk.db;

import d9.RoomDatabaseBase;

import dao.JourneyDao;
import dao.QuestionDao;

import lock.DatabaseLock;

public abstract class MSSDatabase extends RoomDatabaseBase {
    public static volatile MSSDatabase instance;
    public static final DatabaseLock Companion = new DatabaseLock();

    public abstract JourneyDao journeyDao();

    public abstract QuestionDao questionDao();
}
