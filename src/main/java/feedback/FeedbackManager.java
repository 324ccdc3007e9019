/*
 * Keeps the feedback SDK's settings and session state in static fields that every caller shares. A
 * survey starts in displayFeedback, which sets the journeyHandled gate so that only one runs at a
 * time and hands the stored journey to JourneyHandler. Answers go out through submitAnswer, which
 * does nothing until sessionToken is set. closeFeedback tears down the rating dialog and the
 * tracked activity, and requestReview opens the Play in-app review or a store page and can report
 * a rating afterwards.
 */
package feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.h0;
import androidx.compose.foundation.lazy.layout.v0_2;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.alnonia.mss.sdk.FeedbackCallbacks;
import com.alnonia.mss.sdk.db.MSSDatabase;
import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.QuestionType;

import fs.k;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.lambdas.LambdaDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import app.rating.RatingRequestJob;
import app.rating.ReviewManagerHolder;

import app.review.ReviewRequestListener;

import repository.SurveyRepository;

import tasks.ReviewTaskListener;

public final class FeedbackManager {
    public static String appName;
    /**
     * Weak reference to an activity that closeFeedback finishes and then clears.
     */
    public static WeakReference activityRef;
    /**
     * Set by JourneyHandler when a journey pops an emotional rating; requestReview reads its id
     * for the rating answer and sends a null id when this is null.
     */
    public static Journey lastJourney;
    /**
     * While null, submitAnswer drops every answer without starting any job.
     */
    public static String sessionToken;
    public static final FeedbackManager INSTANCE = new FeedbackManager();
    // Closing the rating dialog goes to taskRunner, a tapped emoji to lazyLauncher.
    public static final Lazy callbacks = LazyKt.lazy(() -> new FeedbackCallbacks(FeedbackManager.taskRunner, FeedbackManager.lazyLauncher));
    public static final LambdaDispatcher taskRunner = new LambdaDispatcher(18);
    public static final v0_2 lazyLauncher = new v0_2(10);
    /**
     * While true, displayFeedback returns at once; JourneyHandler resets it when no journey is
     * stored.
     */
    public static boolean journeyHandled;
    /**
     * Empty until init runs; init makes sure it ends with a slash.
     */
    public static String baseUrl = "";
    public static String sdkName = "";
    public static String storeIdentifier = "";
    /**
     * init only adds or overwrites keys here, so entries from earlier init calls remain.
     */
    public static final LinkedHashMap extraParams = new LinkedHashMap<>();
    public static h0 defaultLocale = AppLocale.ENGLISH;
    public static boolean initialized;
    /**
     * When true, requestReview opens the store listing if the Play Store package is missing; init
     * sets it back to true.
     */
    public static boolean allowMarketFallback = true;
    /**
     * Its value is sent as the question type with the automatic answers "0" from requestReview and
     * "-2" from JourneyHandler.
     */
    public static final QuestionType.Rating ratingType = new QuestionType.Rating();

    /**
     * Shows the survey of the journey stored for this function code, one survey at a time: the
     * journeys are first downloaded from the feedback server (SurveyRepository's session, with the
     * session token just set; without an answer the stored ones stay), then the stored journey, or
     * null when there is none, goes to a JourneyHandler on the activity, which records it and opens
     * its rating on the main thread. Each way out of the survey clears journeyHandled again.
     */
    public static void displayFeedback(Activity activity, String functionCode) {
        if (journeyHandled) {
            return;
        }
        // The flag is set before the lookup is launched, so a second call made while the lookup is
        // still running returns early.
        journeyHandled = true;
        SurveyRepository repository = new SurveyRepository(activity.getApplicationContext());
        // The flow emits a single value: the journey row for this function code, read only when
        // the flow is collected, which is on the IO dispatcher.
        Flow stored = FlowKt.flow((Function2) (collector, continuation) -> ((FlowCollector) collector).emit(
                MSSDatabase.Companion.getInstance(activity).journeyDao().findByFunctionCode(functionCode),
                (Continuation) continuation));
        Flow journey = FlowKt.onStart(stored,
                (Function2) (collector, continuation) -> SurveyRepository.loadSession(repository, null, (Continuation) continuation));
        Function2 lookup = (scope, continuation) -> journey.collect(new JourneyHandler(activity), (Continuation) continuation);
        // GlobalScope on the IO dispatcher keeps the download and the database read off the main
        // thread and ties the job to no lifecycle; JourneyHandler moves to the main thread on its
        // own.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, lookup);
    }

