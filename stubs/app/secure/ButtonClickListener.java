// Stands in for the app shield's listener type (outside code that can't be had here), the one listener
// NativeLoader.attach hands to native code.
package app.secure;

public interface ButtonClickListener {
}
