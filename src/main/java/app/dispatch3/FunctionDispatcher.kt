// Koin, navigation, datastore and text savers keep some of the classes these cases build internal
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch3

import android.content.Context
import android.content.ContextWrapper
import android.security.keystore.KeyGenParameterSpec
import android.view.View

import androidx.compose.foundation.lazy.layout.d1_2
import androidx.compose.foundation.lazy.layout.v0_2
import androidx.navigation.R

import app.session.SessionManager2

import app.crypto.EncryptedDataStoreHolder
import app.crypto.EncryptedFlow
import app.crypto.KeystoreKeyProvider
import app.device.DeviceComponent
import app.device.DeviceContext
import app.lifecycle.ActivityHolder
import app.lifecycle.ConnectivityChecker
import app.push.TokenStore
import handlers.HandlerRegistry
import settings.SettingsHolder
import state.StateStore

import androidx.activity.OnBackPressedCallback

import app.push.TokenHolder

import cache.CacheRepository
import cache.CacheStore


import kotlin.coroutines.CoroutineContext


import androidx.datastore.core.SingleProcessCoordinator

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind


import com.afollestad.materialdialogs.MaterialDialog



import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.Job

import androidx.lifecycle.viewmodel.CreationExtras


import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleMeetCallback
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.LeaveChatClickListener
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ModifyScheduleCallCallback
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ParticipantRemoveCallback
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BinderMembersFragment
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CustomerCheckClickListener

import org.koin.core.module.Module

import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator


import androidx.datastore.preferences.core.Preferences


import org.koin.core.qualifier.StringQualifier

import semantics.SemanticsKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver


import androidx.sqlite.SQLiteConnection

import androidx.compose.foundation.lazy.LazyListState

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.SpanStyleSaver

import zp.ProfileHolder

