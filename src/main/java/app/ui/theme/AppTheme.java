/*
 * Builds the app's Compose theme from the host Android theme each time ComposeTheme's body
 * executes: it reads twelve Material Components colors, thirteen text appearances and three shape
 * appearances from one TypedArray, then picks one of four ThemeColor buckets by screen width. The
 * colors, shapes and caller content are packed into a PageContentLambda that becomes
 * ProvideThemeColor's content, and ProvideThemeColor remembers the chosen bucket and provides it
 * through the static shapes local. Both composables follow the Compose restart-group protocol and
 * register themselves to re-run with their original arguments. The static initializer builds the
 * typography family that AppTextStyles reads.
 */
package app.ui.theme;

import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;

import androidx.compose.foundation.lazy.layout.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.AndroidDensity_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.content.res.TypedArrayKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import com.sc.mobile.android.market.R;

import app.anim.BoundState;
import app.anim.ColorSchemes;
import app.anim.ShapeSet;
import app.locals.LocalProvider;
import app.tnc.ui.PageContentLambda;
import themeadapter.ServiceBinder;

// The ComposeTheme body has a local TextStyle named h2, which hides the package h2 there.
import h2.f_2;

public abstract class AppTheme {

    /**
     * Family of three font resources, a regular entry without a weight plus Medium and Bold
     * entries, built once in the static block below and read by AppTextStyles as its base family.
     */
    public static final FontFamily typography;
    /**
     * Static composition local whose default comes from new LocalProvider(2); ProvideThemeColor
     * binds the chosen ItemComparator to it. Because it is static, a changed provided value
     * recomposes the whole provided subtree rather than only its readers.
     */
    public static final ProvidableCompositionLocal shapes;

    static {
        // The regular font passes null where the others pass a weight, and 14 where they pass 12;
        // the family keeps this order.
        Font[] fonts = {
                TextStyles.font(R.font.sc_prosper_sans_regular, null, 0, 14),
                TextStyles.font(R.font.sc_prosper_sans_medium, FontWeight.Companion.getMedium(), 0, 12),
                TextStyles.font(R.font.sc_prosper_sans_bold, FontWeight.Companion.getBold(), 0, 12)
        };

        typography = FontFamilyKt.FontFamily(java.util.Arrays.asList(fonts));
        shapes = CompositionLocalKt.staticCompositionLocalOf(new LocalProvider(2));
    }

