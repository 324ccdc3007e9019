package repository;

import android.content.Context;

import app.net.flow.ResponseContinuation;
import app.net.flow.SessionContinuation;

import com.alnonia.mss.sdk.base.NPSResponse;
import com.alnonia.mss.sdk.db.MSSDatabase;
import com.alnonia.mss.sdk.model.MSSModel;
import com.alnonia.mss.sdk.model.NPSData;

import dao.JourneyDao;

import feedback.FeedbackManager;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import provider.ValueProvider;

import survey.SurveyClient;
import survey.SurveyRequest;

import wr.c_2;

/**
 * The feedback SDK's survey download: the journeys (a survey each, found by its function code)
 * that the feedback server gives for the SDK's language replace the ones kept in MSSDatabase's
 * journeys table, where FeedbackManager.displayFeedback looks a journey up. The server is asked at
 * FeedbackManager's base address with its extra parameters (the session token's among them).
 */
public final class SurveyRepository {
    public final Context context;

    public SurveyRepository(Context context) {
        this.context = context;
    }

    /**
     * A survey session: a client on the feedback server's current address and headers, the
     * journeys' store opened only when the server has answered (a session's provider); the server's
     * journeys replace the stored ones, on the caller's thread (FeedbackManager runs the session on
     * the IO dispatcher; Room refuses the main thread). No answer keeps the stored journeys. Gives
     * Unit.
     */
    public static Object loadSession(SurveyRepository owner, Object unused, Continuation completion) {
        SessionContinuation frame;
        resumed: {
            if (completion instanceof SessionContinuation) {
                frame = (SessionContinuation) completion;
                if ((frame.state & Integer.MIN_VALUE) != 0) {
                    frame.state -= Integer.MIN_VALUE;
                    break resumed;
                }
            }
            frame = new SessionContinuation(owner, completion);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(result);
                frame.client = new SurveyClient(FeedbackManager.baseUrl, FeedbackManager.extraParams);
                frame.session = () -> MSSDatabase.Companion.getInstance(owner.context).journeyDao();
                frame.state = 1;
                result = loadResponse(owner, frame.client, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ValueProvider session = frame.session;
        NPSResponse response = (NPSResponse) result;
        if (response == null || response.getData() == null) {
            return Unit.INSTANCE;
        }
        MSSModel model = (MSSModel) ((NPSData) response.getData()).getAttributes();
        List journeys = model.getJourneyList();
        JourneyDao journeyDao = (JourneyDao) session.get();
        journeyDao.deleteAll();
        if (journeys != null) {
            journeyDao.insertAll(journeys);
        }
        return Unit.INSTANCE;
    }

    /**
     * The server's answer to the survey check for the SDK's language (FeedbackManager's locale),
     * asked on the IO dispatcher; null when the server gave none.
     */
    public static Object loadResponse(SurveyRepository owner, Object client, Continuation completion) {
        ResponseContinuation frame;
        resumed: {
            if (completion instanceof ResponseContinuation) {
                frame = (ResponseContinuation) completion;
                if ((frame.state & Integer.MIN_VALUE) != 0) {
                    frame.state -= Integer.MIN_VALUE;
                    break resumed;
                }
            }
            frame = new ResponseContinuation(owner, (c_2) completion);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(result);
                SurveyClient surveyClient = (SurveyClient) client;
                SurveyRequest request = new SurveyRequest((String) FeedbackManager.defaultLocale.a);
                frame.client = surveyClient;
                frame.request = request;
                frame.state = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(),
                        (Function2) (scope, continuation) -> surveyClient.post(request), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.response = (NPSResponse) result;
        return frame.response;
    }
}
