/*
 * Maps a boolean to VISIBLE or GONE, so hidden views also give up their layout space.
 */
package app.core;

import android.view.View;

public class ViewUtils {
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
