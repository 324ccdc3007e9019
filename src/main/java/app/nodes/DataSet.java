package app.nodes;

import app.collect.BoardView;
import app.meet.ResultEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Nodes bound to references; listeners are told when new references arrive.
 */
public class DataSet {
    public final Map<Object, ItemNode> nodeIndex = new LinkedHashMap<>();
    public ItemNode current;
    public BoardView refs;
    private final List<Consumer<ResultEvent>> listeners = new ArrayList<>();

    public void addListener(Consumer<ResultEvent> listener) {
        listeners.add(listener);
    }

    public void emit(ResultEvent event) {
        for (Consumer<ResultEvent> listener : new ArrayList<>(listeners)) {
            listener.accept(event);
        }
    }
}
