package zl;

/** A track whose info gives its order among tracks (androidx.viewpager.widget.e_2 kinds 4, 5). */
public final class Track {
    public final Info info;

    public Track(Info info) {
        this.info = info;
    }

    public final Info getInfo() {
        return this.info;
    }

    /** The track's place among its siblings. */
    public static final class Info {
        public final int order;

        public Info(int order) {
            this.order = order;
        }
    }
}
