package app.imageanalysis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.biometric.internal.ui.FingerprintDialogActivity;

import ezvcard.VCardVersion;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public abstract class MiscUtils {
    /**
     * Follows the default-argument mask pattern: bit 2 of i3 replaces stateScope with DEFAULT and
     * bit 4 replaces i2 with 0. For example, i3 = 6 ignores both passed values. Each call gets its
     * own new StateTracker.
     */
    public static app.state2.StateHolder createWithDefaults(int i, app.state2.StateScope stateScope, int i2, int i3) {
        if ((i3 & 2) != 0) {
            stateScope = app.state2.StateScope.DEFAULT;
        }
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        return new app.state2.StateHolder(i, stateScope, i2, new app.state2.StateTracker());
    }

    /**
     * Resolves attr in the activity theme, then reads attr from the style that the resolved data
     * points to. Yields 0 when that style has no color for it.
     */
    public static final int getThemeColor(FingerprintDialogActivity fingerprintDialogActivity, int attr) {
        TypedValue typedValue = new TypedValue();
        fingerprintDialogActivity.getTheme().resolveAttribute(attr, typedValue, true);
        TypedArray obtainStyledAttributes = fingerprintDialogActivity.obtainStyledAttributes(typedValue.data, new int[]{attr});
        fs.Intrinsics.e(obtainStyledAttributes, "obtainStyledAttributes(...)");
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        return color;
    }

    /**
     * A non-null transform takes precedence over the value's type. A null element goes through the
     * CharSequence overload, which appends "null". A Character is appended as a single char.
     */
    public static void appendValue(StringBuilder sb, Object element, Function1 transform) throws IOException {
        if (transform != null) {
            sb.append((CharSequence) transform.invoke(element));
        } else if (element == null || (element instanceof CharSequence)) {
            sb.append((CharSequence) element);
        } else if (element instanceof Character) {
            sb.append(((Character) element).charValue());
        } else {
            sb.append(element.toString());
        }
    }

    public static Set ifNotEmpty(Set tncDialogFragment) {
        // kotlin's set builder: built, or its shared empty set when nothing was added
        return kotlin.collections.SetsKt.build(tncDialogFragment);
    }

    /**
     * Turns milliseconds into whole seconds, so any sub-second part is dropped, and then adds the
     * fixed offset of 2082844800 seconds.
     */
    public static long toMacTimestamp(Date date) {
        return 2082844800L + (date.getTime() / 1000);
    }

    /**
     * Reverses toMacTimestamp by removing the same offset and scaling back to milliseconds. A
     * round trip loses the sub-second part that toMacTimestamp dropped.
     */
    public static Date fromMacTimestamp(long j) {
        return new Date(1000 * (j - 2082844800));
    }

    /**
     * A null handler is replaced by a new CompositeDelegate. The migration list is folded into a
     * single initializer, so the store receives a one-element initializer list.
     */
    public static q5.DataStoreHandle getOrCreateScope(androidx.datastore.core.FileStorage composableRunner, app.bridge2.DelegatingHandler delegatingHandler, List list, kotlinx.coroutines.CoroutineScope coroutineScope) {
        q5.DataHandler handler = delegatingHandler == null ? new app.support3.CompositeDelegate() : delegatingHandler;
        return new q5.DataStoreHandle(composableRunner, kotlin.collections.CollectionsKt.listOf(androidx.datastore.core.DataMigrationInitializer.Companion.getInitializer(list)), handler, coroutineScope);
    }

    /**
     * Wraps the serializer in a FileStorage together with the given action and then builds the
     * handle through getOrCreateScope, so the same null-handler default applies.
     */
    public static q5.DataStoreHandle getOrCreateScopeFromSerializer(androidx.datastore.core.Serializer serializer, app.bridge2.DelegatingHandler delegatingHandler, List emptyList, kotlinx.coroutines.CoroutineScope coroutineScope, es.Action action) {
        fs.Intrinsics.f(serializer, "serializer");
        return getOrCreateScope(new androidx.datastore.core.FileStorage(serializer, new app.dispatch3.FunctionDispatcher(8), action), delegatingHandler, emptyList, coroutineScope);
    }

    /**
     * Builds the header value "form-data; name=<escaped name>", adding "; filename=<escaped name>"
     * only when filename is non-null.
     */
    public static okhttp3.MultipartBody.Part createFormDataPart(String name, String filename, okhttp3.RequestBody requestBodyValue) {
        StringBuilder startBuilder = hb.BundleFactory.startBuilder("form-data; name=");
        okhttp3.MediaType mediaTypeValue = okhttp3.MultipartBody.FORM;
        okhttp3.MultipartBody.Companion.appendQuotedString$okhttp(startBuilder, name);
        if (filename != null) {
            startBuilder.append("; filename=");
            okhttp3.MultipartBody.Companion.appendQuotedString$okhttp(startBuilder, filename);
        }
        String sb = startBuilder.toString();
        okhttp3.Headers.Builder headersBuilder = new okhttp3.Headers.Builder();
        headersBuilder.add("Content-Disposition", sb);
        okhttp3.Headers build = headersBuilder.build();
        // The headers hold only Content-Disposition, so these checks pass. They keep the rule that
        // a part's type and length come from its RequestBody, not from its headers.
        if (build.get("Content-Type") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Type");
        }
        if (build.get("Content-Length") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Length");
        }
        return okhttp3.MultipartBody.Part.create(build, requestBodyValue);
    }

    /**
     * Truncating division followed by a ceiling correction: i3 is rounded toward zero, and a
     * nonzero remainder i4 may bump it up by one. A zero divisor throws ArithmeticException before
     * any division.
     */
    public static int divideRoundingCeil(int i, int i2) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        if (i2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int i3 = i / i2;
        int i4 = i - (i2 * i3);
        if (i4 != 0) {
            // i7 is the sign of the exact quotient. XOR of the operands has its sign bit set only
            // when their signs differ, so the shift gives 0 or -1, and OR 1 turns that into 1 or
            // -1.
            int i5 = (i ^ i2) >> 31;
            int i7 = i5 | 1;
            boolean z = true;
            switch (roundingMode) {
                case UNNECESSARY:
                    if (i4 != 0) {
                        z = false;
                    }
                    graphics.ViewBinder.check(z);
                    return i3;
                case DOWN:
                    return i3;
                case FLOOR:
                    if (i7 < 0) {
                        break;
                    } else {
                        return i3;
                    }
                case UP:
                    break;
                // Truncation already rounds a negative quotient up, so only a positive one is
                // raised. 7/2 gives 3 plus 1, which is 4, while -7/2 stays at -3.
                case CEILING:
                    if (i7 > 0) {
                        break;
                    } else {
                        return i3;
                    }
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int abs = Math.abs(i4);
                    int abs2 = abs - (Math.abs(i2) - abs);
                    if (abs2 == 0) {
                        RoundingMode roundingMode2 = RoundingMode.HALF_UP;
                        RoundingMode roundingMode3 = RoundingMode.HALF_EVEN;
                        return i3;
                    } else if (abs2 <= 0) {
                        return i3;
                    } else {
                        break;
                    }
                default:
                    throw new AssertionError();
            }
            return i3 + i7;
        }
        return i3;
    }

    /**
     * Walks through nested WrapperSource layers by their inner source. A ChannelSource or any
     * other kind of source ends the walk with null.
     */
    public static final functional.Producer resolveDataSource(ct.DataSource dataSource) {
        fs.Intrinsics.f(dataSource, "<this>");
        if (dataSource instanceof ct.ChannelSource) {
            ((ct.ChannelSource) dataSource).getClass();
            return null;
        } else if (dataSource instanceof et.WrapperSource) {
            return resolveDataSource(((et.WrapperSource) dataSource).inner);
        } else {
            return null;
        }
    }

    /**
     * Goes through the shared ResourceManagerInternal instance, so drawables come from its cache
     * rather than a direct resource load.
     */
    public static Drawable getCachedDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }

    public static Set loadEmojiConsistencySet() {
        try {
            // The static method is called with a null receiver. On a platform without this class,
            // or on any other failure, the catch below yields the empty set.
            Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", new Class[0]).invoke(null, new Object[0]);
            if (invoke != null) {
                Set set = (Set) invoke;
                // Only a set made entirely of int[] code point sequences is usable.
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    if (!(iterator.next() instanceof int[])) {
                        return Collections.EMPTY_SET;
                    }
                }
                return set;
            }
            return Collections.EMPTY_SET;
        } catch (Throwable unused) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Takes the first public field of constants's class that passes both filters and maps it to a
     * VCardVersion array, falling back to DefaultValues when no field passes. Then tests whether
     * any entry matches vCardVersion.
     */
    public static boolean anyFieldMatches(VCardVersion vCardVersion, Object constants) {
        return Arrays.stream((VCardVersion[]) Arrays.stream(constants.getClass().getFields()).filter(new ezvcard.parameter.StaticFieldPredicate(12)).filter(new app.session.SessionFilterPredicate(constants, 3)).map(new app.text.MappingFunction(21)).map(new app.text.MappingFunction(22)).findFirst().orElseGet(new app.text.DefaultValues(5))).anyMatch(new ezvcard.parameter.SameValuePredicate(vCardVersion, 5));
    }

    /**
     * The mode is fixed at UNNECESSARY, so only that case runs. It checks through ViewBinder.check
     * that i is a power of two (i & (i-1) == 0) and then falls through to the floor result below.
     */
    public static int ceilLog2(int i) {
        boolean z = true;
        RoundingMode roundingMode = RoundingMode.UNNECESSARY;
        if (i > 0) {
            switch (roundingMode) {
                case UNNECESSARY:
                    int i2 = i - 1;
                    if (i <= 0 || (i & i2) != 0) {
                        z = false;
                    }
                    graphics.ViewBinder.check(z);
                    break;
                case UP:
                case CEILING:
                    return Integer.SIZE - Integer.numberOfLeadingZeros(i - 1);
                case DOWN:
                case FLOOR:
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int numberOfLeadingZeros = Integer.numberOfLeadingZeros(i);
                    return (31 - numberOfLeadingZeros) + (~(~((-1257966797 >>> numberOfLeadingZeros) - i)) >>> 31);
                default:
                    throw new AssertionError();
            }
            // The position of the highest set bit is the floor of log2. For example, 8 has 28
            // leading zeros, giving 3.
            return 31 - Integer.numberOfLeadingZeros(i);
        }
        // Zero and negative inputs reject before any rounding, with the offending value in the
        // message.
        throw new IllegalArgumentException(p4.HashUtils.concat("x (", i, ") must be > 0"));
    }

    /**
     * Scaling only shrinks the value: a factor of 1 or more, or NaN, returns j untouched. A factor
     * of 0.5 on a value of 16 replaces the value part with 8 and keeps the rest of j.
     */
    public static final long scaleTextUnit(long j, float f) {
        return (Float.isNaN(f) || f >= 1.0f) ? j : u2.UnitMath.withValue(j, u2.UnitMath.getValue(j) * f);
    }

    /**
     * The file name is name plus ".preferences_pb", so "settings" becomes
     * "settings.preferences_pb".
     */
    public static final File getPreferencesFile(Context context, String name) {
        fs.Intrinsics.f(context, "<this>");
        fs.Intrinsics.f(name, "name");
        return androidx.datastore.DataStoreFile.dataStoreFile(context, name.concat(".preferences_pb"));
    }

    public static androidx.room.util.TableInfo readTableSchema(androidx.sqlite.SQLiteConnection connection, String tableName) {
        Map map;
        fs.Intrinsics.f(connection, "connection");
        // The table name is wrapped in backticks so names with spaces or keyword names still parse
        // as one identifier.
        androidx.sqlite.SQLiteStatement prepare = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        try {
            // No rows means the table has no columns, or no such table exists, and the column map
            // falls back to EmptyHeaders.map.
            if (prepare.step()) {
                int columnIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare, "name");
                int columnIndex2 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare, "type");
                int columnIndex3 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare, "notnull");
                int columnIndex4 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare, "pk");
                int columnIndex5 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare, "dflt_value");
                Map parsedMetadata = kotlin.collections.MapsKt.createMapBuilder();
                do {
                    String text = prepare.getText(columnIndex);
                    // Columns are keyed by name. notnull becomes true for any nonzero value, pk is
                    // 0 for non-key columns and otherwise the column's position in the key, and a
                    // SQL NULL default stays null.
                    parsedMetadata.put(text, new androidx.room.util.TableInfo.Column(text, prepare.getText(columnIndex2), prepare.getLong(columnIndex3) != 0, (int) prepare.getLong(columnIndex4), prepare.isNull(columnIndex5) ? null : prepare.getText(columnIndex5), 2));
                } while (prepare.step());
                map = kotlin.collections.MapsKt.build(parsedMetadata);
            } else {
                map = app.collections.EmptyHeaders.map;
            }
        } catch (Throwable th) {
            kotlin.jdk7.AutoCloseableKt.closeFinally(prepare, th);
            throw th;
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(prepare, null);

        // The column indexes are taken before the mapping reader consumes the rows, because that
        // reader steps through the whole result.
        androidx.sqlite.SQLiteStatement prepare2 = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        Set ifNotEmpty;
        try {
            int columnIndex6 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare2, "id");
            int columnIndex7 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare2, "seq");
            int columnIndex8 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare2, "table");
            int columnIndex9 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare2, "on_delete");
            int columnIndex10 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare2, "on_update");
            // Room's own reader of the (id, seq, from, to) rows, sorted; private there, called by name
            Iterable collectForeignKeys = (Iterable) app.wrapper.LibraryMembers.call(androidx.room.util.SchemaInfoUtilKt.class, null, "readForeignKeyFieldMappings", new Class[]{androidx.sqlite.SQLiteStatement.class}, prepare2);
            // The mapping reader has already stepped through every row, so the statement is
            // rewound; without this, the loop below would see no rows.
            prepare2.reset();
            Set tncDialogFragment = kotlin.collections.SetsKt.createSetBuilder();
            while (prepare2.step()) {
                // Each foreign key has one row per column pair, and seq 0 marks its first row.
                // Filtering on it yields one ForeignKey per id, so a two-column key with seq 0 and
                // 1 is added once.
                if (prepare2.getLong(columnIndex7) == 0) {
                    int i = (int) prepare2.getLong(columnIndex6);
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : collectForeignKeys) {
                        // All mappings with this key's id are gathered, and their from and to
                        // columns are paired up in the order the mapping list holds.
                        if ((Integer) app.wrapper.LibraryMembers.get(obj, "id") == i) {
                            arrayList.add(obj);
                        }
                    }
                    for (Object obj : arrayList) {
                        // Room's ForeignKeyWithSequence (package-private): its columns read by name
                        arrayList3.add(app.wrapper.LibraryMembers.get(obj, "from"));
                        arrayList4.add(app.wrapper.LibraryMembers.get(obj, "to"));
                    }
                    tncDialogFragment.add(new androidx.room.util.TableInfo.ForeignKey(prepare2.getText(columnIndex8), prepare2.getText(columnIndex9), prepare2.getText(columnIndex10), arrayList3, arrayList4));
                }
            }
            ifNotEmpty = ifNotEmpty(tncDialogFragment);
        } catch (Throwable th) {
            kotlin.jdk7.AutoCloseableKt.closeFinally(prepare2, th);
            throw th;
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(prepare2, null);

        androidx.sqlite.SQLiteStatement prepare3 = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        Set ifNotEmpty2;
        try {
            int columnIndex11 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare3, "name");
            int columnIndex12 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare3, "origin");
            int columnIndex13 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(prepare3, "unique");
            if (columnIndex11 == -1 || columnIndex12 == -1 || columnIndex13 == -1) {
                ifNotEmpty2 = null;
            } else {
                Set tncDialogFragment2 = kotlin.collections.SetsKt.createSetBuilder();
                // An index that cannot be read leaves the whole index set unknown.
                boolean complete = true;
                while (prepare3.step()) {
                    // Only origin "c" entries, meaning indexes made by CREATE INDEX, are read.
                    // Indexes that SQLite creates for primary-key or UNIQUE constraints are
                    // skipped.
                    if ("c".equals(prepare3.getText(columnIndex12))) {
                        androidx.room.util.TableInfo.Index readIndex = (androidx.room.util.TableInfo.Index) app.wrapper.LibraryMembers.call(androidx.room.util.SchemaInfoUtilKt.class, null, "readIndex", new Class[]{androidx.sqlite.SQLiteConnection.class, String.class, boolean.class}, connection, prepare3.getText(columnIndex11), prepare3.getLong(columnIndex13) == 1);
                        if (readIndex == null) {
                            complete = false;
                            break;
                        }
                        tncDialogFragment2.add(readIndex);
                    }
                }
                ifNotEmpty2 = complete ? ifNotEmpty(tncDialogFragment2) : null;
            }
        } catch (Throwable th) {
            kotlin.jdk7.AutoCloseableKt.closeFinally(prepare3, th);
            throw th;
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(prepare3, null);
        // The foreign-key and index sets come from ifNotEmpty, and the index set may be null when
        // it could not be read in full.
        return new androidx.room.util.TableInfo(tableName, map, ifNotEmpty, ifNotEmpty2);
    }

    /**
     * Copies the reader to a string in chunks of up to 8192 chars. Any failure, including an
     * IOException, is rethrown unchanged but unchecked through sneakyThrow. The reader is left
     * open.
     */
    public static final String readAllText(Reader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] cArr = new char[8192];
            // read returns -1 at end of input, which ends the loop. A read of 0 chars writes
            // nothing and simply reads again.
            for (int read = reader.read(cArr); read >= 0; read = reader.read(cArr)) {
                stringWriter.write(cArr, 0, read);
            }
            String stringWriter2 = stringWriter.toString();
            fs.Intrinsics.e(stringWriter2, "toString(...)");
            return stringWriter2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Converts a packed text size to pixels, with f as the reference pixel size. The type tag
     * 4294967296L converts directly, and the type tag 8589934592L multiplies the value by f. Any
     * other type yields NaN.
     */
    public static final float convertToPx(long j, float f, h4.TextUnitConverter textUnitConverter) {
        long type = h4.TextUnit.getType(j);
        if (h4.TextUnitType.isType(type, 4294967296L)) {
            // The check is written negated so that a NaN font scale also takes the plain toPx
            // path.
            if (!(textUnitConverter.getFontScale() > 1.05d)) {
                return textUnitConverter.toPx(j);
            }
            // Above a font scale of 1.05, the size is taken relative to f's own converted value.
            // With a value of 14, f = 42 and toSp(f) of 21, the result is 14 / 21 * 42 = 28.
            return (h4.TextUnit.getValue(j) / h4.TextUnit.getValue(textUnitConverter.toSp(f))) * f;
        } else if (h4.TextUnitType.isType(type, 8589934592L)) {
            // The value is a multiplier of f, so 1.5 with f = 20 gives 30.
            return h4.TextUnit.getValue(j) * f;
        } else {
            return Float.NaN;
        }
    }

    public static final void setForegroundColorSpan(Spannable spannable, long color, int start, int end) {
        // A color of 16 counts as unspecified, and no span is added for it.
        boolean specified = color != 16;
        if (specified) {
            // Text inserted at either edge is not covered by the span.
            spannable.setSpan(new ForegroundColorSpan(Color.toArgb(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static final void setFontSizeSpan(Spannable spannable, long fontSize, h4.TextUnitConverter textUnitConverter, int start, int end) {
        // The type tag 4294967296L becomes an absolute size in pixels, rounded to an int and with
        // dip set to false. The type tag 8589934592L becomes a relative multiplier, and any other
        // type adds no span.
        long type = h4.TextUnit.getType(fontSize);
        if (h4.TextUnitType.isType(type, 4294967296L)) {
            spannable.setSpan(new AbsoluteSizeSpan(kotlin.math.MathKt.roundToInt(textUnitConverter.toPx(fontSize)), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (h4.TextUnitType.isType(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(h4.TextUnit.getValue(fontSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static final void setLocaleSpan(Spannable spannable, androidx.compose.ui.text.intl.LocaleList localeSetting, int start, int end) {
        // A null locale setting adds no span. Otherwise each locale is mapped to its platform
        // Locale, keeping the list order for the LocaleSpan.
        if (localeSetting != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(localeSetting, 10));
            Iterator it = localeSetting.getLocaleList().iterator();
            while (it.hasNext()) {
                arrayList.add(((androidx.compose.ui.text.intl.Locale) it.next()).getPlatformLocale());
            }
            spannable.setSpan(new LocaleSpan(new LocaleList((Locale[]) ((List) arrayList).toArray(new Locale[0]))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static String toRgbaString(int color) {
        // Red, green and blue stay 0–255, while alpha becomes a fraction. Locale.US keeps a '.' as
        // the decimal mark, so 0x80FF0000 gives "rgba(255,0,0,0.502)".
        Object[] objArr = {Integer.valueOf(Color.red(color)), Integer.valueOf(Color.green(color)), Integer.valueOf(Color.blue(color)), Double.valueOf(((double) Color.alpha(color)) / 255.0d)};
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", objArr);
    }

    /**
     * The only abstract member. Concrete subclasses supply it, and none of the static helpers here
     * call it.
     */
    public abstract void writeBytes(byte[] bArr, int i, int i2);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
