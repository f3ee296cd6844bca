/*
 * Robolectric run that follows the real launch path and records what each screen shows. launch()
 * resolves the launcher activity from the manifest and waits for the splash countdown to appear.
 * It then advances time until the splash starts the next activity and waits for the main screen's
 * list. shownTexts and homeListLoaded walk the view tree, and show prints and renders a screen.
 */
package com.sybezo.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (README: `mvn -B test -Dtest=LaunchApp`): the API stand-in, the
 * manifest's launcher activity inside the manifest's App, the splash countdown into the main
 * screen. Prints the texts on each screen and saves them as PNGs under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Comes first, so the base URL is in place before any activity reaches the API.
        AppTestSupport.useApiStandIn();
        // the launcher intent, resolved from the manifest as the home screen does
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loaded by name, so the test follows whatever class the manifest declares.
        Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Built with the launcher intent itself, so the activity sees the same action and
        // categories.
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        // Prints the Application class that Robolectric created from the manifest.
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());

        // the countdown posts its ticks on the main looper; run it second by second
        AppTestSupport.waitFor(() -> shownTexts(splash).matches(".*\\d 跳过.*"), 2000);
        show("splash", splash);
        // At most five one-second steps. peekNextStartedActivity leaves the intent in place for
        // next() to take.
        for (int second = 0; second < 5 && shadowOf(splash).peekNextStartedActivity() == null; second++) {
            // Moves the main looper's clock forward one second, firing any tick that is due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("countdown: " + shownTexts(splash));
        }

        // Fails if the splash started nothing, or started a different activity.
        Activity main = AppTestSupport.next(splash, com.sybezo.coupon.activity.MainActivity.class);
        // Long wall-clock limit, since the list arrives from the API through the io scheduler.
        if (!AppTestSupport.waitFor(() -> homeListLoaded(main.getWindow().getDecorView()), 20000)) {
            throw new AssertionError("the home list did not load");
        }
        show("main", main);
    }

    private static boolean homeListLoaded(View view) {
        // Any shown RecyclerView with at least one item counts; its own children are not searched.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        // Depth-first over the children, stopping at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (homeListLoaded(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String shownTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Skips hidden views with their whole subtree; isShown also requires every ancestor to be
        // visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // The separator goes only between entries: texts "A" then "B" give "A | B".
            texts.append(texts.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen's texts and renders its window to target/screens/NAME.png. */
    private static void show(String name, Activity activity) throws IOException {
        System.out.println(name + ": " + shownTexts(activity));
        View decor = activity.getWindow().getDecorView();
        // Zero width means the window was never laid out. It is then measured and laid out at the
        // screen size, which for 360×640 dp at xhdpi is 720×1280 pixels.
        if (decor.getWidth() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        // Native graphics mode makes draw() paint real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if it is missing; the return value is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + " screen: " + file.getAbsolutePath());
    }
}
