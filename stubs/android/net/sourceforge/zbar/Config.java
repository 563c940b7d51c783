/*
 * Stand-in for ZBar's Java binding (net.sourceforge.zbar), a native library that no registry
 * serves. The scanner decodes with ZXing (see ImageScanner); only the members the app calls.
 */
package net.sourceforge.zbar;

public final class Config {
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;

    private Config() {
    }
}
