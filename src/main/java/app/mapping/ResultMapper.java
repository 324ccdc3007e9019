package app.mapping;

import java.util.List;

/**
 * A parsed result that can be copied keeping only the given keys.
 */
public interface ResultMapper {
    Object copy(List keys);
}
