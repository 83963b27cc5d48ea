/* Stand-in for the ad SDK's ad size: an anchored adaptive banner of the given width in dp. */
package u2;

import android.content.Context;

public final class f_2 {
    private final int width;

    private f_2(int width) {
        this.width = width;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return 50;
    }
}
