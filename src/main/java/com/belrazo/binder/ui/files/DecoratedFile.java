/*
 * Wraps a binder file, page or folder, or just a display name, into a row model for a file list,
 * and adds flags for folders, headers, sections, placeholders, uploads, sign state and a view-mode
 * icon. The static factories build each kind of row and set its flags, so rows made for headers,
 * sections and placeholders carry no entity. Most getters check the runtime type of the entity
 * with instanceof and return a neutral default for other types or no entity. A section row keeps
 * its child rows in a map keyed by entity id. A name override, a local modified date override and
 * a fixed sign-folder id change what the name and time getters return.
 */
package com.belrazo.binder.ui.files;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;

import java.util.Calendar;
import java.util.HashMap;

public class DecoratedFile<T extends EntityBase> {
    public String name;
    /**
     * Null for rows built from a name alone; every getter that reads it goes through instanceof or
     * a null check, so such rows fall through to the default result.
     */
    public EntityBase entity;
    public int flagColor;
    public boolean folder;
    public boolean placeholder;
    public boolean uploading;
    public boolean fileSection;
    public boolean fileHeader;
    /**
     * Child rows of a section, keyed by their entity's id; only rows whose source is a BinderFile
     * are ever stored, and a second row with the same id replaces the first.
     */
    public final HashMap sectionFiles;
    public DecoratedFile parentSection;
    /**
     * -1 means no override; any other value, including 0, replaces the entity's own updated time
     * in getUpdatedTime.
     */
    public long localModifiedDate;
    public boolean folderHeader;
    public boolean viewModeIconVisible;

    public boolean showSignIndicator;
    public long lastSignModifiedTime;

    public DecoratedFile() {
        // The -1 sentinel has to be set here, since the field would otherwise start at 0 and count
        // as an override.
        localModifiedDate = -1;
        sectionFiles = new HashMap();
    }

    public DecoratedFile(String name) {
        this();
        this.name = name;
    }

    public void setFileSection(DecoratedFile section) {
        this.parentSection = section;
    }

    public DecoratedFile getFileSection() {
        return parentSection;
    }

    /**
     * Null rows and rows whose source is not a BinderFile, such as folders, pages or headers, are
     * ignored without error.
     */
    public void addFileToSection(DecoratedFile file) {
        if (file != null) {
            EntityBase entityBase = file.getSource();
            if (entityBase instanceof BinderFile) {
                sectionFiles.put(entityBase.getId(), file);
            }
        }
    }

    public void removeFileFromSection(DecoratedFile file) {
        if (file != null) {
            EntityBase entityBase = file.getSource();
            if (entityBase instanceof BinderFile) {
                sectionFiles.remove(entityBase.getId());
            }
        }
    }

    public boolean hasFilesInSection() {
        return !sectionFiles.isEmpty();
    }

    /**
     * Every wrapped file is flagged for upload tracking; isFileUploading still reports true only
     * while the file is not a server file.
     */
    public static DecoratedFile wrap(BinderFile file) {
        if (file == null) {
            return null;
        }
        final DecoratedFile decorated = new DecoratedFile();
        decorated.entity = file;
        decorated.uploading = true;
        return decorated;
    }

    public static DecoratedFile wrap(BinderPage page) {
        if (page == null) {
            return null;
        }
        final DecoratedFile decorated = new DecoratedFile();
        decorated.entity = page;
        int type = page.getType();
        // Only pages of these types are flagged for upload tracking; any other page keeps
        // uploading false, so isFileUploading is false for it whatever its server state.
        if (type == 10
                || type == 40
                || type == 50
                || type == 30
                || type == 70) {
            decorated.uploading = true;
        }
        return decorated;
    }

    public static DecoratedFile wrap(BinderFolder folder) {
        if (folder == null) {
            return null;
        }
        final DecoratedFile decorated = new DecoratedFile();
        decorated.setFolder(true);
        decorated.entity = folder;
        return decorated;
    }

    /**
     * A folder row with no entity, marked as a placeholder.
     */
    public static DecoratedFile newFolderHolder(String name) {
        final DecoratedFile decorated = new DecoratedFile(name);
        decorated.setFolder(true);
        decorated.placeholder = true;
        return decorated;
    }

