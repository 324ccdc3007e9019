/*
 * Renders each row of a file browser list: checkbox state, name, a count text for folders,
 * formatted time, human-readable size and an icon. The row's entry comes from the controller's
 * fragment by position, and the controller's mode, file operations and selection decide the
 * checkbox. For files, the type table and extension choose a category and a default icon.
 * Categories at ordinals 2, 3 and 7 go to the shared image loader, which either fills the view at
 * once or queues a request and posts a wake-up message to its handler.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;

import java.util.ArrayList;

public final class FileBrowserAdapter extends ArrayAdapter {
    public final IconResolver iconResolver;

    public final Context context;
    public final LayoutInflater inflater;
    public final FileFlowController browserState;

    public FileBrowserAdapter(FragmentActivity context, int resId, ArrayList files, FileFlowController browserState, IconResolver iconResolver) {
        super(context, resId, files);
        this.inflater = LayoutInflater.from(context);
        this.browserState = browserState;
        this.iconResolver = iconResolver;
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        // Convert views are reused, so the visibility, text and images below are set again on each
        // call rather than left from a previous entry.
        if (view == null) {
            view = this.inflater.inflate(R.layout.file_browser_item, parent, false);
        }
        // Positions are read from the fragment's list through the controller, not from this
        // adapter's own array.
        FileEntry fileEntry = browserState.fragment.getFileAt(i);
        Context context = this.context;
        IconResolver iconResolver = this.iconResolver;
        FileFlowController browserState = this.browserState;
        FileOperations fileOperations = browserState.fileOperations;
        boolean isDisabled = false;
        // While file operations are busy or hold items, the entry's deleted flag is refreshed from
        // the controller's selection by id; this flag serves as the checked state in the lines
        // that follow.
        if (fileOperations.busy || fileOperations.items.size() != 0) {
            fileEntry.deleted = browserState.isSelected(fileEntry.id);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.file_checkbox);
        // Mode 2 hides the checkbox for every row; in other modes only folders hide it.
        if (browserState.mode == 2) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(fileEntry.isFolder ? View.GONE : View.VISIBLE);
            imageView.setImageResource(fileEntry.deleted ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
            imageView.setTag(fileEntry);
            view.setSelected(fileEntry.deleted);
        }
        TextView nameView = (TextView) view.findViewById(R.id.file_name);
        if (nameView != null) {
            nameView.setText(fileEntry.name);
        }
        String sizeText = "";
        String format;
        // Folders get a text built from an opening parenthesis, the entry's type value and a
        // closing one; files get an empty string.
        if (fileEntry.isFolder) {
            StringBuilder builder = new StringBuilder("(");
            format = JoinUtil.TextJoiner.appendIntAndBuild(fileEntry.type, ")", builder);
        } else {
            format = "";
        }
        TextView countView = (TextView) view.findViewById(R.id.file_count);
        if (countView != null) {
            countView.setText(format);
        }
        // The modified time is formatted from the entry's size field.
        String modifiedTime = FileUtils.formatDateTime(context, fileEntry.size);
        TextView timeView = (TextView) view.findViewById(R.id.modified_time);
        if (timeView != null) {
            timeView.setText(modifiedTime);
        }
        if (!fileEntry.isFolder) {
            // The byte count comes from the entry's timestamp field; sizeText stays empty for
            // folders.
            long fileSize = fileEntry.timestamp;
            // The thresholds are binary: 1073741824 is 1024^3 and 1048576 is 1024^2. For example,
            // 3221225472 bytes gives "3.0 GB". String.format uses the default locale, so the
            // decimal separator can vary.
            if (fileSize >= 1073741824L) {
                sizeText = String.format("%.1f GB", new Object[]{fileSize / 1.07374182E9f});
            } else if (fileSize >= 1048576L) {
                float size = ((float) fileSize) / 1048576.0f;
                // Above 100 units no decimal is shown. For example, 157286400 bytes is 150 MB and
                // gives "150 MB", while 5242880 gives "5.0 MB"; KB follows the same rule below.
                if (size > 100.0f) {
                    sizeText = "%.0f MB";
                } else {
                    sizeText = "%.1f MB";
                }
                sizeText = String.format(sizeText, new Object[]{Float.valueOf(size)});
            } else if (fileSize >= 1024L) {
                float size2 = ((float) fileSize) / 1024.0f;
                if (size2 > 100.0f) {
                    sizeText = "%.0f KB";
                } else {
                    sizeText = "%.1f KB";
                }
                sizeText = String.format(sizeText, new Object[]{Float.valueOf(size2)});
            } else {
                // Under 1024 bytes the exact count is shown, so 512 gives "512 B".
                sizeText = String.format("%d B", new Object[]{Long.valueOf(fileSize)});
            }
        }
        TextView sizeView = (TextView) view.findViewById(R.id.file_size);
        if (sizeView != null) {
            sizeView.setText(sizeText);
        }
        ImageView imageView2 = (ImageView) view.findViewById(R.id.file_image);
        ImageView imageView3 = (ImageView) view.findViewById(R.id.file_image_frame);
        boolean handled = false;
        if (fileEntry.isFolder) {
            imageView3.setVisibility(View.GONE);
            imageView2.setImageResource(R.drawable.folder);
        } else {
            String path = fileEntry.id;
            String extension = FileUtils.getFileExtension(path);
            // The text after the last dot, upper-cased, keys the type table; a path with no dot
            // gets no type info. For example, "photo.jpg" looks up "JPG".
            int dotIndex = path.lastIndexOf(".");
            FileTypeInfo typeInfo;
            if (dotIndex < 0) {
                typeInfo = null;
            } else {
                typeInfo = FileTypeTable.types.get(path.substring(dotIndex + 1).toUpperCase());
            }
            FileCategory category;
            resolveCategory:
            {
                if (typeInfo != null) {
                    int type = typeInfo.type;
                    // Type ranges choose the category: 1 to 13 gives Music, 21 to 30 Video, and 31
                    // to 36 Picture. Failing those, a MIME type listed in documentTypes gives Doc.
                    // Anything else falls through to the extension checks below.
                    if (type >= 1 && type <= 10 || type >= 11 && type <= 13) {
                        category = FileCategory.Music;
                        break resolveCategory;
                    }
                    if (type >= 21 && type <= 30) {
                        category = FileCategory.Video;
                        break resolveCategory;
                    }
                    if (type >= 31 && type <= 36) {
                        category = FileCategory.Picture;
                        break resolveCategory;
                    }
                    if (FileUtils.documentTypes.contains(typeInfo.mimeType)) {
                        category = FileCategory.Doc;
                        break resolveCategory;
                    }
                }
                // As a fallback by extension, ignoring case: apk gives Apk, mtz gives Theme, and a
                // match among the first two archive extensions gives Zip. No dot, or any other
                // extension, gives Other.
                int extIndex = path.lastIndexOf('.');
                if (extIndex < 0) {
                    category = FileCategory.Other;
                } else {
                    String ext = path.substring(extIndex + 1);
                    if (ext.equalsIgnoreCase("apk")) {
                        category = FileCategory.Apk;
                    } else if (!ext.equalsIgnoreCase("mtz")) {
                        String[] zipExtensions = CategoryFilter.ARCHIVE_EXTENSIONS;
                        // Only the first two entries of ARCHIVE_EXTENSIONS are compared, so that
                        // array needs at least two.
                        for (int index = 0; index < 2; index++) {
                            if (zipExtensions[index].equalsIgnoreCase(ext)) {
                                category = FileCategory.Zip;
                                break resolveCategory;
                            }
                        }
                        category = FileCategory.Other;
                    } else {
                        category = FileCategory.Theme;
                    }
                }
            }
            imageView3.setVisibility(View.GONE);
            // An icon from the lower-cased extension map, or the generic file icon, is set first,
            // so the row does not keep the previous entry's image.
            Integer iconRes = IconResolver.extensionIcons.get(extension.toLowerCase());
            imageView2.setImageResource(iconRes != null ? iconRes.intValue() : R.drawable.file);
            // Drops any request still queued for this image view from the entry it showed before.
            iconResolver.imageLoader.pendingRequests.remove(imageView2);
            int ordinal = category.ordinal();
            // For these two categories the loader is tried first. On a miss, the view is queued
            // with its path and category. The handler gets message 1 only when pending is false,
            // so while pending stays true, further misses just add to the map.
            if (ordinal == 2 || ordinal == 3) {
                ImageLoader loader = iconResolver.imageLoader;
                handled = ImageLoader.loadImageIntoView(imageView2, path, category);
                if (handled) {
                    loader.pendingRequests.remove(imageView2);
                } else {
                    TimedEntry request = new TimedEntry(path, category);
                    loader.pendingRequests.put(imageView2, request);
                    if (!loader.pending) {
                        loader.pending = true;
                        loader.handler.sendEmptyMessage(1);
                    }
                }
                // On a hit the frame view is shown. On a miss, a picture or video placeholder
                // stands in, and handled is set so the generic icon below does not replace it.
                if (handled) {
                    imageView3.setVisibility(View.VISIBLE);
                } else {
                    int placeholder;
                    if (category == FileCategory.Picture) {
                        placeholder = R.drawable.file_image;
                    } else {
                        placeholder = R.drawable.file_video;
                    }
                    imageView2.setImageResource(placeholder);
                    handled = true;
                }
            } else if (ordinal == 7) {
                ImageLoader loader = iconResolver.imageLoader;
                handled = ImageLoader.loadImageIntoView(imageView2, path, category);
                if (handled) {
                    loader.pendingRequests.remove(imageView2);
                } else {
                    TimedEntry request = new TimedEntry(path, category);
                    loader.pendingRequests.put(imageView2, request);
                    if (!loader.pending) {
                        loader.pending = true;
                        loader.handler.sendEmptyMessage(1);
                    }
                }
            } else {
                // Every other category keeps the extension icon chosen above.
                handled = true;
            }
            if (!handled) {
                imageView2.setImageResource(R.drawable.file);
            }
        }
        view.findViewById(R.id.file_checkbox_area).setClickable(false);
        view.findViewById(R.id.file_checkbox_area).setOnClickListener(new FileCheckListener(this.browserState));
        // The final checked state depends only on whether the entry is in the controller's
        // selectedFiles list (indexOf, so equals decides), overriding the flag set earlier. A null
        // or empty list leaves the row unchecked.
        if (!(browserState.selectedFiles == null || browserState.selectedFiles.isEmpty() || browserState.selectedFiles.indexOf(fileEntry) == -1)) {
            isDisabled = true;
        }
        fileEntry.deleted = isDisabled;
        ((ImageView) view.findViewById(R.id.file_checkbox)).setImageResource(fileEntry.deleted ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
        return view;
    }
}
