package app.collect;

import java.util.HashMap;

/**
 * References by key.
 */
public class BoardView extends HashMap<Object, Object> {
}
