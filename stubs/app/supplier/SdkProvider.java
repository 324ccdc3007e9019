// Stands in for Firebase Sessions (firebase-sessions is not served): the logger session events are sent through (only the type).
package app.supplier;

public interface SdkProvider {
}
