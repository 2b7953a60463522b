/*
 * One cell of the 3×3 pattern grid. It holds a screen position, a number from 1 to 9 in row-major
 * order, and a mutable drawing state that the pattern view switches between normal, pressed and
 * error.
 */
package com.lanlevio.crashlocker.widget.ninelock;

public class Dot {
        public static int STATE_NORMAL = 0;
        public static int STATE_PRESSED = 1;
        public static int STATE_ERROR = 2;
        public int state = STATE_NORMAL;
        public int number = 0;
        public float x, y;
        public Dot(float x, float y, int number) {
            this.x = x;
            this.y = y;
            this.number = number;
        }

        // number = 3*row+column+1
        public int getColumn() {
            // Worked example: number 6 gives column (6-1)%3 = 2 and row (6-1)/3 = 1, so it sits at
            // the right end of the middle row.
            return (number - 1) % 3;
        }

        public int getRow() {
            return (number - 1) / 3;
        }
    }
