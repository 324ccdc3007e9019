package g4;

/**
 * A text alignment as the app's composables box it (Compose's TextAlign value: 1 left, 2 right,
 * 3 center, 4 justify, 5 start, 6 end); app.anim.h2_2 hands it on to the text.
 */
public final class TextAlignValue {
    public final int a;

    public TextAlignValue(int value) {
        this.a = value;
    }
}
