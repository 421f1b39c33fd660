/*
 * Boots the launcher activity under Robolectric, with native graphics, against the replacement
 * server and gives it 1.5 s of looper time. It then reports the fragment in the container, prints
 * a text tree of the visible views and saves a PNG of the window. print walks the view tree depth
 * first, and the screenshot draws the decor view into a bitmap of its own size.
 */
package com.solririo.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solririo.fourthvs.FragmentManager;
import com.solririo.fourthvs.R;
import com.solririo.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * The README's start command (not part of the test run): with the replacement server started,
 * launches the launcher as a phone would, lets the guide run, prints what the screen shows and
 * writes a screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Server: " + server.baseUrl());
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is laid out and has a size before it is drawn.
        FragmentManager fm = Robolectric.buildActivity(FragmentManager.class).setup().get();
        idle(1500);
        Fragment shown = fm.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(shown);
        System.out.println("Screen: " + fm.getClass().getSimpleName() + " / " + shown.getClass().getSimpleName());
        View root = fm.getWindow().getDecorView();
        print(root, "  ");
        // Native graphics mode makes draw produce real pixels; the bitmap takes the root's
        // laid-out size, which createBitmap needs to be above zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View v, String indent) {
        // A hidden view ends the walk for its whole subtree, so children of a gone layout are
        // never printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "[" + ((TextView) v).getText() + "]");
        } else if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
