/*
 * Renders one screen outside the normal assertions, driven by system properties. It builds the
 * intent, sets the activity up, gives background loading four seconds, then prints the visible
 * texts and draws the decor view into a fixed 1080×1920 bitmap.
 */
package com.seldenor.easyjapanese;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubsite.SiteServer;

/**
 * The start: Robolectric loads the app from its manifest (BinaryApplication first), this does the
 * host's part that Robolectric leaves out (the lifecycle initializer provider), starts the launcher
 * activity or the one named by -Dlaunch.activity (with -Dlaunch.extras=key=value,key=value as
 * string extras), prints the visible texts and writes target/screen.png. Run by the README's start
 * command; not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        SiteServer.start();
        // Done before any activity is built, so the provider's setup is already in place when the
        // activity is created.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Class<? extends Activity> type = Class.forName(
                System.getProperty("launch.activity", HomeActivity.class.getName())).asSubclass(Activity.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        // The string is split on commas, then each pair at its first equals sign, so values may
        // hold further equals signs but no commas. Pairs with nothing before the sign (eq 0) or no
        // sign at all (eq -1) are skipped, and so is the lone empty pair from the default.
        // Example: "a=b=c,x" gives extra a with value "b=c" and drops x.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // The condition never holds, so this always spends the full four seconds idling, which
        // lets background loads post their results.
        TestSupport.settle(() -> false, 4000);
        View root = controller.get().getWindow().getDecorView();
        printTexts(root);
        // Measuring and laying out with exact specs makes the view bounds match the 1080×1920
        // bitmap drawn into below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Walks depth first and prints the non-blank text of each shown TextView; a view that is not
     * shown ends the walk for its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
