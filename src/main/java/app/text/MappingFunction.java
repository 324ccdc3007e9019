/*
 * A single Function class that acts as many small mappers, picking one by the kind passed to its
 * constructor. The kinds read a map entry's key or value, convert to strings, build ez-vcard
 * validation warnings, turn parameter types into strings and back, read fields and annotations
 * reflectively, and create fresh empty collections. PrimitiveTypes uses kinds 0 and 1 as the key
 * and value mappers of Collectors.toMap to invert a map.
 */
package app.text;

import ezvcard.SupportedVersions;
import ezvcard.VCardVersion;
import ezvcard.ValidationWarning;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Agent;
import ezvcard.property.Email;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;
import ezvcard.property.VCardProperty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.function.Function;

import org.jsoup.internal.StringUtil;

import tasks.ValueHolder;

public final class MappingFunction implements Function<Object, Object> {
    /**
     * Chooses the switch case and never changes after construction; any value outside 0 to 28
     * selects the default branch.
     */
    public final int n;

    public MappingFunction(int kind) {
        n = kind;
    }

    @Override
    public final Object apply(final Object v) {
        switch (n) {
            case 0:
                Map.Entry<String, String> valueEntry = (Map.Entry<String, String>) v;
                return valueEntry.getValue();

            case 1:
                Map.Entry<String, String> keyEntry = (Map.Entry<String, String>) v;
                return keyEntry.getKey();

            case 2:
                // Null becomes the empty string rather than the text null.
                return Objects.toString(v, "");

            case 3:
                return ((String)v).toLowerCase();

            case 4:
                String message = (String)v;
                return new ValidationWarning(27, message);

            case 5:
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>)v;
                return new ValidationWarning(6, entry.getKey());

            case 6:
                AddressType addressType = (AddressType)v;
                // Cases 6 and 7, 9 and 10, and 11 and 12 pair up: one turns an ez-vcard type into
                // its string value, and the other looks that string up again.
                return addressType.getValue();

            case 7:
                return AddressType.get((String)v);

            case 8:
                // The served ez-vcard has no helper for this case; no caller in the app uses it.
                return ((Map.Entry)v).getKey();

            case 9:
                EmailType emailType = (EmailType)v;
                return emailType.getValue();

            case 10:
                return EmailType.get((String)v);

            case 11:
                TelephoneType telephoneType = (TelephoneType)v;
                return telephoneType.getValue();

            case 12:
                return TelephoneType.get((String)v);

            case 13:
                StringJoiner joiner = (StringJoiner)v;
                return joiner.toString();

            case 14:
                // Class.cast passes null through and throws ClassCastException for anything that
                // is not a StructuredName.
                return StructuredName.class.cast(v);

            case 15:
                return ((VCardProperty)v).copy();

            case 16:
                return ((Class<?>)v).getName();

            case 17:
                Field reflectField = (Field)v;
                try {
                    // A null receiver reads a static field; any failure, such as an instance field
                    // or denied access, is rethrown as IllegalStateException.
                    return reflectField.get(null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }

            case 18:
                return new ArrayList<Object>();

            case 19:
                List<List<Object>> results = (List<List<Object>>)v;
                return results.stream();

            case 20:
                return new ArrayList<>();

            case 21:
                Field field = (Field)v;
                return field.getAnnotation(SupportedVersions.class);

            case 22:
                SupportedVersions annotation = (SupportedVersions)v;
                // A field with no SupportedVersions annotation is treated as supporting every
                // VCardVersion.
                return (annotation == null) ? VCardVersion.values() : annotation.value();

            case 23:
                String supportedVersion = (String)v;
                return new ArrayList<>();

            case 24:
                return new ArrayList<>();

            case 25:
                return new HashSet();

            case 26:
                return new HashMap();

            case 27:
                return new IdentityHashMap();

            case 28:
                final StringUtil.StringJoiner stringJoiner = (StringUtil.StringJoiner) v;
                return stringJoiner.complete();

            default: {
                // Unwraps a ValueHolder; any kind above 28 or below 0 arrives here.
                ValueHolder holder = (ValueHolder)v;
                return holder.value;
            }
        }
    }
}
