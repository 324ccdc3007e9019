/*
 * Hosts the page viewer. The activity creates a PagerFragmentImpl, hands it the launching intent's
 * extras as arguments, and then reads one-shot flag extras on the current intent to drive it into
 * modes such as annotation, signing, preparing or viewing a signature, web-page editing or jumping
 * to a page. The static builders write that protocol: each puts the binder id, a page or file
 * value object wrapped with Parceler, and the flags that handleIntentExtras later consumes.
 * handleIntentExtras runs from both onNewIntent and onResume, so each handled flag is removed from
 * the intent to keep it from firing again on the next resume.
 */
package com.belrazo.binder.ui.pageview;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SignMode;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.BinderTransactionVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import org.parceler.Parcels;

/**
 * Auto-rotation is allowed here. Back presses pass through the fragment's comment, rotation-lock
 * and recording states before reaching the default behaviour.
 */
public class PagerActivity extends MXActivity {
	// extra for entity.
	public static final String ARG_ENTITY_FILE = "entity_file";
	/**
	 * Sign requests carry their entity under these two keys instead of the shared "entity" key, so
	 * handleIntentExtras can tell a file from a page by key alone before unwrapping.
	 */
	public static final String ARG_ENTITY_PAGE = "entity_page";

	/**
	 * Set in onCreate, either freshly created or found after recreation. handleIntentExtras and
	 * onBackPressed cast it to PagerFragmentImpl, which holds because that is the class
	 * instantiated in onCreate.
	 */
	public PageViewFragment pagerFragment;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_detail);

		// A null state means first creation: the fragment is built and given the intent extras as
		// its arguments. After recreation the fragment manager has already restored the fragment,
		// so it is looked up in the content container instead of a second one being added.
		if (savedInstanceState == null) {
			pagerFragment = (PageViewFragment) Fragment.instantiate(this, PagerFragmentImpl.class.getName());

			Intent intent = getIntent();
			// A missing intent yields null arguments rather than failing.
			Bundle args = intent != null ? intent.getExtras() : null;

			FragmentUtil.addFragment(getSupportFragmentManager(), pagerFragment, args, "PageView");
		} else {
			pagerFragment = (PageViewFragment) FragmentUtil.findFragmentById(getSupportFragmentManager(),
					R.id.layout_content_container);
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets handleIntentExtras, which reads getIntent, and the
		// following onResume see the new extras.
		setIntent(intent);
		// An intent with a flow extra, as built by the BinderFlow getStartIntent, is not applied
		// in place; it is relaunched as a new start and this instance is finished.
		if (intent != null && intent.hasExtra("flow")) {
			startActivity(intent);
			finish();
			return;
		}
		handleIntentExtras();
	}

	/**
	 * Reads the current intent's flags in a fixed order and forwards each to the fragment. For
	 * example, an intent from getSignAtPageStartIntent built with a BinderPage and SignMode.SIGN
	 * carries entity_page and my_turn_to_sign=true. Here the flag is found and entity_file is
	 * absent, so the page value object is turned into a BinderPage and passed to startMySign.
	 */
	public final void handleIntentExtras() {
		Intent intent = super.getIntent();
		if (intent == null) {
			return;
		}

		if (intent.hasExtra("@pageview_refresh@")) {
			boolean bool = intent.getBooleanExtra("@pageview_refresh@", false);
			// The refresh flag is cleared only after a true value is acted on.
			if (bool) {
				BinderPage target = null;
				// The refresh target comes from the shared entity extra. A page is rebuilt from
				// its item id and object id, while a file is rebuilt the same way and then
				// resolved to its first page.
				Object vo = Parcels.unwrap(intent.getParcelableExtra("entity"));
				// resolve the page to refresh from the page or file entity
				if (vo instanceof BinderPageVO) {
					EntityVO pageVO = (BinderPageVO) vo;
					target = new BinderPage();
					target.setId(pageVO.getItemId());
					target.setObjectId(pageVO.getObjectId());
				} else if (vo instanceof BinderFileVO) {
					EntityVO fileVO = (BinderFileVO) vo;
					BinderFile file = new BinderFile();
					file.setId(fileVO.getItemId());
					file.setObjectId(fileVO.getObjectId());
					target = file.getFirstPage();
				}
				// Any other or missing entity leaves target null, and no jump happens.
				if (target != null) {
					// jump to the given page or file
					((PagerFragmentImpl) pagerFragment).jumpToPage(target);
				}
				intent.removeExtra("@pageview_refresh@");
			}
		}

		if (intent.hasExtra("autoEnableAnno")) {
			boolean autoEnableAnnotation = intent.getBooleanExtra("autoEnableAnno", false);
			// Removed before acting, so a false value is dropped as well and annotation mode is
			// entered at most once per flag.
			intent.removeExtra("autoEnableAnno");
			if (autoEnableAnnotation && pagerFragment != null) {
				((PagerFragmentImpl) pagerFragment).switchToAnnotationTray(true);
			}
		}

		if (intent.hasExtra("my_turn_to_sign")) {
			boolean myTurnToSign = intent.getBooleanExtra("my_turn_to_sign", false);
			intent.removeExtra("my_turn_to_sign");
			if (myTurnToSign && pagerFragment != null) {
				// When both entity keys are present the file wins and the page is ignored.
				if (intent.hasExtra(ARG_ENTITY_FILE)) {
					BinderFileVO vo = (BinderFileVO) Parcels.unwrap(intent.getParcelableExtra(ARG_ENTITY_FILE));
					SignatureFile file = vo.toSignatureFile();
					((PagerFragmentImpl) pagerFragment).startMySign(file);
				} else if (intent.hasExtra(ARG_ENTITY_PAGE)) {
					BinderPageVO vo = (BinderPageVO) Parcels.unwrap(intent.getParcelableExtra(ARG_ENTITY_PAGE));
					BinderPage page = vo.toBinderPage();
					((PagerFragmentImpl) pagerFragment).startMySign(page);
				}
			}
			intent.removeExtra("my_turn_to_sign");
		}

		// Continue Preparing Sign
		if (intent.hasExtra("continue_prep_sign")) {
			boolean continuePrepSign = intent.getBooleanExtra("continue_prep_sign", false);
			// Preparing and viewing a signature need a file entity; a page under entity_page is
			// ignored by these two branches.
			if (continuePrepSign && pagerFragment != null && intent.hasExtra(ARG_ENTITY_FILE)) {
				BinderFileVO vo = (BinderFileVO) Parcels.unwrap(intent.getParcelableExtra(ARG_ENTITY_FILE));
				SignatureFile file = vo.toSignatureFile();
				((PagerFragmentImpl) pagerFragment).startContinuePrepSign(file);
			}
			intent.removeExtra("continue_prep_sign");
		}

		if (intent.hasExtra("view_sign_file")) {
			boolean viewSignFile = intent.getBooleanExtra("view_sign_file", false);
			if (viewSignFile && pagerFragment != null && intent.hasExtra(ARG_ENTITY_FILE)) {
				BinderFileVO vo = (BinderFileVO) Parcels.unwrap(intent.getParcelableExtra(ARG_ENTITY_FILE));
				SignatureFile file = vo.toSignatureFile();
				((PagerFragmentImpl) pagerFragment).startViewSignFile(file);
			}
			intent.removeExtra("view_sign_file");
		}

		if (intent.hasExtra("autoEditWebDoc")) {
			// remove the flag to avoid automatically editing again.
			intent.removeExtra("autoEditWebDoc");

			// Only a page entity starts web editing. A file entity or no entity leaves page null,
			// so nothing happens beyond clearing the flag.
			BinderPage page = null;
			if (intent.hasExtra("entity")) {
				Object vo = Parcels.unwrap(intent.getParcelableExtra("entity"));
				if (vo instanceof BinderPageVO) {
					page = ((BinderPageVO) vo).toBinderPage();
				}
			}
			if (page != null) {
				((PagerFragmentImpl) pagerFragment).onWebPageEditStarted(page);
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Running here as well as in onNewIntent lets flags on the launching intent take effect on
		// first start, since onCreate only passes them on as fragment arguments.
		handleIntentExtras();
	}

	@Override
	public void onBackPressed() {
		// Back is consumed in order: pending position comments are finished first, then an open
		// comments view is hidden, then a locked rotation swallows the press. Only otherwise does
		// the recording check decide.
		if (pagerFragment != null) {
			((PagerFragmentImpl) pagerFragment).doneCreatePositionComments();
			if (((PagerFragmentImpl) pagerFragment).isCommentsViewShowing()) {
				((PagerFragmentImpl) pagerFragment).hideCommentsView();
				return;
			}
			if (pagerFragment.rotationLocked) {
				return;
			}
		}

		// With no fragment the clip client is null, so back falls through to the default.
		BelrazoClipClient clipClient = pagerFragment != null ? ((PagerFragmentImpl) pagerFragment).clipClient : null;
		// back is ignored while a clip is being recorded
		if (clipClient == null || !clipClient.isRecordingStarted()) {
			super.onBackPressed();
		}
	}

	@Override
	public final boolean isAutoRotate() {
		return true;
	}

	/**
	 * Opens the viewer with comments enabled. The folder is copied whole into a value object, but
	 * the entity is reduced to its object id and item id. Only files and pages are carried; other
	 * entity types add no entity extra.
	 */
	public static Intent getCommentAtPageStartIntent(Context context, BinderObject binder, BinderFolder folder,
			EntityBase entity, Bundle args) {
		if (binder == null) {
			throw new IllegalArgumentException("<binder> must not be null!");
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (folder != null) {
			BinderFolderVO vo = new BinderFolderVO();
			vo.copyFrom(folder);
			intent.putExtra("folder", Parcels.wrap(vo));
		}

		if (entity instanceof BinderFile) {
			BinderFileVO vo = new BinderFileVO();
			vo.setObjectId(entity.getObjectId());
			vo.setItemId(entity.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		} else if (entity instanceof BinderPage) {
			BinderPageVO vo = new BinderPageVO();
			vo.setObjectId(entity.getObjectId());
			vo.setItemId(entity.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		}
		intent.putExtra("autoEnableComment", true);

		// Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK, since
		// there is no calling task to join.
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// The args are merged last, so any key they share with the extras above, such as
		// autoEnableComment, replaces the value set here.
		if (args != null) {
			intent.putExtras(args);
		}
		return intent;
	}

	/**
	 * Handles the entity the same way as the comment builder. handleIntentExtras reads
	 * autoEnableAnno back to switch the fragment to the annotation tray, and SDK callers also get
	 * no launch animation.
	 */
	public static Intent getAnnotationAtPageStartIntent(Context context, BinderObject binder, EntityBase entity,
			boolean fromSDK) {
		if (binder == null) {
			throw new IllegalArgumentException("<binder> must not be null!");
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (entity instanceof BinderFile) {
			BinderFileVO vo = new BinderFileVO();
			vo.setObjectId(entity.getObjectId());
			vo.setItemId(entity.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		} else if (entity instanceof BinderPage) {
			BinderPageVO vo = new BinderPageVO();
			vo.setObjectId(entity.getObjectId());
			vo.setItemId(entity.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		}
		intent.putExtra("autoEnableAnno", true);
		intent.putExtra("caller_annotation_sdk", fromSDK);
		if (fromSDK) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		}

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	public static Intent getStartIntent(Context context, BinderObject binder, BinderTransaction flow,
			EntityBase openAttachment) {
		// Delegates with no step id, not as history, and with no extra arguments.
		return getStartIntent(context, binder, flow, openAttachment, null, false, null);
	}

	/**
	 * Unlike the single-entity builder, a missing binder, transaction or attachment is logged and
	 * yields null instead of throwing, so callers must check the result.
	 */
	public static Intent getStartIntent(Context context, BinderObject binder, BinderTransaction flow,
			EntityBase openAttachment, String noteId, boolean isHistory, Bundle args) {
		if (binder == null) {
			Log.w("PagerActivity", "getStartIntent: no binder object!");
			return null;
		}
		if ((flow == null)) {
			Log.w("PagerActivity", "getStartIntent: no flow object!");
			return null;
		}
		if ((openAttachment == null)) {
			Log.w("PagerActivity", "getStartIntent: no opened attachment!");
			return null;
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (openAttachment instanceof BinderFile) {
			BinderFileVO vo = new BinderFileVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		} else if (openAttachment instanceof BinderPage) {
			BinderPageVO vo = new BinderPageVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		}

		BinderTransactionVO vo = new BinderTransactionVO();
		vo.copyFrom(flow);
		intent.putExtra("transaction", Parcels.wrap(vo));
		// An empty or null note id adds no step_id.
		if (!TextUtils.isEmpty(noteId)) {
			intent.putExtra("step_id", noteId);
		}
		// The caller's args are merged only for history views and are otherwise dropped;
		// force_read is only ever put as true.
		if (isHistory) {
			intent.putExtra("force_read", isHistory);
			if (args != null) {
				intent.putExtras(args);
			}
		}

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * Puts the flow under the flow key, which makes onNewIntent relaunch the activity rather than
	 * apply the intent to the running instance.
	 */
	public static Intent getStartIntent(Context context, BinderObject binder, BinderFlow flow,
			EntityBase openAttachment) {
		if (binder == null) {
			Log.w("PagerActivity", "getStartIntent: no binder object!");
			return null;
		}
		if ((flow == null)) {
			Log.w("PagerActivity", "getStartIntent: no flow object!");
			return null;
		}
		if ((openAttachment == null)) {
			Log.w("PagerActivity", "getStartIntent: no opened attachment!");
			return null;
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (openAttachment instanceof BinderFile) {
			BinderFileVO vo = new BinderFileVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		} else if (openAttachment instanceof BinderPage) {
			BinderPageVO vo = new BinderPageVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		}

		BinderFlowVO vo = new BinderFlowVO();
		vo.copyFrom(flow);
		intent.putExtra("flow", Parcels.wrap(vo));

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	public static Intent getStartIntent(Context context, BinderObject binder, BinderTodo todo,
			EntityBase openAttachment) {
		if (binder == null) {
			Log.w("PagerActivity", "getStartIntent: no binder object!");
			return null;
		}
		if (todo == null) {
			Log.w("PagerActivity", "getStartIntent: no todo object!");
			return null;
		}
		if (openAttachment == null) {
			Log.w("PagerActivity", "getStartIntent: no opened attachment!");
			return null;
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (openAttachment instanceof BinderFile) {
			BinderFileVO vo = new BinderFileVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		} else if (openAttachment instanceof BinderPage) {
			BinderPageVO vo = new BinderPageVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		}

		BinderTodoVO vo = new BinderTodoVO();
		vo.copyFrom(todo);
		intent.putExtra("todo", Parcels.wrap(vo));

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * Get the intent of starting binder page from the given information.
	 * 
	 * @param context
	 * @param binder
	 *            the binder object.
	 * @param openAttachment
	 *            the attachment opened.
	 * 
	 * @return the starting binder page intent.
	 */
	public static Intent getStartIntent(Context context, BinderObject binder, EntityBase openAttachment) {
		// Only the binder is required here; a null attachment simply leaves out the entity extra.
		if (binder == null) {
			throw new IllegalArgumentException("<binder> must not be null!");
		}
		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (openAttachment instanceof BinderFile) {
			BinderFileVO vo = new BinderFileVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		} else if (openAttachment instanceof BinderPage) {
			BinderPageVO vo = new BinderPageVO();
			vo.setObjectId(openAttachment.getObjectId());
			vo.setItemId(openAttachment.getId());
			intent.putExtra("entity", Parcels.wrap(vo));
		}

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * Maps signMode to one of three flags: PREPARING to continue_prep_sign, SIGN to
	 * my_turn_to_sign and VIEW to view_sign_file. Any other or null mode adds none. The entity
	 * goes under entity_file or entity_page, the keys those branches of handleIntentExtras read.
	 */
	public static Intent getSignAtPageStartIntent(Context context, BinderObject binder, EntityBase entity,
			SignMode signMode, boolean fromSDK, boolean autoEnableComment, Bundle args) {
		if (binder == null) {
			throw new IllegalArgumentException("<binder> must not be null!");
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (entity != null) {
			if (entity instanceof BinderFile) {
				BinderFileVO vo = new BinderFileVO();
				vo.setObjectId(entity.getObjectId());
				vo.setItemId(entity.getId());
				intent.putExtra(ARG_ENTITY_FILE, Parcels.wrap(vo));
			} else if (entity instanceof BinderPage) {
				BinderPageVO vo = new BinderPageVO();
				vo.setObjectId(entity.getObjectId());
				vo.setItemId(entity.getId());
				intent.putExtra(ARG_ENTITY_PAGE, Parcels.wrap(vo));
			}
		}

		if (signMode == SignMode.PREPARING) {
			intent.putExtra("continue_prep_sign", true);
		} else if (signMode == SignMode.SIGN) {
			intent.putExtra("my_turn_to_sign", true);
		} else if (signMode == SignMode.VIEW) {
			intent.putExtra("view_sign_file", true);
		}

		intent.putExtra("caller_annotation_sdk", fromSDK);
		if (fromSDK) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		}
		// autoEnableComment is always written, as false when not requested, and the args merged
		// below can still override any of these keys.
		intent.putExtra("autoEnableComment", autoEnableComment);

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		if (args != null) {
			intent.putExtras(args);
		}
		return intent;
	}

	/**
	 * autoEditWebDoc is consumed by handleIntentExtras, which acts on it only when the entity is a
	 * page.
	 */
	public static Intent getEditAtPageStartIntent(Context context, BinderObject binder, EntityBase entity,
			boolean openFromChat) {
		if (binder == null) {
			throw new IllegalArgumentException("<binder> must not be null!");
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		if (entity != null) {
			if (entity instanceof BinderFile) {
				BinderFileVO vo = new BinderFileVO();
				vo.setObjectId(entity.getObjectId());
				vo.setItemId(entity.getId());
				intent.putExtra("entity", Parcels.wrap(vo));
			} else if (entity instanceof BinderPage) {
				BinderPageVO vo = new BinderPageVO();
				vo.setObjectId(entity.getObjectId());
				vo.setItemId(entity.getId());
				intent.putExtra("entity", Parcels.wrap(vo));
			}
		}

		intent.putExtra("autoEditWebDoc", true);

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * Get the intent of starting binder page from the given information.
	 * 
	 * @param context
	 * @param binder
	 *            the binder object.
	 * @param entity
	 *            the attachment opened.
	 * 
	 * @return the starting binder page intent.
	 */
	public static Intent getAutoRecordingAtPageStartIntent(Context context, BinderObject binder, EntityBase entity) {
		if (binder == null) {
			throw new IllegalArgumentException("<binder> must not be null!");
		}

		final Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getObjectId());

		// A null entity leaves out the entity extra, while the recording flag is still set.
		if (entity != null) {
			if (entity instanceof BinderFile) {
				BinderFileVO vo = new BinderFileVO();
				vo.setObjectId(entity.getObjectId());
				vo.setItemId(entity.getId());
				intent.putExtra("entity", Parcels.wrap(vo));
			} else if (entity instanceof BinderPage) {
				BinderPageVO vo = new BinderPageVO();
				vo.setObjectId(entity.getObjectId());
				vo.setItemId(entity.getId());
				intent.putExtra("entity", Parcels.wrap(vo));
			}
		}

		intent.putExtra("startRecording", true);
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * Get the intent of clip from binder files
	 *
	 * @param context
	 * @param binder
	 *            the binder object
	 * @param folder
	 *            folder
	 *
	 * @return the binder clip intent
	 */
	public static Intent getBinderClipStartIntent(Context context, UserBinder binder, BinderFolder folder) {
		// Takes the binder id from getBinderId of the UserBinder, not getObjectId as the other
		// builders do, and marks the launch with binder-clip. The folder is optional.
		if (binder == null) {
			throw new IllegalArgumentException("<binder> must not be null!");
		}

		Intent intent = new Intent(context, Navigator.getActivity(7));
		intent.putExtra("binderId", binder.getBinderId());
		intent.putExtra("binder-clip", true);

		if(folder != null) {
			BinderFolderVO vo = new BinderFolderVO();
			vo.copyFrom(folder);
			intent.putExtra("folder", Parcels.wrap(vo));
		}

		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
