package app.svgpath;

/**
 * Each segment command comes in an Abs and a Rel form with matching parameters. Horizontal and
 * vertical lineto take a single coordinate.
 */
public interface PathBuilder {
  /**
   * The two booleans sit between the third and the fourth float, so argument order matters.
   */
  void arcAbs(float f, float f2, float f3, boolean z, boolean z2, float f4, float f5);

  void arcRel(float f, float f2, float f3, boolean z, boolean z2, float f4, float f5);

  void closePath();

  void curvetoCubicAbs(float f, float f2, float f3, float f4, float f5, float f6);

  void curvetoCubicRel(float f, float f2, float f3, float f4, float f5, float f6);

  void curvetoCubicSmoothAbs(float f, float f2, float f3, float f4);

  void curvetoCubicSmoothRel(float f, float f2, float f3, float f4);

  void curvetoQuadraticAbs(float f, float f2, float f3, float f4);

  void curvetoQuadraticRel(float f, float f2, float f3, float f4);

  void curvetoQuadraticSmoothAbs(float f, float f2);

  void curvetoQuadraticSmoothRel(float f, float f2);

  void endPath();

  void linetoAbs(float f, float f2);

  void linetoHorizontalAbs(float f);

  void linetoHorizontalRel(float f);

  void linetoRel(float f, float f2);

  void linetoVerticalAbs(float f);

  void linetoVerticalRel(float f);

  void movetoAbs(float f, float f2);

  void movetoRel(float f, float f2);

  void startPath();
}
