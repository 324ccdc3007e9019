/*
 * Receives the stored journey that FeedbackManager.displayFeedback looked up. A null value clears
 * journeyHandled so that a later displayFeedback can run. A journey whose pop-emotional-rating
 * value is nonzero becomes lastJourney, is reported with the answer "-2", and then goes with the
 * activity to a block run on the main dispatcher. A journey whose value is zero is passed over,
 * and this handler leaves journeyHandled set.
 */
package feedback;

import android.app.Activity;

import androidx.lifecycle.r_2;

import com.alnonia.mss.sdk.db.entity.Journey;

import qr.b0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;


public final class JourneyHandler implements FlowCollector {
    public final Activity activity;

    public JourneyHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Journey journey = (Journey) value;
        b0_2 unit = b0_2.a;
        if (journey != null) {
            if (journey.getDoesPopEmotionalRating() != 0) {
                FeedbackManager.lastJourney = journey;
                FeedbackManager feedbackManager = FeedbackManager.INSTANCE;
                int journeyId = journey.getJourneyId();
                Integer boxedJourneyId = new Integer(journeyId);
                String ratingValue = FeedbackManager.ratingType.getValue();
                Activity activity = this.activity;
                // "-2" is sent before the main-thread block runs, with mask 40 so the question id
                // is 0, and only when a session token is set.
                FeedbackManager.submitAnswer(feedbackManager, activity, "-2", boxedJourneyId, 0, ratingValue, 40);
                Object result = BuildersKt.withContext(Dispatchers.getMain(), (Function2) new r_2(journey, activity, null, 3), continuation);
                // When the main-thread block suspends, the marker is passed back so the collecting
                // coroutine resumes later; otherwise emit finishes at once.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            return unit;
        }
        FeedbackManager.journeyHandled = false;
        return unit;
    }
}
