/*
 * Wraps the path of one asset GIF. The constructor checks once that the asset exists, callers test
 * isReady, and then show builds an ImageView, has Glide play the GIF into it and shows it in an
 * AlertDialog.
 */
package dialogs;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the animated stroke chart of one kana, a GIF from the app's assets such as
 * "hiragana/ka.gif", in a dialog. The dialog is only ready when that asset exists.
 */
public class ChartDialog {
    private static final String ASSET_URL = "file:///android_asset/";

    private final Activity activity;
    private final String assetPath;
    private final boolean ready;

    public ChartDialog(Activity activity, String assetPath) {
        this.activity = activity;
        this.assetPath = assetPath;
        // Checked only here, so the result never changes; show itself does not consult it.
        this.ready = assetExists(activity, assetPath);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Opens the dialog; tapping outside or back closes it.
     */
    public void show() {
        ImageView chart = new ImageView(activity);
        chart.setAdjustViewBounds(true);
        chart.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // SIZE_ORIGINAL decodes the GIF at its own pixel size rather than the view's size;
        // FIT_CENTER with adjusted bounds then scales it into the dialog and keeps its aspect
        // ratio.
        Glide.with(activity).asGif().load(ASSET_URL + assetPath).override(Target.SIZE_ORIGINAL).into(chart);
        new AlertDialog.Builder(activity)
                .setView(chart)
                .setCancelable(true)
                .create()
                .show();
    }

    private static boolean assetExists(Activity activity, String assetPath) {
        try (InputStream in = activity.getAssets().open(assetPath)) {
            // Reaching this line means open succeeded. A missing file throws
            // FileNotFoundException, which is an IOException, so the method returns false.
            // Try-with-resources closes the stream in both cases.
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }
}
