/*
 * Starts HomeActivity through Robolectric and waits until its platFormBack is set. It then lays
 * the window out at a fixed 1080 by 1920 pixels and prints every visible non-empty text, walking
 * the view tree depth first. Finally it draws the window into a bitmap and saves that as a PNG.
 * Native graphics mode is what lets draw produce real pixels for the saved image.
 */
package com.rentadex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentadex.app.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host does: the server stand-in (ServerTest), App, then HomeActivity; prints
 * the texts on the screen and writes it to target/home.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {
    @Test
    public void start() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // await gives up silently after about five seconds, so a slow reply leaves the screen
        // captured before platFormBack is set.
        await(() -> activity.platFormBack != null);
        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs make the window fill the bitmap's size; layout must follow measure before
        // draw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/home.png");
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
