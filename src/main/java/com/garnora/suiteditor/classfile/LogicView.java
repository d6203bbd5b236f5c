package com.garnora.suiteditor.classfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.listeners.ToolbarVisibilityRunnable;
import app.editor.core.listeners.UndoRedoHandler;
import app.listeners.VisibilityListener;
import app.utils.ImageUtils;
import app.editor.core.utils.ScaleDetector;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

/**
 * A custom ImageView that supports drawing, flood-fill, erasing, and pattern fill operations on a Bitmap.
 * It handles touch events, tracks undo/redo history, and provides callbacks for UI updates.
 */
public class LogicView extends AppCompatImageView implements View.OnTouchListener {
    public boolean eraseMode = true; // Whether a committed path erases its inside or keeps only its inside

    // Brush size
    public int radius = 18;
    public int baseRadius = 18;           // base radius at scale=1
    public ArrayList<Integer> radii = new ArrayList<>();
    public ArrayList<Integer> modes = new ArrayList<>(); // modes of paths

    // Brush modes
    public int modeErase = 1;
    public int modeStroke = 3;
    public int mode = 1;
    public int modePattern = 4;
    public int modePick = 2;
    public ArrayList<Boolean> eraseFlags = new ArrayList<>(); // square or circle brush of paths; erase or mask for outlines

    /**
     * Mode of the entry at historyIndex. With empty history it returns clearColor.
     */
    public int getLastChangeMode(){
        if (historyIndex < 0) {
            return clearColor;
        } else {
            return modes.get(historyIndex);
        }
    }

    // Fill settings
    public int tolerance = 30;
    public Point fillOrigin;
    /**
     * Index of (x, y) in a row-major pixel array whose rows are stride long. With stride 100,
     * (5, 3) gives 305.
     */
    public int pixelIndex(int x, int y, int stride) {
        return y * stride + x;
    }

    // Last touch coordinates
    public float touchX = 100, touchY = 100;

    // Last touch-down position for line drawing
    public float lastDownX, lastDownY;

    // Background bitmap (after fill operations)
    public Bitmap bitmap = null;
    public Bitmap backupBitmap = null; // copy taken before a flood fill
    public Bitmap originalBitmap;  // first bitmap set on the view

    public UndoRedoListener undoRedoListener;
    // Callback to update toolbar/HUD visibility
    public ActionListener actionListener;

    public int bitmapWidth;
    public int bitmapHeight;
    public int clearColor = Color.TRANSPARENT;

    // Pending path drawing (pre-commit)
    public boolean hasPendingPath = false;    // any path exists awaiting commit
    public boolean pathStarted = false;
    public boolean cursorVisible = true; // Whether the brush cursor is shown
    public Path currentPath = new Path();

    // Pre-drawn saved state
    public Bitmap savedBitmap = null;

    // Brush/eraser pattern
    public boolean squareBrush = false; // square or circle
    public boolean drawingBrush = false; // drawing in MOVE
    public BitmapShader patternShader;

    // Path history for undo/redo & redraw
    public ArrayList<Path> paths  = new ArrayList<>();
    public int historyIndex = -1;

    // Paints and brush settings
    public Paint strokePaint = new Paint();    // cursor outline
    public Paint dashPaint = new Paint();      // dashed preview
    public Paint eraserPaint = new Paint();    // brush applied to bitmap
    public Context context;
    public ProgressDialog progressDialog = null;
    public Canvas drawCanvas;

    // Initial stroke width
    public int strokeWidth = ImageUtils.dpToPx(getContext(), 2);

    // True if flood-fill operation is in progress
    public boolean filling = false;
    public static int pickedColor;

    // Vertical distance between the finger and the brush, in pixels at the current scale
    public int toolbarOffset = 200;
    // Scale factor
    public float scale = 1.0f;
    // Screen width in pixels
    public int viewWidth;
    // Whether the pattern shader should align to the left
    public boolean shaderLeft = true;
    // Callback for updating shader preview
    public ShaderView shaderView = null;

    /** Applies scale and transform metadata to a view. */
    public final void applyTransformTo(View view, TransformState transform) {
        // Pivot changes alter where the view's matrix places its content. The origin is mapped
        // before and after the change, and translation is corrected by the difference, so moving
        // the pivot to a new pinch focus does not make the view jump.
        float px = transform.pivotX;
        float py = transform.pivotY;

        // If the pivot has changed, update it and adjust translation
        if (view.getPivotX() != px || view.getPivotY() != py) {
            float[] beforeScroll = {0f, 0f};
            Matrix matrix = view.getMatrix();
            matrix.mapPoints(beforeScroll);
            view.setPivotX(px);
            view.setPivotY(py);

            float[] newScroll = {0f, 0f};
            view.getMatrix().mapPoints(newScroll);
            float dx = newScroll[0] - beforeScroll[0];
            float dy = newScroll[1] - beforeScroll[1];

            view.setTranslationX(view.getTranslationX() - dx);
            view.setTranslationY(view.getTranslationY() - dy);
        }

        // Apply translation deltas
        float[] delta = {transform.deltaX, transform.deltaY};
        // mapVectors ignores the matrix's translation, so only scale and rotation apply to the
        // finger delta. Together with the pivot correction above, this keeps panning in step with
        // the fingers.
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);

