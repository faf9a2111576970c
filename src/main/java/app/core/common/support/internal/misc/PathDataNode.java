/*
 * Turns parsed path-data commands into an android.graphics.Path. Each PathDataNode holds one
 * command letter and its numbers. toPath walks an array of nodes in order and carries the current
 * point, the last control point and the current subpath start from node to node, so relative,
 * smooth and close commands resolve against earlier ones. Arc commands go through arcToBezier,
 * which solves the ellipse in unit-circle space and appends it as cubic curves of at most 45
 * degrees each.
 */
package app.core.common.support.internal.misc;

import android.graphics.Path;
import android.util.Log;

public class PathDataNode {
    /**
     * Flat list of numbers read in groups whose size toPath picks from type: 7 for arcs, 6 for
     * cubics, 4 for quadratic and smooth cubics, 1 for H and V, and 2 otherwise. Extra groups
     * repeat the command, so 'L' with four numbers draws two lines.
     */
    public float[] params;
    /**
     * Path command letter; uppercase takes absolute coordinates, and lowercase takes offsets from
     * the current point.
     */
    public char type;

    /**
     * Keeps the array reference itself; toPath reads params directly when drawing.
     */
    public PathDataNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /**
     * Appends an elliptical arc from (cx, cy) to (a, b) with radii rx and ry, rotated by angle degrees,
     * as a series of cubic Bezier segments.
     */
    public static void arcToBezier(Path p, float cx, float cy, float a, float b, float rx, float ry, float angle, boolean largeArcFlag, boolean sweepFlag) {
        // Endpoints are rotated by -angle and divided by the radii, which turns the ellipse into a
        // unit circle. The circle's center is found there from the chord, then mapped back, and
        // the sweep is drawn segment by segment.
        double thetaRadians = Math.toRadians(angle);
        double cosTheta = Math.cos(thetaRadians);
        double sinTheta = Math.sin(thetaRadians);
        // e1x/e1y start as the arc's start point and then hold each segment's start as the loop
        // advances.
        double e1x = cx;
        double e1y = cy;
        double radiusX = rx;
        // start and end points in the unit-circle space of the ellipse
        double x0p = (e1y * sinTheta + e1x * cosTheta) / radiusX;
        double radiusY = ry;
        double y0p = (e1y * cosTheta + -cx * sinTheta) / radiusY;
        double endY = b;
        double x1p = (endY * sinTheta + a * cosTheta) / radiusX;
        double y1p = (endY * cosTheta + -a * sinTheta) / radiusY;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double midX = (x0p + x1p) / 2.0;
        double midY = (y0p + y1p) / 2.0;
        double distanceSquared = dy * dy + dx * dx;
        // Equal endpoints give no unique arc, so nothing is appended.
        if (distanceSquared == 0.0) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // On a unit circle the center sits s = sqrt(1/d - 1/4) times the chord, turned 90 degrees,
        // away from the chord midpoint. s² is negative when d > 4, meaning the endpoints are more
        // than one diameter apart and no ellipse with these radii reaches both.
        double discriminant = 1.0 / distanceSquared - 0.25;
        if (discriminant < 0.0) {
            Log.w("PathParser", "Points are too far apart " + distanceSquared);
            // Radii grow by sqrt(d)/1.99999, which makes the recomputed squared chord 1.99999²,
            // just under 4. For example, d = 9 gives scale ≈ 1.500008 and a new d ≈ 3.99996, so
            // the retry passes this check.
            float scale = (float) (Math.sqrt(distanceSquared) / 1.99999);
            arcToBezier(p, cx, cy, a, b, rx * scale, ry * scale, angle, largeArcFlag, sweepFlag);
            return;
        }
        double s = Math.sqrt(discriminant);
        double sdx = dx * s;
        double sdy = s * dy;
        double centerX;
        double centerY;
        // The two flags choose between the two circle centers on either side of the chord: equal
        // flags take the midpoint plus (-sdy, sdx), and differing flags take its mirror image.
        if (largeArcFlag == sweepFlag) {
            centerX = midX - sdy;
            centerY = midY + sdx;
        } else {
            centerX = midX + sdy;
            centerY = midY - sdx;
        }
        double eta1 = Math.atan2(y0p - centerY, x0p - centerX);
        double sweep = Math.atan2(y1p - centerY, x1p - centerX) - eta1;
        // Makes the sweep's sign match sweepFlag (positive when set) by going the other way round
        // the circle: -π/2 with sweepFlag true becomes 3π/2.
        if (sweepFlag != sweep >= 0.0) {
            if (sweep > 0.0) {
                sweep -= 6.283185307179586;
            } else {
                sweep += 6.283185307179586;
            }
        }
        // Center back in path space: multiplied by the radii, then rotated by +angle, which undoes
        // the mapping applied to the endpoints.
        double scaledCenterX = centerX * radiusX;
        double scaledCenterY = centerY * radiusY;
        double arcCenterX = scaledCenterX * cosTheta - scaledCenterY * sinTheta;
        double arcCenterY = scaledCenterY * cosTheta + scaledCenterX * sinTheta;
        // One cubic for each π/4 of sweep or part of it: a sweep of 1 radian gives ceil(1.27) = 2
        // segments of 0.5 radian each.
        int numSegments = (int) Math.ceil(Math.abs(sweep * 4.0 / 3.141592653589793));
        double co = Math.cos(thetaRadians);
        double si = Math.sin(thetaRadians);
        double cosEta1 = Math.cos(eta1);
        double sinEta1 = Math.sin(eta1);
        double negRadiusX = -radiusX;
        double negRxCos = negRadiusX * co;
        double rySin = radiusY * si;
        // ep1 is the ellipse's derivative at eta1, the rotation of (-rx sin η, ry cos η); it sets
        // the direction of the first control point.
        double ep1x = negRxCos * sinEta1 - rySin * cosEta1;
        double negRxSin = negRadiusX * si;
        double ryCos = radiusY * co;
        double ep1y = cosEta1 * ryCos + sinEta1 * negRxSin;
        double anglePerSegment = sweep / numSegments;
        int i = 0;
        while (i < numSegments) {
            double eta2 = eta1 + anglePerSegment;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            double e2x = radiusX * co * cosEta2 + arcCenterX - rySin * sinEta2;
            double e2y = ryCos * sinEta2 + (radiusX * si * cosEta2 + arcCenterY);
            double ep2x = negRxCos * sinEta2 - rySin * cosEta2;
            double ep2y = cosEta2 * ryCos + sinEta2 * negRxSin;
            double segmentAngle = eta2 - eta1;
            double tanHalf = Math.tan(segmentAngle / 2.0);
            double sinSegment = Math.sin(segmentAngle);
            // Handle length as a fraction of the tangent for a segment of angle Δ: sin Δ (sqrt(4 +
            // 3 tan²(Δ/2)) - 1) / 3. That is about 0.2651 for Δ = π/4 and 0.5486 for Δ = π/2. It
            // is signed, so negative sweeps need no special case.
            double alpha = (Math.sqrt(tanHalf * 3.0 * tanHalf + 4.0) - 1.0) * sinSegment / 3.0;
            p.rLineTo(0.0F, 0.0F);
            // Control points lie alpha along the tangent, forward from the segment start and
            // backward from its end; the end point is computed on the ellipse instead of being
            // copied from (a, b).
            p.cubicTo((float) (ep1x * alpha + e1x), (float) (ep1y * alpha + e1y), (float) (e2x - alpha * ep2x),
                    (float) (e2y - alpha * ep2y), (float) e2x, (float) e2y);
            i++;
            // The end point and its tangent become the next segment's start, so consecutive cubics
            // meet with a shared tangent.
            eta1 = eta2;
            ep1y = ep2y;
            ep1x = ep2x;
            e1x = e2x;
            e1y = e2y;
        }
    }

