/*
 * Object pool contract: acquire hands out an instance, and release takes one back and reports
 * whether it was accepted.
 */
package app.pool;

public interface Pool {
    Object acquire();

    boolean release(Object obj);
}
