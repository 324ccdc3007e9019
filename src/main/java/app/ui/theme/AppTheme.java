package app.ui.theme;

import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;

import androidx.compose.foundation.lazy.layout.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j3_2;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import com.sc.mobile.android.market.R;

import app.anim.BoundState;
import app.anim.ButtonClickListener;
import app.anim.ShapeSet;
import app.anim.TypographyDefaults;
import app.locals.LocalProvider;
import app.state2.FamilyDefaults;
import app.state2.SystemFamily;
import app.tnc.ui.PageContentLambda;
import composition.ComposableContent;
import platform.BoardView;

/**
 * Adapts the host's Material Components theme into Compose colors, typography and shapes, and
 * supplies the screen-width bucket to content.
 */
public abstract class AppTheme {

    public static final FontFamily typography;
    public static final j3_2 shapes;

    static {
        // The regular face passes no Weight, while the medium and bold faces pass theirs.
        Font[] fonts = {
                TextStyles.font(R.font.sc_prosper_sans_regular, null, 0, 14),
                TextStyles.font(R.font.sc_prosper_sans_medium, FontWeight.Companion.getMedium(), 0, 12),
                TextStyles.font(R.font.sc_prosper_sans_bold, FontWeight.Companion.getBold(), 0, 12)
        };

        typography = FontFamilyKt.FontFamily(java.util.Arrays.asList(fonts));
        // ProvideThemeColor passes the chosen width bucket through this value.
        shapes = new j3_2(new LocalProvider(2));
    }

