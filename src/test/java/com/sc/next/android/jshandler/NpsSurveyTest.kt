package com.sc.next.android.jshandler

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import com.sc.next.android.MainActivity
import com.sc.securewebview.jsbridge.PageBridge
import feedback.FeedbackManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The NPS survey as the page starts it through the host activity bridge (2125) on MainActivity's first
 * page: the page's web config (2117) sets the SDK up on the feedback server (its stand-in), the journeys
 * are downloaded with the signed-in session's token, the journey of the page's function code shows its
 * rating dialog on MainActivity, a low rating opens the survey screen, and its answer goes to the server.
 */
@RunWith(RobolectricTestRunner::class)
class NpsSurveyTest {
    private lateinit var server: FeedbackServerStandIn
    private lateinit var page: PageBridge
    private lateinit var activity: MainActivity

    companion object {
        @JvmStatic
        @BeforeClass
        fun startPageServer() = PageBridge.startServer(arrayOf(), arrayOf())

        @JvmStatic
        @AfterClass
        fun stopPageServer() = PageBridge.stopServer()
    }

    @Before
    fun start() {
        // What a process keeps from an earlier test (Robolectric keeps statics): the survey's
        // database and the one-survey-at-a-time flag.
        MSSDatabase.instance = null
        FeedbackManager.journeyHandled = false
        FeedbackManager.lastJourney = null
        server = FeedbackServerStandIn()
        // the config action's error starts as hidden string 151 and the call succeeds only while it
        // stays empty (as its other uses show, an empty string)
        System.setProperty("shield.lookup.151", "")
        page = PageBridge()
        activity = page.controller.get()
        // the signed-in session whose token the bridge hands the SDK
        GlobalContext.get().get<SessionManager2>().pendingState = OAuthToken("token-1", "refresh-1")
        // the page's web config sets the SDK up on the server's address (its domain and context path)
        val url = server.baseUrl()
        val config = """[{"common":{"cslDomain":"${url.substringBeforeLast('/')}","cslContextPath":"/${url.substringAfterLast('/')}"}}]"""
        assertEquals("OK", page.call(2117, StringLookup.get(141), config)["status"].asString)
    }

    @After
    fun stop() {
        System.clearProperty("shield.lookup.151")
        server.stop()
        page.close()
    }

    /** The page's NPS call for a function code; the bridge answers it at once. */
    private fun survey(functionCode: String): JsonObject = page.call(2125, StringLookup.get(373), "[\"$functionCode\"]")

    @Test
    fun theSurveyIsDownloadedShownAnsweredAndSubmitted() {
        server.addJourney("en", journey("PAY", 11, 1))
        assertEquals("OK", survey("PAY")["status"].asString)

        // the rating shows on MainActivity
        val dialog = await("rating dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertTrue(dialog.isShowing)
        assertSame(activity, generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.first { it is Activity })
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
        survey("PAY")
        val first = await("rating dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        // its way out ("maybe later") lets the next survey through
        first.findViewById<TextView>(R.id.maybeLater)!!.performClick()
        assertFalse(FeedbackManager.journeyHandled)

        // the server gone: the journey downloaded before still shows
        server.stop()
        FeedbackManager.lastJourney = null
        survey("PAY")
        val second = await("rating dialog from the stored journey") { ShadowDialog.getLatestDialog().takeIf { it !== first } }
        assertEquals(11, FeedbackManager.lastJourney!!.journeyId)
        second.findViewById<TextView>(R.id.maybeLater)!!.performClick()

        // a function code without a journey shows nothing and lets the next survey through
        assertEquals("OK", survey("TRANSFER")["status"].asString)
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
        survey("LOAN")

        val review = await("review answer") { server.ratings.firstOrNull { it["answer"].asString == "0" } }
        assertEquals(12, review["journeyId"].asInt)
        assertEquals(store.data, shadowOf(activity).nextStartedActivity.data)
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    @Test
    fun thePageClosesTheShownSurvey() {
        server.addJourney("en", journey("PAY", 11, 1))
        survey("PAY")
        val dialog = await("rating dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals("OK", page.call(2125, StringLookup.get(379), "[]")["status"].asString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aWebConfigWithoutItsCommonPartFails() {
        assertEquals("ERROR", page.call(2117, StringLookup.get(141), "[{}]")["status"].asString)
    }

    @Test
    fun withoutASignedInSessionTheBridgeFailsAndNothingIsAsked() {
        GlobalContext.get().get<SessionManager2>().pendingState = null
        val answer = survey("PAY")
        assertEquals("ERROR", answer["status"].asString)
        assertEquals(StringLookup.get(375), answer["responseData"].asString)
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
