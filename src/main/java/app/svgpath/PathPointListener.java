/*
 * Receives a sequence of points, with start and end callbacks around them.
 */
package app.svgpath;

public interface PathPointListener {
  void point(float f, float f2);

  void startPoints();

  void endPoints();
}
