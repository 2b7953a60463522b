/*
 * Receives a valid pattern's digit string, or a rejection for a pattern of the wrong length.
 */
package com.lanlevio.crashlocker.widget.ninelock;

public interface OnPatternCompleteListener {
    public void onPatternComplete(String password);
    public void onPatternTooShort(boolean tooShort);
}
