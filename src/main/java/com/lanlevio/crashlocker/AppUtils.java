/*
 * A final class with no members, so it holds no state and no behavior.
 */
package com.lanlevio.crashlocker;

public final class AppUtils {
}
