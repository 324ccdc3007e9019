package com.alnonia.mss.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.Question;
import com.alnonia.mss.sdk.model.QuestionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import question.serialization.QuestionJson;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these jobs don't need the app's own start.
@Config(application = android.app.Application.class)
public class QuestionJsonTest {
    private static final String JSON = "{\"questionId\":7,\"description\":\"d\",\"question\":\"How was it?\","
            + "\"questionType\":\"checkbox_text\",\"title\":\"Feedback\",\"topicList\":[\"Speed\",\"Design\"]}";

    @Test
    public void questionTypeGoesThroughTheSharedGson() {
        Question question = QuestionJson.gson.fromJson(JSON, Question.class);
        assertTrue(question.getQuestionType() instanceof QuestionType.Checkbox);
        assertEquals("text", question.getQuestionType().getTail());
        assertEquals(List.of("Speed", "Design"), question.getTopicList());
        String back = QuestionJson.gson.toJson(question);
        assertTrue(back, back.contains("\"questionType\":\"checkbox_text\""));
        // An unknown type name reads back as no type.
        assertNull(QuestionJson.gson.fromJson(JSON.replace("checkbox_text", "slider"), Question.class).getQuestionType());
    }

    @Test
    public void journeyKeepsItsQuestionsThroughAParcel() {
        List<Question> questions = new ArrayList<>();
        questions.add(QuestionJson.gson.fromJson(JSON, Question.class));
        Journey journey = new Journey(3, "PAY", 11, 1, questions);
        Parcel parcel = Parcel.obtain();
        journey.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Journey read = Journey.CREATOR.createFromParcel(parcel);
        assertEquals("PAY", read.getFunctionCode());
        assertEquals(11, read.getJourneyId());
        Question question = (Question) read.getQuestionList().get(0);
        assertEquals("checkbox_text", question.getQuestionType().getData());
        assertEquals(List.of("Speed", "Design"), question.getTopicList());
    }
}
