package com.sc.next.android.jshandler

import android.content.Context
import app.secure.StringLookup
import app.settings2.SettingsRepository
import com.google.gson.JsonObject
import com.sc.securewebview.jsbridge.PageBridge
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The page's config handlers on MainActivity's first page (ConfigBridgeHandler in modes 0, 1 and 2, under
 * 2119-2121): the session nonce, the page's key/value pairs, the settings the page hands the app and the
 * page's analytics context.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigBridgeHandlerTest {
    private lateinit var page: PageBridge

    companion object {
        @JvmStatic
        @BeforeClass
        fun startPageServer() = PageBridge.startServer(arrayOf(), arrayOf())

        @JvmStatic
        @AfterClass
        fun stopPageServer() = PageBridge.stopServer()
    }

    @Before
    fun openPage() {
        // the device's keystore: the settings stores are encrypted
        keystore.AndroidKeyStoreStandIn.install()
        page = PageBridge()
    }

    @After
    fun closePage() = page.close()

    @Test
    fun theNonceThePageSetsIsReadBackAndANonceIsRequired() {
        assertEquals("OK", page.call(2119, StringLookup.lookup(484), "[\"n-42\"]")["status"].asString)
        assertEquals("n-42", data(page.call(2119, StringLookup.lookup(483), "[]")))

        val missing = page.call(2119, StringLookup.lookup(484), "[]")
        assertEquals("ERROR", missing["status"].asString)
        assertEquals(StringLookup.lookup(479) + StringLookup.lookup(484) + StringLookup.lookup(485), missing["responseData"].asString)
    }

    @Test
    fun aKeyValuePairIsStoredOnTheDevice() {
        assertEquals("OK", page.call(2120, StringLookup.lookup(478), "[\"card\",\"4242\"]")["status"].asString)
        val store = page.controller.get().getSharedPreferences("key_value_store", Context.MODE_PRIVATE)
        assertEquals("4242", store.getString("card", null))
    }

    @Test
    fun theLocaleAndPushTokenThePageGivesAreSavedWhereNoneIsStored() {
        val task = """[{"${StringLookup.lookup(461)}":"en_SG${StringLookup.lookup(463)}x","${StringLookup.lookup(464)}":"push-7"}]"""
        assertEquals("OK", page.call(2121, StringLookup.lookup(469), task)["status"].asString)
        await("saved settings") {
            runBlocking { SettingsRepository.readLocale() to SettingsRepository.readPushToken() }.takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }
        }.let {
            assertEquals("en_SG", it.first)
            assertEquals("push-7", it.second)
        }
    }

    @Test
    fun theEntryPointAndParamsThePageSetsReachItsNextAnalyticsContext() {
        assertEquals("OK", page.call(2121, StringLookup.lookup(473), "[{\"journey\":\"cards\"}]")["status"].asString)
        assertEquals("OK", page.call(2121, StringLookup.lookup(472), "[\"widget\"]")["status"].asString)

        // the page, once loaded, is handed its analytics context
        page.engine.webViewClient.onPageFinished(page.webView, PageBridge.prefix + "page")
        val script = await("analytics context") { page.engine.lastEvaluatedJavascript?.takeIf { "analyticscontext" in it } }
        assertTrue(script, "\"journey\":\"cards\"" in script && "\"entrypoint\":\"widget\"" in script)

        val unknown = page.call(2121, "unknown", "[]")
        assertEquals("ERROR", unknown["status"].asString)
        assertEquals(StringLookup.lookup(465) + "unknown", unknown["responseData"].asString)
    }

    private fun data(answer: JsonObject): String {
        assertEquals("OK", answer["status"].asString)
        return answer["responseData"].asString
    }

    /** Runs the main looper until [read] gives a value (the handler's work runs on IO threads). */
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
