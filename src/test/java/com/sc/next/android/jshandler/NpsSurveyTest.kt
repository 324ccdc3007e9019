package com.sc.next.android.jshandler

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.gridlayout.widget.GridLayout
import app.auth.OAuthToken
import app.secure.StringLookup
import app.session.SessionManager2
import com.alnonia.mss.sdk.FeedbackActivity
import com.alnonia.mss.sdk.FeedbackServerStandIn
import com.alnonia.mss.sdk.R
import com.alnonia.mss.sdk.db.MSSDatabase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import feedback.FeedbackManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The NPS survey as the page starts it through the host activity bridge: the journeys are downloaded
 * from the feedback server (its stand-in) with the signed-in session's token, the journey of the
 * page's function code shows its rating dialog, a low rating opens the survey screen, and its answer
 * goes to the server.
 */
@RunWith(RobolectricTestRunner::class)
// The program's application is a shield.ProtectedApplication: on attach it fills the first-commit R ids.
@Config(application = shield.ProtectedApplication::class)
class NpsSurveyTest {
    private lateinit var server: FeedbackServerStandIn
    private lateinit var activity: FragmentActivity
    private lateinit var handler: HostActivityJsHandler

    @Before
    fun start() {
        // What a process keeps from an earlier test (Robolectric keeps statics): Koin, the survey's
        // database and the one-survey-at-a-time flag.
        stopKoin()
        MSSDatabase.instance = null
        FeedbackManager.journeyHandled = false
        FeedbackManager.lastJourney = null
        server = FeedbackServerStandIn()
        // the signed-in session whose token the bridge hands the SDK
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single { SessionManager2().apply { pendingState = OAuthToken("token-1", "refresh-1") } } })
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val bridge = TnCBridgeHandlerTest.host(activity, page)
        // the page's web config sets the SDK up on the server's address (its domain and context path)
        val url = server.baseUrl()
        val config = """[{"common":{"cslDomain":"${url.substringBeforeLast('/')}","cslContextPath":"/${url.substringAfterLast('/')}"}}]"""
        val configured = SecurityBridgeHandlerTest.Answers()
        // the config action's error starts as hidden string 151 and the call succeeds only while it
        // stays empty (as its other uses show, an empty string)
        System.setProperty("shield.lookup.151", "")
        WebActionHandler(bridge, 0).handler(StringLookup.get(141), config, configured)
        assertFalse(configured.failed)
        handler = HostActivityJsHandler(bridge)
    }

    @After
    fun stop() {
        System.clearProperty("shield.lookup.151")
        server.stop()
        stopKoin()
    }

    @Test
    fun theSurveyIsDownloadedShownAnsweredAndSubmitted() {
        server.addJourney("en", journey("PAY", 11, 1))
        val answers = SecurityBridgeHandlerTest.Answers()
        handler.handler(StringLookup.get(373), "[\"PAY\"]", answers)
        assertFalse(answers.failed)

        val dialog = await("rating dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        val check = server.checks.single()
        assertEquals("en", check["language"].asString)
        assertEquals(StringLookup.get(376) + "token-1", check["headers"].asJsonObject[StringLookup.get(377).lowercase()].asString)
        // the shown journey is answered "-2" at once
        await("shown answer") { server.ratings.firstOrNull() }.let {
            assertEquals("-2", it["answer"].asString)
            assertEquals(11, it["journeyId"].asInt)
            assertEquals("token-1", it["sessionId"].asString)
        }

        // the lowest rating opens the survey screen on the journey's question
        (dialog.findViewById<ViewGroup>(R.id.llEmojis)!!).getChildAt(0).performClick()
        val survey = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("How was paying?", survey.findViewById<TextView>(R.id.tvQuestion)!!.text.toString())
        val topics = survey.findViewById<GridLayout>(R.id.glTopic)!!
        assertEquals(2, topics.childCount)

        // submit is enabled while a topic is selected
        val submit = survey.findViewById<TextView>(R.id.tvSubmit)!!
        topics.getChildAt(1).performClick()
        topics.getChildAt(1).performClick()
        assertFalse(submit.isEnabled)
        topics.getChildAt(1).performClick()
        assertTrue(submit.isEnabled)
        survey.findViewById<EditText>(R.id.etComment)!!.setText("too slow")
        submit.performClick()
        assertTrue(survey.isFinishing)
        val answer = await("survey answer") { server.ratings.firstOrNull { it["questionId"].asInt == 7 } }
        assertEquals("Design_too slow", answer["answer"].asString)
        assertEquals("checkbox_text", answer["questionType"].asString)
        // the rating itself, one-based
        await("rating answer") { server.ratings.firstOrNull { it["answer"].asString == "1" } }
    }

    @Test
    fun aFailedDownloadKeepsTheStoredJourneysAndAnUnknownCodeShowsNothing() {
        server.addJourney("en", journey("PAY", 11, 1))
        val answers = SecurityBridgeHandlerTest.Answers()
        handler.handler(StringLookup.get(373), "[\"PAY\"]", answers)
        val first = await("rating dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        // its way out ("maybe later") lets the next survey through
        first.findViewById<TextView>(R.id.maybeLater)!!.performClick()
        assertFalse(FeedbackManager.journeyHandled)

        // the server gone: the journey downloaded before still shows
        server.stop()
        FeedbackManager.lastJourney = null
        handler.handler(StringLookup.get(373), "[\"PAY\"]", answers)
        val second = await("rating dialog from the stored journey") { ShadowDialog.getLatestDialog().takeIf { it !== first } }
        assertEquals(11, FeedbackManager.lastJourney!!.journeyId)
        second.findViewById<TextView>(R.id.maybeLater)!!.performClick()

        // a function code without a journey shows nothing and lets the next survey through
        handler.handler(StringLookup.get(373), "[\"TRANSFER\"]", answers)
        assertFalse(answers.failed)
        await("survey flag cleared") { if (FeedbackManager.journeyHandled) null else true }
        assertTrue(ShadowDialog.getLatestDialog() === second)
    }

    @Test
    fun aJourneyFlaggedForAStoreReviewOpensTheStorePageWithoutTheStoreApp() {
        server.addJourney("en", journey("LOAN", 12, 2))
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        shadowOf(activity.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "StorePage" }
        })
        handler.handler(StringLookup.get(373), "[\"LOAN\"]", SecurityBridgeHandlerTest.Answers())

        val review = await("review answer") { server.ratings.firstOrNull { it["answer"].asString == "0" } }
        assertEquals(12, review["journeyId"].asInt)
        assertEquals(store.data, shadowOf(activity).nextStartedActivity.data)
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    @Test
    fun thePageClosesTheShownSurvey() {
        server.addJourney("en", journey("PAY", 11, 1))
        val answers = SecurityBridgeHandlerTest.Answers()
        handler.handler(StringLookup.get(373), "[\"PAY\"]", answers)
        val dialog = await("rating dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        handler.handler(StringLookup.get(379), "[]", answers)
        assertFalse(answers.failed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withoutASignedInSessionTheBridgeFailsAndNothingIsAsked() {
        stopKoin()
        startKoin { modules(module { single { SessionManager2() } }) }
        val answers = SecurityBridgeHandlerTest.Answers()
        handler.handler(StringLookup.get(373), "[\"PAY\"]", answers)
        assertTrue(answers.failed)
        assertEquals(StringLookup.get(375), answers.value)
        assertTrue(server.checks.isEmpty())
    }

    private fun journey(functionCode: String, journeyId: Int, popRating: Int): JsonObject = JsonParser.parseString(
        """{"functionCode":"$functionCode","journeyId":$journeyId,"doesPopEmotionalRating":$popRating,
           "questionList":[{"questionId":7,"description":"","question":"How was paying?",
           "questionType":"checkbox_text","title":"Feedback","topicList":["Speed","Design"]}]}""",
    ).asJsonObject

    /** Runs the main looper until [read] gives a value (the survey's work runs on IO threads and the server). */
    private fun <T> await(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            if (System.currentTimeMillis() > end) fail("no $what")
            Thread.sleep(20)
        }
    }
}
