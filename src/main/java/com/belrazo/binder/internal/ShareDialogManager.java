/*
 * A process-wide singleton drives the share flow for one target: a feed, file, page, resource or
 * list. Callers set activity, target and pageElementsProvider, then call showShareOptions or
 * handleShareAction; dialog choices come back through listener classes. An annotated target first
 * gets the with/without annotation dialog, which leads to loadPages or startExport with the
 * matching flag. Running tasks are kept in fields so cancelTasks can stop them.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;

import java.util.Arrays;
import java.util.List;

public final class ShareDialogManager {
    /**
     * Fields keep their values between share flows, so each caller must set activity and target
     * itself.
     */
    public static ShareDialogManager instance;
    public FragmentActivity activity;
    public SavePagesTask pageLoadTask;
    public PageShareTask imageTask;
    public ShareResourceTask resourceTask;
    public PageElementsDataProvider pageElementsProvider;
    public Object target;

    /**
     * The first call creates the instance inside the class lock; later calls return it without
     * locking.
     */
    public static ShareDialogManager getInstance() {
        ShareDialogManager manager;
        if (instance == null) {
            synchronized (ShareDialogManager.class) {
                if (instance == null) {
                    instance = new ShareDialogManager();
                }
                manager = instance;
            }
        } else {
            manager = instance;
        }
        return manager;
    }

    public final void cancelTasks() {
        // Clearing activity first turns every dialog and task method into a no-op until a new
        // activity is set.
        this.activity = null;
        if (this.pageLoadTask != null) {
            this.pageLoadTask.cancel(true);
            this.pageLoadTask = null;
        }
        if (this.imageTask != null) {
            this.imageTask.cancel(true);
            this.imageTask = null;
        }
        if (this.resourceTask != null) {
            this.resourceTask.cancel(true);
            this.resourceTask = null;
        }
    }

    /**
     * A feed counts as annotated when its first page has any elements; files and pages are checked
     * by the utility classes. Annotated targets get the 105 choice dialog, the rest load pages
     * without annotations. Resource and list targets do nothing here.
     */
    public final void checkAnnotations() {
        int elementCount = 0;
        if (this.target instanceof BinderFeed) {
            BinderPage firstPage = ((BinderFeed) this.target).getFirstPage();
            if (firstPage != null) {
                elementCount = this.pageElementsProvider.getPageElements(firstPage).size();
            }
            if (elementCount > 0) {
                showImageOptions(105);
                return;
            } else {
                loadPages(false);
                return;
            }
        } else if (this.target instanceof BinderFile) {
            boolean hasAnnotations = BinderFileUtil.hasAnnotations(this.pageElementsProvider, (BinderFile) this.target);
            if (hasAnnotations) {
                showImageOptions(105);
                return;
            } else {
                loadPages(false);
                return;
            }
        } else if (this.target instanceof BinderPage) {
            boolean hasAnnotations;
            if (BinderPageUtil.hasAnnotations(this.pageElementsProvider, (BinderPage) this.target)) {
                hasAnnotations = true;
            } else {
                hasAnnotations = false;
            }
            if (hasAnnotations) {
                showImageOptions(105);
            } else {
                loadPages(false);
            }
        }
    }

    /**
     * Mode 105 shares images of the target's pages (checkAnnotations), mode 106 opens the target in
     * another app (startExport). Either way an annotated target first asks with or without
     * annotations.
     */
    public final void handleShareAction(int mode) {
        if (mode == 105) {
            checkAnnotations();
            return;
        }
        // Any mode other than 105, such as 106, reaches here; a resource or list target is never
        // considered annotated and goes straight to startExport(false).
        boolean annotated = false;
        if (this.target instanceof BinderFeed) {
            BinderPage firstPage = ((BinderFeed) this.target).getFirstPage();
            annotated = firstPage != null && this.pageElementsProvider.getPageElements(firstPage).size() > 0;
        } else if (this.target instanceof BinderFile) {
            annotated = BinderFileUtil.hasAnnotations(this.pageElementsProvider, (BinderFile) this.target);
        } else if (this.target instanceof BinderPage) {
            annotated = BinderPageUtil.hasAnnotations(this.pageElementsProvider, (BinderPage) this.target);
        }
        if (annotated) {
            showImageOptions(mode);
        } else {
            startExport(false);
        }
    }

    public final void showShareOptions(boolean cancelable, boolean isForced, String url, int type) {
        if (this.activity != null) {
            androidx.appcompat.app.k dialog;
            SparseIntArray shareOptions;
            ArrayAdapter<String> adapter;
            // A list target gets only the public link option (101); the url and type go to the
            // list listener, while isForced is not used.
            if (this.target instanceof List) {
                dialog = new androidx.appcompat.app.k(this.activity, R.style.MXAlertDialog);
                dialog.c(R.string.Share_Options);
                shareOptions = new SparseIntArray();
                shareOptions.put(101, R.string.Public_Link);
                adapter = AndroidUtils.createArrayAdapter(this.activity, shareOptions);
                dialog.a(adapter, new SharePublicLinkClickListener(this, adapter, url, type));
                dialog.setNegativeButton(R.string.Cancel, new DismissDialogClickListener());
                dialog.d();
                return;
            }
            dialog = new androidx.appcompat.app.k(this.activity, R.style.MXAlertDialog);
            dialog.c(R.string.Share_Options);
            shareOptions = new SparseIntArray();
            // For a single target, 101 appears only with a non-empty url and 102 only when
            // cancelable; with neither, the dialog opens with no items.
            if (!TextUtils.isEmpty(url)) {
                shareOptions.put(101, R.string.Public_Link);
            }
            if (cancelable) {
                shareOptions.put(102, R.string.Open_in);
            }
            adapter = AndroidUtils.createArrayAdapter(this.activity, shareOptions);
            dialog.a(adapter, new ShareOptionClickListener(this, adapter, url, type, isForced));
            dialog.setNegativeButton(R.string.Cancel, new DismissDialogClickListener2());
            dialog.d();
        }
    }

    public final void showImageOptions(int intent) {
        if (this.activity != null) {
            androidx.appcompat.app.k dialog = new androidx.appcompat.app.k(this.activity, R.style.MXAlertDialog);
            SparseIntArray options = new SparseIntArray();
            options.put(103, R.string.Image_with_Annotation);
            options.put(104, R.string.Image_without_Annotation);
            ArrayAdapter<String> adapter = AndroidUtils.createArrayAdapter(this.activity, options);
            // The mode is passed on so the listener applies the 103/104 choice to the same action
            // that opened this dialog.
            dialog.a(adapter, new ChoiceDialogClickListener(this, adapter, intent));
            dialog.setNegativeButton(R.string.Cancel, new DismissDialogClickListener3());
            dialog.d();
        }
    }

    public final void loadPages(boolean checkAnnotation) {
        if (this.activity != null && this.target != null) {
            if (this.target instanceof BinderFeed) {
                // Feeds and files share all their pages, and a single page is wrapped in a
                // one-item list; other target types start no task.
                this.pageLoadTask = new SavePagesTask(this.activity, this.pageElementsProvider, ((BinderFeed) this.target).getPages());
                this.pageLoadTask.execute(new Boolean[]{Boolean.valueOf(checkAnnotation)});
            } else if (this.target instanceof BinderFile) {
                List<BinderPage> pages = ((BinderFile) this.target).getPages();
                this.pageLoadTask = new SavePagesTask(this.activity, this.pageElementsProvider, pages);
                this.pageLoadTask.execute(new Boolean[]{Boolean.valueOf(checkAnnotation)});
            } else if (this.target instanceof BinderPage) {
                List<BinderPage> pages2 = Arrays.asList(new BinderPage[]{(BinderPage) this.target});
                this.pageLoadTask = new SavePagesTask(this.activity, this.pageElementsProvider, pages2);
                this.pageLoadTask.execute(new Boolean[]{Boolean.valueOf(checkAnnotation)});
            }
        }
    }

    public final void showPublicLinkOptions(int type, String binderId) {
        if (this.activity != null) {
            androidx.appcompat.app.k dialog = new androidx.appcompat.app.k(this.activity, R.style.MXAlertDialog);
            dialog.c(R.string.Public_Link);
            SparseIntArray options = new SparseIntArray();
            options.put(107, R.string.Copy);
            // Copy (107) and More (109) always appear, while Email Link (108) depends on the
            // enable_share_by_email flag.
            if (Flaggr.getInstance().isEnabled(R.bool.enable_share_by_email)) {
                options.put(108, R.string.Email_Link);
            }
            options.put(109, R.string.More);
            ArrayAdapter<String> adapter = AndroidUtils.createArrayAdapter(this.activity, options);
            dialog.a(adapter, new ShareLinkClickListener(this, adapter, binderId, type));
            dialog.setNegativeButton(R.string.Cancel, new DismissOnClickListener());
            dialog.d();
        }
    }

    public final void startExport(boolean shareAnnotation) {
        if (this.activity != null && this.target != null) {
            // The resource check comes first, so any target that is a BinderResource is shared as
            // a resource.
            if (this.target instanceof BinderResource) {
                this.resourceTask = new ShareResourceTask(this.activity, (BinderResource) this.target, shareAnnotation);
                this.resourceTask.execute(new Void[0]);
            } else if (this.target instanceof BinderFeed) {
                BinderPage firstPage = ((BinderFeed) this.target).getFirstPage();
                if (firstPage != null) {
                    this.imageTask = new PageShareTask(this.activity, this.pageElementsProvider, firstPage);
                    this.imageTask.execute(new Boolean[]{Boolean.valueOf(shareAnnotation)});
                }
            } else if (this.target instanceof BinderPage) {
                this.imageTask = new PageShareTask(this.activity, this.pageElementsProvider, (BinderPage) this.target);
                this.imageTask.execute(new Boolean[]{Boolean.valueOf(shareAnnotation)});
            } else if (this.target instanceof BinderFile) {
                // A file with an original resource shares that resource; otherwise it shares an
                // image of its first page.
                BinderResource originalResource = ((BinderFile) this.target).getOriginalResource();
                if (originalResource != null) {
                    this.resourceTask = new ShareResourceTask(this.activity, originalResource, shareAnnotation);
                    this.resourceTask.execute(new Void[0]);
                    return;
                }
                this.imageTask = new PageShareTask(this.activity, this.pageElementsProvider, ((BinderFile) this.target).getFirstPage());
                this.imageTask.execute(new Boolean[]{Boolean.valueOf(shareAnnotation)});
            }
        }
    }
}
