package entity;

/**
 * One row of the feedback database's key-value table m_c (k the key, v the value), the entity its
 * DAO inserts (DispatchLambda kinds 7 and 8).
 */
public final class Record {
    public final String k;
    public final String v;

    public Record(String k, String v) {
        this.k = k;
        this.v = v;
    }
}
