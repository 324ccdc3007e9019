/*
 * Defines the app's named text styles as public static constants, each built once at class load by
 * TextStyles.create from a TextSize step, a font weight and the shared font family taken from
 * AppTheme.typography. Reading baseTypo forces AppTheme's static initializer, and so its font
 * list, to run before any style here is created. The styles differ only in size, weight and the
 * last three arguments.
 */
package app.ui.theme;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

public abstract class AppTextStyles {

    /**
     * Static fields initialize in source order, so this must stay above every create call; moved
     * below them, each style would receive a null family.
     */
    private static final FontFamily baseTypo = AppTheme.typography;

    public static final TextStyle largeTitle = TextStyles.create(
            TextSize.XXXL.size,
            FontWeight.Companion.getNormal(),
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle titleLarge = TextStyles.create(
            TextSize.XXL.size,
            FontWeight.Companion.getMedium(),
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle titleMedium = TextStyles.create(
            TextSize.XL.size,
            FontWeight.Companion.getMedium(),
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle titleSmall = TextStyles.create(
            TextSize.L.size,
            FontWeight.Companion.getMedium(),
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle bodyLarge = TextStyles.create(
            TextSize.M.size,
            FontWeight.Companion.getMedium(),
            baseTypo,
            0L, 0L, 16777177
    );

    /**
     * bodyMedium is the only constant that sets the fourth argument instead of the fifth, and the
     * only one passing 16777049 last.
     */
    public static final TextStyle bodyMedium = TextStyles.create(
            TextSize.S.size,
            FontWeight.Companion.getMedium(),
            baseTypo,
            com.bumptech.glide.e_2.q(0.6),
            0L, 16777049
    );

    /**
     * Styles that set the fifth argument and leave the fourth at 0L, as here and in labelMedium
     * and labelSmall, all pass 16646105, while those leaving both at 0L pass 16777177.
     */
    public static final TextStyle bodySmall = TextStyles.create(
            TextSize.L.size,
            FontWeight.Companion.getMedium(),
            baseTypo,
            0L, com.bumptech.glide.e_2.q(21.28), 16646105
    );

    public static final TextStyle labelLarge = TextStyles.create(
            TextSize.L.size,
            FontWeight.Companion.getNormal(),
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle labelMedium = TextStyles.create(
            TextSize.M.size,
            FontWeight.Companion.getMedium(),
            baseTypo,
            0L, com.bumptech.glide.e_2.r(20), 16646105
    );

    public static final TextStyle labelSmall = TextStyles.create(
            TextSize.M.size,
            FontWeight.Companion.getNormal(),
            baseTypo,
            0L, com.bumptech.glide.e_2.r(20), 16646105
    );

    public static final TextStyle caption = TextStyles.create(
            TextSize.S.size,
            FontWeight.Companion.getNormal(),
            baseTypo,
            0L, 0L, 16777177
    );

    static {
        TextStyles.create(
                TextSize.S.size,
                FontWeight.Companion.getNormal(),
                baseTypo,
                0L, 0L, 16777177
        );

        TextStyles.create(
                TextSize.S.size,
                FontWeight.Companion.getMedium(),
                baseTypo,
                0L, com.bumptech.glide.e_2.q(15.96), 16646105
        );

        TextStyles.create(
                TextSize.S.size,
                FontWeight.Companion.getSemiBold(),
                baseTypo,
                0L, com.bumptech.glide.e_2.q(15.96), 16646105
        );

        TextStyles.create(
                TextSize.XS.size,
                FontWeight.Companion.getNormal(),
                baseTypo,
                0L, 0L, 16777177
        );
    }
}
