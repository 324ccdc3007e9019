package app.ui.theme;

import androidx.compose.ui.text.TextStyle;

import app.state2.FontSet;
import app.state2.Weight;

public abstract class AppTextStyles {

    /**
     * This must stay above the styles below. Static fields initialize in text order, so moving it
     * lower would leave it null when they are built. Reading it also triggers AppTheme's static
     * initializer.
     */
    private static final FontSet baseTypo = AppTheme.typography;

    /**
     * Every style shares AppTheme.typography and differs in TextSize entry, Weight and the spacing
     * values.
     */
    public static final TextStyle largeTitle = new TextStyle(
            TextSize.XXXL.size,
            Weight.normal,
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle titleLarge = new TextStyle(
            TextSize.XXL.size,
            Weight.medium,
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle titleMedium = new TextStyle(
            TextSize.XL.size,
            Weight.medium,
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle titleSmall = new TextStyle(
            TextSize.L.size,
            Weight.medium,
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle bodyLarge = new TextStyle(
            TextSize.M.size,
            Weight.medium,
            baseTypo,
            0L, 0L, 16777177
    );

    /**
     * Here 0.6 is passed in the fourth position, while other styles that set one spacing value put
     * it in the fifth.
     */
    public static final TextStyle bodyMedium = new TextStyle(
            TextSize.S.size,
            Weight.medium,
            baseTypo,
            com.bumptech.glide.e_2.q(0.6),
            0L, 16777049
    );

    /**
     * A 21.28 value goes in the fifth position, the same slot where labelMedium and labelSmall
     * pass 20.
     */
    public static final TextStyle bodySmall = new TextStyle(
            TextSize.L.size,
            Weight.medium,
            baseTypo,
            0L, com.bumptech.glide.e_2.q(21.28), 16646105
    );

    public static final TextStyle labelLarge = new TextStyle(
            TextSize.L.size,
            Weight.normal,
            baseTypo,
            0L, 0L, 16777177
    );

    public static final TextStyle labelMedium = new TextStyle(
            TextSize.M.size,
            Weight.medium,
            baseTypo,
            0L, com.bumptech.glide.e_2.r(20), 16646105
    );

    public static final TextStyle labelSmall = new TextStyle(
            TextSize.M.size,
            Weight.normal,
            baseTypo,
            0L, com.bumptech.glide.e_2.r(20), 16646105
    );

    public static final TextStyle caption = new TextStyle(
            TextSize.S.size,
            Weight.normal,
            baseTypo,
            0L, 0L, 16777177
    );

    static {
        new TextStyle(
                TextSize.S.size,
                Weight.normal,
                baseTypo,
                0L, 0L, 16777177
        );

        new TextStyle(
                TextSize.S.size,
                Weight.medium,
                baseTypo,
                0L, com.bumptech.glide.e_2.q(15.96), 16646105
        );

        new TextStyle(
                TextSize.S.size,
                Weight.semiBold,
                baseTypo,
                0L, com.bumptech.glide.e_2.q(15.96), 16646105
        );

        new TextStyle(
                TextSize.XS.size,
                Weight.normal,
                baseTypo,
                0L, 0L, 16777177
        );
    }
}
