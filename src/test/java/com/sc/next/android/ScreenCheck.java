package com.sc.next.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;

/**
 * A screen as a user sees it on the test's display (native graphics): its picture (target/screens/NAME.png),
 * each shown view's size and place, and the controls that a user can't use: a shown control or text that
 * is 0 px, lies off the screen (outside a scrolling list) or lies under another clickable view. Touches go
 * through the window as a finger's do.
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** Draws and lists the activity's window; returns its faults, one line each. */
    public static List<String> check(Activity activity, String name) {
        return check(activity.getWindow(), name);
    }

    /** Draws and lists a window (an activity's or a dialog's); returns its faults, one line each. */
    public static List<String> check(Window window, String name) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = window.getDecorView();
        List<String> faults = new ArrayList<>();
        StringBuilder places = new StringBuilder("== ").append(name).append('\n');
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<View> shown = new ArrayList<>();
        walk(root, screen, false, "", places, faults, shown);
        System.out.print(places);
        covered(shown, faults);
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException unwritten) {
            throw new IllegalStateException(unwritten);
        }
        for (String fault : faults) {
            System.out.println("FAULT " + name + ": " + fault);
        }
        return faults;
    }

    private static void walk(View view, Rect screen, boolean scrolled, String indent, StringBuilder places, List<String> faults,
            List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        shown.add(view);
        Rect box = box(view);
        String label = name(view);
        places.append(indent).append(label).append(' ').append(box.toShortString());
        if (view instanceof TextView) {
            places.append(" \"").append(((TextView) view).getText()).append('"');
        }
        places.append('\n');
        // a control: a view code looks up that shows something or takes a touch (a button with no word
        // to show, such as a dialog's unused one, is not)
        boolean control = view.getId() != View.NO_ID && (hasContent(view) || view.isClickable() && !(view instanceof TextView));
        if (control && (view.getWidth() <= 0 || view.getHeight() <= 0)) {
            faults.add(label + " is 0 px " + box.toShortString());
        } else if (control && !scrolled && !screen.contains(box)) {
            faults.add(label + " is off the screen " + box.toShortString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean inner = scrolled || scrolls(view);
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), screen, inner, indent + "  ", places, faults, shown);
            }
        }
    }

    /** A clickable control whose middle lies under another clickable view drawn after it (not its own part). */
    private static void covered(List<View> shown, List<String> faults) {
        for (int i = 0; i < shown.size(); i++) {
            View control = shown.get(i);
            if (!control.isClickable() || control.getId() == View.NO_ID || control.getWidth() <= 0 || control.getHeight() <= 0) {
                continue;
            }
            Rect box = box(control);
            for (int j = shown.size() - 1; j > i; j--) {
                View top = shown.get(j);
                if (!top.isClickable() || within(top, control)) {
                    continue;
                }
                if (box(top).contains(box.centerX(), box.centerY())) {
                    faults.add(name(control) + " is covered by " + name(top));
                    break;
                }
            }
        }
    }

    /** The view's place in its window. */
    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static boolean within(View view, View ancestor) {
        for (Object up = view; up instanceof View; up = ((View) up).getParent()) {
            if (up == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasContent(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        return view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    private static boolean scrolls(View view) {
        return view instanceof AdapterView || view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView || view instanceof RecyclerView || view instanceof ViewPager;
    }

    static String name(View view) {
        String label = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                label += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                label += "#" + view.getId();
            }
        }
        return label;
    }

    /** Touches the view's middle through its window, as a finger does; fails if it is 0 px or off the screen. */
    public static void tap(View view) {
        Rect box = box(view);
        View root = view.getRootView();
        float x = box.exactCenterX();
        float y = box.exactCenterY();
        if (view.getWidth() <= 0 || view.getHeight() <= 0 || x >= root.getWidth() || y >= root.getHeight() || x < 0 || y < 0) {
            throw new AssertionError(name(view) + " can't be touched at " + x + "," + y);
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
