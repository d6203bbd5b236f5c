/*
 * A PointF with an angle helper added.
 */
package com.garnora.suiteditor.classfile;

import android.graphics.PointF;

// A 2D vector (e.g. the span between two fingers).
public class Vector2D extends PointF {

    // Signed angle in degrees that turns `from` onto `to`.
    public static float getAngle(Vector2D from, Vector2D to) {
        // The result is not wrapped: from (0,-1) to (-1,0) gives 180 - (-90) = 270, not -90.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
