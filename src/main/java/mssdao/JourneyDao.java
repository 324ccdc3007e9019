package mssdao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.Question;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.dispatch3.FunctionDispatcher;

import question.serialization.QuestionJson;

/**
 * Room's implementation of dao.JourneyDao: the question list is kept as JSON text written and read
 * by QuestionJson's Gson, so question types keep their "rating_text" form.
 */
public final class JourneyDao implements dao.JourneyDao {
    private final RoomDatabase database;

    public JourneyDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insertAll(List<Journey> journeys) {
        DBUtil.performBlocking(database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare(
                    "INSERT INTO `jo` (`functionCode`,`journeyId`,`doesPopEmotionalRating`,`questionList`) VALUES (?,?,?,?)");
            try {
                for (Journey journey : journeys) {
                    statement.bindText(1, journey.getFunctionCode());
                    statement.bindLong(2, journey.getJourneyId());
                    statement.bindLong(3, journey.getDoesPopEmotionalRating());
                    statement.bindText(4, QuestionJson.gson.toJson(journey.getQuestionList()));
                    statement.step();
                    statement.reset();
                }
            } finally {
                statement.close();
            }
            return null;
        });
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(database, false, true, new FunctionDispatcher(16));
    }

    @Override
    public Journey findByFunctionCode(String functionCode) {
        return DBUtil.performBlocking(database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare(
                    "SELECT `_id`,`functionCode`,`journeyId`,`doesPopEmotionalRating`,`questionList` FROM `jo` WHERE `functionCode` = ? ORDER BY `_id` DESC LIMIT 1");
            try {
                statement.bindText(1, functionCode);
                if (!statement.step()) {
                    return null;
                }
                List<Question> questions = QuestionJson.gson.fromJson(statement.getText(4), new TypeToken<List<Question>>() {}.getType());
                return new Journey((int) statement.getLong(0), statement.getText(1), (int) statement.getLong(2),
                        (int) statement.getLong(3), questions);
            } finally {
                statement.close();
            }
        });
    }
}