    public static void toPath(PathDataNode[] node, Path path) {
        // Slots hold the current point (0, 1), the last control point (2, 3) and the subpath start
        // (4, 5); all begin at the origin and carry over between nodes.
        float[] current = new float[6];
        // Starting at 'm' means a leading S, s, T or t finds no earlier curve and uses the current
        // point as its first control point.
        char previousCommand = 'm';
        int length = node.length;
        int i = 0;
        while (i < length) {
            char cmd = node[i].type;
            float[] val = node[i].params;
            float currentX = current[0];
            float currentY = current[1];
            float ctrlPointX = current[2];
            float ctrlPointY = current[3];
            float currentSegmentStartX = current[4];
            float currentSegmentStartY = current[5];
            int incr;
            // incr is the group size. The default of 2 covers M, m, L, l, T and t; an unlisted
            // letter also steps by 2 but draws nothing.
            switch (cmd) {
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incr = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incr = 4;
                    break;
                case 'Z':
                case 'z':
                    // Closing moves the current and control points back to the subpath start and
                    // opens a new contour there, so a following relative command starts from that
                    // point.
                    path.close();
                    currentX = currentSegmentStartX;
                    currentY = currentSegmentStartY;
                    ctrlPointX = currentSegmentStartX;
                    ctrlPointY = currentSegmentStartY;
                    path.moveTo(currentX, currentY);
                    incr = 2;
                    break;
                default:
                    incr = 2;
                    break;
            }
            int k = 0;
            // Each pass reads indices k to k + incr - 1, so params.length must be a multiple of
            // incr.
            while (k < val.length) {
                if (cmd == 'A') {
                    // Arc numbers are rx, ry, rotation in degrees, large-arc flag, sweep flag, end
                    // x and end y. A flag counts as set when nonzero, and the end point also
                    // becomes the control point.
                    arcToBezier(path, currentX, currentY, val[k + 5], val[k + 6], val[k + 0], val[k + 1], val[k + 2], val[k + 3] != 0.0f, val[k + 4] != 0.0f);
                    currentX = val[k + 5];
                    currentY = val[k + 6];
                    ctrlPointY = currentY;
                    ctrlPointX = currentX;
                } else if (cmd == 'C') {
                    path.cubicTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                    currentX = val[k + 4];
                    currentY = val[k + 5];
                    // C keeps its second control point so that a following S can mirror it.
                    ctrlPointX = val[k + 2];
                    ctrlPointY = val[k + 3];
                } else if (cmd == 'H') {
                    path.lineTo(val[k + 0], currentY);
                    currentX = val[k + 0];
                } else if (cmd == 'Q') {
                    path.quadTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                    currentX = val[k + 2];
                    currentY = val[k + 3];
                    // Q keeps its only control point for a following T to mirror.
                    float ctrlPointX2 = val[k + 0];
                    ctrlPointY = val[k + 1];
                    ctrlPointX = ctrlPointX2;
                } else if (cmd == 'V') {
                    path.lineTo(currentX, val[k + 0]);
                    currentY = val[k + 0];
                } else if (cmd == 'a') {
                    arcToBezier(path, currentX, currentY, val[k + 5] + currentX, val[k + 6] + currentY, val[k + 0], val[k + 1], val[k + 2], val[k + 3] != 0.0f, val[k + 4] != 0.0f);
                    currentX += val[k + 5];
                    currentY += val[k + 6];
                    ctrlPointX = currentX;
                    ctrlPointY = currentY;
                } else if (cmd == 'c') {
                    path.rCubicTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                    // The absolute control point is taken from the old current point, so these two
                    // lines must stay ahead of the two that advance current.
                    ctrlPointX = currentX + val[k + 2];
                    ctrlPointY = currentY + val[k + 3];
                    currentX += val[k + 4];
                    currentY += val[k + 5];
                } else if (cmd == 'h') {
                    path.rLineTo(val[k + 0], 0.0f);
                    currentX += val[k + 0];
                } else if (cmd != 'q') {
                    if (cmd == 'v') {
                        path.rLineTo(0.0f, val[k + 0]);
                        currentY += val[k + 0];
                    } else if (cmd != 'L') {
                        if (cmd != 'M') {
                            if (cmd == 'S') {
                                float reflectiveCtrlPointX = currentX;
                                float reflectiveCtrlPointY = currentY;
                                // Mirrors the last cubic control point through the current point,
                                // but only after C, c, S or s: current (10, 10) with control (6,
                                // 8) gives (14, 12).
                                if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                    reflectiveCtrlPointX = (currentX * 2.0f) - ctrlPointX;
                                    reflectiveCtrlPointY = (currentY * 2.0f) - ctrlPointY;
                                }
                                path.cubicTo(reflectiveCtrlPointX, reflectiveCtrlPointY, val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                                float ctrlPointX3 = val[k + 0];
                                float ctrlPointY2 = val[k + 1];
                                float currentX3 = val[k + 2];
                                currentY = val[k + 3];
                                ctrlPointX = ctrlPointX3;
                                currentX = currentX3;
                                ctrlPointY = ctrlPointY2;
                            } else if (cmd == 'T') {
                                float reflectiveCtrlPointX2 = currentX;
                                float reflectiveCtrlPointY2 = currentY;
                                if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                    reflectiveCtrlPointX2 = (currentX * 2.0f) - ctrlPointX;
                                    reflectiveCtrlPointY2 = (currentY * 2.0f) - ctrlPointY;
                                }
                                path.quadTo(reflectiveCtrlPointX2, reflectiveCtrlPointY2, val[k + 0], val[k + 1]);
                                // T stores the mirrored point as its own control, so a run of T
                                // commands keeps reflecting.
                                float ctrlPointX4 = reflectiveCtrlPointX2;
                                float ctrlPointY3 = reflectiveCtrlPointY2;
                                float currentX4 = val[k + 0];
                                float currentY3 = val[k + 1];
                                ctrlPointY = ctrlPointY3;
                                ctrlPointX = ctrlPointX4;
                                currentX = currentX4;
                                currentY = currentY3;
                            } else if (cmd == 'l') {
                                path.rLineTo(val[k + 0], val[k + 1]);
                                currentX += val[k + 0];
                                currentY += val[k + 1];
                            } else if (cmd != 'm') {
                                if (cmd == 's') {
                                    // Relative form: the mirrored point is an offset, current
                                    // minus control, which stays 0 (the current point) when no
                                    // cubic came before.
                                    float reflectiveCtrlPointX3 = 0.0f;
                                    float reflectiveCtrlPointY4 = 0.0f;
                                    if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                                        reflectiveCtrlPointX3 = currentX - ctrlPointX;
                                        reflectiveCtrlPointY4 = currentY - ctrlPointY;
                                    }
                                    path.rCubicTo(reflectiveCtrlPointX3, reflectiveCtrlPointY4, val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                                    ctrlPointX = currentX + val[k + 0];
                                    ctrlPointY = currentY + val[k + 1];
                                    currentX += val[k + 2];
                                    currentY += val[k + 3];
                                } else if (cmd == 't') {
                                    float reflectiveCtrlPointX4 = 0.0f;
                                    float reflectiveCtrlPointY5 = 0.0f;
                                    if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                                        reflectiveCtrlPointX4 = currentX - ctrlPointX;
                                        reflectiveCtrlPointY5 = currentY - ctrlPointY;
                                    }
                                    path.rQuadTo(reflectiveCtrlPointX4, reflectiveCtrlPointY5, val[k + 0], val[k + 1]);
                                    ctrlPointX = currentX + reflectiveCtrlPointX4;
                                    ctrlPointY = currentY + reflectiveCtrlPointY5;
                                    currentX += val[k + 0];
                                    currentY += val[k + 1];
                                }
                            } else {
                                currentX += val[k + 0];
                                currentY += val[k + 1];
                                // Only the first group of an m node moves and resets the subpath
                                // start; later groups draw relative lines.
                                if (k > 0) {
                                    path.rLineTo(val[k + 0], val[k + 1]);
                                } else {
                                    path.rMoveTo(val[k + 0], val[k + 1]);
                                    currentSegmentStartX = currentX;
                                    currentSegmentStartY = currentY;
                                }
                            }
                        } else {
                            currentX = val[k + 0];
                            currentY = val[k + 1];
                            // Same rule in absolute form: M with [0, 0, 10, 10] moves to (0, 0)
                            // and then draws a line to (10, 10).
                            if (k > 0) {
                                path.lineTo(val[k + 0], val[k + 1]);
                            } else {
                                path.moveTo(currentX, currentY);
                                currentSegmentStartX = currentX;
                                currentSegmentStartY = currentY;
                            }
                        }
                    } else {
                        path.lineTo(val[k + 0], val[k + 1]);
                        currentX = val[k + 0];
                        currentY = val[k + 1];
                    }
                } else {
                    path.rQuadTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlPointX = currentX + val[k + 0];
                    ctrlPointY = currentY + val[k + 1];
                    currentX += val[k + 2];
                    currentY += val[k + 3];
                }
                k += incr;
                // Updated per group, so the second group in an S node mirrors the first group's
                // control point.
                previousCommand = cmd;
            }
            current[0] = currentX;
            current[1] = currentY;
            current[2] = ctrlPointX;
            current[3] = ctrlPointY;
            current[4] = currentSegmentStartX;
            current[5] = currentSegmentStartY;
            // Set even when the node has no numbers, so after Z a smooth command no longer counts
            // the earlier curve.
            previousCommand = node[i].type;
            i++;
        }
    }
}
