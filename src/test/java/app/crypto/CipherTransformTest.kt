package app.crypto

import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The AEAD serializer of the encrypted settings store (mode 1 of CipherTransform). */
class CipherTransformTest {
    private val key = stringPreferencesKey("token")

    private fun aead(): Aead {
        AeadConfig.register()
        @Suppress("DEPRECATION")
        return KeysetHandle.generateNew(KeyTemplates.get("AES128_GCM")).getPrimitive(Aead::class.java)
    }

    @Test
    fun storesTheSettingsEncryptedAndReadsThemBack() = runBlocking {
        val transform = CipherTransform(aead())
        val out = ByteArrayOutputStream()
        transform.writeTo(mutablePreferencesOf(key to "secret-value"), out)

        assertFalse(String(out.toByteArray(), Charsets.ISO_8859_1).contains("secret-value"))
        assertEquals("secret-value", transform.readFrom(ByteArrayInputStream(out.toByteArray()))[key])
    }

    @Test
    fun dataItCannotDecryptReadsAsEmptySettings() = runBlocking {
        val written = ByteArrayOutputStream()
        CipherTransform(aead()).writeTo(mutablePreferencesOf(key to "secret-value"), written)

        // Another key cannot open it: the store starts empty instead of failing.
        val read = CipherTransform(aead()).readFrom(ByteArrayInputStream(written.toByteArray()))
        assertTrue(read.asMap().isEmpty())
    }
}
