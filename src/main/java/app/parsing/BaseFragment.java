package app.parsing;

import app.gradient.GradientParser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the keyframes of one animated property with the animation library's own keyframes reader
 * (a static or animated value, each keyframe read by the given value reader at the given scale).
 */
public final class BaseFragment {
    private static Method keyframesParse;

    private BaseFragment() {
    }

    public static ArrayList parse(JsonReader reader, LottieComposition composition, float scale, Object valueParser,
                                  boolean multiDimensional) {
        Object parser = valueParser instanceof GradientParser
                ? new GradientColorParser(((GradientParser) valueParser).stopCount) : valueParser;
        try {
            if (keyframesParse == null) {
                // The library keeps its keyframes reader and the value reader type package-private.
                Class<?> keyframes = Class.forName("com.airbnb.lottie.parser.KeyframesParser");
                Class<?> valueReader = Class.forName("com.airbnb.lottie.parser.ValueParser");
                Method method = keyframes.getDeclaredMethod("parse", JsonReader.class, LottieComposition.class,
                        float.class, valueReader, boolean.class);
                method.setAccessible(true);
                keyframesParse = method;
            }
            return new ArrayList((List) keyframesParse.invoke(null, reader, composition, scale, parser, multiDimensional));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