        // Apply scaling, clamped to allowed range
        float currentScale = view.getScaleX();
        float candidate = currentScale * transform.scale;
        // Scale is cumulative and clamped to [minScale, maxScale]. With the defaults, a view at 7x
        // pinched by 1.5 gives 10.5, clamped to 8; at 0.6x pinched by 0.5 gives 0.3, clamped to
        // 0.5.
        float clamped = Math.max(transform.minScale, Math.min(transform.maxScale, candidate));
        view.setScaleX(clamped);
        view.setScaleY(clamped);
        // Brush, cursor and offset sizes are recomputed from the clamped scale, so they stay
        // constant on screen while the view zooms.
        setScale(clamped);

        invalidate();
    }

    // Logical scaling helpers
    public float scaledValue(int value, float scale) { return value / scale; }

    public void setBrushSquare(boolean state) {
        squareBrush = state;
        needsRedraw = true;
    }

    public boolean touchEnabled = true;
    /**
     * Disabling removes the listener entirely, so no touch reaches onTouch or the scale detector.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        if (touchEnabled) {
            this.setOnTouchListener(this);
        } else {
            this.setOnTouchListener(null);
        }
    }

    public boolean needsRedraw = false;

    /**
     * Returns a mutable copy, so changes made through it do not reach the view's bitmap.
     */
    public Bitmap getFinalBitmap() {
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /** Applies the last edit to its target and updates edit state. */
    public void commitPendingPath(boolean eraseMode) {
        //Select mode erase or mask
        this.eraseMode =eraseMode;

        if (hasPendingPath) {
            if (pathStarted){
                // save state before committing
                savedBitmap = bitmap.copy(bitmap.getConfig(), true);
                // commit the path to the bitmap
                commitPath(currentPath, this.eraseMode);
                // The four history lists (paths, radii, modes, eraseFlags) are parallel. Every
                // insert goes at historyIndex + 1 in all four, and every removal drops the same
                // index from all four. Otherwise redrawHistory would pair a path with another
                // entry's radius or mode.
                paths.add(historyIndex + 1, new Path(currentPath));
                radii.add(historyIndex + 1, radius);
                modes.add(historyIndex + 1, mode);
                eraseFlags.add(historyIndex + 1, this.eraseMode);
                historyIndex++;
                truncateHistory();
                invalidate();
                pathStarted = false;
                return;
            }
            // Reached only when the pending path was already committed once. The bitmap goes back
            // to the copy taken before that commit, and the same path is applied again, so the
            // user can switch between erase and mask without stacking results or adding a second
            // history entry; the entry takes the new choice.
            setImageBitmap(savedBitmap);// Use saved bitmap from before the last commit
            // commit the path to the bitmap
            commitPath(currentPath, this.eraseMode);
            eraseFlags.set(historyIndex, this.eraseMode);
            return;
        }
        Toast.makeText(context, context.getResources().getString(R.string.warn_draw_path),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Main constructor for programmatic creation.
     */
    public LogicView(Context context) {
        super(context, null, 0);
        init(context);
    }

    /**
     * Constructor for inflating from XML.
     */
    public LogicView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    /**
     * Initialize gesture detectors, display metrics, default paints, radii and cursor sizes.
     */
    public final void init(Context context) {
        gestureDetector = new ScaleDetector(new ScaleGestureListener());

        this.context = context;

        // Ensure touch events are captured
        setFocusable(true);
        setFocusableInTouchMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        viewWidth = metrics.widthPixels;

        // Set initial radius (converted to pixels)
        radius = ImageUtils.dpToPx(getContext(), radius);
        baseRadius = ImageUtils.dpToPx(getContext(), baseRadius);

        cursorDiameter = ImageUtils.dpToPx(getContext(), 50); // diamètre en px
        baseCursorDiameter = ImageUtils.dpToPx(getContext(), 50);

        eraserPaint.setAlpha(0);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStrokeWidth(scaledValue(baseRadius, scale));

        // Setup stroke paint for red outline
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeWidth(scaledValue(strokeWidth, scale));

        // Setup dashed preview paint
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.RED);
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeJoin(Paint.Join.MITER);
        dashPaint.setStrokeWidth(scaledValue(strokeWidth, scale));
        // Dashes of 10 px drawn, 20 px skipped.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        // Handle single-pointer events
        if (event.getPointerCount() == 1) {
            // Notify listener to show/hide toolbar on touch events
            if (actionListener != null) {
                VisibilityListener listener = (VisibilityListener) actionListener;
                listener.activity.runOnUiThread(new ToolbarVisibilityRunnable(listener, event.getAction()));
            }

            // Pick mode: detect tapped color and start flood-fill
            if (mode == modePick) {
                cursorVisible = false;
                touchX = event.getX();
                // The brush point sits toolbarOffset above the finger so the finger does not hide
                // it. onDraw marks the real finger position with a dot at touchY + toolbarOffset.
                touchY = event.getY() - toolbarOffset;

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Start the fill only if the touch is inside the bitmap
                        if (touchX >= 0 && touchY >= 0 && touchX < bitmap.getWidth() && touchY < bitmap.getHeight()) {
                            fillOrigin = new Point((int) touchX, (int) touchY);
                            // pickedColor is static, so it is shared by every instance of this
                            // view. applyPendingFill reuses it to fill again later.
                            pickedColor = bitmap.getPixel((int) touchX, (int) touchY);
                            if (!filling) {
                                filling = true;
                                new FloodFillTask(pickedColor).execute();
                            }
                        }
                        invalidate();
                        break;
                }
            }

            if (mode == modeStroke) {
                touchX = event.getX();
                touchY = event.getY() - toolbarOffset;

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pathStarted = true;
                        cursorVisible = false;
                        lastDownX = touchX;
                        lastDownY = touchY;
                        currentPath = new Path();
                        currentPath.moveTo(touchX, touchY);
                        invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        currentPath.lineTo(touchX, touchY);
                        invalidate();
                        break;

                    case MotionEvent.ACTION_UP:
                        // Close the path back to its starting point
                        currentPath.lineTo(touchX, touchY);
                        currentPath.lineTo(lastDownX, lastDownY);
                        hasPendingPath = true;
                        invalidate();
                        if (actionListener != null) {
                            ((VisibilityListener) actionListener).onToolbarEvent(5);
                        }
                        break;

                    default:
                        return false;
                }
            }

            // Eraser or pattern brush: draw paths and track history
            if (mode == modeErase || mode == modePattern) {
                // Integer half of the brush size. radius 25 gives 12, so a square stamp is 24 px
                // wide.
                int halfRadius = radius / 2;
                touchX = event.getX();
                touchY = event.getY() - toolbarOffset;
                brushDirty = true;

                strokePaint.setStrokeWidth(scaledValue(strokeWidth, scale));
                drawShaderPreview(touchX, touchY, event.getRawX(), event.getRawY(), strokePaint, true);

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // For the round brush the stroke width is radius, so radius acts as the
                        // stroke diameter; the cursor circle below is drawn with radius / 2 to
                        // match.
                        eraserPaint.setStrokeWidth(radius);
                        brushPath = new Path();
                        if (squareBrush) {
                            brushPath.addRect(touchX - halfRadius, touchY - halfRadius,
                                    touchX + halfRadius, touchY + halfRadius,
                                    Path.Direction.CW);
                        } else {
                            brushPath.moveTo(touchX, touchY);
                        }
                        invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (brushPath != null) {
                            if (squareBrush) {
                                brushPath.addRect(touchX - halfRadius, touchY - halfRadius,
                                        touchX + halfRadius, touchY + halfRadius,
                                        Path.Direction.CW);
                            } else {
                                brushPath.lineTo(touchX, touchY);
                            }
                            invalidate();
                            drawingBrush = true;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        drawShaderPreview(touchX, touchY, event.getRawX(), event.getRawY(), strokePaint, false);
                        if (brushPath != null) {
                            // brushPath est terminé, on dessine le dernier segment
                            if (squareBrush) {
                                brushPath.addRect(touchX - halfRadius, touchY - halfRadius,
                                        touchX + halfRadius, touchY + halfRadius,
                                        Path.Direction.CW);
                            } else {
                                brushPath.lineTo(touchX, touchY);
                            }
                            invalidate();

                            // Historique
                            paths.add(historyIndex + 1, new Path(brushPath));
                            radii.add(historyIndex + 1, radius);
                            modes.add(historyIndex + 1, mode);
                            eraseFlags.add(historyIndex + 1, squareBrush);

                            brushPath.reset();   // prêt pour le prochain trait
                            historyIndex++;
                            truncateHistory();
                            brushPath = null;    // nettoyer
                        }
                        break;

                    default:
                        return false;
                }
            }
        }

        // Extend a brush stroke that is still being drawn
        if (brushPath != null) {
            // Runs after each MOVE handled above. It appends the current point once more and
            // clears drawingBrush, so it fires once per MOVE and not on DOWN or UP.
            if (drawingBrush && (mode == modeErase || mode == modePattern)) {
                int halfRadius = radius / 2;
                if (squareBrush) {
                    brushPath.addRect(touchX - halfRadius, touchY - halfRadius,
                            touchX + halfRadius, touchY + halfRadius,
                            Path.Direction.CW);
                } else {
                    brushPath.lineTo(touchX, touchY);
                }
                invalidate();
                truncateHistory();
                drawingBrush = false;
            } else {
                invalidate();
            }
        }

        // Every event, including single-pointer ones, also goes to the scale detector with the
        // parent view, so pinch, pan and zoom transform the parent.
        gestureDetector.onTouchEvent((View) v.getParent(), event);
        invalidate();
        return true;
    }

    /**
     * Discards every entry after historyIndex, so a new edit drops any redo steps. The undo count
     * passed on is historyIndex + 1. The redo count is size - (historyIndex + 1), which is always
     * 0 once the loop has run.
     */
    public final void truncateHistory() {
        // Drop future paths after newest one
        int index = historyIndex + 1;
        while (paths.size() > index) {
            paths.remove(index);
            radii.remove(index);
            modes.remove(index);
            eraseFlags.remove(index);
        }

        if (undoRedoListener != null) {
            ((UndoRedoHandler) undoRedoListener).updateUndo(true, historyIndex + 1);
            ((UndoRedoHandler) undoRedoListener).updateRedo(false, modes.size() - (historyIndex + 1));
        }

        if (actionListener != null) {
            ((VisibilityListener) actionListener).onToolbarEvent(mode);
        }
    }

    public Path brushPath = new Path();
    public int cursorDiameter = 18;
    public int baseCursorDiameter = 18;           // base diameter at scale=1

    // Finger-to-brush offset in dp
    public int offset = 200;

    public void setOffset(int offset){
        this.offset = offset;
        // The dp value is kept in offset, and toolbarOffset is that value in pixels divided by the
        // current scale.
        toolbarOffset = (int) scaledValue(ImageUtils.dpToPx(context, offset), scale);
        needsRedraw = true;
    }
    public int getOffset() {
        return offset;
    }

    public void setThreshold(int threshold) {
        tolerance = threshold;
    }

    public void setRadius(int radiusDp){
        // The argument is in dp. It is converted to px, then divided by the current scale.
        baseRadius = ImageUtils.dpToPx(getContext(), radiusDp);
        this.radius = (int) scaledValue(baseRadius, scale);
        needsRedraw = true;
    }

    public void setMode(int mode) {
        this.mode = mode;

        // Nettoyer le bitmap de sauvegarde pour pickMode si on quitte ce mode
        if (mode != modePick && backupBitmap != null) {
            backupBitmap.recycle();
            backupBitmap = null;
        }

        // Leaving stroke mode drops any uncommitted outline and the before-commit copy, so
        // commitPendingPath shows its warning until a new path is drawn.
        if (mode != modeStroke) {
            cursorVisible = true;
            hasPendingPath = false;
            // Nettoyer le bitmap pendant de drawMode
            if (savedBitmap != null) {
                savedBitmap.recycle();
                savedBitmap = null;
            }
        }
    }

    public ScaleDetector gestureDetector;

    private class TransformState {
        public float scale;
        public float deltaX;
        public float deltaY;
        public float maxScale;
        public float minScale;
        public float pivotX;
        public float pivotY;
    }

    private class ScaleGestureListener extends ScaleDetector.ScaleListener {
        public float startFocusX;
        public float startFocusY;
        public Vector2D rotationVector = new Vector2D();

        @Override
        public boolean onScale(View v, ScaleDetector detector) {
            TransformState transform = new TransformState();
            transform.scale = scaleEnabled ? detector.getScaleFactor() : 1f;

            if (rotationEnabled) {
                Vector2D.getAngle(rotationVector, detector.currentSpanVector);
            }

            transform.deltaX = translateEnabled ? detector.focusX - startFocusX : 0f;
            transform.deltaY = translateEnabled ? detector.focusY - startFocusY : 0f;
            transform.pivotX = startFocusX;
            transform.pivotY = startFocusY;
            transform.minScale = minScale;
            transform.maxScale = maxScale;

            applyTransformTo(v, transform);
            return false;
        }

        @Override
        public boolean onScaleBegin(View v, ScaleDetector detector) {
            startFocusX = detector.focusX;
            startFocusY = detector.focusY;
            rotationVector.set(detector.currentSpanVector);
            return true;
        }
    }

    public float maxScale = 8.0f;
    public float minScale = 0.5f;
    public boolean rotationEnabled = true;
    public boolean scaleEnabled = true;
    public boolean translateEnabled = true;

    // Scale setter
    public void setScale(float the_scale) {
        this.scale = the_scale;
        // Sizes are divided by the view scale because drawing happens in the view's unscaled
        // coordinates. A baseRadius of 36 px at scale 2 gives radius 18, which shows as 36 px on
        // screen.
        radius = (int) scaledValue(baseRadius, the_scale);
        cursorDiameter = (int) scaledValue(baseCursorDiameter, the_scale);
        // The offset is stored in dp and converted each time. For example, 200 dp at density 2 is
        // 400 px, and at scale 2 it becomes a toolbarOffset of 200.
        toolbarOffset = (int) scaledValue(ImageUtils.dpToPx(context, offset), scale);
    }

    /**
     * Draws the magnified area around the brush into the shader preview.
     */
    public final void drawShaderPreview(float x, float y, float rawX, float rawY, Paint paint, boolean touching) {
        if (shaderView != null) {
            Paint shaderPaint = new Paint();
            // Move the preview to the other side when the finger gets close to it
            if (rawY - toolbarOffset < ImageUtils.dpToPx(context, 300)) {
                if (rawX < ImageUtils.dpToPx(context, 180)) {
                    shaderLeft = false;
                }
                if (rawX > viewWidth - ImageUtils.dpToPx(context, 180)) {
                    shaderLeft = true;
                }
            }
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shaderPaint.setShader(shader);
            Matrix matrix = new Matrix();
            // Magnifies 1.5 times the view scale around the touch point, then moves the touch
            // point to 75 dp from the top and 75 dp in from the chosen side.
            matrix.postScale(scale * 1.5f, scale * 1.5f, x, y);
            matrix.postTranslate(-(x - (shaderLeft ? ImageUtils.dpToPx(context, 75)
                            : viewWidth - ImageUtils.dpToPx(context, 75))),
                    -(y - ImageUtils.dpToPx(context, 75)));
            shader.setLocalMatrix(matrix);
            eraserPaint.setShader(shader);
            // Gives strokeWidth / 2.25. A strokeWidth of 4 px gives an outline of about 1.78 px in
            // the preview.
            paint.setStrokeWidth(scaledValue(strokeWidth, 1.5f) / 1.5f);
            // Integer division happens before the widening to double. baseRadius 37 gives 18, and
            // 27 px is passed on after scaling by 1.5.
            double halfRadius = baseRadius / 2;
            shaderView.updatePreview(shaderPaint, paint, (int) (halfRadius * 1.5), touching, shaderLeft, squareBrush);
        }
    }

    // Called when history changes; updates undo/redo buttons
    public interface UndoRedoListener {
    }
    public void setUndoRedoListener(UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    /**
     * Executes a flood-fill on the background bitmap starting at {@link #fillOrigin}.
     * Utilise l'algorithme balayage-ligne optimisé avec des tableaux.
     */
    private class FloodFillTask extends AsyncTask<Void, Void, Bitmap> {
        // Vector of filled points
        public Vector<Point> filledPoints;

        // Target color to replace
        public int targetColor;

        // Constructor with the target color
        public FloodFillTask(int targetColor) {
            this.targetColor = targetColor;
        }

        public boolean isSimilarColor(int color1, int color2) {
            // A transparent pixel never matches. Filled pixels become transparent, so they are
            // never queued or filled again, and a fill picked on a transparent pixel does nothing.
            if (color1 == Color.TRANSPARENT || color2 == Color.TRANSPARENT) {
                return false;
            }

            if (color1 == color2) {
                return true;
            }

            int red1 = Color.red(color1);
            int green1 = Color.green(color1);
            int blue1 = Color.blue(color1);
            int red2 = Color.red(color2);
            int green2 = Color.green(color2);
            int blue2 = Color.blue(color2);

            int redDiff = Math.abs(red1 - red2);
            int greenDiff = Math.abs(green1 - green2);
            int blueDiff = Math.abs(blue1 - blue2);

            // Each RGB channel is compared separately and alpha is ignored. With tolerance 30,
            // (200,100,50) and (225,120,40) differ by 25, 20 and 10, so they match.
            return redDiff <= tolerance && greenDiff <= tolerance && blueDiff <= tolerance;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.processing) + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            if (targetColor != Color.TRANSPARENT) {
                // Initialise the vector of Points used to create the path later.
                filledPoints = new Vector<>();

                // Create a copy of the original Bitmap
                backupBitmap = bitmap.copy(bitmap.getConfig(), true);

                Bitmap requestedBitmap = bitmap;
                Point point = new Point(fillOrigin.x, fillOrigin.y);

                // Proceed only if the target color is NOT transparent
                if (targetColor != Color.TRANSPARENT) {
                    // Algorithme de balayage-ligne optimisé avec tableaux
                    int width = bitmapWidth;
                    int height = bitmapHeight;
                    // Works on one int array of width * height pixels, read once and written back
                    // once after the scan, instead of touching the bitmap per pixel.
                    int[] pixels = new int[width * height];
                    requestedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

                    Queue<Point> queue = new LinkedList<>();
                    queue.add(point);

                    while (queue.size() > 0) {
                        Point currentPoint = queue.poll();

                        if (isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)], targetColor)) {
                            // This point starts one pixel east of the seed and drives the eastward
                            // scan below.
                            Point eastPoint = new Point(currentPoint.x + 1, currentPoint.y);

                            // move west while similar
                            while (currentPoint.x > 0 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(currentPoint.x, currentPoint.y));

                                if (currentPoint.y > 0 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y - 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(currentPoint.x, currentPoint.y - 1));
                                }
                                if (currentPoint.y < bitmapHeight - 1 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y + 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(currentPoint.x, currentPoint.y + 1));
                                }
                                currentPoint.x--;
                            }

                            // clear the pixel where the westward scan stopped, if it matches (the
                            // scan stops at column 0 before testing it)
                            if (currentPoint.y > 0 && currentPoint.y < bitmapHeight && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(currentPoint.x, currentPoint.y));
                            }

                            // move east while similar
                            while (eastPoint.x < bitmapWidth && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(eastPoint.x, eastPoint.y));

                                if (eastPoint.y > 0 && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y - 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(eastPoint.x, eastPoint.y - 1));
                                }
                                if (eastPoint.y < bitmapHeight - 1 && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y + 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(eastPoint.x, eastPoint.y + 1));
                                }
                                eastPoint.x++;
                            }

                            // clear the pixel where the eastward scan stopped, if it is in the row and
                            // matches
                            if (eastPoint.y > 0 && eastPoint.y < bitmapHeight && eastPoint.x < bitmapWidth && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(eastPoint.x, eastPoint.y));
                            }
                        }
                    }
                    // The result goes into the view's live bitmap. Matched pixels end up
                    // transparent, so the fill erases the region.
                    requestedBitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                }

                // Record the fill as a history entry
                paths.add(historyIndex + 1, filledPath(filledPoints));
                radii.add(historyIndex + 1, radius);
                modes.add(historyIndex + 1, modePick);
                eraseFlags.add(historyIndex + 1, squareBrush);
                historyIndex++;

                // Clean history after new fill operation
                int index = historyIndex + 1;
                while (paths.size() > index) {
                    paths.remove(index);
                    radii.remove(index);
                    modes.remove(index);
                    eraseFlags.remove(index);
                }

                if (undoRedoListener != null) {
                    ((UndoRedoHandler) undoRedoListener).updateUndo(true, historyIndex + 1);
                    ((UndoRedoHandler) undoRedoListener).updateRedo(false, modes.size() - (historyIndex + 1));
                }

                if (actionListener != null) {
                    ((VisibilityListener) actionListener).onToolbarEvent(mode);
                }

                needsRedraw = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap resultBitmap) {
            progressDialog.dismiss();
            progressDialog = null;
            invalidate();
            filling = false;
        }
    }

    /**
     * Executes a flood-fill on the backup bitmap starting at {@link #fillOrigin}.
     * Utilise l'algorithme balayage-ligne optimisé avec des tableaux.
     */
    private class BackupFillTask extends AsyncTask<Void, Void, Bitmap> {
        // Vector of filled points
        public Vector<Point> filledPoints;

        // Target color to replace
        public int targetColor;

        // Constructor with the target color
        public BackupFillTask(int targetColor) {
            this.targetColor = targetColor;
        }

        public boolean isSimilarColor(int color1, int color2) {
            if (color1 == Color.TRANSPARENT || color2 == Color.TRANSPARENT) {
                return false;
            }

            if (color1 == color2) {
                return true;
            }

            int red1 = Color.red(color1);
            int green1 = Color.green(color1);
            int blue1 = Color.blue(color1);
            int red2 = Color.red(color2);
            int green2 = Color.green(color2);
            int blue2 = Color.blue(color2);

            int redDiff = Math.abs(red1 - red2);
            int greenDiff = Math.abs(green1 - green2);
            int blueDiff = Math.abs(blue1 - blue2);

            return redDiff <= tolerance && greenDiff <= tolerance && blueDiff <= tolerance;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(context.getResources().getString(R.string.processing) + "...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            if (targetColor != Color.TRANSPARENT) {
                // Initialise the vector of Points used to create the path later.
                filledPoints = new Vector<>();

                // Utiliser le même point de semis que le remplissage principal
                Point point = new Point(fillOrigin.x, fillOrigin.y);

                // Proceed only if the target color is NOT transparent
                if (targetColor != Color.TRANSPARENT) {
                    // Algorithme de balayage-ligne optimisé avec tableaux
                    int width = bitmapWidth;
                    int height = bitmapHeight;
                    int[] pixels = new int[width * height];
                    // Reads from the pre-fill copy and writes into the live bitmap, so each re-run
                    // starts from the same pixels and replaces the previous result.
                    backupBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

                    Queue<Point> queue = new LinkedList<>();
                    queue.add(point);

                    while (queue.size() > 0) {
                        Point currentPoint = queue.poll();

                        if (isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)], targetColor)) {
                            Point eastPoint = new Point(currentPoint.x + 1, currentPoint.y);

                            // move west while similar
                            while (currentPoint.x > 0 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(currentPoint.x, currentPoint.y));

                                if (currentPoint.y > 0 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y - 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(currentPoint.x, currentPoint.y - 1));
                                }
                                if (currentPoint.y < bitmapHeight - 1 && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y + 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(currentPoint.x, currentPoint.y + 1));
                                }
                                currentPoint.x--;
                            }

                            // clear the pixel where the westward scan stopped, if it matches (the
                            // scan stops at column 0 before testing it)
                            if (currentPoint.y > 0 && currentPoint.y < bitmapHeight && isSimilarColor(pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(currentPoint.x, currentPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(currentPoint.x, currentPoint.y));
                            }

                            // move east while similar
                            while (eastPoint.x < bitmapWidth && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(eastPoint.x, eastPoint.y));

                                if (eastPoint.y > 0 && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y - 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(eastPoint.x, eastPoint.y - 1));
                                }
                                if (eastPoint.y < bitmapHeight - 1 && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y + 1, bitmapWidth)], targetColor)) {
                                    queue.add(new Point(eastPoint.x, eastPoint.y + 1));
                                }
                                eastPoint.x++;
                            }

                            // clear the pixel where the eastward scan stopped, if it is in the row and
                            // matches
                            if (eastPoint.y > 0 && eastPoint.y < bitmapHeight && eastPoint.x < bitmapWidth && isSimilarColor(pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)], targetColor)) {
                                pixels[pixelIndex(eastPoint.x, eastPoint.y, bitmapWidth)] = Color.TRANSPARENT;
                                filledPoints.add(new Point(eastPoint.x, eastPoint.y));
                            }
                        }
                    }
                    bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                }

                // Record the fill as a history entry
                if (historyIndex < 0) {
                    paths.add(historyIndex + 1, filledPath(filledPoints));
                } else {
                    // If the newest entry is already a fill, the re-run reuses it for its new
                    // pixels and adds no entry. This early return skips truncateHistory;
                    // onPostExecute still runs and clears filling.
                    if (modes.get(historyIndex) == modePick && historyIndex == modes.size() - 1) {
                        // Si le dernier changement est déjà un remplissage, il prend les nouveaux pixels
                        paths.set(historyIndex, filledPath(filledPoints));
                        return null;
                    }
                    paths.add(historyIndex + 1, filledPath(filledPoints));
                }
                radii.add(historyIndex + 1, radius);
                modes.add(historyIndex + 1, modePick);
                eraseFlags.add(historyIndex + 1, squareBrush);
                historyIndex++;

                truncateHistory();
            }
            return null;
        }

        public final void truncateHistory() {
            // Clean history after new color fill operation
            int index = historyIndex + 1;
            while (paths.size() > index) {
                paths.remove(index);
                radii.remove(index);
                modes.remove(index);
                eraseFlags.remove(index);
            }

            if (undoRedoListener != null) {
                ((UndoRedoHandler) undoRedoListener).updateUndo(true, historyIndex + 1);
                ((UndoRedoHandler) undoRedoListener).updateRedo(false, modes.size() - (historyIndex + 1));
            }
        }

        @Override
        public void onPostExecute(Bitmap resultBitmap) {
            progressDialog.dismiss();
            invalidate();
            filling = false;
        }
    }

    // Flag : true = un trait est en cours d'écriture
    public boolean brushDirty = false;

    /**
     * Crée un Paint configuré pour l'effacement ou le motif.
     */
    public final Paint createBrushPaint(int mode, int radius, boolean square) {
        // This replaces the shared eraserPaint field, including the shader that drawShaderPreview
        // sets on it.
        eraserPaint = new Paint();
        eraserPaint.setAlpha(0);

        if (square) {
            // Square strokes are built from added rectangles, so they are filled. Round strokes
            // are a polyline drawn as a stroke whose width is the brush size.
            eraserPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            eraserPaint.setStrokeJoin(Paint.Join.MITER);
            eraserPaint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            eraserPaint.setStyle(Paint.Style.STROKE);
            eraserPaint.setStrokeJoin(Paint.Join.ROUND);
            eraserPaint.setStrokeCap(Paint.Cap.ROUND);
            eraserPaint.setStrokeWidth(radius);
        }
        eraserPaint.setAntiAlias(true);

        if (mode == modeErase) {
            eraserPaint.setColor(Color.TRANSPARENT);
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        if (mode == modePattern) {
            eraserPaint.setColor(Color.WHITE);
            // The pattern comes from a static field of the activity, read each time this paint is
            // built.
            patternShader = WomenSuitEraserActivity.patternShader;
            eraserPaint.setShader(patternShader);
        }
        return eraserPaint;
    }

    // Applique un Path sur le bitmap
    public final void commitPath(Path path, boolean erase) {
        if (erase) {
            // Cas effacement : efface les zones où le chemin passe
            Paint clearPaint = new Paint();
            clearPaint.setAntiAlias(true);
            clearPaint.setColor(Color.TRANSPARENT);
            // SRC_IN with a fully transparent source gives zero alpha wherever the path covers,
            // which clears the inside of the path.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            drawCanvas.drawPath(path, clearPaint);
        } else {
            // Cas masque : ne garde l’image qu’à l’intérieur du chemin
            Bitmap original = bitmap.copy(bitmap.getConfig(), true);
            new Canvas(original).drawBitmap(bitmap, 0, 0, null);

            // Mask branch: clear everything, draw the path opaque, then draw the saved copy with
            // SRC_IN. Only pixels inside the path survive.
            drawCanvas.drawColor(clearColor, PorterDuff.Mode.CLEAR);

            // Réapplique le chemin
            Paint drawPaint = new Paint();
            drawPaint.setAntiAlias(true);
            drawCanvas.drawPath(path, drawPaint);

            // Fusionne avec l’image d’origine uniquement dans les zones du chemin
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            drawCanvas.drawBitmap(original, 0, 0, drawPaint);

            // Libère la mémoire
            original.recycle();
        }

        // Committing shows the cursor again, which also hides the dashed preview in onDraw.
        cursorVisible = true;
    }

    // Replays the saved paths up to historyIndex onto the bitmap
    public final void redrawHistory() {
        // Replays entries 0 to historyIndex inclusive, in order, onto a bitmap that the caller has
        // just reset to originalBitmap: brush strokes, flood fills (the pixels they cleared) and
        // committed outlines (erase or mask). With historyIndex 2, entries 0, 1 and 2 are drawn;
        // with -1, nothing is drawn.
        for (int i = 0; i <= historyIndex; i++) {
            if (modes.get(i) == modeErase || modes.get(i) == modePattern) {
                brushPath = new Path(paths.get(i));
                // This replaces the eraserPaint field. Each entry is drawn with its own recorded
                // mode, radius and brush shape, not the current settings.
                eraserPaint = createBrushPaint(modes.get(i), radii.get(i), eraseFlags.get(i));
                drawCanvas.drawPath(brushPath, eraserPaint);
                brushPath.reset();
            } else if (modes.get(i) == modePick) {
                // The square eraser's paint fills and clears the fill's pixel rectangles.
                drawCanvas.drawPath(paths.get(i), createBrushPaint(modeErase, radii.get(i), true));
            } else if (modes.get(i) == modeStroke) {
                commitPath(paths.get(i), eraseFlags.get(i));
            }
        }
    }

    /**
     * Path of the pixels a fill cleared, one rectangle per run of neighbouring points on a row,
     * so that undo and redo can clear them again.
     */
    public final Path filledPath(Vector<Point> points) {
        Path path = new Path();
        int start = 0;
        for (int i = 1; i <= points.size(); i++) {
            Point first = points.get(start), last = points.get(i - 1);
            if (i == points.size() || points.get(i).y != last.y || Math.abs(points.get(i).x - last.x) != 1) {
                path.addRect(Math.min(first.x, last.x), first.y, Math.max(first.x, last.x) + 1, first.y + 1, Path.Direction.CW);
                start = i;
            }
        }
        return path;
    }

    /**
     * Re-runs the flood fill on the backup bitmap with the current tolerance.
     */
    public void applyPendingFill() {
        // Does nothing while a fill is running or after the pre-fill copy was freed.
        if (backupBitmap != null && !filling) {
            filling = true;
            new BackupFillTask(pickedColor).execute();
        }
    }

    /**
     * Undo last action and restore state.
     * Restaure l'état précédent en réappliquant les historiques jusqu'à l'index d'historique.
     */
    public void undo() {
        hasPendingPath = false;
        // Undo rebuilds from the first bitmap ever set and replays the remaining history; there is
        // no per-step snapshot. setImageBitmap does not overwrite originalBitmap here, because it
        // is already non-null.
        setImageBitmap(originalBitmap);

        // Rejouer depuis l’originale
        if (historyIndex >= 0) {
            // Decrementing before the replay excludes the undone entry. When this reaches -1,
            // redrawHistory draws nothing and undo is disabled below.
            this.historyIndex--;
            redrawHistory();

            if (undoRedoListener != null) {
                ((UndoRedoHandler) undoRedoListener).updateUndo(true, historyIndex + 1);
                ((UndoRedoHandler) undoRedoListener).updateRedo(true, modes.size() - (historyIndex + 1));
            }

            // Désactiver l’undo si on est revenu au début
            if (historyIndex < 0 && undoRedoListener != null) {
                ((UndoRedoHandler) undoRedoListener).updateUndo(false, historyIndex + 1);
            }
        }
    }

    /**
     * Redo the last undone action.
     * Rejoue l'action suivante dans l'historique.
     */
    public void redo() {
        hasPendingPath = false;
        // Redo needs at least one entry past historyIndex. With 3 entries and historyIndex 1, one
        // redo is possible, then the button is turned off.
        if (historyIndex + 1 < paths.size()) {
            setImageBitmap(originalBitmap);
            this.historyIndex = historyIndex + 1;
            redrawHistory();

            if (undoRedoListener != null) {
                ((UndoRedoHandler) undoRedoListener).updateUndo(true, historyIndex + 1);
                ((UndoRedoHandler) undoRedoListener).updateRedo(true, modes.size() - (historyIndex + 1));
            }

            // Désactiver le redo à la fin de l’historique
            if (historyIndex + 1 >= paths.size() && undoRedoListener != null) {
                ((UndoRedoHandler) undoRedoListener).updateRedo(false, modes.size() - (historyIndex + 1));
            }
        }
    }

    public boolean isSquareBrush() {
        return squareBrush;
    }

    // Définit un nouveau bitmap
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // originalBitmap is captured only on the first call. Later calls (undo, redo,
            // re-commit) leave it as the base that history is replayed onto.
            if (this.originalBitmap == null) {
                this.originalBitmap = bitmap.copy(bitmap.getConfig(), true);//初期化のみ
            }
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            // Drawing goes into a fresh bitmap owned by the view, not the caller's bitmap, so the
            // view's edits never write into the bitmap passed in.
            this.bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmap.getConfig());
            drawCanvas = new Canvas();
            drawCanvas.setBitmap(this.bitmap);
            drawCanvas.drawBitmap(bitmap, 0, 0, null);
            if (touchEnabled) {
                // Setting a bitmap re-attaches this view as its own touch listener, unless touch
                // has been disabled.
                setTouchEnabled(touchEnabled);
            }
            super.setImageBitmap(this.bitmap);   // appel direct au parent pour l’afficher
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawCanvas != null) {

            // Apply the brush path to the bitmap after a brush touch
            if (!needsRedraw && brushDirty) {
                // The live stroke is drawn straight into the bitmap, and only when a brush touch
                // marked it dirty. A frame that follows a settings change (needsRedraw) skips it,
                // and the flag is cleared at the end of onDraw. The whole growing brushPath is
                // drawn again on each pass.
                eraserPaint = createBrushPaint(mode, radius, squareBrush);
                if (brushPath != null) {
                    drawCanvas.drawPath(brushPath, eraserPaint);   // dessin direct sur le bitmap
                }
                brushDirty = false; // consommé
            }

            //================================================================pick mode
            if (mode == modePick) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.RED);

                // main cercle épais
                strokePaint.setStrokeWidth(scaledValue(strokeWidth, scale));
                // Pick and stroke modes show a crosshair in a circle of cursorDiameter around the
                // brush point.
                canvas.drawCircle(touchX, touchY, cursorDiameter / 2, strokePaint);

                // point rouge sous le doigt
                canvas.drawCircle(touchX, touchY + toolbarOffset, scaledValue(ImageUtils.dpToPx(getContext(), 7), scale), cursorPaint);

                // filet fin : la ligne centrale
                cursorPaint.setStrokeWidth(scaledValue(ImageUtils.dpToPx(getContext(), 1), scale)); // épaisseur du filet
                // traversante horizontale
                canvas.drawLine(touchX - cursorDiameter / 2, touchY, touchX + cursorDiameter / 2, touchY, cursorPaint);
                // traversante verticale
                canvas.drawLine(touchX, touchY - cursorDiameter / 2, touchX, touchY + cursorDiameter / 2, cursorPaint);

                cursorVisible = true;
            }

            //================================================================draw mode
            if (mode == modeStroke) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.RED);

                // main cercle épais
                strokePaint.setStrokeWidth(scaledValue(strokeWidth, scale));
                canvas.drawCircle(touchX, touchY, cursorDiameter / 2, strokePaint);

                // point rouge sous le doigt
                canvas.drawCircle(touchX, touchY + toolbarOffset, scaledValue(ImageUtils.dpToPx(getContext(), 7), scale), cursorPaint);

                // filet fin : la ligne centrale
                cursorPaint.setStrokeWidth(scaledValue(ImageUtils.dpToPx(getContext(), 1), scale)); // épaisseur du filet
                // traversante horizontale
                canvas.drawLine(touchX - cursorDiameter / 2, touchY, touchX + cursorDiameter / 2, touchY, cursorPaint);
                // traversante verticale
                canvas.drawLine(touchX, touchY - cursorDiameter / 2, touchX, touchY + cursorDiameter / 2, cursorPaint);

                // cursorVisible is false from touch-down until a commit, so the dashed outline
                // shows only while a path is drawn and not yet committed.
                if (!cursorVisible) {
                    // stroke path preview
                    dashPaint.setStrokeWidth(scaledValue(strokeWidth, scale));
                    canvas.drawPath(currentPath, dashPaint);
                }
            }

            //================================================================eraser shader mode
            // dessin du pinceau
            if (mode == modeErase || mode == modePattern) {
                cursorPaint = new Paint();
                cursorPaint.setColor(Color.RED);

                // main cercle ou carré
                strokePaint.setStrokeWidth(scaledValue(strokeWidth, scale));

                if (squareBrush) {
                    int halfRadius = radius / 2;
                    canvas.drawRect(touchX - halfRadius, touchY - halfRadius,
                            touchX + halfRadius, touchY + halfRadius,
                            strokePaint);
                } else {
                    canvas.drawCircle(touchX, touchY, radius / 2, strokePaint);
                }

                // point rouge sous le doigt
                canvas.drawCircle(touchX, touchY + toolbarOffset, scaledValue(ImageUtils.dpToPx(getContext(), 7), scale), cursorPaint);
            }

            needsRedraw = false;
        }
    }

    public Paint cursorPaint = new Paint();

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    // Receives touch and edit notifications
    public interface ActionListener {
    }
}