    /**
     * Builds the theme from the host Context's theme attributes and then wraps content in
     * ProvideThemeColor. Every attribute comes from the Context's theme, so a Context whose theme
     * lacks the Material Components attributes fails at the check below.
     */
    public static void ComposeTheme(ComposableContent content, Composer composer, int $changed) {
        Composer $composer = (Composer) composer;
        $composer.startRestartGroup(-1091402);

        int $dirty = $changed;
        if ($composer.shouldExecute(($changed & 3) != 2, $dirty & 1)) {
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            unit.Direction layoutDirection = (unit.Direction) $composer.consume(BoardView.localLayoutDirection);
            ShapeSet fallbackShapes = defaults.FallbackShapes.shapes;

            unit.ScreenDensity density = metrics.DensityFactory.fromContext(context);

            BoundState themeColors;

            // All reads below use this TypedArray, so it must stay open until the last shape read.
            TypedArray themeAttrs = context.obtainStyledAttributes(
                    com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme);

            // The isMaterialTheme attribute is the marker for a Theme.MaterialComponents
            // descendant. Without it, this throws before any color is parsed.
            if (!themeAttrs.hasValue(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_isMaterialTheme)) {
                throw new IllegalArgumentException("createMdcTheme requires the host context's theme to extend Theme.MaterialComponents");
            }

            // The twelve colors are read in the same order as the BoundState arguments further
            // down.
            long primary = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorPrimary);
            long primaryVariant = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorPrimaryVariant);
            long onPrimary = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnPrimary);
            long secondary = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorSecondary);
            long secondaryVariant = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorSecondaryVariant);
            long onSecondary = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnSecondary);
            long background = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_android_colorBackground);
            long onBackground = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnBackground);
            long surface = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorSurface);
            long onSurface = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnSurface);
            long error = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorError);
            long onError = themeadapter.ServiceBinder.parseColor(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_colorOnError);

            // A theme that does not declare isLightTheme is treated as light. The two branches
            // differ only in the final flag.
            if (themeAttrs.getBoolean(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_isLightTheme, true)) {
                j3_2 defaultColors = ButtonClickListener.localColors;
                // The arguments are positional: seven base colors, then five "on" colors, then the
                // light flag. Swapping two of them still compiles but swaps the colors on screen.
                themeColors = new BoundState(
                        primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
                        onPrimary, onSecondary, onBackground, onSurface, onError, true);
            } else {
                j3_2 defaultColors = ButtonClickListener.localColors;
                themeColors = new BoundState(
                        primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
                        onPrimary, onSecondary, onBackground, onSurface, onError, false);
            }

            FontWeight fontWeightBold = FontWeight.Companion.getLight();
            FontWeight fontWeightNormal = FontWeight.Companion.getNormal();
            FontWeight fontWeightMedium = FontWeight.Companion.getMedium();

            TextStyle h1 = TypographyDefaults.baseStyle;
            TextStyle h2 = TypographyDefaults.baseStyle;
            TextStyle h3 = TypographyDefaults.baseStyle;
            TextStyle h4 = TypographyDefaults.baseStyle;
            TextStyle h5 = TypographyDefaults.baseStyle;
            TextStyle h6 = TypographyDefaults.baseStyle;
            TextStyle subtitle1 = TypographyDefaults.baseStyle;
            TextStyle subtitle2 = TypographyDefaults.baseStyle;
            TextStyle body1LetterSpacing = TypographyDefaults.baseStyle;
            TextStyle body1AutoSpreadSpan = TypographyDefaults.baseStyle;
            TextStyle body2LetterSpacing = TypographyDefaults.baseStyle;
            TextStyle button = TypographyDefaults.baseStyle;
            TextStyle caption = TypographyDefaults.baseStyle;

            // These numbers follow the Material 2 type scale. For example, H1 is 96 with -1.5
            // letter spacing and a 112 line height, and the overline is 10 with 1.5 and 16.
            TextStyle materialH1 = TextStyle.a(h1, 0L, com.bumptech.glide.e_2.r(96), fontWeightBold, null, com.bumptech.glide.e_2.q(-1.5), com.bumptech.glide.e_2.r(112), null, 16646009);
            TextStyle materialH2 = TextStyle.a(h2, 0L, com.bumptech.glide.e_2.r(60), fontWeightBold, null, com.bumptech.glide.e_2.q(-0.5), com.bumptech.glide.e_2.r(72), null, 16646009);
            TextStyle materialH3 = TextStyle.a(h3, 0L, com.bumptech.glide.e_2.r(48), fontWeightNormal, null, com.bumptech.glide.e_2.r(0), com.bumptech.glide.e_2.r(56), null, 16646009);
            TextStyle materialH4 = TextStyle.a(h4, 0L, com.bumptech.glide.e_2.r(34), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.25), com.bumptech.glide.e_2.r(36), null, 16646009);
            TextStyle materialH5 = TextStyle.a(h5, 0L, com.bumptech.glide.e_2.r(24), fontWeightNormal, null, com.bumptech.glide.e_2.r(0), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialH6 = TextStyle.a(h6, 0L, com.bumptech.glide.e_2.r(20), fontWeightMedium, null, com.bumptech.glide.e_2.q(0.15), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialSubtitle1 = TextStyle.a(subtitle1, 0L, com.bumptech.glide.e_2.r(16), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.15), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialSubtitle2 = TextStyle.a(subtitle2, 0L, com.bumptech.glide.e_2.r(14), fontWeightMedium, null, com.bumptech.glide.e_2.q(0.1), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialBody1 = TextStyle.a(body1LetterSpacing, 0L, com.bumptech.glide.e_2.r(16), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.5), com.bumptech.glide.e_2.r(24), null, 16646009);
            TextStyle materialBody2 = TextStyle.a(body1AutoSpreadSpan, 0L, com.bumptech.glide.e_2.r(14), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.25), com.bumptech.glide.e_2.r(20), null, 16646009);
            TextStyle materialButton = TextStyle.a(body2LetterSpacing, 0L, com.bumptech.glide.e_2.r(14), fontWeightMedium, null, com.bumptech.glide.e_2.q(1.25), com.bumptech.glide.e_2.r(16), null, 16646009);
            TextStyle materialCaption = TextStyle.a(button, 0L, com.bumptech.glide.e_2.r(12), fontWeightNormal, null, com.bumptech.glide.e_2.q(0.4), com.bumptech.glide.e_2.r(16), null, 16646009);
            TextStyle materialOverline = TextStyle.a(caption, 0L, com.bumptech.glide.e_2.r(10), fontWeightNormal, null, com.bumptech.glide.e_2.q(1.5), com.bumptech.glide.e_2.r(16), null, 16646009);

            // Every style gets the system font family before the theme's text appearances are
            // read.
            SystemFamily androidFontPlatform = FamilyDefaults.system;
            TextStyle androidH1 = TypographyDefaults.withFontFamily(materialH1, androidFontPlatform);
            TextStyle androidH2 = TypographyDefaults.withFontFamily(materialH2, androidFontPlatform);
            TextStyle androidH3 = TypographyDefaults.withFontFamily(materialH3, androidFontPlatform);
            TextStyle androidH4 = TypographyDefaults.withFontFamily(materialH4, androidFontPlatform);
            TextStyle androidH5 = TypographyDefaults.withFontFamily(materialH5, androidFontPlatform);
            TextStyle androidH6 = TypographyDefaults.withFontFamily(materialH6, androidFontPlatform);
            TextStyle androidSubtitle1 = TypographyDefaults.withFontFamily(materialSubtitle1, androidFontPlatform);
            TextStyle androidSubtitle2 = TypographyDefaults.withFontFamily(materialSubtitle2, androidFontPlatform);
            TextStyle androidBody1 = TypographyDefaults.withFontFamily(materialBody1, androidFontPlatform);
            TextStyle androidBody2 = TypographyDefaults.withFontFamily(materialBody2, androidFontPlatform);
            TextStyle androidButton = TypographyDefaults.withFontFamily(materialButton, androidFontPlatform);
            TextStyle androidCaption = TypographyDefaults.withFontFamily(materialCaption, androidFontPlatform);
            TextStyle androidOverline = TypographyDefaults.withFontFamily(materialOverline, androidFontPlatform);

            // Each text appearance is checked with checkAttribute before its resource id is read.
            // An unset attribute gives id 0 through getResourceId's default.
            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline1);
            TextStyle headline1 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline1, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline2);
            TextStyle headline2 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline2, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline3);
            TextStyle headline3 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline3, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline4);
            TextStyle headline4 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline4, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline5);
            TextStyle headline5 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline5, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline6);
            TextStyle headline6 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceHeadline6, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle1);
            TextStyle subtitle1Attr = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle1, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle2);
            TextStyle subtitle2Attr = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceSubtitle2, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody1);
            TextStyle body1 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody1, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody2);
            TextStyle body2 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceBody2, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceButton);
            TextStyle button1 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceButton, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceCaption);
            TextStyle caption1 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceCaption, 0), density, null);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceOverline);
            TextStyle overline1 = themeadapter.ServiceBinder.parseTextAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_textAppearanceOverline, 0), density, null);

            int textAppearanceBody3 = defaults.ThemeDefaults.value;

            // Each system-font style is paired here with the text appearance read from the theme
            // for the same slot.
            androidH1.c(headline1);
            androidH2.c(headline2);
            androidH3.c(headline3);
            androidH4.c(headline4);
            androidH5.c(headline5);
            androidH6.c(headline6);
            androidSubtitle1.c(subtitle1Attr);
            androidSubtitle2.c(subtitle2Attr);
            androidBody1.c(body1);
            androidBody2.c(body2);
            androidButton.c(button1);
            androidCaption.c(caption1);
            androidOverline.c(overline1);

            // Each shape read passes the matching FallbackShapes entry and the current layout
            // direction. The small, medium and large entries must stay matched to their
            // attributes.
            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceSmallComponent);
            shape.CornerShape small = themeadapter.ServiceBinder.parseShapeAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceSmallComponent, 0), layoutDirection, fallbackShapes.small);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceMediumComponent);
            shape.CornerShape medium = themeadapter.ServiceBinder.parseShapeAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceMediumComponent, 0), layoutDirection, fallbackShapes.medium);

            res.TypedArrays.checkAttribute(themeAttrs, com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceLargeComponent);
            shape.CornerShape large = themeadapter.ServiceBinder.parseShapeAppearance(context, themeAttrs.getResourceId(com.google.android.material.composethemeadapter.R.styleable.ComposeThemeAdapterMaterialTheme_shapeAppearanceLargeComponent, 0), layoutDirection, fallbackShapes.large);

            // Order is small, medium, large, which is the same order as the three reads above.
            ShapeSet themeShapes = new ShapeSet(small, medium, large);
            // This is the last use of themeAttrs, and a TypedArray must not be read after recycle.
            // Any new attribute read has to go above this line.
            themeAttrs.recycle();

            Configuration configuration = (Configuration) $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            int screenWidthDp = configuration.screenWidthDp;

            // Size bucket chosen by the screen width in dp
            ItemComparator themeColor;
            // The upper bounds are inclusive. 320 gives compact, 321–480 medium, 481–600 expanded
            // and 601 or more large, so a 360dp-wide screen is medium. If screenWidthDp is
            // undefined it reports 0, which falls into compact.
            if (screenWidthDp <= 320) {
                themeColor = ThemeColor.compactColor;
            } else if (screenWidthDp <= 480) {
                themeColor = ThemeColor.mediumColor;
            } else if (screenWidthDp <= 600) {
                themeColor = ThemeColor.expandedColor;
            } else {
                themeColor = ThemeColor.largeColor;
            }

            // The colors and shapes built above travel with content into PageContentLambda; the
            // width bucket is passed separately.
            ProvideThemeColor(themeColor, h2.f_2.c(-28437633,
                    new PageContentLambda(themeColors, themeShapes, content, 2), $composer), $composer, 48);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new z0_2(content, $changed, 2));
        }
    }

    /**
     * Supplies a width bucket through shapes to content.
     */
    public static void ProvideThemeColor(ItemComparator themeColor, ComposableContent content, Composer composer, int $changed) {
        Composer $composer = (Composer) composer;
        $composer.startRestartGroup(-1791202532);

        // Bit 4 is set when $composer.changed(themeColor) is true and bit 2 otherwise, and the caller's
        // $changed is merged in. With $changed 48, that gives 52 or 50.
        int $dirty = ($composer.changed(themeColor) ? 4 : 2) | $changed;

        // With the 48 passed by ComposeTheme, 52 & 19 = 16, so the first argument is true. 50 & 19
        // = 18, so the first argument is false and the else branch runs.
        if ($composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Object rememberedColor = $composer.rememberedValue();
            // themeColor is stored and used only when L() returns the o_2.a marker. Otherwise
            // whatever L() returned is used, so a different themeColor on a later call does not
            // replace it here.
            if (rememberedColor == Composer.Companion.getEmpty()) {
                $composer.updateRememberedValue(themeColor);
                rememberedColor = themeColor;
            }

            ItemComparator resolved = (ItemComparator) rememberedColor;
            // The value passed down is the one from L() or the newly stored one, not necessarily
            // the themeColor argument.
            v_2.a(shapes.a(resolved), content, $composer, 56);
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.foundation.lazy.layout.v_2(themeColor, content, $changed, 7));
        }
    }
}
