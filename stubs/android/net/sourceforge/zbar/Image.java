/*
 * Stand-in for ZBar's Image (see Config): a grey (Y800) camera frame.
 */
package net.sourceforge.zbar;

public class Image {
    final int width, height;
    byte[] data;

    public Image(int width, int height, String format) {
        if (!"Y800".equals(format) && !"GREY".equals(format))
            throw new IllegalArgumentException("format " + format + " is not read");
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