    public static DecoratedFile newFolderHeader(String name) {
        final DecoratedFile decorated = new DecoratedFile(name);
        decorated.folderHeader = true;
        decorated.setFolder(true);
        return decorated;
    }

    public static DecoratedFile newFileHeader(String name) {
        final DecoratedFile decorated = new DecoratedFile(name);
        decorated.fileHeader = true;
        decorated.setFolder(false);
        return decorated;
    }

    public static DecoratedFile newFileSection(String name) {
        final DecoratedFile decorated = new DecoratedFile(name);
        decorated.setFolder(false);
        decorated.fileSection = true;
        return decorated;
    }

    /**
     * Builds a new BinderFolder whose only field set here is the id "sign_folder"; isSignFolder
     * matches any row carrying this id, and getUpdatedTime then returns lastSignModifiedTime
     * instead of the folder's time.
     */
    public static DecoratedFile newSignFolder(String name) {
        final DecoratedFile decorated = new DecoratedFile(name);
        decorated.setFolder(true);
        final BinderFolder folder = new BinderFolder();
        folder.setId("sign_folder");
        decorated.entity = folder;
        return decorated;
    }

    /**
     * An explicit name wins unless it is null or empty; otherwise BinderFileUtil derives the name
     * from the entity.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return BinderFileUtil.getFileName(entity);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Rows without an entity, or with any other entity type, count as not deleted.
     */
    public boolean isDeleted() {
        if (entity instanceof BinderFile) {
            return ((BinderFile)entity).isDeleted();
        } else if (entity instanceof BinderPage) {
            return ((BinderPage)entity).isDeleted();
        } else if (entity instanceof BinderFolder) {
            return ((BinderFolder)entity).isDeleted();
        } else {
            return false;
        }
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    /**
     * getFolderType gives 0 for anything but a BinderFolder, so only folder rows can match.
     */
    public boolean isEmailFolder() {
        return getFolderType() == 10;
    }

    /**
     * Precedence is sign folder time, then a local override other than -1, then the folder's or
     * file's own time; pages and rows without an entity give 0. Example: a file row with
     * localModifiedDate 5000 returns 5000 even if the file reports a later time.
     */
    public long getUpdatedTime() {
        if (isSignFolder()) {
            return lastSignModifiedTime;
        }
        if (localModifiedDate != -1) {
            return localModifiedDate;
        }

        if (entity instanceof  BinderFolder) {
            return ((BinderFolder) entity).getUpdatedTime();
        } else if (entity instanceof BinderFile) {
            return ((BinderFile) entity).getUpdatedTime();
        }

        return 0L;
    }

    /**
     * Unlike getUpdatedTime, pages are covered here, and there is no local override.
     */
    public long getCreatedTime() {
        if (entity instanceof BinderFile) {
            return ((BinderFile) entity).getCreatedTime();
        } else if (entity instanceof BinderPage) {
            return ((BinderPage) entity).getCreatedTime();
        } else if (entity instanceof BinderFolder) {
            return ((BinderFolder) entity).getCreatedTime();
        }
        return 0L;
    }

    /**
     * Truncates a millisecond timestamp to the first instant of its month in the default time
     * zone; for example 14:30 on the 17th becomes 00:00:00.000 on the 1st of the same month and
     * year.
     */
    public static long toMinMonthDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }

    public void setLocalModifiedDate(long localModifiedDate) {
        this.localModifiedDate = localModifiedDate;
    }

    public void setFlagColor(int color) {
        flagColor = color;
    }

    public int getFlagColor() {
        return flagColor;
    }

    /**
     * For a file, this is the thumbnail of its first page; it is null when the file has no first
     * page or the entity is neither a file nor a page.
     */
    public String getThumbnailPath() {
        if (entity instanceof BinderFile) {
            final BinderFile pf = (BinderFile)entity;
            final BinderPage page = pf.getFirstPage();
            return page != null ? page.getThumbnailPath() : null;
        } else if (entity instanceof BinderPage) {
            return ((BinderPage)entity).getThumbnailPath();
        }
        return null;
    }