    /**
     * Dismisses the dialog held weakly by the callbacks, then finishes the tracked activity; both
     * references are cleared even when their targets were already collected, so a second call does
     * nothing.
     */
    public static void closeFeedback() {
        // getValue builds the FeedbackCallbacks on first use, so calling this before any dialog
        // was shown still works.
        FeedbackCallbacks feedbackCallbacks = (FeedbackCallbacks) callbacks.getValue();
        Reference dialogRef = feedbackCallbacks.dialogRef;
        if (dialogRef != null) {
            AppCompatDialog dialog = (AlertDialog) dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        feedbackCallbacks.dialogRef = null;
        Reference weakReference = activityRef;
        if (weakReference != null) {
            Activity activity = (Activity) weakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activityRef = null;
    }

    public static void init(String url, String identifierOfStore, LinkedHashMap params) {
        k.f(identifierOfStore, "identifierOfStore");
        // "api" becomes "api/" and "api/" is kept, so baseUrl always ends with a slash.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        baseUrl = url;
        storeIdentifier = identifierOfStore;
        appName = "Example App";
        initialized = true;
        allowMarketFallback = true;
        // Entries are copied in iteration order, and keys that are already present are
        // overwritten.
        if (!params.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                extraParams.put(entry.getKey(), entry.getValue());
            }
        }
        // Written after the caller's params, so an "sdkVersion" supplied by the caller is
        // replaced.
        extraParams.put("sdkVersion", "1.1.0-rc10238868-a09dce9");
    }

    public static void submitAnswer(FeedbackManager feedbackManager, Context context, String answer, Integer journeyId, int questionId, String questionType, int mask) {
        // Bit 8 of the mask selects the default question id.
        if ((mask & 8) != 0) {
            // Mask 40 (32 + 8), which requestReview and JourneyHandler pass, has 8 set and zeroes
            // the id; the 32 that FeedbackSubmitListener passes keeps the question id.
            questionId = 0;
        }
        k.f(context, "context");
        k.f(answer, "answer");
        k.f(questionType, "questionType");
        // Without a session token the answer is dropped before any coroutine starts, with no error
        // and no retry.
        if (sessionToken == null) {
            return;
        }
        // The send runs as a RatingRequestJob in GlobalScope with an empty context, so the caller
        // does not wait for it and no screen owns it.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new RatingRequestJob(context, journeyId, answer, questionType, questionId));
    }

    public final void requestReview(Context context, boolean submit) {
        // Any context that is not an activity returns here, so no rating is reported even when
        // submit is true.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        ReviewManagerHolder activityControl = new ReviewManagerHolder(activity);
        try {
            // getPackageInfo throws NameNotFoundException when the Play Store package is missing;
            // that skips the whole review flow and goes to the store-link fallback.
            activity.getPackageManager().getPackageInfo("com.android.vending", 0);
            Context applicationContext = activity.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = activity;
            }
            // The result of this first request goes to case 0 of ReviewRequestListener along with
            // the holder.
            Task requestTask = ReviewManagerFactory.create(applicationContext).requestReviewFlow();
            k.e(requestTask, "requestReviewFlow(...)");
            requestTask.addOnCompleteListener(new ReviewRequestListener(activityControl, 0));
            Context applicationContext2 = activity.getApplicationContext();
            if (applicationContext2 == null) {
                applicationContext2 = activity;
            }
            ReviewManager reviewClient2 = ReviewManagerFactory.create(applicationContext2);
            // reviewInfo is read right after that request is issued; while it is null, a second
            // request is made whose listener also gets the review client.
            ReviewInfo info = (ReviewInfo) activityControl.reviewInfo;
            if (info != null) {
                Task reviewFlow = reviewClient2.launchReviewFlow(activity, info);
                k.e(reviewFlow, "launchReviewFlow(...)");
                reviewFlow.addOnCompleteListener(new ReviewRequestListener(activityControl, 1));
            } else {
                Task flowTask = reviewClient2.requestReviewFlow();
                k.e(flowTask, "requestReviewFlow(...)");
                flowTask.addOnCompleteListener(new ReviewTaskListener(15, activityControl, reviewClient2));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (allowMarketFallback) {
                Activity holderActivity = (Activity) activityControl.activity;
                String packageName = holderActivity.getApplicationContext().getPackageName();
                k.e(packageName, "getPackageName(...)");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(packageName)));
                if (intent.resolveActivity(holderActivity.getPackageManager()) != null) {
                    holderActivity.startActivity(intent);
                } else {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
                    if (intent2.resolveActivity(holderActivity.getPackageManager()) != null) {
                        holderActivity.startActivity(intent2);
                    }
                }
            }
        }
        // Runs after either branch, the fallback included, so "0" is reported even when no review
        // UI appeared.
        if (submit) {
            Journey journey = lastJourney;
            Integer journeyId = journey != null ? Integer.valueOf(journey.getJourneyId()) : null;
            submitAnswer(this, context, "0", journeyId, 0, ratingType.getValue(), 40);
        }
    }
}
