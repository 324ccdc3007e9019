/*
 * Builds a CameraX ImageCapture use-case config from a single MutableOptionsBundle. Mode 1 and the
 * store constructor first apply still-capture defaults: they check the target class and set the
 * capture type, target class and a unique target name. Camera2 capture-request keys can then be
 * added through setOption, or any option through writableConfig. buildSettings wraps whatever the
 * bundle holds at that moment, so all writes must come before it.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.internal.TargetConfig;

import app.config.SettingsBuilder;
import app.imageanalysis.RequestAction;

import java.util.UUID;

public final class CaptureRequestBuilder implements RequestAction, SettingsBuilder {

    /**
     * Shared by every method. In the store constructor this is the caller's own bundle, so changes
     * on either side are seen by both.
     */
    public final MutableOptionsBundle options;

    /**
     * Read once at construction and again on each writableConfig call, so changing it later only
     * affects writableConfig.
     */
    public int mode;

    /**
     * Any mode other than 1 leaves the bundle empty, with no target class, capture type or name.
     */
    public CaptureRequestBuilder(int mode) {
        this.mode = mode;
        options = MutableOptionsBundle.create();
        // Mode 1 starts from an empty store set up for still capture.
        if (mode == 1)
            applyStillCaptureDefaults();
    }

    public void setOption(CaptureRequest.Key key, Object value) {
        Config.Option option = Camera2ImplConfig.createCaptureRequestOption(key);
        // REQUIRED priority is used for every capture-request key set here.
        options.insertOption(option, Config.OptionPriority.REQUIRED, value);
    }

    /**
     * Always mode 1. The defaults are applied to the given store as it is, keeping any target name
     * it already holds.
     */
    public CaptureRequestBuilder(MutableOptionsBundle store) {
        this.mode = 1;
        options = store;
        applyStillCaptureDefaults();
    }

    private void applyStillCaptureDefaults() {
        Object object;
        try {
            // An absent option surfaces as IllegalArgumentException, which is treated here as
            // unset.
            object = options.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            object = null;
        }
        Class<?> clazz = (Class)object;
        // Only an unset target class or ImageCapture is accepted. Any other class fails before the
        // store is changed.
        if (clazz != null && !clazz.equals(ImageCapture.class))
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + clazz);

        // Set only after the class check passes. Target class is then ImageCapture whether it was
        // unset or already ImageCapture.
        options.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE);
        MutableOptionsBundle store = options;
        store.insertOption(TargetConfig.OPTION_TARGET_CLASS, ImageCapture.class);
        Config.Option targetName = TargetConfig.OPTION_TARGET_NAME;
        try {
            object = store.retrieveOption(targetName);
        } catch (IllegalArgumentException e) {
            object = null;
        }

        // A name the caller already set is kept. Otherwise the name is ImageCapture's canonical
        // name, a dash and a random UUID.
        if (object == null) {
            // For example "androidx.camera.core.ImageCapture-" followed by a fresh UUID, so each
            // builder gets a distinct name.
            String cls = ImageCapture.class.getCanonicalName() + "-" + UUID.randomUUID();
            options.insertOption(TargetConfig.OPTION_TARGET_NAME, cls);
        }
    }

    @Override
    public MutableConfig writableConfig() {
        // Any mode other than 0 returns the live bundle itself, not a copy wrapper.
        switch (this.mode) {
            case 0 -> throw null;
            default -> {
                return options;
            }
        }
    }

    @Override
    public UseCaseConfig buildSettings() {
        return new ImageCaptureConfig(OptionsBundle.from(options));
    }
}