/**
 * Routes a one-argument call to one of many unrelated actions, chosen by the integer selector
 * fixed at construction, so a single class can stand in for many function values: dialog
 * dismissal, list and navigation state, Koin setup, table cleanup, preference dumps and text-style
 * restoring. Each case casts its argument to the type it expects and throws ClassCastException
 * when given anything else. Cases share no state, and the selector alone decides the work. Any
 * selector outside 0 to 28 falls through to the else branch. Cases with nothing to return give
 * Unit.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class FunctionDispatcher(
    val selector: Int,
) : Function1<Any?, Any?> {
	/**
	 * Both arguments are ignored, so every instance built this way has selector 7, the case that
	 * only checks its argument's type and returns Unit.
	 */
	constructor(selector: Int, owner: Any?) : this(7)

	/**
	 * Covers the casts of v0_2 results to Definition types in case 11, whose type arguments cannot
	 * be checked at runtime.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? = when (selector) {
		// Cases 0 to 5 each pass the MaterialDialog to a static dismiss helper on one class, and
		// return that call's result unchanged.
		0    -> ScheduleMeetCallback.dismissAlert(p1 as MaterialDialog)
		1    -> ParticipantRemoveCallback.dismissDialog(p1 as MaterialDialog)
		2    -> LeaveChatClickListener.dismissDialog(p1 as MaterialDialog)
		3    -> ModifyScheduleCallCallback.dismissDialog(p1 as MaterialDialog)
		4    -> BinderMembersFragment.dismissDialog(p1 as MaterialDialog)
		5    -> CustomerCheckClickListener.dismissDialog(p1 as MaterialDialog)
		6    -> {
			// Expects the first visible index and then the scroll offset, so [3, 40] gives a list
			// at item 3 shifted 40 pixels; fewer than two entries throws
			// IndexOutOfBoundsException.
			val list = p1 as List<*>
			LazyListState(
				(list[0] as Number).toInt(), (list[1] as Number).toInt(),
			)
		}
		
		7    -> {
			// Only verifies that the argument is a d1_2.
			p1 as d1_2
			Unit
		}
		
		8    -> run {
			val file = p1 as File
			// The canonical form resolves links and relative parts, so two File objects naming the
			// same file give coordinators with the same path.
			val absolutePath = file.canonicalFile.absolutePath
			SingleProcessCoordinator(
				absolutePath,
			)
		}
		
		9    -> run {
			// Every Long gives the same "?" text, and the number itself is not read.
			p1 as Long
			"?"
		}
		
		10   -> {
			val element = p1 as CoroutineContext.Element
			// Picks the Job out of a context element; any other element, such as a dispatcher,
			// gives null.
			if (element is Job) element else null
		}
		
		// Registers the module's singletons (the first one created at start) and its one factory,
		// each under the type its readers ask scope.get for (v0_2 case 19 is read as a SettingsHolder)
		11   -> {
			val module = p1 as Module
			// Koin's root scope qualifier (ScopeRegistry.rootScopeQualifier, internal to Koin)
			val scopeQualifier = StringQualifier("_root_")
			// Every definition here except ConnectivityChecker uses this kind, so Koin keeps one
			// instance per definition once it is first built.
			val singleton = Kind.Singleton
			// The session's holders its readers ask Koin for: the process's one SessionManager2, also
			// under its ProfileHolder type (zp.ServiceLocator reads it so), and the TokenHolder over
			// the module's TokenStore
			val sessionManager: Definition<SessionManager2> = { SessionManager2() }
			// This looks up SessionManager2 instead of constructing one, so requests for either
			// type get the same object.
			val profileHolder: Definition<ProfileHolder> = { get<SessionManager2>() }
			// TokenStore is resolved only when a TokenHolder is first requested, so it just has to
			// be registered by then; its place in this list does not matter.
			val tokenHolder: Definition<TokenHolder> = { TokenHolder(get<TokenStore>()) }
			val activityHolderFactory = SingleInstanceFactory(
				BeanDefinition(scopeQualifier, ActivityHolder::class, null, v0_2(24) as Definition<ActivityHolder>, singleton, emptyList()),
			)
			module.indexPrimaryType(activityHolderFactory)
			// The same factory object is both indexed and queued, so the instance built at start
			// is the one later lookups return.
			module.prepareForCreationAtStart(activityHolderFactory)
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, SessionManager2::class, null, sessionManager, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, StateStore::class, null, v0_2(16) as Definition<StateStore>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, CacheStore::class, null, v0_2(17) as Definition<CacheStore>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, CacheRepository::class, null, v0_2(18) as Definition<CacheRepository>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, SettingsHolder::class, null, v0_2(19) as Definition<SettingsHolder>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, HandlerRegistry::class, null, v0_2(20) as Definition<HandlerRegistry>, singleton, emptyList())))
			val factory = Kind.Factory
			// Kind.Factory makes Koin build a new ConnectivityChecker on every request.
			module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(scopeQualifier, ConnectivityChecker::class, null, v0_2(21) as Definition<ConnectivityChecker>, factory, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, KeystoreKeyProvider::class, null, v0_2(22) as Definition<KeystoreKeyProvider>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, EncryptedFlow::class, null, v0_2(23) as Definition<EncryptedFlow>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, EncryptedDataStoreHolder::class, null, v0_2(25) as Definition<EncryptedDataStoreHolder>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, DeviceComponent::class, null, v0_2(26) as Definition<DeviceComponent>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, DeviceContext::class, null, v0_2(27) as Definition<DeviceContext>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, app.log2.ErrorReporter::class, null, v0_2(28) as Definition<app.log2.ErrorReporter>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, TokenStore::class, null, v0_2(29) as Definition<TokenStore>, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, TokenHolder::class, null, tokenHolder, singleton, emptyList())))
			module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(scopeQualifier, ProfileHolder::class, null, profileHolder, singleton, emptyList())))
			Unit
		}
		
		12   -> {
			// Type check only; the callback is neither enabled nor removed.
			p1 as OnBackPressedCallback
			Unit
		}
		
		13   -> {
			val receiver = p1 as SemanticsPropertyReceiver
			// The marker key holds Unit, so only its presence on the node carries meaning.
			receiver.set(SemanticsKeys.markerKey, Unit)
			Unit
		}
		
		14   -> {
			val connection = p1 as SQLiteConnection
			// Removes every row of NOTIFICATIONS in one step; the finally closes the statement
			// even if step throws.
			val statement = connection.prepare("DELETE from NOTIFICATIONS")
			try {
				statement.step()
			} finally {
				statement.close()
			}
			Unit
		}
		
		15   -> {
			// Ignores the context and returns an empty list.
			p1 as Context
			emptyList<Any?>()
		}
		
		16   -> {
			val connection = p1 as SQLiteConnection
			// Same prepare, step and close sequence as case 14, removing all rows of jo.
			val statement = connection.prepare("DELETE FROM jo")
			try {
				statement.step()
			} finally {
				statement.close()
			}
			Unit
		}
		
		17   -> {
			val connection = p1 as SQLiteConnection
			// Same sequence again, removing all rows of m_c.
			val statement = connection.prepare("DELETE FROM m_c")
			try {
				statement.step()
			} finally {
				statement.close()
			}
			Unit
		}
		
		18   -> {
			// Builds one indented dump line; for example, a key named theme with value dark gives
			// "  theme = dark".
			val entry = p1 as Map.Entry<*, *>
			val value = entry.value
			// Bytes are printed one by one, so the bytes 1 and 2 give "[1, 2]", because an array's
			// own toString shows only its type and identity.
			val valueText = if (value is ByteArray) {
				value.joinToString(separator = ", ", prefix = "[", postfix = "]")
			} else {
				entry.value.toString()
			}
			"  " + (entry.key as Preferences.Key<*>).name + " = " + valueText
		}
		
		19   -> run {
			// Unwraps one layer of ContextWrapper; repeated calls walk down the chain and give
			// null at a context that is not a wrapper.
			val context = p1 as Context
			if (context is ContextWrapper) context.baseContext else null
		}
		
		20   -> run {
			// Same one-step unwrap as case 19.
			val context = p1 as Context
			if (context is ContextWrapper) context.baseContext else null
		}
		
		21   -> {
			p1 as CreationExtras
			// The extras are unused because this view model takes no arguments.
			NavControllerViewModel()
		}
		
		// The graph that holds the destination, which is null for the root graph.
		22   -> (p1 as NavDestination).parent
		// Next node along a graph's start-destination chain
		23   -> {
			val node = p1 as NavDestination
			// A plain destination, or a graph whose start id matches no node, gives null, so
			// repeated calls stop at the first destination that is not a graph.
			if (node is NavGraph) node.findNode(node.startDestinationId) else null
		}
		
		24   -> {
			val view = p1 as View
			val parent = view.parent
			// Steps up one level; at the top of the tree the parent is not a View, so the walk
			// ends with null there.
			if (parent is View) parent else null
		}
		
		25   -> {
			val view = p1 as View
			// The tag may hold the controller directly or through a WeakReference; a missing tag,
			// a cleared reference or any other value gives null.
			when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
				is WeakReference<*> -> tag.get() as NavController?
				is NavController -> tag
				else -> null
			}
		}
		
		26   -> {
			val builder = p1 as KeyGenParameterSpec.Builder
			// The key becomes usable only after the user authenticates, and enrolling a new
			// biometric invalidates it.
			builder.setUserAuthenticationRequired(true)
			builder.setInvalidatedByBiometricEnrollment(true)
			Unit
		}
		
		27   -> {
			p1 as CreationExtras
			// The extras are unused, as in case 21.
			FragmentNavigator.ClearEntryStateViewModel()
		}
		
		28   -> {
			// Prints a half-open range, so start 2 and end 5 give "[2, 5)", which covers
			// characters 2 to 4.
			val span = p1 as AnnotatedString.Range<*>
			"[" + span.start + ", " + span.end + ")"
		}
		
		// Restores link styles from a saved list; false or null entries stay null
		else -> run {
			val list = p1 as List<*>
			// This cast is unchecked, so a restored value that is not a SpanStyle fails only
			// at the per-entry cast below.
			val restore = { value: Any -> SpanStyleSaver.restore(value) }
			// Entries follow the order TextLinkStyles takes (style, focused, hovered, pressed),
			// and the list needs at least four items or indexing throws.
			val first = list[0]
			val a: SpanStyle? = if (first == false || first == null) null else restore(first) as SpanStyle
			val second = list[1]
			val b: SpanStyle? = if (second == false || second == null) null else restore(second) as SpanStyle
			val third = list[2]
			val c: SpanStyle? = if (third == false || third == null) null else restore(third) as SpanStyle
			val fourth = list[3]
			val d: SpanStyle? = if (fourth == false || fourth == null) null else restore(fourth) as SpanStyle
			TextLinkStyles(
				a, b,
				c, d,
			)
		}
	}
}
