package app.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * The values handed on with a name.
 */
public class DSProviderCallback {
    public final List<Object> items = new ArrayList<>();
}
