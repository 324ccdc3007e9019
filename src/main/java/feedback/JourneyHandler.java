package feedback;

import android.app.Activity;

import androidx.lifecycle.r_2;

import com.alnonia.mss.sdk.db.entity.Journey;

import qr.b0_2;

import qs.w_2;

import vs.n_2;

/**
 * Handles each emitted journey; a null journey clears journeyHandled.
 */
public final class JourneyHandler implements ts.i_2 {
    public final Activity activity;

    public JourneyHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object f(Object value, ur.c_2 continuation) {
        Journey journey = (Journey) value;
        b0_2 unit = b0_2.a;
        if (journey != null) {
            // Only journeys flagged for an emotional rating are recorded and get a "-2" answer;
            // mask 40 sets bit 8, forcing question id 0.
            if (journey.getDoesPopEmotionalRating() != 0) {
                FeedbackManager.lastJourney = journey;
                FeedbackManager feedbackManager = FeedbackManager.INSTANCE;
                int journeyId = journey.getJourneyId();
                Integer boxedJourneyId = new Integer(journeyId);
                String ratingValue = FeedbackManager.ratingType.getValue();
                Activity activity = this.activity;
                FeedbackManager.submitAnswer(feedbackManager, activity, "-2", boxedJourneyId, 0, ratingValue, 40);
                Object result = w_2.G(n_2.a, new r_2(journey, activity, null, 3), continuation);
                // Returns the suspended marker so the coroutine resumes later instead of finishing
                // now.
                if (result == vr.a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            return unit;
        }
        FeedbackManager.journeyHandled = false;
        return unit;
    }
}
