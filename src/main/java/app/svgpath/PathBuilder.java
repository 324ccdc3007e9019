/*
 * Declares the receiver for a parsed SVG-style path, with start and end callbacks around one
 * method per drawing command. Most commands come as an absolute and a relative pair taking the
 * same coordinates. The smooth curve variants take fewer control points than the full ones.
 * Horizontal and vertical line commands carry just one coordinate. The order in which callers
 * invoke these methods is set by them, not by this interface.
 */
package app.svgpath;

public interface PathBuilder {
  void arcAbs(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y);

  void arcRel(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y);

  void closePath();

  void curvetoCubicAbs(float x1, float y1, float x2, float y2, float x, float y);

  void curvetoCubicRel(float x1, float y1, float x2, float y2, float x, float y);

  void curvetoCubicSmoothAbs(float x2, float y2, float x, float y);

  void curvetoCubicSmoothRel(float x2, float y2, float x, float y);

  void curvetoQuadraticAbs(float x1, float y1, float x, float y);

  void curvetoQuadraticRel(float x1, float y1, float x, float y);

  void curvetoQuadraticSmoothAbs(float x, float y);

  void curvetoQuadraticSmoothRel(float x, float y);

  void endPath();

  void linetoAbs(float x, float y);

  void linetoHorizontalAbs(float x);

  void linetoHorizontalRel(float x);

  void linetoRel(float x, float y);

  void linetoVerticalAbs(float y);

  void linetoVerticalRel(float y);

  void movetoAbs(float x, float y);

  void movetoRel(float x, float y);

  void startPath();
}
