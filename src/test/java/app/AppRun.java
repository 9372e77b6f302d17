package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvinex.zdzact.zdzsplash.ZdzSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.ApiServer;

/**
 * The start command, not a test (run only when asked: -Dtest=AppRun): starts the stand-in server
 * and runs the app in Robolectric from the launcher, up to the integrity check that ends it; with
 * -Dapp.start=<activity class> it starts that screen instead, behind the launch (the integrity checks
 * of that screen stay as they are). It prints what each screen shows and saves a PNG of each under
 * target/screens/.
 */
@RunWith(ExitRunner.class)
@Config(instrumentedPackages = {"com.garvinex.zdzact.zdzsplash", "com.garvinex.zdzact.MainActivity"}, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        String start = System.getProperty("app.start", "");
        AppTestSupport.server();
        AppTestSupport.signed();
        System.out.println("stand-in server at " + ApiServer.base());
        if (!start.isEmpty()) {
            AppTestSupport.launched();
            show(Robolectric.buildActivity(Class.forName(start).asSubclass(Activity.class)).setup().get(), "");
            return;
        }
        System.clearProperty("app.exit");
        Activity splash = Robolectric.buildActivity(ZdzSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        show(splash, "");
        System.out.println("> agree");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ExitRunner.End end) {
            show(splash, "-agreed");
            for (int i = 0; i < 100 && !ApiServer.requests.contains("POST /api/user/init"); i++) Thread.sleep(20);
            System.out.println("init asked: " + ApiServer.requests.contains("POST /api/user/init"));
            System.out.println("the app ended: exit(" + System.getProperty("app.exit") + ") at the app_cudgel integrity check");
        }
    }

    /** Lets the screen load for two seconds, then prints its texts and dialogs and saves them. */
    static void show(Activity screen, String step) throws Exception {
        for (int i = 0; i < 20 && System.getProperty("app.exit") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        String name = screen.getClass().getSimpleName() + step;
        System.out.println("== " + name + (screen.isFinishing() ? " (finishing)" : ""));
        save(screen.getWindow().getDecorView(), name);
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("-- dialog");
                save(dialog.getWindow().getDecorView(), name + "-dialog" + ++n);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null) System.out.println("opens " + next.getComponent().getClassName());
    }

    static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }

    static void save(View root, String name) throws Exception {
        texts(root);
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
