package app.events;

import androidx.compose.runtime.g1_2;

import ezvcard.ValidationWarning;
import ezvcard.property.Agent;

import java.util.List;
import java.util.function.Function;

/**
 * Behaviour depends on classId. 0 and 1 invoke target and cast the result to List. Any other value
 * passes target as a String to Agent.d.
 */
public final class MappedValueFactory implements Function {
    public final int classId;
    public final Object target;

    public MappedValueFactory(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return (List) ((g1_2) this.target).invoke(obj);
            case 1:
                return (List) ((g1_2) this.target).invoke(obj);
            default:
                return Agent.d((String) this.target, (ValidationWarning) obj);
        }
    }
}
