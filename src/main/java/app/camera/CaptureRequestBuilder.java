package app.camera;

import android.hardware.camera2.CaptureRequest;

import app.config.CaptureKind;
import app.config.ConfigKey;
import app.config.ConfigStore;
import app.config.FrozenConfig;
import app.config.PriorityLevel;
import app.config.SettingsBuilder;
import app.config.StillCaptureConfig;
import app.config.UseCaseSettings;
import app.config.WritableConfig;
import app.imageanalysis.RequestAction;
import app.imageanalysis.StillCapture;
import app.target.TargetOptions;

import java.util.UUID;

public final class CaptureRequestBuilder implements RequestAction, SettingsBuilder {

    public final ConfigStore options;

    /**
     * Mode 1 is set up for still capture. Mode 0 has no writable config.
     */
    public int mode;

    public CaptureRequestBuilder(int mode) {
        this.mode = mode;
        options = ConfigStore.create();
        // Mode 1 starts from an empty store set up for still capture.
        if (mode == 1)
            applyStillCaptureDefaults();
    }

    public void setOption(CaptureRequest.Key key, Object value) {
        ConfigKey option = CaptureRequestKeys.optionFor(key);
        // Every option set this way gets REQUIRED priority.
        options.set(option, PriorityLevel.REQUIRED, value);
    }

    /**
     * Wraps an existing store and always applies the still-capture defaults, so mode is 1.
     */
    public CaptureRequestBuilder(ConfigStore store) {
        this.mode = 1;
        options = store;
        applyStillCaptureDefaults();
    }

    private void applyStillCaptureDefaults() {
        Object object;
        // A missing key surfaces as IllegalArgumentException and is treated as unset.
        try {
            object = options.fetch(TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            object = null;
        }
        Class<?> clazz = (Class)object;
        // Only an unset target class or StillCapture is accepted. Any other class fails before the
        // store is changed.
        if (clazz != null && !clazz.equals(StillCapture.class))
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + clazz);

        options.set(UseCaseSettings.CAPTURE_TYPE, CaptureKind.IMAGE_CAPTURE);
        ConfigStore store = options;
        store.set(TargetOptions.TARGET_CLASS, StillCapture.class);
        ConfigKey targetName = TargetOptions.TARGET_NAME;
        try {
            object = store.fetch(targetName);
        } catch (IllegalArgumentException e) {
            object = null;
        }

        // A name the caller already set is kept. Otherwise the name is StillCapture's canonical
        // name, a dash and a random UUID.
        if (object == null) {
            String cls = StillCapture.class.getCanonicalName() + "-" + UUID.randomUUID();
            options.set(TargetOptions.TARGET_NAME, cls);
        }
    }

    @Override
    public WritableConfig writableConfig() {
        switch (this.mode) {
            // throw null raises a NullPointerException.
            case 0 -> throw null;
            default -> {
                return options;
            }
        }
    }

    @Override
    public UseCaseSettings buildSettings() {
        return new StillCaptureConfig(FrozenConfig.copyOf(options));
    }
}
