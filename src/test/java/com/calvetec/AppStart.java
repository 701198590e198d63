/*
 * Drives the app from system properties under Robolectric with native graphics. AppDriver builds
 * the intent, launches it, performs each tap and reports the top activity and on-screen texts.
 * save() then composes every window root onto one bitmap.
 */
package com.calvetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app as a tap on its icon does (or opens -Dstart.uri as a link), taps
 * -Dstart.taps in order, then prints the resumed activity and the texts on screen and saves the
 * screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String uri = System.getProperty("start.uri", "");
        Intent intent = AppDriver.launcherIntent();
        if (!uri.isEmpty()) {
            // Only a non-empty start.uri turns the launcher intent into a VIEW intent carrying
            // that link; otherwise the plain launcher intent is used.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        AppDriver driver = AppDriver.launch(intent);
        String taps = System.getProperty("start.taps", "");
        // With the property unset, split gives one empty element, which the blank check skips, so
        // no tap happens. Labels are trimmed, so "a, b" taps "a" then "b".
        for (String text : taps.split(",")) {
            if (!text.trim().isEmpty()) {
                System.out.println("tap: " + text.trim());
                driver.tap(text.trim());
            }
        }
        Activity top = driver.top();
        System.out.println("resumed activity: " + (top == null ? "none" : top.getClass().getName()));
        for (String text : AppDriver.visibleTexts()) {
            System.out.println("text: " + text);
        }
        save(top, new File("target/start.png"));
    }

    private static void save(Activity top, File file) throws Exception {
        // With no resumed activity, or a decor not yet laid out (width or height 0), the canvas
        // falls back to 320 by 470.
        View decor = top == null ? null : top.getWindow().getDecorView();
        int width = decor != null && decor.getWidth() > 0 ? decor.getWidth() : 320;
        int height = decor != null && decor.getHeight() > 0 ? decor.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        for (View root : AppDriver.roots()) {
            canvas.save();
            // Each root is centred. A 200-wide root on a 320-wide canvas shifts by (320 - 200) / 2
            // = 60. save and restore stop one root's shift from adding to the next.
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        // mkdirs creates target/ when it is missing; its result is ignored because an existing
        // directory also returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
