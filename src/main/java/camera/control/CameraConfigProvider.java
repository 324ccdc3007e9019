package camera.control;

import app.imageanalysis.ConfigBuilder;
import app.wrapper.TaggedWrapper;

import config.CaptureType;
import config.ConfigOption;
import config.EditableConfig;
import config.EditableConfigOwner;
import config.EditableOptionsBundle;
import config.OptionsSnapshot;
import config.OptionsSource;
import config.UseCaseSettings;

import java.util.UUID;

import matchers.OptionMatcher;

import sharing.SharingConfig;
import sharing.SharingUseCase;

import target.TargetOptions;

/**
 * Kind 1 wraps a caller's bundle and sets it up for stream sharing; kind 0 starts empty and is
 * filled by create.
 */
public final class CameraConfigProvider implements ConfigBuilder, EditableConfigOwner {
    public final int kind;
    public final EditableOptionsBundle config;

    public CameraConfigProvider(EditableOptionsBundle options) {
        this.kind = 1;
        this.config = options;
        ConfigOption targetClassOption = TargetOptions.TARGET_CLASS_OPTION;
        Class cls = null;
        // A lookup that throws IllegalArgumentException is treated as an unset option.
        try {
            cls = (Class) options.retrieveOption(targetClassOption);
        } catch (IllegalArgumentException unused) {
        }
        // A missing target class or SharingUseCase passes; any other class is rejected.
        if (cls != null && !cls.equals(SharingUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        // These writes go into the bundle the caller passed in, so the caller sees them too.
        this.config.insertOption(UseCaseSettings.CAPTURE_TYPE_OPTION, CaptureType.STREAM_SHARING);
        EditableOptionsBundle mutableConfig = this.config;
        mutableConfig.insertOption(TargetOptions.TARGET_CLASS_OPTION, SharingUseCase.class);
        Object obj = null;
        try {
            obj = mutableConfig.retrieveOption(TargetOptions.TARGET_NAME_OPTION);
        } catch (IllegalArgumentException unused) {
        }
        // Give the target a unique default name when none was set.
        if (obj == null) {
            mutableConfig.insertOption(TargetOptions.TARGET_NAME_OPTION, SharingUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    public CameraConfigProvider() {
        this.kind = 0;
        this.config = EditableOptionsBundle.create();
    }

    public static CameraConfigProvider create(OptionsSource source) {
        CameraConfigProvider cameraConfigProvider = new CameraConfigProvider();
        // Each option of source is passed to the matcher along with the new provider.
        source.forEachOption(new OptionMatcher(2, cameraConfigProvider, source));
        return cameraConfigProvider;
    }

    public TaggedWrapper buildCameraInfo() {
        return new TaggedWrapper(OptionsSnapshot.copyOf(this.config), 15);
    }

    @Override
    public final EditableConfig getEditableConfig() {
        switch (this.kind) {
            case 0:
                // Throwing null raises a NullPointerException, so only kind 1 providers hand out
                // their bundle.
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public UseCaseSettings buildUseCaseConfig() {
        return new SharingConfig(OptionsSnapshot.copyOf(this.config));
    }
}
