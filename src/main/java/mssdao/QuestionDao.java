package mssdao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of dao.QuestionDao.
 */
public final class QuestionDao implements dao.QuestionDao {
    private final RoomDatabase database;

    public QuestionDao(RoomDatabase database) {
        this.database = database;
    }
}
