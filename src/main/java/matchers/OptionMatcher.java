package matchers;

import androidx.camera.core.impl.Config;

import camera.control.CameraConfigProvider;

/**
 * Visits the options of a CameraX config. Kind 2 (CameraConfigProvider.create): each option of the
 * source goes into the new provider's options with its value and priority.
 */
public final class OptionMatcher implements Config.OptionMatcher {
    public final int kind;
    public final Object target;
    public final Config source;

    public OptionMatcher(int kind, Object target, Config source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public boolean onOptionMatched(Config.Option option) {
        ((CameraConfigProvider) target).config.insertOption(option, source.getOptionPriority(option), source.retrieveOption(option));
        return true;
    }
}
