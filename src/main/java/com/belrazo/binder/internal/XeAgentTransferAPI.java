/*
 * Serves a desktop agent's folders to FileBrowserFragment2 through the TransferAPI and
 * TransferPassport interfaces; each of the three mode getters returns Asynchronous. getFileList
 * asks XeAgentInteractorImpl for the root or a folder through callback objects. loadEntries turns
 * the agent's or a parent's entries into EntryInfo rows and hands them to the fragment's
 * onGetListCompleted. Passcodes go through a PasswordCache built for this agent: checkPassport
 * applies or clears the cached passcode, and showPasscodeDialog either reuses an enabled cached
 * passcode or prompts with a password dialog. The object registers on the event bus at
 * construction and in attach, and unregisters in detach, which also drops the context.
 */
package com.belrazo.binder.internal;

import app.text.StringChecks;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferDownloadProgressInterface;
import com.belrazo.binder.ui.transfer.TransferPassport;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class XeAgentTransferAPI implements TransferAPI, TransferPassport {
    public final XeAgent agent;
    public Context context;

    public final XeAgentInteractorImpl interactor;
    /**
     * Holds thumbnail requests for entries whose thumbnail path was still empty. Each EntryInfo
     * object appears here at most once, compared by identity.
     */
    public ArrayList pendingThumbnailRequests = null;
    /**
     * Per-agent view over the static PasswordCache.passwordCache, holding the agent and the
     * interactor used to set or clear passcodes.
     */
    public PasswordCache agentPassport = null;
    public final FileBrowserFragment2 callback;

    public XeAgentTransferAPI(XeAgent agent, FileBrowserFragment2 callback) {
        this.agent = agent;
        this.callback = callback;
        if (callback != null) {
            // The browser is switched to multi-select whenever a callback is given.
            this.callback.multiSelect = true;
        }

        pendingThumbnailRequests = new ArrayList();
        BusProvider.getInstance().register(this);

        Me currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();
        this.interactor = new XeAgentInteractorImpl();
        this.interactor.init(currentUser, null);
        this.agentPassport = new PasswordCache(this.agent, this.interactor);
    }

    /**
     * A null parent lists the agent's own top-level entries; otherwise the parent's children are
     * listed. Nothing is delivered when the agent or the entry list is null.
     */
    public void loadEntries(Entry parent) {
        PasswordCache passport = this.agentPassport;
        // PasswordCache.passwordCache is static, so its entries are shared by every instance.
        if (PasswordCache.passwordCache != null) {
            XeAgent cachedAgent = passport.agent;
            if (cachedAgent != null && cachedAgent.isPasswordProtected()) {
                // For a protected agent with a cache entry, that entry is swapped for a copy with
                // the same label and identifier, its timestamp set to now and enabled set to true.
                // showPasscodeDialog reads that enabled flag to decide whether a cached passcode
                // is usable.
                InfoHolder cached = passport.findCacheEntry();
                if (cached != null) {
                    // Replace the cached passcode with a fresh, verified copy
                    InfoHolder refreshed = new InfoHolder();
                    refreshed.label = cached.label;
                    refreshed.count = System.currentTimeMillis();
                    refreshed.identifier = cached.identifier;
                    refreshed.enabled = true;
                    PasswordCache.passwordCache.remove(cached);
                    PasswordCache.passwordCache.add(refreshed);
                }
            }
        }
        if (this.agent != null) {
            List<Entry> entries;
            if (parent == null) {
                entries = this.agent.getEntries();
            } else {
                entries = parent.getEntries();
            }

            if (entries != null) {
                ArrayList result = new ArrayList();
                for (Entry entry : entries) {
                    EntryInfo e = new EntryInfo();
                    e.name = entry.getName();
                    // Types 10, 20 and 30 map to type 1, 2 and 3; any other type leaves
                    // type unset here.
                    switch (entry.getType()) {
                        case 10:
                            e.type = 1;
                        break;
                        case 20:
                            e.type = 2;
                        break;
                        case 30:
                            e.type = 3;
                    }

                    // Everything not mapped to type 1 is treated as a folder.
                    e.isFolder = e.type != 1;
                    e.modified = AndroidUtils.formatFileModifiedTime(
                            ApplicationDelegate.getContext(), entry.getModifiedTime());
                    e.size = entry.getLength();
                    e.hasThumbnail = entry.hasThumbnail();
                    // The MIME type is looked up from the lowercased name, so names that differ
                    // only in case map to the same type.
                    e.mimeType = MimeUtil.getMimeType(entry.getName().toLowerCase());
                    e.selectable = true;
                    e.entry = entry;
                    result.add(e);
                }

                if (this.callback != null) {
                    // The whole list is delivered in a single call after every entry is converted.
                    this.callback.onGetListCompleted(result);
                }
            }
        }
    }

    /**
     * The context stored here is preferred over the application context when the passcode dialog
     * is built.
     */
    @Override
    public void attach(Context context) {
        BusProvider.getInstance().register(this);
        this.context = context;
    }

    /**
     * Returns false for an unprotected agent, or after applying a cached passcode and refreshing
     * its cache timestamp. Returns true after clearing the agent's passcode and the cached value
     * when StringChecks.isEmpty reports the cached passcode empty.
     */
    @Override
    public boolean checkPassport() {
        PasswordCache passport = this.agentPassport;
        if (!passport.agent.isPasswordProtected()) {
            return false;
        }
        String password = passport.getCachedPassword();
        XeAgent cachedAgent = passport.agent;
        if (cachedAgent != null) {
            boolean empty = app.text.StringChecks.isEmpty(password);
            XeAgentInteractorImpl passportInteractor = passport.interactor;
            XeAgent protectedAgent = passport.agent;
            if (empty) {
                passportInteractor.clearPasscode(protectedAgent);
                passport.cachePassword(null);
                return true;
            }
            passportInteractor.setPasscode(protectedAgent, password);
            passport.refreshCacheTimestamp();
            return false;
        }
        passport.interactor.clearPasscode(cachedAgent);
        passport.cachePassword(null);
        return true;
    }

    @Override
    public void detach() {
        BusProvider.getInstance().unregister(this);
        this.context = null;
    }

    @Override
    public void downloadFile(EntryInfo fileInfo, String parentId, TransferDownloadProgressInterface listener,
            Bundle params) {
        // Posts an ActionEvent for the agent, tagged with the entry, then advances the fragment's
        // FileDownloader queue. Progress is the share of files already taken from the queue: 4
        // files with 1 pending gives 300 / 4 = 75. The next pending file is then polled and
        // downloaded. If the queue is empty or cancelled, the dialog closes and the listener
        // receives onDownloadFileComplete(null).
        ActionEvent eventDownloadPermission =
                new ActionEvent(this.agent, SessionInfo.unsetIndex);
        eventDownloadPermission.setTag(fileInfo.entry);
        BusProvider.getInstance().post(eventDownloadPermission);

        if (this.callback != null) {
            FileDownloader uploadTask = this.callback.uploadTask;
            if (uploadTask != null) {
                uploadTask.progressDialog.setProgress(
                        (uploadTask.files.size() - uploadTask.pendingFiles.size()) * 100
                                / uploadTask.files.size());
                if (!uploadTask.pendingFiles.isEmpty() && !uploadTask.cancelled) {
                    EntryInfo e = uploadTask.pendingFiles.poll();
                    uploadTask.downloadFile(e);
                } else {
                    uploadTask.progressDialog.dismiss();
                    uploadTask.listener.onDownloadFileComplete(null);
                }
            }
        }
    }

    @Override
    public InvokeMode getDownloadFileModel() {
        return InvokeMode.Asynchronous;
    }

    /**
     * Always returns null; the results come back through AgentRootFolderCallback for path "/" with
     * no parent, or through FolderListCallback for a parent, which must be an Entry or the cast
     * throws. A non-root path with a null parentId makes no request.
     */
    @Override
    public ArrayList getFileList(String path, Object parentId) {
        if (this.agent != null) {
            if ("/".equals(path) && parentId == null) {
                this.interactor.listAgentRootFolder(this.agent, new AgentRootFolderCallback(this));
            } else if (parentId != null) {
                this.interactor.listFolder((Entry) parentId, new FolderListCallback(this));
            }
        }

        return null;
    }

    @Override
    public InvokeMode getFileListModel() {
        return InvokeMode.Asynchronous;
    }

    /**
     * The thumbnail download starts on every call. When a path is already known,
     * fileInfo.thumbnailPath is set at once and nothing is queued. Otherwise fileInfo is added to
     * pendingThumbnailRequests unless that same object is already there.
     */
    @Override
    public void getThumbnail(EntryInfo fileInfo, String folderId, OnDownloadListener listener) {
        Entry entry = fileInfo.entry;
        if (entry != null) {
            String thumbnailPath = entry.getThumbnailPath();
            DownloadListenerAdapter l = new DownloadListenerAdapter(listener);
            entry.downloadThumbnailPath(l);
            if (!TextUtils.isEmpty(thumbnailPath)) {
                fileInfo.thumbnailPath = thumbnailPath;
                return;
            }

            Iterator it = this.pendingThumbnailRequests.iterator();
            while (it.hasNext()) {
                EntryInfo e = (EntryInfo) it.next();
                if (e == fileInfo) {
                    return;
                }
            }

            this.pendingThumbnailRequests.add(fileInfo);
        }
    }

    @Override
    public InvokeMode getThumbnailModel() {
        return InvokeMode.Asynchronous;
    }

    @Override
    public void inputPassport() {
        this.showPasscodeDialog();
    }

    /**
     * For a protected agent whose cached passcode is non-empty and whose cache entry is enabled,
     * the method applies the passcode, refreshes the timestamp, dismisses the progress HUD and
     * reloads the browser without showing a dialog. Every other case with a non-null agent falls
     * through to the password dialog.
     */
    public void showPasscodeDialog() {
        if (this.agent != null) {
            if (this.agent.isPasswordProtected()) {
                String knownPassword = this.agentPassport.getCachedPassword();
                if (!app.text.StringChecks.isEmpty(knownPassword)) {
                    PasswordCache passport = this.agentPassport;
                    boolean cached;
                    // cached follows the cache entry's enabled flag. A missing static cache, agent
                    // or entry counts as not cached.
                    if (PasswordCache.passwordCache != null) {
                        XeAgent cachedAgent = passport.agent;
                        if (cachedAgent != null) {
                            if (!cachedAgent.isPasswordProtected()) {
                                cached = true;
                            } else {
                                InfoHolder cachedEntry = passport.findCacheEntry();
                                if (cachedEntry != null) {
                                    cached = cachedEntry.enabled;
                                } else {
                                    cached = false;
                                }
                            }
                        } else {
                            cached = false;
                        }
                    } else {
                        cached = false;
                    }
                    if (cached) {
                        this.interactor.setPasscode(this.agent, knownPassword);
                        this.agentPassport.refreshCacheTimestamp();
                        MXProgressHUD.dismiss();
                        if (this.callback != null) {
                            this.callback.reload();
                        }
                        return;
                    }
                }
            }

            // Falls back to the application context when none is attached, both for inflating the
            // layout and for showing the dialog.
            LayoutInflater inflater =
                    LayoutInflater.from(this.context == null ? ApplicationDelegate.getContext()
                            : this.context);
            final View dialogView = inflater.inflate(R.layout.dialog_with_edit, null);
            final EditText contentInput = (EditText) dialogView.findViewById(R.IdResources.editText);
            // The text class combined with the password variation hides the typed passcode.
            // PasscodeDialogListener is given this API and the input field.
            contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            MXAlertDialog.showCustomizedDialog(
                    this.context == null ? ApplicationDelegate.getContext() : this.context,
                    ApplicationDelegate.getString(R.string.Enter_Passcode), dialogView,
                    R.string.Unlock, new PasscodeDialogListener(this, contentInput));
        }
    }
}
