/*
 * Abstract base that ties a shape spec of type S to drawing: subclasses draw edges, edge segments
 * and shadows on a Canvas and report their step and segment counts.
 */
package app.core.common.support.internal.misc;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ShapeTreatment<S extends ShapeSpec> {

  public ShapeTreatment(S shape) {
    this.shape = shape;
  }

  public abstract void drawEdge(Canvas canvas, float v);

  public abstract void drawEdgeSegment(
      Canvas canvas, Paint paint, float rightAngleAdjustment, float rightAngle, int edgeCount);

  public abstract void drawShadow(Canvas canvas, Paint paint);

  public abstract int getStepCount();

  public abstract int getSegmentCount();

  public S shape;
  /**
   * The constructor sets only shape and leaves this field null.
   */
  public TreatmentDrawable edgeTreatment;
}
