/*
 * Hosts a WebView rich-text note editor and returns the saved note to its caller as an HTML file.
 * onCreate reads the starting HTML and an optional folder and binder from the arguments. onResume
 * loads that HTML into the WebView, and onPageFinished injects editor.js from assets and calls
 * mx_editor.init(). Toolbar clicks become mx_editor.execCommand calls. The page talks back through
 * the "HtmlEditor" bridge: it sends HTML, asks for the keyboard and updates buttons. Saving goes
 * save button → page → saveHtml → saveWebDoc, which writes into the cache directory and finishes
 * with the file URI, with saveRequested, saveOnExit and contentChanged as the shared flags.
 */
package com.belrazo.binder.ui.webnote;

import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.WebEditorPresenterImpl;
import com.belrazo.binder.internal.InsertLinkDialogFragment;
import com.belrazo.binder.internal.SaveHtmlCallback;
import com.belrazo.binder.internal.ShowKeyboardRunnable4;
import com.belrazo.binder.internal.ColorPickerListener;
import com.belrazo.binder.internal.NoteBarConfiguration;
import com.belrazo.binder.internal.WebNoteCreateHandler;
import com.belrazo.binder.internal.LoadWebContentRunnable;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FileNameCleaner;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Node;
import org.parceler.Parcels;

import app.io.DisplayNameUtils;

import yuku.ambilwarna.AmbilWarnaDialog;

public class WEditorFragment extends MvpFragment<WEditorPresenter> implements WEditorView, View.OnClickListener, SimpleBarConfigurationFactory {

    public class CWJavaScriptInterface {
        public final WEditorFragment fragment = WEditorFragment.this;

        public CWJavaScriptInterface(Context paramContext) {
        }

        /**
         * Only acts when the selection is collapsed (start equals end) and sits before
         * contentLenght; it then moves the caret to the end of the editable text. Example:
         * editable length 12, caret at 3, contentLenght 10 gives a caret at 12.
         */
        private void checkCursor(int contentLenght) {
            MXWebView webView = WEditorFragment.this.webView;
            if (webView != null) {
                BaseInputConnection baseInputConnection = webView.inputConnection;
                if (baseInputConnection != null && baseInputConnection.getEditable() != null) {
                    int length = WEditorFragment.this.webView.inputConnection.getEditable().length();
                    int i = Selection.getSelectionStart(WEditorFragment.this.webView.inputConnection.getEditable());
                    if (i == Selection.getSelectionEnd(WEditorFragment.this.webView.inputConnection.getEditable()) && i < contentLenght) {
                        Log.d("WEditorFragment", "Adjust the position from {} to {}", Integer.valueOf(i), Integer.valueOf(length));
                        WEditorFragment.this.webView.inputConnection.setSelection(length, length);
                    }
                }
            }
        }

        @JavascriptInterface
        public void saveHtml(String s) {
            // contentChanged only ever goes from false to true here. It compares the plain text
            // Jsoup extracts, so "<b>hi</b>" against "hi" gives "hi" both times and counts as no
            // change.
            if (!contentChanged && s != null) {
                String s2 = Jsoup.parse(s).text();
                String defaultValue = htmlContent;
                if (defaultValue == null) {
                    defaultValue = "";
                }
                if (!s2.equals(Jsoup.parse(defaultValue).text())) {
                    contentChanged = true;
                }
            }
            Log.d("WEditorFragment", "set html: {}", s);
            // The stored HTML is replaced on every call, changed or not, so saveWebDoc always
            // writes the latest page state.
            htmlContent = s;
            // saveRequested is consumed once per request; the content loader is only reposted
            // while the WebView is on screen.
            if (saveRequested) {
                saveRequested = false;
                if (webView != null && webView.isShown()) {
                    uiHandler.post(new LoadWebContentRunnable(WEditorFragment.this));
                }
            }
            htmlPending = false;
            // Only the save button sets saveOnExit. If the text changed, saveWebDoc writes the
            // file and finishes; otherwise the screen closes with result 0 and no data.
            if (saveOnExit) {
                if (contentChanged) {
                    saveWebDoc();
                    return;
                }
                UIDevice.destroyAdaptiveUIForResult(WEditorFragment.this.getActivity(), 0, null);
            }
        }

