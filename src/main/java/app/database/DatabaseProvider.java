/*
 * Supplies a data-access object for one MSS database on demand. Each invoke call builds a
 * JourneyDao or a QuestionDao over the stored database, chosen by kind.
 */
package app.database;

import com.alnonia.mss.sdk.db.MSSDatabase_Impl;

import kotlin.jvm.functions.Function0;

import mssdao.JourneyDao;
import mssdao.QuestionDao;

public final class DatabaseProvider implements Function0 {

    public final int kind;
    public final MSSDatabase_Impl database;

    public DatabaseProvider(MSSDatabase_Impl mSSDatabase_Impl, int i) {
        this.kind = i;
        this.database = mSSDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        // kind 0 creates the JourneyDao, any other kind the QuestionDao
        switch (kind) {
            case 0:
                // Nothing is cached, so two invoke calls return two separate DAOs over the same
                // database.
                return new JourneyDao(database);
            default:
                return new QuestionDao(database);
        }
    }
}
