/*
 * A 3×3 pattern-lock view. Touches select dots into an ordered list, and the list is drawn as
 * circles joined by lines with arrowheads. On release, the length is checked against the bounds. A
 * valid pattern goes to the listener as a digit string; a rejected one is drawn in error colours
 * and cleared after a delay by a timer task. Dot positions are computed lazily on the first draw.
 * The selection list and each dot's state are shared between touch handling and the reset task,
 * which runs on the Timer's background thread.
 */
package com.lanlevio.crashlocker.widget.ninelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NineLockView extends View {
    private float viewWidth = 0, viewHeight=0;
    private boolean initialized = false;
    private Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed [row][column]. Entries stay null until layoutDots runs during the first onDraw.
     */
    private Dot[][] dots = new Dot[3][3];
    private float dotRadius = 0;

    /**
     * Dots in the order they were joined, including skipped-over dots inserted by addDot. Their
     * numbers concatenate into the password.
     */
    private List<Dot> selectedDots = new ArrayList<>();
    private Paint normalDotPaint;
    private Paint selectedDotPaint;
    private Paint errorDotPaint;
    private Paint linePaint;
    private Paint fillPaint;
    private boolean touching = false;
    /**
     * Delay in milliseconds used by markErrorAndReset and scheduleResetDefault.
     */
    private long resetDelay = 1000; // 1000 ms
    /**
     * Colours are ARGB ints; the 0xDD-prefixed ones are more opaque than the 0x88-prefixed ones.
     */
    private int selectedErrorColor = 0xDDC92323;
    private int errorColor = 0x88C92323;
    private int normalColor = 0xDD00B1EA;
    private int pressedColor = 0x8800B1EA;
    private int selectedColor = 0xDD202123;
    private int normalLineColor = 0x88202123;
    /**
     * Inclusive bounds on the selection size checked on release; automatically inserted middle
     * dots count toward the length.
     */
    private int maxLength = 9,minLength = 4;
    private OnPatternCompleteListener listener;
    /**
     * While false, onTouchEvent ignores events and returns false. It is cleared when a pattern
     * goes to the listener and set again by resetPattern or enableTouch.
     */
    private boolean enabled = true;

    /**
     * Creates a new NineLockView.
     *
     * @param context the context this view belongs to
     */
    public NineLockView(Context context) {
        super(context);
    }

    public NineLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns 0 for a dot not yet selected, which the caller adds. It returns 1 when the dot is
     * the last one or at most two dots are selected, which the caller ignores. It returns 2 for an
     * earlier dot once more than two are selected, which the caller treats like empty space so the
     * trailing line follows the finger.
     */
    private int checkSelection(Dot dot) {
        if (selectedDots.contains(dot)) {
            if (selectedDots.size() > 2
                    && selectedDots.get(selectedDots.size() - 1).number != dot.number) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns the first dot whose circle contains the point, scanning row by row, or null when the
     * point falls between dots. Coordinates are truncated to whole pixels before the test.
     */
    private Dot getDotAt(float x, float y) {
        for (int i = 0; i < dots.length; i++) {
            for (int j = 0; j < dots[i].length; j++) {
                Dot dot = dots[i][j];
                if (Geometry.isWithinRadius(dot.x, dot.y, dotRadius, (int) x, (int) y)) {
                    return dot;
                }
            }
        }

        return null;
    }

    /**
     * Draw the pattern.
     *
     * @param canvas
     */
    private void drawPattern(Canvas canvas) {
        // Each dot gets an outer circle of dotRadius and an inner one of dotRadius/4, coloured by
        // its state. If any dot is in error, every line and arrow switches to the error colour.
        boolean hasError = false;
        for (int i = 0; i < dots.length; i++) {
            for (int j = 0; j < dots[i].length; j++) {
                Dot dot = dots[i][j];
                if (dot.state == Dot.STATE_PRESSED) {
                    // One paint is reused for both circles, so its colour is set just before each
                    // draw.
                    normalDotPaint.setColor(pressedColor);
                    canvas.drawCircle(dot.x, dot.y, dotRadius, normalDotPaint);
                    normalDotPaint.setColor(normalColor);
                    canvas.drawCircle(dot.x, dot.y, dotRadius / 4, normalDotPaint);
                } else if (dot.state == Dot.STATE_ERROR) {
                    errorDotPaint.setColor(errorColor);
                    canvas.drawCircle(dot.x, dot.y, dotRadius, errorDotPaint);
                    errorDotPaint.setColor(selectedErrorColor);
                    canvas.drawCircle(dot.x, dot.y, dotRadius / 4, errorDotPaint);
                    hasError = true;
                } else {
                    selectedDotPaint.setColor(normalLineColor);
                    canvas.drawCircle(dot.x, dot.y, dotRadius, selectedDotPaint);
                    selectedDotPaint.setColor(selectedColor);
                    canvas.drawCircle(dot.x, dot.y, dotRadius / 4, selectedDotPaint);
                }
            }
        }

        if (hasError) {
            fillPaint.setColor(selectedErrorColor);
            linePaint.setColor(selectedErrorColor);
        } else {
            fillPaint.setColor(normalColor);
            linePaint.setColor(normalColor);
        }

        if(selectedDots.size()>0){
            int alpha = basePaint.getAlpha();
            // Each consecutive pair gets a line plus an arrowhead near the later dot; the arrow's
            // half-angle is 38 degrees.
            Dot last = selectedDots.get(0);
            for (int i = 1; i < selectedDots.size(); i++) {
                Dot dot = selectedDots.get(i);
                drawConnection(last, dot, canvas, linePaint);
                drawArrow(canvas, fillPaint, last, dot, dotRadius / 4, 38);
                last = dot;
            }

            // While the finger is off any dot, a line runs from the last selected dot to the
            // finger, using a temporary dot numbered -1.
            if (tracking) {
                drawConnection(last, new Dot(touchX, touchY, -1), canvas, linePaint);
            }
            basePaint.setAlpha(alpha);
        }
    }

    /**
     * Draws a filled triangle pointing from start toward end, with its tip just outside the end
     * dot. Example: d=100, dotRadius=40, arrowWidth=10 and angle 38 give ltail = 100-10-44 = 46.
     * The tip sits 56 along the line, the base 46 along, and the base half-width is tan(38°)*10 ≈
     * 7.8.
     */
    private void drawArrow(Canvas canvas, Paint paint, Dot start, Dot end, float arrowWidth,
                           int angle) {
        double d = Geometry.distance(start.x, start.y, end.x, end.y);
        float vecx = (float) ((end.x - start.x) / d);
        float vecy = (float) ((end.y - start.y) / d);
        float h = (float) Math.tan(Math.toRadians(angle));
        float ltail = (float) (d - arrowWidth - dotRadius*1.10);

        float c = h * arrowWidth;
        float a = vecx * c;
        float b = vecy * c;
        float x = vecx * ltail;
        float y = vecy * ltail;

        float p0x = vecx * (ltail + arrowWidth) + start.x;
        float p0y = vecy * (ltail + arrowWidth) + start.y;

        // (-b, a) is the unit direction turned a quarter turn and scaled by the half-width, so p1
        // and p2 are the base corners on either side.
        float p1x = start.x + x - b;
        float p1y = start.y + y + a;
        float p2x = x + start.x + b;
        float p2y = start.y + y - a;

        Path path = new Path();
        path.moveTo(p0x, p0y);
        path.lineTo(p1x, p1y);
        path.lineTo(p2x, p2y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * The line is shortened by dotRadius/4 at each end, so it meets the edges of the inner circles
     * rather than their centres.
     */
    private void drawConnection(Dot a, Dot b, Canvas c, Paint p) {
        double d = Geometry.distance(a.x, a.y, b.x, b.y);
        float vecx = (float) ((b.x - a.x)*(dotRadius/4)/ d);
        float vecy = (float) ((b.y - a.y)*(dotRadius/4) / d);
        c.drawLine(a.x + vecx, a.y + vecy, b.x - vecx, b.y - vecy, p);
    }

    /**
     * When the new dot lies two steps away in a straight row, column or diagonal, the dot between
     * is inserted first. Other jumps, such as 1 to 6, add no middle dot.
     */
    private void addDot(Dot dot) {
        if (selectedDots.size() > 0) {
            Dot last = selectedDots.get(selectedDots.size() - 1);
            int columnDiff = Math.abs(last.getColumn() - dot.getColumn());
            int rowDiff = Math.abs(last.getRow() - dot.getRow());
            if (columnDiff > 1 || rowDiff > 1) {
                if (columnDiff == 0 || rowDiff == 0 || columnDiff == rowDiff) {
                    int num1 = dot.number;
                    int num2 = last.number;
                    // The midpoint of the two numbers is the middle dot. For example, 1 and 9 give
                    // (10/2)-1 = 4, which is dots[1][1], number 5; 1 and 3 give index 1, which is
                    // number 2.
                    int linkerIndex = (num1 + num2) / 2 - 1;
                    Dot linker = dots[linkerIndex / 3][linkerIndex % 3];
                    // An already pressed middle dot is in the list, so it is not added twice.
                    if (linker.state != Dot.STATE_PRESSED) {
                        linker.state = Dot.STATE_PRESSED;
                        selectedDots.add(linker);
                    }
                }
            }
        }
        selectedDots.add(dot);
    }

    /**
     * Last finger position for the trailing line; only meaningful while tracking is true.
     */
    float touchX, touchY;
    boolean tracking = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Dot dot = null;
        boolean handled = false;
        if (enabled) {
            // Reset on every event, so the trailing line shows only when this event sets it again.
            tracking = false;
            float x = event.getX(), y = event.getY();
            boolean end = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch cancels any pending delayed reset and clears the previous
                    // pattern, even one still shown in error colours.
                    if (resetTask != null) {
                        resetTask.cancel();
                        resetTask = null;
                    }
                    resetPattern();
                    dot = getDotAt(x, y);
                    if (dot != null) {
                        // A gesture starting between dots never sets touching, so its move events
                        // select nothing.
                        touching = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touching) {
                        dot = getDotAt(x, y);
                        if (dot == null) {
                            tracking = true;
                            touchX = x;
                            touchY = y;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The dot under the lift point is found, but end is set, so it is never added.
                    dot = getDotAt(x, y);
                    touching = false;
                    end = true;
                    break;
            }
            if (!end && touching && dot != null) {
                int check = checkSelection(dot);
                if (check == 2) {
                    tracking = true;
                    touchX = x;
                    touchY = y;
                } else if (check == 0) {
                    dot.state = Dot.STATE_PRESSED;
                    addDot(dot);
                }
            }
            if (end) {
                // A tap on a single dot is cleared silently, without calling the listener.
                if (selectedDots.size() < 2) {
                    resetPattern();
                } else  if(selectedDots.size() < minLength || selectedDots.size()>maxLength) {
                    markSelectedError();
                    // do reset after a delay
                    scheduleResetDefault();
                    // The flag is true when the pattern is below minLength and false when it is
                    // above maxLength.
                    if(listener != null)
                        listener.onPatternTooShort(selectedDots.size() < minLength);
                }else{
                    if(listener != null){
                        // Touch stays off until resetPattern runs, for example through
                        // markErrorAndReset or scheduleReset.
                        disableTouch();
                        listener.onPatternComplete(getPassword());
                    }else{
                        resetPattern();
                    }
                }
            }

            postInvalidate();
            // Returning true keeps the rest of the gesture coming to this view.
            handled = true;
        }
        return handled;
    }

    /**
     * Concatenates dot numbers in order, inserted middle dots included. For example, dragging
     * 1→3→6→9 selects 1,2,3,6,9 and yields "12369". Outside the length bounds it returns an empty
     * string.
     */
    private String getPassword(){
        if(selectedDots.size()<minLength || selectedDots.size()>maxLength)
            return "";
        StringBuffer password = new StringBuffer();
        for (Dot dot:selectedDots) {
            password.append(dot.number);
        }
        return password.toString();
    }

    private void markSelectedError() {
        for (Dot dot : selectedDots) {
            dot.state = Dot.STATE_ERROR;
        }
    }
    /**
     * Lets the listener reject a pattern: it is shown in error colours, then cleared and
     * re-enabled after resetDelay.
     */
    public void markErrorAndReset() {
        markErrorAndResetAfter(resetDelay);
    }

    public void markErrorAndResetAfter(long delay) {
        for (Dot dot : selectedDots) {
            dot.state = Dot.STATE_ERROR;
        }
        scheduleReset(delay);
    }

    /**
     * One Timer per view; its tasks run on the Timer's background thread, not the UI thread.
     */
    private Timer timer = new Timer();

    private TimerTask resetTask = null;

    public void enableTouch(){
        this.enabled = true;
    }

    /**
     * A delay above 1 ms replaces any pending reset task with a new one. A delay of 0 or 1 clears
     * the pattern right away on the calling thread.
     */
    public void scheduleReset(long delay) {
        if (delay > 1) {
            if (resetTask != null) {
                resetTask.cancel();
            }
            // Redraws now, so error colours show during the wait.
            postInvalidate();
            resetTask = new ResetTask(this);
            timer.schedule(resetTask, delay);
        } else {
            resetPattern();
            postInvalidate();
        }
    }

    public void disableTouch() {
        this.enabled = false;
    }

    /**
     * Delay reset to default.
     */
    public void scheduleResetDefault() {
        scheduleReset(resetDelay);
    }

    /**
     * Package-private so ResetTask can call it. It returns every selected dot to normal, empties
     * the list and re-enables touch.
     */
    final void resetPattern(){
        for(Dot dot:selectedDots){
            dot.state = Dot.STATE_NORMAL;
        }
        selectedDots.clear();
        enableTouch();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layout runs only once; later size changes keep the first positions, because initialized
        // stays true.
        if (!initialized) {
            layoutDots();
        }
        drawPattern(canvas);
    }

    /**
     * Fits the grid in a centred square of the smaller side. Example: 400×600 gives dy=100 and
     * side 400. padding is 400/3-15 ≈ 118.3, so dot x values are ≈81.7, 200 and ≈318.3, the middle
     * row is at y=300, and dotRadius is 40.
     */
    private void layoutDots() {
        viewWidth = getWidth();
        viewHeight = getHeight();

        float dx = 0;
        float dy = 0;
        if(viewWidth > viewHeight){
            dx = (viewWidth-viewHeight)/2;
            viewWidth = viewHeight;
        }else{
            dy = (viewHeight-viewWidth)/2;
            viewHeight = viewWidth;
        }


        float padding =  viewWidth/3,margin = 15;
        padding -= margin;
        float centerX = viewWidth/2,centerY = viewHeight/2;

        dots[0][0] = new Dot(dx+centerX-padding,dy+centerY-padding,1);
        dots[0][1] = new Dot(dx+centerX,dy+centerY-padding,2);
        dots[0][2] = new Dot(dx+centerX+padding,dy+centerY-padding,3);

        dots[1][0] = new Dot(dx+centerX-padding,dy+centerY,4);
        dots[1][1] = new Dot(dx+centerX,dy+centerY,5);
        dots[1][2] = new Dot(dx+centerX+padding,dy+centerY,6);

        dots[2][0] = new Dot(dx+centerX-padding,dy+centerY+padding,7);
        dots[2][1] = new Dot(dx+centerX,dy+centerY+padding,8);
        dots[2][2] = new Dot(dx+centerX+padding,dy+centerY+padding,9);

        dotRadius = viewWidth/10;

        initialized = true;
        // Paints come after dotRadius because their stroke widths derive from it.
        initPaints();
    }

    private void initPaints(){
        // normal paint
        normalDotPaint = new Paint();
        fillPaint = new Paint();
        linePaint = new Paint();
        fillPaint.setColor(normalColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        linePaint.setColor(normalColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        // Connection lines are drawn with this width, dotRadius/7.
        linePaint.setStrokeWidth(dotRadius/7);
        normalDotPaint.setStyle(Paint.Style.FILL);
        normalDotPaint.setAntiAlias(true);
        normalDotPaint.setStrokeWidth(dotRadius/10);

        // error paint
        errorDotPaint = new Paint();
        errorDotPaint.setStyle(Paint.Style.FILL);
        errorDotPaint.setAntiAlias(true);
        errorDotPaint.setStrokeWidth(dotRadius/10);

        // selected paint
        selectedDotPaint = new Paint();
        selectedDotPaint.setStyle(Paint.Style.FILL);
        selectedDotPaint.setAntiAlias(true);
        selectedDotPaint.setStrokeWidth(dotRadius/10);
    }

    /**
     * With a null listener, a valid pattern is cleared immediately instead of being reported.
     */
    public void setOnCompleteListener(OnPatternCompleteListener listener) {
        this.listener = listener;
    }

}