        @JavascriptInterface
        public void showIME(boolean paramBoolean) {
            FragmentActivity activity = WEditorFragment.this.getActivity();
            // Skipped when the fragment is detached or has no activity, because the call comes
            // asynchronously from the page.
            if (WEditorFragment.this.isDetached() || activity == null) {
                return;
            }
            activity.runOnUiThread(new EditorStateRunnable(this, paramBoolean));
        }

        @JavascriptInterface
        public void updateButtonStatus(String name, int paramInt) {
            FragmentActivity activity = WEditorFragment.this.getActivity();
            if (WEditorFragment.this.isDetached() || activity == null) {
                return;
            }
            // Same guard as showIME; the button update is handed to the UI thread.
            activity.runOnUiThread(new ToolbarUpdateRunnable(this, name, paramInt));
        }
    }

    /**
     * Client that turns the loaded page into the editor and keeps navigation inside it.
     */
    public class EditorWebViewClient extends WebViewClient {

        public EditorWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            // readLine drops line terminators, so '\n' is appended again to keep statements and
            // line comments in editor.js apart once joined into one javascript: URL.
            StringBuilder stringBuilder = new StringBuilder();
            try {
                inputStream = webView.getContext().getAssets().open("editor.js");
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while (true) {
                    line = bufferedReader.readLine();
                    if (line != null) {
                        stringBuilder.append(line);
                        stringBuilder.append('\n');
                        continue;
                    } else {
                        break;
                    }
                }
                webView.loadUrl("javascript:" + stringBuilder.toString());
            } catch (IOException exception) {
                Log.e("WEditorFragment", "Error when loading editor.js.", exception);
                exception.printStackTrace();
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException exception) {
                    Log.e("WEditorFragment", "onPageFinished()", exception);
                }
            }
            // Runs even if editor.js could not be read, so init then depends on whatever the page
            // already defines.
            webView.loadUrl("javascript:mx_editor.init();");
            super.onPageFinished(webView, str);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Toast.makeText(webView.getContext(), "Error: " + description, Toast.LENGTH_SHORT).show();
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returning true for every URL stops the WebView from navigating away from the editor
            // page.
            return true;
        }
    }

    private static final String TAG = "WEditorFragment";
    /**
     * Eighteen toolbar buttons; onCreateView looks up each one, styles it and gives it a command
     * name.
     */
    public static final int[] toolbarButtonIds = new int[]{R.id.cw_btn_h1, R.id.cw_btn_h2, R.id.cw_btn_unordered_list, R.id.cw_btn_ordered_list, R.id.cw_btn_fg_color, R.id.cw_btn_bg_color, R.id.cw_btn_bold, R.id.cw_btn_italic, R.id.cw_btn_strike_through, R.id.cw_btn_underline, R.id.cw_btn_hr, R.id.cw_btn_left_align, R.id.cw_btn_center_align, R.id.cw_btn_right_align, R.id.cw_btn_full_align, R.id.cw_btn_indent, R.id.cw_btn_outdent, R.id.cw_btn_link};
    /**
     * Set by saveHtml once the page text differs from the last stored HTML; decides whether a
     * save-on-exit writes a file.
     */
    public boolean contentChanged = false;
    public WebEditorPresenterImpl editorSession;
    /**
     * Last HTML known from the arguments or from the page; loaded by onResume and written by
     * saveWebDoc.
     */
    public String htmlContent;
    public final WebNoteCreateHandler uiHandler = new WebNoteCreateHandler(this);
    public boolean htmlPending = false;
    /**
     * Id of the last toolbar view clicked; showColorPicker and requestEditorFocus read it after
     * the click.
     */
    public int lastClickedId;
    public TypedValue selectableBackground;
    /**
     * Set by onPause and the save button before asking the page for HTML; saveHtml clears it.
     */
    public boolean saveRequested = false;

    public MXWebView webView;
    /**
     * Set only by the save button; saveHtml then finishes the screen, and saveWebDoc clears it.
     */
    public boolean saveOnExit = false;
    public final LightingColorFilter normalColorFilter;
    public final LightingColorFilter disabledColorFilter;

    public static final List formatCommandNames;

    /**
     * Current colors, where 0 means none chosen yet; showColorPicker swaps 0 for a fixed default.
     */
    public int foreColor;
    public int backColor;
    public BinderFolder targetFolder;
    /**
     * Maps toolbar button id to the editor command string that onClick sends to
     * mx_editor.execCommand.
     */
    public final HashMap commandsById;

    public final HashMap buttonsById;
    /**
     * Maps command string back to its button. It is built from commandsById but leaves out the two
     * list buttons.
     */
    public final HashMap buttonsByCommand;

    static {
        formatCommandNames = Arrays.asList(new String[]{"h1", "h2", "justifyLeft", "justifyCenter", "justifyRight", "justifyFull"});
    }

    public WEditorFragment() {
        // The multiply value has zero RGB channels, so each filter draws icons in its add color
        // alone, whatever their original color.
        this.normalColorFilter = new LightingColorFilter(0xFF000000, 0x0D6FC7);
        this.disabledColorFilter = new LightingColorFilter(0xFF000000, 0x888888);
        this.buttonsById = new HashMap();
        this.commandsById = new HashMap();
        this.buttonsByCommand = new HashMap();
    }

    /**
     * evaluateJavascript needs the WebView from onCreateView, so this must not run before the view
     * exists; callback may be null.
     */
    public final void runJavascriptCode(String code, SaveHtmlCallback callback) {
        Log.d(TAG, "runJavascriptCode: {}", code);
        webView.evaluateJavascript(code, callback);
    }

    /**
     * Chooses the dialog's starting color from the last clicked button. Background uses backColor
     * (0 becomes -1), foreground uses foreColor (0 becomes -16777216), and any other id starts at
     * 0.
     */
    public final void showColorPicker() {
        int defaultColor = 0;
        int color = 0;
        if (this.lastClickedId == R.id.cw_btn_bg_color) {
            color = this.backColor;
            if (color == 0) {
                color = -1;
            }
        } else {
            int clickedId = this.lastClickedId;
            color = defaultColor;
            if (clickedId == R.id.cw_btn_fg_color) {
                color = this.foreColor;
                if (color == 0) {
                    color = -16777216;
                }
            }
        }

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this.getActivity(), color, false, new ColorPickerListener(this));
        dialog.show();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean drawerEnabled) {
        return new NoteBarConfiguration(this);
    }

    @Override
    public final void onClick(View view) {
        // The id is stored first because the color picker and requestEditorFocus read it after
        // this method returns.
        this.lastClickedId = view.getId();
        if (this.lastClickedId == R.id.cw_btn_fg_color) {
            this.showColorPicker();
        } else if (this.lastClickedId == R.id.cw_btn_bg_color) {
            this.showColorPicker();
        } else if (this.lastClickedId == R.id.cw_btn_link) {
            FragmentActivity supportActivity = this.getActivity();
            FragmentManager fragmentManager = supportActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The dialog gets a direct reference to this fragment rather than going through
            // execCommand, even though commandsById maps the link button to "insertHtml".
            InsertLinkDialogFragment dialog = new InsertLinkDialogFragment();
            dialog.editorFragment = this;
            dialog.show(transaction, "link_edit_dialog");
        } else if (view.getId() == R.id.btn_right_text) {
            this.saveOnExit = true;
            this.saveRequested = true;
            // The page is asked to pass its whole document, wrapped in html tags, back into
            // CWJavaScriptInterface.saveHtml; with saveOnExit set, that call then finishes the
            // screen.
            this.runJavascriptCode("window.HtmlEditor.saveHtml('<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');", new SaveHtmlCallback());
        } else {
            // Any other button becomes an editor command, e.g. bold gives
            // "mx_editor.execCommand('bold');".
            String command = (String) this.commandsById.get(this.lastClickedId);
            String script = "mx_editor.execCommand('" + command + "');";
            this.runJavascriptCode(script, null);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String htmlContent = getArguments().getString("action_content");
        // A missing "action_content" argument starts the editor with an empty document.
        this.htmlContent = htmlContent != null ? htmlContent : "";
        if (saveRequested == true) {
            saveRequested = false;
            if (webView != null && webView.isShown()) {
                uiHandler.post(new LoadWebContentRunnable(this));
            }
        }

        // Folder and binder are optional arguments and are only converted to entities when
        // present.
        BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(this.getArguments().getParcelable("BinderFolderVO"));
        if (folderVO != null) {
            targetFolder = folderVO.toBinderFolder();
        }
        UserBinderVO binderVO = (UserBinderVO) Parcels.unwrap(this.getArguments().getParcelable("UserBinderVO"));
        UserBinder binder = null;
        if (binderVO != null) {
            binder = binderVO.toUserBinder();
        }
        // The presenter is made here with the binder, possibly null; onCreateView later calls
        // onViewCreate, so onCreate must run first.
        editorSession = new WebEditorPresenterImpl();
        editorSession.initialize(binder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_we_editor, container, false);
        webView = ((MXWebView) view.findViewById(R.id.cw_wv_editor));
        int[] buttonIds = toolbarButtonIds;
        int count = buttonIds.length;

        for (int i = 0; i < count; ++i) {
            int buttonId = buttonIds[i];
            ImageButton button = (ImageButton) view.findViewById(buttonId);
            // Every toolbar button gets the same scale type, tint, fixed width and click listener
            // before it is registered in buttonsById.
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            button.setColorFilter(this.normalColorFilter);
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            // Each button is 40dp wide, e.g. 120 px at density 3.0.
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, this.getResources().getDisplayMetrics());
            button.requestLayout();
            button.setOnClickListener(this);
            this.buttonsById.put(buttonId, button);
            // Gives each button id its command name; onClick sends these names to the page.
            if (buttonId == R.id.cw_btn_h1) {
                this.commandsById.put(buttonId, "h1");
            } else if (buttonId == R.id.cw_btn_h2) {
                this.commandsById.put(buttonId, "h2");
            } else if (buttonId == R.id.cw_btn_unordered_list) {
                this.commandsById.put(buttonId, "insertUnorderedList");
            } else if (buttonId == R.id.cw_btn_ordered_list) {
                this.commandsById.put(buttonId, "insertOrderedList");
            } else if (buttonId == R.id.cw_btn_fg_color) {
                this.commandsById.put(buttonId, "foreColor");
            } else if (buttonId == R.id.cw_btn_bg_color) {
                this.commandsById.put(buttonId, "hiliteColor");
            } else if (buttonId == R.id.cw_btn_bold) {
                this.commandsById.put(buttonId, "bold");
            } else if (buttonId == R.id.cw_btn_italic) {
                this.commandsById.put(buttonId, "italic");
            } else if (buttonId == R.id.cw_btn_strike_through) {
                this.commandsById.put(buttonId, "strikeThrough");
            } else if (buttonId == R.id.cw_btn_underline) {
                this.commandsById.put(buttonId, "underline");
            } else if (buttonId == R.id.cw_btn_hr) {
                this.commandsById.put(buttonId, "insertHorizontalRule");
            } else if (buttonId == R.id.cw_btn_left_align) {
                this.commandsById.put(buttonId, "justifyLeft");
            } else if (buttonId == R.id.cw_btn_center_align) {
                this.commandsById.put(buttonId, "justifyCenter");
            } else if (buttonId == R.id.cw_btn_right_align) {
                this.commandsById.put(buttonId, "justifyRight");
            } else if (buttonId == R.id.cw_btn_full_align) {
                this.commandsById.put(buttonId, "justifyFull");
            } else if (buttonId == R.id.cw_btn_indent) {
                this.commandsById.put(buttonId, "indent");
            } else if (buttonId == R.id.cw_btn_outdent) {
                this.commandsById.put(buttonId, "outdent");
            } else if (buttonId == R.id.cw_btn_link) {
                this.commandsById.put(buttonId, "insertHtml");
            }
        }

        Iterator<Integer> buttonIdIterator = this.commandsById.keySet().iterator();

        // The ordered and unordered list buttons stay out of buttonsByCommand; every other mapped
        // command points back to its button.
        while (buttonIdIterator.hasNext()) {
            int id = buttonIdIterator.next();
            if (id != R.id.cw_btn_ordered_list && id != R.id.cw_btn_unordered_list) {
                this.buttonsByCommand.put(this.commandsById.get(id), this.buttonsById.get(id));
            }
        }

        WebSettings settings = webView.getSettings();
        // JavaScript is required both for the injected editor.js and for the HtmlEditor bridge.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLightTouchEnabled(true);
        CWJavaScriptInterface jsInterface = new CWJavaScriptInterface(this.getActivity());
        // The name "HtmlEditor" must match window.HtmlEditor in the save scripts sent by onClick
        // and onPause.
        webView.addJavascriptInterface(jsInterface, "HtmlEditor");
        webView.setWebViewClient(new EditorWebViewClient());
        selectableBackground = new TypedValue();
        // android.R.attr.selectableItemBackground
        this.getActivity().getTheme().resolveAttribute(16843534, this.selectableBackground, true);
        editorSession.onViewCreate(this);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard still attached to the editor WebView when the fragment is
        // destroyed.
        AndroidUtils.hideSoftKeyboard(this.getActivity(), webView);
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onPause");
        // Asks the page for its current HTML so htmlContent is fresh for the next onResume;
        // saveOnExit stays unchanged, so pausing alone never writes a file.
        saveRequested = true;
        SaveHtmlCallback callback = new SaveHtmlCallback();
        runJavascriptCode("window.HtmlEditor.saveHtml('<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');", callback);
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.d(TAG, "onResume");
        WebView view = webView;
        String s = htmlContent;
        if (s == null) {
            s = "";
        }

        // The HTML is sent base64-encoded so characters like '#' and '%' need no URL escaping.
        // Each resume reloads the page, which runs onPageFinished and injects editor.js again.
        view.loadData(Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
        super.onResume();
    }

    /**
     * With force, focus is taken and the keyboard is shown after 200 ms. Without force, this only
     * happens when the last click was a color button, as when coming back from the picker.
     */
    public final void requestEditorFocus(boolean force) {
        if (force) {
            webView.requestFocusFromTouch();
            webView.postDelayed(new ShowKeyboardRunnable4(this), 200L);
        } else {
            if (this.lastClickedId == R.id.cw_btn_fg_color || this.lastClickedId == R.id.cw_btn_bg_color) {
                webView.requestFocusFromTouch();
                webView.postDelayed(new ShowKeyboardRunnable4(this), 200L);
            }

        }
    }

    /**
     * The page asks for the keyboard (showIME): shown with the editor focused, or hidden.
     */
    public final void setEditorEnabled(boolean enabled) {
        if (enabled) {
            // Showing the keyboard always goes through requestEditorFocus(true), which focuses the
            // WebView first.
            requestEditorFocus(true);
        } else if (webView != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    webView.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }
    }

    /**
     * Writes htmlContent to a file in the cache directory, then finishes the activity with that
     * file's URI. saveOnExit is cleared first so a later saveHtml call does not save again.
     */
    public final void saveWebDoc() {
        saveOnExit = false;
        File cacheDir = ApplicationDelegate.getContext().getCacheDir();
        String content = htmlContent;
        if (content == null) {
            content = "";
        }

        // A given title only gets ".html" added when it doesn't already end with it in any case,
        // e.g. "Trip" becomes "Trip.html" and "a.HTML" stays as it is.
        String fileName = getArguments() == null ? null : getArguments().getString("title");
        if (TextUtils.isEmpty(fileName)) {
            // Without a title, name the file after the first non-empty text block, else after the current time
            Iterator nodeIterator = Jsoup.parse(content).body().childNodes().iterator();

            while (true) {
                if (!nodeIterator.hasNext()) {
                    // Reached when no body node has visible text, giving "Note" plus a 14-digit
                    // year-to-second timestamp.
                    fileName = "Note" + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".html";
                    break;
                }

                Node node = (Node) nodeIterator.next();
                if (!TextUtils.isEmpty(node.toString())) {
                    String text = Jsoup.parse(node.toString()).text();
                    if (text != null && !TextUtils.isEmpty(text.trim())) {
                        text = text.trim();
                        // Long text is cut to its first 50 characters, and FileNameCleaner
                        // processes it before ".html" is added.
                        if (text.length() > 50) {
                            text = text.substring(0, 50);
                        }

                        fileName = FileNameCleaner.cleanFileName(text) + ".html";
                        break;
                    }
                }
            }
        } else if (!fileName.toLowerCase().endsWith(".html")) {
            fileName = fileName + ".html";
        }

        File file = new File(cacheDir, fileName);
        // If the name would resolve outside the cache directory, e.g. a title "../x" giving
        // "../x.html", only its last part "x.html" is used.
        if (!isInsideDir(cacheDir, file)) {
            file = new File(cacheDir, new File(fileName).getName());
        }
        FileOutputStream outputStream = null;
        boolean writeFailed = false;

        try {
            outputStream = new FileOutputStream(file);
            String html = this.htmlContent;
            if (html == null) {
                html = "";
            }

            // The editing attribute is removed from body, and the marker comment is added only
            // once, so saving a reloaded note doesn't stack markers.
            html = html.replace("<body contenteditable=\"true\">", "<body>");
            if (html.indexOf("<!--WEBDOCFORMOXTRA-->") == -1) {
                html = "<!--WEBDOCFORMOXTRA-->" + html;
            }

            outputStream.write(html.getBytes());
        } catch (IOException e) {
            writeFailed = true;
            Log.e(TAG, "Error when saveWebDoc", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error when saveWebDoc - finally", e);
                }
            }

            if (writeFailed) {
                // On a write error the method returns without setting a result, so the editor
                // stays open.
                return;
            }
            // This runs in finally, so unless writing the file failed the activity is closed
            // with result -1 and the file URI.
            Intent intent = new Intent();
            String actionType;
            if (this.getArguments() == null) {
                actionType = null;
            } else {
                actionType = this.getArguments().getString("action_type");
            }

            if (!TextUtils.isEmpty(actionType)) {
                // Update keeps all original arguments in the result. Create also sends uiHandler a
                // message with the path, display name and action type, then the action is set on
                // the result.
                if ("com.belrazo.action.UPDATE_WEB_NOTE".equals(actionType)) {
                    intent.putExtras(this.getArguments());
                } else if ("com.belrazo.action.CREATE_WEB_NOTE".equals(actionType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", file.getAbsolutePath());
                    bundle.putString("file_name", DisplayNameUtils.getDisplayName(file.getName()));
                    bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE");
                    Message message = new Message();
                    message.setData(bundle);
                    this.uiHandler.sendMessage(message);
                }

                intent.setAction(actionType);
            }

            // The receiver can read and write the returned file URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setData(FileUriParser.fileToUri(this.getActivity(), file));
            intent.putExtra("file_name", DisplayNameUtils.getDisplayName(file.getName()));
            // Result -1 carries the file URI and its display name back to the caller.
            UIDevice.destroyAdaptiveUIForResult(this.getActivity(), -1, intent);
        }
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test. The separator is added so a
     * sibling like "/cache2" doesn't count as inside "/cache". An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts the editor to create a note: empty content, CREATE action type, and folder and binder
     * copied into parcelable VOs only when given; it is opened for result with request code 300.
     */
    public static void open2(FragmentActivity activity, Fragment caller, BinderFolder folder, UserBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putString("action_content", "");
        bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE");
        if (folder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(folder);
            bundle.putParcelable("BinderFolderVO", Parcels.wrap(folderVO));
        }

        if (binder != null) {
            UserBinderVO binderVO = new UserBinderVO();
            binderVO.copyFrom(binder);
            bundle.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        }

        UIDevice.showAdaptiveUIForResult(activity, caller, 300, Navigator.getActivity(10), WEditorFragment.class.getName(), bundle, TAG);
    }

}
