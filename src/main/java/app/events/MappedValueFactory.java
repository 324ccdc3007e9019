package app.events;

import androidx.compose.runtime.g1_2;

import ezvcard.ValidationWarning;
import java.text.NumberFormat;

import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * Behaviour depends on classId. 0 and 1 invoke target and cast the result to List. Any other value
 * restates a nested vCard's validation warning for the property named by target.
 */
public final class MappedValueFactory implements Function {
    public final int classId;
    public final Object target;

    public MappedValueFactory(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.classId) {
            case 0:
                return (List) ((g1_2) this.target).invoke(input);
            case 1:
                return (List) ((g1_2) this.target).invoke(input);
            default:
                // A nested vCard's warning restated for its holder, as ez-vcard's Agent does: the
                // property class name, "W" and the two-digit code, the message.
                ValidationWarning warning = (ValidationWarning) input;
                Integer code = warning.getCode();
                NumberFormat format = NumberFormat.getIntegerInstance(Locale.ROOT);
                format.setMinimumIntegerDigits(2);
                return new ValidationWarning(10, (String) this.target, code == null || code < 0 ? "" : "W" + format.format(code.longValue()), warning.getMessage());
        }
    }
}
