/*
 * Hosts an editor for either a signature or initials: a ViewFlipper shows a saved image as child 0
 * or a drawing SignatureView as child 1, and a ColorPenPanel sets the stroke width. The presenter
 * is created in onCreate, gets this view in onViewCreated, and then calls showSignature to pick
 * which child appears. onClick saves a new drawing and returns its path as the activity result.
 * When nothing new was saved, it returns the stored path, or removes it if the user cleared.
 * initialEdit selects initials over signature throughout, and anonymous signing keeps paths in
 * AnnotationDataMgr instead of going through the presenter.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SignatureEditPresenterImpl;
import com.belrazo.binder.internal.SignResultCallback;
import com.belrazo.binder.internal.SignatureBarConfiguration;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature.SignatureView;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;

import java.io.File;

public class SignatureEditFragment extends MvpFragment<SignatureEditPresenter>
                                   implements SignatureEditView, View.OnTouchListener,
                                              View.OnClickListener, ColorPenPanel.OnPanelListener,
                                              SimpleBarConfigurationFactory {
    public View rootView;
    public ViewFlipper flipper;
    public ImageView signatureImage;

    public SignatureView signatureView;
    public ColorPenPanel penPanel;
    public TextView signHereText;
    /**
     * Default pen width, also pushed into the panel on view creation: 12 shows as progress 11.
     */
    public int strokeWidth = 12;
    /**
     * Read from the "KEY_IS_INITIAL_EDIT" argument; missing arguments leave signature mode.
     */
    public boolean initialEdit = false;
    /**
     * Set only by the clear button. It decides whether saving with no new drawing keeps the stored
     * image or deletes it.
     */
    public boolean cleared = false;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new SignatureBarConfiguration(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.getBoolean("KEY_IS_INITIAL_EDIT", false)) {
                initialEdit = true;
            }
        }
        mPresenter = new SignatureEditPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signature, container, false);
        rootView.findViewById(R.id.btn_reset).setOnClickListener(this);

        flipper = (ViewFlipper) rootView.findViewById(R.id.signature_flipper);
        signatureImage = (ImageView) rootView.findViewById(R.id.iv_signature);
        signHereText = (TextView) rootView.findViewById(R.id.tv_sign_here);
        signatureView = (SignatureView) rootView.findViewById(R.id.mxv_draw);
        signatureView.setOnTouchListener(this);
        penPanel = (ColorPenPanel) rootView.findViewById(R.id.mx_colorpanel);
        penPanel.setOnPanelListener(this);
        // Syncs the panel to the current width before any touch, so the label reads 12 by default.
        penPanel.setStrokeWidth(strokeWidth);
        // Hides the prompt if the drawing surface already holds points.
        if (!signatureView.getAllPoints().isEmpty()) {
            signHereText.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.btn_reset).setOnClickListener(this);
        rootView.findViewById(R.id.btn_clear).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before initialize, so the presenter can call showSignature on it.
        mPresenter.onViewCreate(this);
        mPresenter.initialize(initialEdit);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left_text) {
            getActivity().finish();
        } else if (v.getId() == R.id.btn_right_text) {
            // A true result means a new drawing was written, and its path is taken from the view.
            if (signatureView.save()) {
                String signatureSavePath = signatureView.getSignatureImageFile();
                if (!TextUtils.isEmpty(signatureSavePath)) {
                    File saveFile = new File(signatureSavePath);
                    // Only an existing regular file is reported back. Otherwise the activity
                    // finishes without setting an OK result.
                    if (saveFile.isFile() && saveFile.exists()) {
                        if (initialEdit) {
                            if (AnnotationDataMgr.getInstance().isAnonymousSign()) {
                                AnnotationDataMgr.getInstance().setMyInitialPath(signatureSavePath);
                            } else {
                                mPresenter.saveInitials(signatureSavePath);
                            }
                        } else {
                            if (AnnotationDataMgr.getInstance().isAnonymousSign()) {
                                AnnotationDataMgr.getInstance()
                                                 .setMySignaturePath(signatureSavePath);
                            } else {
                                mPresenter.saveSignature(signatureSavePath);
                            }
                        }
                        Intent data = new Intent();
                        data.putExtra("KEY_SIGN_FILE_PATH", signatureSavePath);
                        getActivity().setResult(Activity.RESULT_OK, data);
                    }
                }
                getActivity().finish();
            } else {
                Intent data = new Intent();
                // Not cleared means the stored image still stands, so its current path is returned
                // unchanged.
                if (!cleared) {
                    String signPath;
                    if (initialEdit) {
                        signPath = AnnotationDataMgr.getInstance().getMyInitialPath();
                    } else {
                        signPath = AnnotationDataMgr.getInstance().getMySignaturePath();
                    }
                    data.putExtra("KEY_SIGN_FILE_PATH", signPath);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                } else {
                    // When signed in, the presenter deletes the stored image and the callback
                    // holds this fragment and the result intent. When anonymous, the local path is
                    // dropped and the result is returned at once.
                    if (!AnnotationDataMgr.getInstance().isAnonymousSign()) {
                        final Intent finalData = data;
                        SignResultCallback callback = new SignResultCallback(this, finalData);

                        if (initialEdit) {
                            mPresenter.deleteInitials(callback);
                        } else {
                            mPresenter.deleteSignature(callback);
                        }
                    } else {
                        if (initialEdit) {
                            AnnotationDataMgr.getInstance().setMyInitialPath(null);
                        } else {
                            AnnotationDataMgr.getInstance().setMySignaturePath(null);
                        }
                        // An empty path is put in the extra rather than leaving it out.
                        data.putExtra("KEY_SIGN_FILE_PATH", "");
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                }
            }
        } else if (v.getId() == R.id.btn_reset) {
            if (signatureView != null) {
                // Reset only wipes strokes; the drawing surface, pen settings and the cleared flag
                // stay as they are.
                signatureView.clear();
            }
            signHereText.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btn_clear) {
            // Clear also flips from the saved image to the drawing surface and sets it up as
            // showSignature does for a null path: black pen, the current width, and the temp
            // folder and user id.
            cleared = true;
            signatureView.clear();
            flipper.setDisplayedChild(1);
            signatureView.setStrokeWidth(strokeWidth);
            signatureView.setStrokeColor(Color.BLACK);
            signatureView.init(ApplicationDelegate.getTempFolder(),
                               SdkFactory.getBinderSdk().getUserId(), initialEdit);
        }
    }

    @Override
    public void onPenSizeChanged(final int size) {
        // Kept in the field so a later setup by clear or showSignature reuses the chosen width.
        strokeWidth = size;
        if (signatureView != null) {
            signatureView.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public void onColorChanged(final int color) {
    }

    @Override
    public boolean onTouch(final View v,
                           final MotionEvent event) {
        // Touch phases are forwarded one by one; any other action, such as a cancel, returns false
        // and is not handled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch hides the prompt for good until reset shows it again.
                signHereText.setVisibility(View.GONE);
                return signatureView.onTouchBegin(event);
            case MotionEvent.ACTION_MOVE:
                return signatureView.onTouchMove(event);
            case MotionEvent.ACTION_UP:
                return signatureView.onTouchEnd(event);
            default:
                break;
        }
        return false;
    }

    @Override
    public void showSignature(final String imagePath) {
        // A null path means no stored image, so the drawing surface is shown and set up for the
        // current user and mode. Otherwise the stored image is loaded from the path as a URI.
        if (imagePath == null) {
            flipper.setDisplayedChild(1);
            signatureView.setStrokeWidth(strokeWidth);
            signatureView.setStrokeColor(Color.BLACK);
            signatureView.init(ApplicationDelegate.getTempFolder(),
                               SdkFactory.getBinderSdk().getUserId(), initialEdit);

        } else {
            flipper.setDisplayedChild(0);
            signatureImage.setImageURI(Uri.parse(imagePath));
        }
    }
}
