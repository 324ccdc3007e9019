// Navigation and DataStore keep the members some cases read internal
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.supplier

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.biometric.internal.ui.FingerprintDialogActivity
import com.google.crypto.tink.Aead as AeadPrimitive
import com.google.crypto.tink.KeyTemplates as Templates
import com.google.crypto.tink.aead.AeadConfig as AeadSetup
import arrays.ArrayView
import buffering.SourceBuffering
import app.crypto.EncryptedDataStoreHolder as CipherProvider
import app.crypto.CipherTransform
import com.alnonia.mss.sdk.TopicItem
import com.alnonia.mss.sdk.R
import com.sc.next.android.pushNotification.data.database.NotificationsDatabase_Impl
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import coroutines.CoroutineLauncher
import kotlinx.coroutines.DisposableHandle as Disposable
import device.DeviceIdProvider
import drawer.DrawerDefaults
import androidx.compose.material3.DrawerValue as DrawerPosition
import androidx.compose.material3.DrawerState as DrawerStateHolder
import drawer.DrawerSync
import androidx.compose.ui.node.DrawModifierNode as DrawNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateLayer
import androidx.compose.ui.node.invalidateMeasurement
import filelocks.ActiveFiles
import filesystem.ArchiveFileSystem
import filters.FilterLambdas
import androidx.navigation.fragment.DialogFragmentNavigator as DialogNavigation
import androidx.navigation.fragment.FragmentNavigator as FragmentNavigation
import app.session.SessionCoroutineExceptionHandler
import hooks.HookLambdas
import com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder as KeysetManagerBuilder
import modifiers.ModifierNode
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.fragment.NavHostFragment
import network.NetworkClient as RetrofitFactory
import app.notifications.dao.NotificationDao as NotificationDaoImpl
import paths.PathFactory
import pdf.PdfDocumentState
import app.qrscanner.QrScannerConfig as QrCodeScreenState
import app.dispatch3.FunctionDispatcher
import resourcefs.ArchiveEntry
import resourcefs.ClasspathFileSystem
import resourcefs.ZipFiles
import androidx.room.util.performBlocking
import org.koin.core.scope.Scope as InstanceScope
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import support.SharedHelpers
import app.coroutine2.LongLiveTokenRefresher
import okhttp3.Handshake as TlsHandshake
import androidx.datastore.core.DataStoreImpl as StateOwner
import visits.VisitManager
import windowext.ExtensionsLoaderCheck
import zip.EndOfCentralDirectory
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.URI
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.navigation.NavInflater
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Runs one of several small tasks on [target], chosen by [caseId].
 */
class DispatchingSupplier : () -> Any? {

    /**
     * The object each case works on, cast to the type that case expects. A target of the wrong
     * type makes invoke throw ClassCastException. Null gets through only in case 1, which returns
     * it unchanged, and in case 20, whose cast to a nullable List accepts it.
     */
    @JvmField
    val target: Any?

    @JvmField val caseId: Int

