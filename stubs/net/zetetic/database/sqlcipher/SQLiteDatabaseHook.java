// Stand-in for SQLCipher for Android's connection hook type (see SQLiteDatabase here); the
// app passes none.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
}
