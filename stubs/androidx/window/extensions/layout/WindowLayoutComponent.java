package androidx.window.extensions.layout;

/**
 * Stands in for the device's window extensions (androidx.window.extensions, shipped by the phone's
 * maker and not served as a library): the window layout component the served window library's
 * backends are built on. Only the type is named (androidx.compose.runtime.g0_2 kind 2); here no
 * device provides the extensions, so the window library's provider finds none and no backend is made.
 */
public interface WindowLayoutComponent {
}
