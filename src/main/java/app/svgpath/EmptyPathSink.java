/*
 * Implements the point listener with every callback empty, shared through one static instance.
 */
package app.svgpath;

public final class EmptyPathSink implements PathPointListener {
  public static final EmptyPathSink EMPTY = new EmptyPathSink();

  @Override
  public void endPoints() {
  }

  @Override
  public void point(float f, float f2) {
  }

  @Override
  public void startPoints() {
  }
}
