/*
 * Builds CameraX stream-sharing configuration around a MutableOptionsBundle. The no-argument
 * constructor starts from an empty bundle, and create fills such a provider from an existing
 * Config by handing each option it finds to an OptionMatcher. The bundle constructor instead
 * validates an existing bundle and stamps it as a StreamSharing target with a default name. The
 * build methods turn the current bundle into an OptionsBundle, wrapped either as a TaggedWrapper
 * or as the library's StreamSharingConfig.
 */
package camera.control;

import app.imageanalysis.ConfigBuilder;
import app.wrapper.LibraryMembers;
import app.wrapper.TaggedWrapper;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.internal.TargetConfig;
import androidx.camera.core.streamsharing.StreamSharing;

import config.EditableConfigOwner;

import java.util.UUID;

import matchers.OptionMatcher;

public final class CameraConfigProvider implements ConfigBuilder, EditableConfigOwner {
    /**
     * 0 for the empty provider and 1 for the bundle-backed one; getEditableConfig depends on this
     * value.
     */
    public final int kind;
    public final MutableOptionsBundle config;

    public CameraConfigProvider(MutableOptionsBundle options) {
        this.kind = 1;
        this.config = options;
        Config.Option targetClassOption = TargetConfig.OPTION_TARGET_CLASS;
        Class cls = null;
        try {
            // retrieveOption throws IllegalArgumentException when an option is absent, so the
            // catch leaves cls null.
            cls = (Class) options.retrieveOption(targetClassOption);
        } catch (IllegalArgumentException unused) {
        }
        // A missing target class or StreamSharing passes; any other class is rejected.
        if (cls != null && !cls.equals(StreamSharing.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        this.config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.STREAM_SHARING);
        MutableOptionsBundle mutableConfig = this.config;
        mutableConfig.insertOption(TargetConfig.OPTION_TARGET_CLASS, StreamSharing.class);
        Object targetName = null;
        try {
            targetName = mutableConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
        } catch (IllegalArgumentException unused) {
        }
        // Give the target a unique default name when none was set.
        if (targetName == null) {
            // Example name: the canonical class name
            // androidx.camera.core.streamsharing.StreamSharing, then a hyphen, then a random UUID.
            mutableConfig.insertOption(TargetConfig.OPTION_TARGET_NAME, StreamSharing.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    public CameraConfigProvider() {
        this.kind = 0;
        this.config = MutableOptionsBundle.create();
    }

    public static CameraConfigProvider create(Config source) {
        CameraConfigProvider cameraConfigProvider = new CameraConfigProvider();
        // An empty prefix makes findOptions visit every option of source.
        source.findOptions("", new OptionMatcher(2, cameraConfigProvider, source));
        return cameraConfigProvider;
    }

    public TaggedWrapper buildCameraInfo() {
        return new TaggedWrapper(OptionsBundle.from(this.config), 15);
    }

    @Override
    public final MutableConfig getEditableConfig() {
        switch (this.kind) {
            case 0:
                // throw null raises NullPointerException, so a provider made by the no-argument
                // constructor or by create never hands out its config here.
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public UseCaseConfig buildUseCaseConfig() {
        // CameraX's StreamSharingConfig, whose constructor is package-private
        return (UseCaseConfig) LibraryMembers.create("androidx.camera.core.streamsharing.StreamSharingConfig", new Class[]{OptionsBundle.class}, OptionsBundle.from(this.config));
    }
}