    /**
     * Reads the theme only when the body executes; when skipped, the previous output stays. Must
     * run inside a composition, since it consumes LocalContext, LocalLayoutDirection and
     * LocalConfiguration through the composer.
     */
    public static void ComposeTheme(ComposableLambdaImpl content, Composer composer, int $changed) {
        Composer $composer = composer;
        // Opens a restart group under this fixed key; both branches below reach endRestartGroup,
        // which closes it.
        $composer.startRestartGroup(-1091402);

        int $dirty = $changed;
        // With ($changed & 3) equal to 2, for example $changed 2, the first argument is false and
        // the body may be skipped when the composer allows skipping; any other low bits make it
        // run.
        if ($composer.shouldExecute(($changed & 3) != 2, $dirty & 1)) {
            Context context = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            // Its small, medium and large entries are passed as the last argument of the matching
            // parseShapeAppearance call below.
            ShapeSet fallbackShapes = ShapeSet.fallback;

            // Built from the context and passed to every parseTextAppearance call.
            Density density = AndroidDensity_androidKt.Density(context);

            BoundState themeColors;

            // Every theme attribute below is read from this one TypedArray, which is recycled only
            // after the last shape read.
            TypedArray themeAttrs = context.obtainStyledAttributes(
                    com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme);

            // Fails before any color is read when the host theme lacks the isMaterialTheme
            // attribute.
            if (!themeAttrs.hasValue(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_isMaterialTheme)) {
                throw new IllegalArgumentException("createMdcTheme requires the host context's theme to extend Theme.MaterialComponents");
            }

            // Twelve colors are read in this order, but BoundState takes the seven main colors
            // first and the five on-colors after them; all are long, so a swapped argument still
            // compiles.
            long primary = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorPrimary);
            long primaryVariant = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorPrimaryVariant);
            long onPrimary = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnPrimary);
            long secondary = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorSecondary);
            long secondaryVariant = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorSecondaryVariant);
            long onSecondary = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnSecondary);
            long background = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_android_colorBackground);
            long onBackground = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnBackground);
            long surface = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorSurface);
            long onSurface = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnSurface);
            long error = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorError);
            long onError = ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnError);

            // isLightTheme defaults to true when the theme does not set it; the two branches build
            // the same BoundState except for its last flag.
            if (themeAttrs.getBoolean(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_isLightTheme, true)) {
                ProvidableCompositionLocal defaultColors = ColorSchemes.localScheme;
                themeColors = new BoundState(
                        primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
                        onPrimary, onSecondary, onBackground, onSurface, onError, true);
            } else {
                ProvidableCompositionLocal defaultColors = ColorSchemes.localScheme;
                themeColors = new BoundState(
                        primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
                        onPrimary, onSecondary, onBackground, onSurface, onError, false);
            }

            // materialH1 and materialH2 take fontWeightBold, materialH6, materialSubtitle2 and
            // materialButton take fontWeightMedium, and the other eight take fontWeightNormal.
            FontWeight fontWeightBold = FontWeight.Companion.getLight();
            FontWeight fontWeightNormal = FontWeight.Companion.getNormal();
            FontWeight fontWeightMedium = FontWeight.Companion.getMedium();

            // Thirteen default styles, each the base of exactly one copy below.
            TextStyle h1 = TextStyle.Companion.getDefault();
            TextStyle h2 = TextStyle.Companion.getDefault();
            TextStyle h3 = TextStyle.Companion.getDefault();
            TextStyle h4 = TextStyle.Companion.getDefault();
            TextStyle h5 = TextStyle.Companion.getDefault();
            TextStyle h6 = TextStyle.Companion.getDefault();
            TextStyle subtitle1 = TextStyle.Companion.getDefault();
            TextStyle subtitle2 = TextStyle.Companion.getDefault();
            TextStyle body1LetterSpacing = TextStyle.Companion.getDefault();
            TextStyle body1AutoSpreadSpan = TextStyle.Companion.getDefault();
            TextStyle body2LetterSpacing = TextStyle.Companion.getDefault();
            TextStyle button = TextStyle.Companion.getDefault();
            TextStyle caption = TextStyle.Companion.getDefault();

            // All thirteen copies share 0L, both nulls and 16646009; per style they change only
            // the value before the weight, the weight and the two values after the first null, as
            // with 96, fontWeightBold, -1.5 and 112 here.
            TextStyle materialH1 = TextStyles.copy(h1, 0L, com.bumptech.glide.e_2.r(96), fontWeightBold, null, com.bumptech.glide.e_2.q(-1.5), com.bumptech.glide.e_2.r(112), null, 16646009);
            TextStyle materialH2 = TextStyles.copy(h2, 0L, com.bumptech.glide.e_2.r(60), fontWeightBold, null, com.bumptech.glide.e_2.q(-0.5), com.bumptech.glide.e_2.r(72), null, 16646009);
            TextStyle materialH3 = TextStyles.copy(h3, 0L, com.bumptech.glide.e_2.r(48), fontWeightNormal, null, com.bumptech.glide.e_2.r(0), com.bumptech.glide.e_2.r(56), null, 16646009);
            TextStyle materialH4 = TextStyles.copy(h4, 0L, com.bumptech.glide.e_2.r(34), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.25), com.bumptech.glide.e_2.r(36), null, 16646009);
            TextStyle materialH5 = TextStyles.copy(h5, 0L, com.bumptech.glide.e_2.r(24), fontWeightNormal, null, com.bumptech.glide.e_2.r(0), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialH6 = TextStyles.copy(h6, 0L, com.bumptech.glide.e_2.r(20), fontWeightMedium, null, com.bumptech.glide.e_2.q(0.15), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialSubtitle1 = TextStyles.copy(subtitle1, 0L, com.bumptech.glide.e_2.r(16), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.15), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialSubtitle2 = TextStyles.copy(subtitle2, 0L, com.bumptech.glide.e_2.r(14), fontWeightMedium, null, com.bumptech.glide.e_2.q(0.1), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialBody1 = TextStyles.copy(body1LetterSpacing, 0L, com.bumptech.glide.e_2.r(16), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.5), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialBody2 = TextStyles.copy(body1AutoSpreadSpan, 0L, com.bumptech.glide.e_2.r(14), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.25), com.bumptech.glide.e_2.r(20), null, 16646009);
            TextStyle materialButton = TextStyles.copy(body2LetterSpacing, 0L, com.bumptech.glide.e_2.r(14), fontWeightMedium, null, com.bumptech.glide.e_2.q(1.25), com.bumptech.glide.e_2.r(16), null, 16646009);
            TextStyle materialCaption = TextStyles.copy(button, 0L, com.bumptech.glide.e_2.r(12), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.4), com.bumptech.glide.e_2.r(16), null, 16646009);
            TextStyle materialOverline = TextStyles.copy(caption, 0L, com.bumptech.glide.e_2.r(10), fontWeightNormal, null, com.bumptech.glide.e_2.q(1.5), com.bumptech.glide.e_2.r(16), null, 16646009);

            // Each of the thirteen material styles is rebuilt below with the system default family
            // returned by FontFamily.Default.
            SystemFontFamily androidFontPlatform = FontFamily.Companion.getDefault();
            TextStyle androidH1 = TextStyles.withFontFamily(materialH1, androidFontPlatform);
            TextStyle androidH2 = TextStyles.withFontFamily(materialH2, androidFontPlatform);
            TextStyle androidH3 = TextStyles.withFontFamily(materialH3, androidFontPlatform);
            TextStyle androidH4 = TextStyles.withFontFamily(materialH4, androidFontPlatform);
            TextStyle androidH5 = TextStyles.withFontFamily(materialH5, androidFontPlatform);
            TextStyle androidH6 = TextStyles.withFontFamily(materialH6, androidFontPlatform);
            TextStyle androidSubtitle1 = TextStyles.withFontFamily(materialSubtitle1, androidFontPlatform);
            TextStyle androidSubtitle2 = TextStyles.withFontFamily(materialSubtitle2, androidFontPlatform);
            TextStyle androidBody1 = TextStyles.withFontFamily(materialBody1, androidFontPlatform);
            TextStyle androidBody2 = TextStyles.withFontFamily(materialBody2, androidFontPlatform);
            TextStyle androidButton = TextStyles.withFontFamily(materialButton, androidFontPlatform);
            TextStyle androidCaption = TextStyles.withFontFamily(materialCaption, androidFontPlatform);
            TextStyle androidOverline = TextStyles.withFontFamily(materialOverline, androidFontPlatform);

            // Each text appearance attribute is checked (getResourceIdOrThrow throws when the theme
            // does not set it) before its resource id is read.
            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline1);
            // The same index is read a second time with 0 as fallback, and parseTextAppearance
            // gets that id with the shared density and null as its last argument; the other twelve
            // appearances repeat this pattern.
            TextStyle headline1 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline1, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline2);
            TextStyle headline2 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline2, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline3);
            TextStyle headline3 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline3, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline4);
            TextStyle headline4 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline4, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline5);
            TextStyle headline5 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline5, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline6);
            TextStyle headline6 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline6, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle1);
            TextStyle subtitle1Attr = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle1, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle2);
            TextStyle subtitle2Attr = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle2, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody1);
            TextStyle body1 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody1, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody2);
            TextStyle body2 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody2, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceButton);
            TextStyle button1 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceButton, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceCaption);
            TextStyle caption1 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceCaption, 0), density, null);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceOverline);
            TextStyle overline1 = ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceOverline, 0), density, null);

            int textAppearanceBody3 = defaults.ThemeDefaults.value;

            androidH1.merge(headline1);
            androidH2.merge(headline2);
            androidH3.merge(headline3);
            androidH4.merge(headline4);
            androidH5.merge(headline5);
            androidH6.merge(headline6);
            androidSubtitle1.merge(subtitle1Attr);
            androidSubtitle2.merge(subtitle2Attr);
            androidBody1.merge(body1);
            androidBody2.merge(body2);
            androidButton.merge(button1);
            androidCaption.merge(caption1);
            androidOverline.merge(overline1);

            // Each shape size is checked the same way, then parsed with the current layout
            // direction and the matching fallbackShapes entry.
            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceSmallComponent);
            CornerBasedShape small = ServiceBinder.parseShapeAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceSmallComponent, 0), layoutDirection, fallbackShapes.small);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceMediumComponent);
            CornerBasedShape medium = ServiceBinder.parseShapeAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceMediumComponent, 0), layoutDirection, fallbackShapes.medium);

            TypedArrayKt.getResourceIdOrThrow(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceLargeComponent);
            CornerBasedShape large = ServiceBinder.parseShapeAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceLargeComponent, 0), layoutDirection, fallbackShapes.large);

            // Shapes are passed in small, medium, large order.
            ShapeSet themeShapes = new ShapeSet(small, medium, large);
            // Releases the TypedArray; it must come after the last read, since a recycled array
            // may not be read again.
            themeAttrs.recycle();

            // Reading LocalConfiguration ties this composition to configuration changes, so a new
            // screen width re-runs the bucket choice below.
            Configuration configuration = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            int screenWidthDp = configuration.screenWidthDp;

            // Size bucket chosen by the screen width in dp
            ItemComparator themeColor;
            // Widths are tested from the smallest bound up: 320 selects compactColor, 360 falls to
            // mediumColor, 600 is still expandedColor and 601 or more gives largeColor.
            if (screenWidthDp <= 320) {
                themeColor = ThemeColor.compactColor;
            } else if (screenWidthDp <= 480) {
                themeColor = ThemeColor.mediumColor;
            } else if (screenWidthDp <= 600) {
                themeColor = ThemeColor.expandedColor;
            } else {
                themeColor = ThemeColor.largeColor;
            }

            // The colors, shapes and caller content go into a PageContentLambda, which is passed
            // with a fixed key to f_2.c, whose result is ProvideThemeColor's content; the 48 flags
            // become part of its $dirty.
            ProvideThemeColor(themeColor, f_2.c(-28437633,
                    new PageContentLambda(themeColors, themeShapes, content, 2), $composer), $composer, 48);
        } else {
            // Skipped: the group's previous output is kept and no theme attribute is read again.
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the group can invalidate it; otherwise
        // the object built from content and $changed is registered so the runtime can re-run this
        // function with the same arguments.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new z0_2(content, $changed, 2));
        }
    }

    /**
     * Remembers themeColor in this group's slot and provides the remembered value through shapes
     * while passing content on. ComposeTheme calls it with $changed 48.
     */
    public static void ProvideThemeColor(ItemComparator themeColor, ComposableLambdaImpl content, Composer composer, int $changed) {
        Composer $composer = composer;
        $composer.startRestartGroup(-1791202532);

        // Bit 4 is set when $composer.changed(themeColor) is true and bit 2 otherwise, and the caller's
        // $changed is merged in. With $changed 48, that gives 52 or 50.
        int $dirty = ($composer.changed(themeColor) ? 4 : 2) | $changed;

        // With $dirty 52 (themeColor changed), 52 & 19 is 16, not 18, so the body runs; with 50,
        // 50 & 19 is 18 and the body may be skipped when the composer allows skipping.
        if ($composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            // rememberedValue returns this group's stored slot, or Composer.Empty on the first
            // composition. With $dirty 52, 52 & 14 is 4, so the new themeColor is stored.
            Object rememberedColor = $composer.rememberedValue();
            // themeColor is stored and used when nothing is remembered yet or when it has
            // changed since the last call, so a different themeColor replaces the stored one.
            if (($dirty & 14) == 4 || rememberedColor == Composer.Companion.getEmpty()) {
                $composer.updateRememberedValue(themeColor);
                rememberedColor = themeColor;
            }

            // The slot is only written with an ItemComparator above, so this cast holds for values
            // stored by this group.
            ItemComparator resolved = (ItemComparator) rememberedColor;
            // shapes.provides(resolved) pairs the remembered value with the shapes local; it goes
            // with content and flags 56 into v_2.a.
            v_2.a(shapes.provides(resolved), content, $composer, 56);
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a re-run with the original themeColor, content and $changed.
            endRestartGroup.updateScope(new androidx.compose.foundation.lazy.layout.v_2(themeColor, content, $changed, 7));
        }
    }
}
