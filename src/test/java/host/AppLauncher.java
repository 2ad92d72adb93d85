/*
 * Resets the shared app state through an anonymous AppTestBase, since that class is abstract and
 * this runner does not extend it. It then resolves the package's launcher activity from a
 * MAIN/LAUNCHER intent and builds it, and gives the looper 1.5 seconds for delayed work. Next it
 * walks the window's view tree to print visible text and draws the window into one bitmap. Each
 * dialog that is still showing is printed and drawn over the same bitmap.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import testing.AppTestBase;

/**
 * The host's part of starting the app (not part of the test run): launches the manifest's
 * launcher activity, prints the texts its screen and dialogs show, and writes target/screen.png.
 * Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        new AppTestBase() { }.resetAppState();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The class named in the resolved entry is loaded by name and cast to Activity, so any
        // launcher activity works here.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        AppTestBase.idle(1500);
        System.out.println("Launched " + type.getName());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // A view that has not been laid out reports zero size, and createBitmap rejects that, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dialogs that were dismissed, so only the ones still showing
            // are printed and drawn.
            if (!dialog.isShowing()) continue;
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
            dialog.getWindow().getDecorView().draw(canvas);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree; empty texts print
        // nothing, but their children are still searched.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