    /**
     * Delegates to the util class that matches the entity; folders and rows without an entity sort
     * as "UNKNOWN".
     */
    public String getSortFileType() {
        if (entity instanceof BinderPage) {
            return BinderPageUtil.getSortFileType((BinderPage) entity);
        } else if (entity instanceof BinderFile) {
            return BinderFileUtil.getSortFileType((BinderFile) entity);
        }
        return "UNKNOWN";
    }

    /**
     * The creator's name for files and pages; an empty string when there is no creator or the
     * entity is of another kind.
     */
    public String getAuthor() {
        if (entity instanceof BinderFile) {
            final UserObject user = ((BinderFile)entity).getCreator();
            return user != null ? user.getName() : "";
        } else if (entity instanceof BinderPage) {
            final UserObject user = ((BinderPage)entity).getCreator();
            return user != null ? user.getName() : "";
        }
        return "";
    }

    /**
     * Casts the entity to T without a check, so callers must ask for the type that is actually
     * wrapped.
     */
    public T getSource() {
        return (T) entity;
    }

    /**
     * Rows that are not files report a fixed 100.
     */
    public float getTotalProgress() {
        if (entity instanceof BinderFile) {
            return ((BinderFile)entity).getTotalProgress();
        }
        return 100;
    }

    public BinderPage getPage() {
        if (entity instanceof BinderFile) {
            return ((BinderFile)entity).getFirstPage();
        }
        if (entity instanceof BinderPage) {
            return (BinderPage)entity;
        }
        return null;
    }

    public BinderResource getOriginalResource() {
        if (entity instanceof BinderFile) {
            return ((BinderFile)entity).getOriginalResource();
        }
        return null;
    }

    /**
     * A server file is done unless its server convert status is one of the two listed values; a
     * local file is done only at convert status 30. Rows that are not files are always done.
     */
    public boolean isProgressDone() {
        if (entity instanceof BinderFile) {
            BinderFile binderFile = (BinderFile) entity;
            if (binderFile.isServerFile()) {
                int status = binderFile.getServerConvertStatus();
                return status != 10 &&
                        status != 20;
            } else {
                return binderFile.getConvertStatus() == 30;
            }
        }
        return true; //default is 100%
    }

    /**
     * True only when wrap flagged the row and its page or file is not yet a server object; a
     * flagged row with some other entity type counts as uploading.
     */
    public boolean isFileUploading() {
        if (uploading) {
            boolean uploading;
            if (entity instanceof BinderPage) {
                uploading = !((BinderPage) entity).isServerPage();
            } else if (entity instanceof BinderFile) {
                uploading = !((BinderFile) entity).isServerFile();
            } else {
                uploading = true;
            }

            if (uploading) {
                return true;
            }
        }
        return false;
    }

    public int getFolderType() {
        if (entity instanceof BinderFolder) {
            return ((BinderFolder) entity).getType();
        }
        return 0;
    }

    public boolean isFileSection() {
        return fileSection;
    }

    public boolean isFileHeader() {
        return fileHeader;
    }

    public boolean isFolderHeader() {
        return folderHeader;
    }

    /**
     * Compares with the entity's equals; a row without an entity never matches.
     */
    public boolean isSame(T another) {
        if (entity == null) {
            return false;
        }

        return entity.equals(another);
    }

    public boolean isSignFile() {
        return entity != null && entity instanceof SignatureFile;
    }

    /**
     * Only a SignatureFile whose sign status is 30 counts as signed.
     */
    public boolean isSignedFile() {
        if (isSignFile()) {
            int signState = ((SignatureFile) entity).getSignStatus();
            if (signState == 30) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by the fixed id that newSignFolder assigns.
     */
    public boolean isSignFolder() {
        return entity != null && entity.getId() != null && entity.getId().equals("sign_folder");
    }

    public void setShowSignIndicator(boolean showIndicator) {
        this.showSignIndicator = showIndicator;
    }

    public boolean isShowSignIndicator() {
        return this.showSignIndicator;
    }

    public void setLastSignModifiedTime(long lastSignModifiedTime) {
        this.lastSignModifiedTime = lastSignModifiedTime;
    }

    public long getLastSignModifiedTime() {
        return lastSignModifiedTime;
    }

    public void setViewModeIconVisible(boolean visible) {
        this.viewModeIconVisible = visible;
    }

    public boolean isViewModeIconVisible() {
        return this.viewModeIconVisible;
    }
}