    /**
     * Any caseId is accepted here. Values from 0 to 27 select their own branch, and every other
     * value, negative ones included, falls to the handshake branch at the end of invoke.
     */
    constructor(target: Any?, caseId: Int) {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Fixes caseId at 22, so invoke builds a new DrawerState that starts closed and asks this
     * function before each value change.
     */
    constructor(confirmValueChange: Function1<*, *>) {
        this.caseId = 22
        this.target = confirmValueChange
    }

    /**
     * Each call runs the whole task again and builds a new result. Nothing is cached between
     * calls.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (caseId) {
            0      -> {
                val x = target as ViewModelFactory
                x.javaClass
                // The target is only cast. Each call returns a new random UUID string.
                UUID.randomUUID().toString()
            }
            1      -> target
            2      -> {
                // Builds a list of file-system and root pairs for the class loader's classpath:
                // one for each zip found through a manifest and one for each plain directory.
                val g = target as ClasspathFileSystem
                val classLoader = g.classLoader
                val c = g.systemFileSystem
                // The classpath roots returned for the empty resource name. Only file: URLs are
                // kept, each paired with the system file system and its local path.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { f ->
                    if (f.protocol != "file") {
                        null
                    } else {
                        Pair(c, PathFactory.fromFile(File(f.toURI())))
                    }
                }
                // Each classpath jar that has a manifest yields one URL. Its jar path is recovered
                // from that URL, and the central directory is read to index it.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { u ->
                    val specPrefix = "jar:file:"
                    val delimiter = "!"

                    val s = u.toString()

                    if (!s.startsWith(specPrefix)) return@mapNotNull null

                    // For example, "jar:file:/lib/a.jar!/META-INF/MANIFEST.MF" has its "!" at 18,
                    // so the substring from 4 to 18 is "file:/lib/a.jar". A URL with no "!" is
                    // skipped.
                    val bangIndex = s.indexOf(delimiter)
                    if (bangIndex == -1) return@mapNotNull null

                    // Keeps the "file:" scheme so that the rest parses as a file URI
                    val zipName = s.substring(4, bangIndex)

                    val zipPath = PathFactory.fromFile(File(URI.create(zipName)))
                    val zip = c.openReadOnly(zipPath)
                    val zipFileSystem = try {
                        // The end record is at least 22 bytes long, so the last place it can begin
                        // is size minus 22. A file shorter than 22 bytes is rejected.
                        var e = zip.size() - 22L // EOCD base length
                        if (e < 0L) throw IOException("not a zip: size=" + zip.size())
                        // The record's comment can be up to 65535 bytes long, so the search goes
                        // back at most 65536 bytes before the last possible start. It never goes
                        // before offset 0. For a 1000-byte file the scan runs from 978 down to 0.
                        val minSize = Math.max(e - 65536L, 0L)
                        var commentLen = 0
                        lateinit var centralDirectory: EndOfCentralDirectory
                        while (true) {
                            val record = SourceBuffering.buffer(zip.source(e)).use { eocd ->
                                if (eocd.readIntLe() != 0x06054b50) {
                                    null
                                } else {
                                    // The 16-bit fields are masked to read them as unsigned. A
                                    // value of 0xFFFF therefore becomes 65535, not -1.
                                    val diskNumber = eocd.readShortLe().toInt() and 0xFFFF
                                    val diskWithCentralDirStart = eocd.readShortLe().toInt() and 0xFFFF
                                    val numEntriesThisDisk = (eocd.readShortLe().toInt() and 0xFFFF).toLong()
                                    val numEntries = eocd.readShortLe().toInt() and 0xFFFF
                                    // Only single-disk archives are accepted, where this disk's
                                    // entry count equals the total and both disk numbers are 0.
                                    if (numEntriesThisDisk != numEntries.toLong() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the 4-byte central directory size, which is not
                                    // needed, to reach the 32-bit offset, also masked to unsigned.
                                    eocd.skip(4L)
                                    val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xFFFFFFFFL
                                    commentLen = eocd.readShortLe().toInt() and 0xFFFF
                                    val result = EndOfCentralDirectory(commentLen, numEntriesThisDisk, centralDirectoryOffset)
                                    eocd.readUtf8(commentLen.toLong())
                                    result
                                }
                            }
                            if (record != null) {
                                centralDirectory = record
                                break
                            }
                            // No signature at e, so the scan moves back one byte and tries again
                            // until it passes minSize.
                            e -= 1L
                            if (e < minSize) throw IOException("not a zip: end of central directory signature not found")
                        }
                        // A ZIP64 locator right before the EOCD replaces the entry count and central directory offset
                        val locatorOffset = e - 20
                        // The locator is looked for only when at least 20 bytes come before the
                        // end record. The comment length already found is kept in the ZIP64
                        // result.
                        if (locatorOffset > 0L) {
                            SourceBuffering.buffer(zip.source(locatorOffset)).use { zip64Locator ->
                                if (zip64Locator.readIntLe() == 0x07064b50) {
                                    val diskWithCentralDirStartZip64 = zip64Locator.readIntLe()
                                    val zip64eocdOffset = zip64Locator.readLongLe()
                                    val numDisksZip64 = zip64Locator.readIntLe()

                                    // The locator must name disk 0 and a single disk. Otherwise
                                    // the archive counts as spanned.
                                    if (numDisksZip64 != 1 || diskWithCentralDirStartZip64 != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }

                                    SourceBuffering.buffer(zip.source(zip64eocdOffset)).use { zip64eocd ->
                                        val zip64eocdRecord = zip64eocd.readIntLe()
                                        if (zip64eocdRecord != 0x06064b50) {
                                            throw IOException("bad zip: expected " + ZipFiles.hex(0x06064b50) + " but was " + ZipFiles.hex(zip64eocdRecord))
                                        }

                                        // Skips the record size and the two version fields (8 + 2
                                        // + 2 bytes) to reach the disk numbers.
                                        zip64eocd.skip(12L)

                                        val diskNumberZip64Record = zip64eocd.readIntLe()
                                        val diskWithCentralDirStartZip64Record = zip64eocd.readIntLe()
                                        val numEntriesThisDiskZip64 = zip64eocd.readLongLe()
                                        // The same single-disk rule as the plain record, applied
                                        // to the 64-bit entry counts.
                                        if (numEntriesThisDiskZip64 != zip64eocd.readLongLe() || diskNumberZip64Record != 0 || diskWithCentralDirStartZip64Record != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }

                                        zip64eocd.skip(8L) // size of CD record
                                        val centralDirectoryOffsetZip64 = zip64eocd.readLongLe()
                                        centralDirectory = EndOfCentralDirectory(
                                            commentLen,
                                            numEntriesThisDiskZip64,
                                            centralDirectoryOffsetZip64
                                        )
                                    }
                                }
                            }
                        }
                        val fileList = ArrayList<ArchiveEntry>()
                        // The central directory is read in order from its offset. Exactly
                        // entryCount entries are read, taken from the ZIP64 record when one is
                        // present.
                        SourceBuffering.buffer(zip.source(centralDirectory.centralDirectoryOffset)).use { cdIter ->
                            var i = 0L
                            while (i < centralDirectory.entryCount) {
                                val entry = ZipFiles.readEntry(cdIter)
                                // An entry whose local header does not lie before the central
                                // directory makes the whole jar fail.
                                if (entry.offset >= centralDirectory.centralDirectoryOffset) throw IOException("bad zip: local file header offset >= central directory offset")
                                // Only entries whose canonical path SharedHelpers.keepPath accepts
                                // go into the index passed to ArchiveFileSystem.
                                if (SharedHelpers.keepPath(entry.canonicalPath)) fileList.add(entry)
                                i++
                            }
                        }
                        ArchiveFileSystem(zipPath, c, ZipFiles.buildIndex(fileList))
                    } catch (failure: Throwable) {
                        try {
                            zip.close()
                        } catch (closeFailure: Throwable) {
                            failure.addSuppressed(closeFailure)
                        }
                        throw failure
                    }
                    // After a successful build the handle is closed. A failure to close is ignored
                    // so that the built file system is still returned.
                    try {
                        zip.close()
                    } catch (ignored: Throwable) {
                    }
                    Pair(zipFileSystem, ClasspathFileSystem.ROOT)
                }
                // Jar roots come first in the result, followed by directory roots.
                jarRoots + fileRoots
            }
            3      -> {
                val g = target as OpenHelperConfig
                // Write-ahead logging is set after construction from the config's flag.
                OpenHelper(g.context, g.name, HookLambdas(5), g.callback).apply { setWriteAheadLoggingEnabled(g.useWriteAheadLogging) }
            }
            // Inflated with no parent and not attached, so the layout's root layout params are not
            // applied to any container.
            4      -> LayoutInflater.from((target as TopicItem).activity).inflate(R.layout.nps_topic_item, null, false)
            5      -> {
                val x = target as CipherProvider
                // The AEAD key types must be registered before the keyset handle can produce an
                // Aead primitive.
                AeadSetup.register()
                // Keeps the keyset in the shared preferences file "ng_key_preference" under the
                // name "ng_keyset", encrypted with the Android Keystore master key. If the keyset
                // is absent, build creates one from the AES128_GCM template.
                val manager = KeysetManagerBuilder().apply {
                    withSharedPref(x.appContext, "ng_keyset", "ng_key_preference")
                    withKeyTemplate(Templates.get("AES128_GCM"))
                    withMasterKeyUri("android-keystore://master_key")
                }.build()
                // Reads the handle while holding the manager's lock.
                val handle = synchronized(manager) {
                    manager.keysetHandle
                }
                CipherTransform(handle.getPrimitive(AeadPrimitive::class.java) as AeadPrimitive)
            }
            6      -> (target as PdfDocumentState).isNearEnd()
            7      -> {
                // Koin's Scope.close runs this under the scope's lock: the callbacks are told and
                // cleared, the scope is marked closed, its source and parameter stack released,
                // its instances dropped and its id removed from the registry.
                (target as InstanceScope).close()
                Unit
            }
            // Returns the coordinator of the DataStore's storage connection, not the data itself.
            8      -> (target as StateOwner<*>).storageConnection.coordinator
            9      -> {
                val g = target as File
                // The path is removed while holding ActiveFiles.lock. Removing a path that is not
                // there changes nothing.
                synchronized(ActiveFiles.lock) {
                    ActiveFiles.activePaths.remove(g.absolutePath)
                }
                Unit
            }
            10     -> {
                (target as Disposable).dispose()
                Unit
            }
            11     -> {
                val g = target as RetrofitFactory
                // A new Retrofit is built on each call from the factory's base URL, client and
                // Gson. Retrofit rejects a base URL whose path does not end in "/".
                Retrofit.Builder().baseUrl(g.config.baseUrl).client(g.client).addConverterFactory(GsonConverterFactory.create(g.gson)).build()
            }
            12     -> {
                val g = target as LocalNotificationEntity
                // Each call makes a new supervisor job and scope. A failing child does not cancel
                // the scope, and errors go to the session exception handler.
                val job = CoroutineLauncher.supervisorJob()
                val key = CoroutineExceptionHandler.Key
                val scope = CoroutineLauncher.scope(job + SessionCoroutineExceptionHandler(key, 14))
                // Runs the token refresher for this entity on the IO dispatcher and returns
                // without waiting for it.
                CoroutineLauncher.launch(scope, Dispatchers.IO, null, LongLiveTokenRefresher(g, null) as Function2<Any?, Any?, Any?>, 2)
                Unit
            }
            13     -> ArrayView(target as Array<Any?>)
            14     -> NotificationDaoImpl(target as NotificationsDatabase_Impl)
            15     -> {
                // The entry's SavedStateHandle (navigation's lazy: only between attachment to the
                // back stack and destruction; both other cases throw).
                (target as BackStackEntry).savedStateHandle
            }
            16     -> {
                // Widened to ComponentActivity so that its default view model factory is read.
                val activity: ComponentActivity = target as FingerprintDialogActivity
                activity.defaultViewModelProviderFactory
            }
            17     -> {
                val node = target as ModifierNode
                // The pending value is cleared first. Measurement, layer and draw are then
                // invalidated in that order, and the case returns true.
                node.pending = null

                node.invalidateMeasurement()
                node.invalidateLayer()
                node.invalidateDraw()

                true
            }
            18     -> {
                // The host fragment's NavHostController (navigation's lazy: created once the
                // fragment is attached, its lifecycle owner, view model store, dialog and
                // fragment navigators, saved back stack and graph set).
                (target as NavHostFragment).navHostController
            }
            // The secure settings android_id read through the provider host's context. It may be
            // null.
            19     -> Settings.Secure.getString((target as DeviceIdProvider).host.context.contentResolver, "android_id")
            // The cast is unchecked, so the elements are not checked and the same list is
            // returned.
            20     -> target as List<*>
            21     -> {
                // Room's performBlocking runs the block on the calling thread as a write, not
                // read-only, inside a transaction, and blocks until it finishes.
                val t = target as VisitManager
                // FunctionDispatcher kind 14 deletes every row of the notifications table
                performBlocking((t.dao as NotificationDaoImpl).database, false, true, FunctionDispatcher(14))
                Unit
            }
            22     -> {
                val g = target as (DrawerPosition) -> Boolean
                // The drawer starts closed. The given function decides whether each new drawer
                // value is accepted.
                DrawerStateHolder(DrawerPosition.Closed, g)
            }
            23     -> {
                // The fling velocity threshold in pixels at the drawer's density, which the drawer
                // composables set before any fling.
                val density = requireNotNull((target as DrawerStateHolder).density) {
                    "The density on DrawerState ($target) was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                }
                // The density set above converts DrawerDefaults.spec to pixels.
                with(density) { DrawerDefaults.spec.toPx() }
            }
            24     -> {
                val g = target as DrawerSync
                // Nothing is done until an owner is set. Then the listeners are pruned to those
                // the filter keeps.
                if (g.owner != null) {
                    g.listeners.retainAll(FilterLambdas(15))
                    val scope = g.scope
                    if (scope != null) {
                        // tells the scope's owner (its composition) that the scope is invalid
                        scope.invalidate()
                    }
                }
                Unit
            }
            25     -> {
                (target as QrCodeScreenState).onMyQrClick?.invoke()
                Unit
            }
            26     -> {
                (target as DrawNode).invalidateDraw()
                Unit
            }
            27     -> {
                val check = target as ExtensionsLoaderCheck
                // Throws ClassNotFoundException when the extensions classes are missing and
                // NoSuchMethodException when the provider has no getWindowExtensions.
                val providerClass = check.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val method = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = check.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
                // True only when the method returns exactly WindowExtensions and is public.
                method.returnType == extensionsClass && Modifier.isPublic(method.modifiers)
            }
            else    -> {
                // This branch serves every caseId outside 0 to 27.
                val g: Iterable<Certificate> = (target as TlsHandshake).peerCertificates
                // The list is sized to the exact count when the certificates form a Collection,
                // and to 10 otherwise. A list of three certificates gives capacity 3.
                val certificates = if (g is Collection<*>) g.size else 10
                val arrayList = ArrayList<X509Certificate>(certificates)
                for (certificate in g) {
                    // Each certificate is cast, so a certificate that is not X.509 throws
                    // ClassCastException.
                    arrayList.add(certificate as X509Certificate)
                }
                return arrayList
            }
        }
    }
}
