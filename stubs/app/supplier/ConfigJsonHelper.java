// Stands in for Firebase Sessions (firebase-sessions is not served): the fetcher of the remote sessions settings (only the type).
package app.supplier;

public interface ConfigJsonHelper {
}
