/*
 * Adapts many unrelated callback interfaces onto one object whose behaviour depends on two fields:
 * an int tag, `kind`, and a wrapped `target`. The constructors set the tag and usually build or
 * store the target. Each method then casts `target` to the type it expects, sometimes after
 * switching on `kind`, so calling a method that does not match the constructor used throws
 * ClassCastException. The groups of related code are fling physics over a FlingCalculator, a
 * Reed-Solomon decoder over a GaloisField, and window-inset handlers that reach Material layout
 * fields through LibraryMembers. The rest are playback loader callbacks, future completion, menu
 * callbacks and node-set wrappers.
 */
package app.wrapper;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.DecorToolbar;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import camera.CaptureSession;
import camera.StringConcat;

import crypto.BoundState;
import crypto.AnimationState;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.android.material.internal.InitialPaddingInsetsListener;
import com.google.android.material.internal.RelativePadding;
import com.sc.next.android.MainActivity;

import physics.Deceleration;
import physics.FlingInfo;
import physics.FlingSpline;
import physics.Friction;

import action.ButtonClickListener;

import media.Companion;
import media.MediaItemBuilder;
import media.PoolUsersCallback;
import media.LoadChatDetailsTask;
import media.MediaProperties;

import animation.FloatAnimationSpec;
import animation.SpringSpec;
import animation.BaseFragment;
import animation.CloseClickListener;
import animation.CoverDownloadListener;

import galois.GaloisPolynomial;

import imaging.ClosableImage;

import gesture.ComposableRunner;
import gesture.InsetsSnapshot;
import gesture.BridgeDataHolder;
import gesture.WindowController;

import bounds.InsetValues;

import app.core3.TypedHolder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import javax.crypto.NoSuchPaddingException;

import holder.StateHolder;
import holder.HolderSource;

import loader.FetchStatusCoroutine;
import loader.LoaderPool;
import loader.ModelCache;
import loader.PermissionState;
import loader.PooledLoader;
import loader.RequestAction;

import node.DepthSortedSet;
import node.PagesCallback;
import node.StateRecord;

import loading.BluetoothManager;
import loading.Loadable;
import loading.Loader;

import selection.SelectionState;

import playback.PlaybackSource;
import playback.SourceTask;
import playback.UriLoadable;

import source.WrappedSource;

import assertions.Assertions;

import diagnostics.Errors;

import fling.FlingCalculator;

import display.DisplayDensity;

import accessibility.ViewCommand;

import futures.ResultListener;

import app.concurrent.Completer;

import legacy.LegacyWindowController;

import capture.CameraDeviceHolder;

import callbacks.InsetsListener;

import reedsolomon.DecodingException;
import reedsolomon.GaloisField;

public class TaggedWrapper implements MenuBuilder.Callback, ViewCommand, ResultListener, BoundState, ComposableRunner, InitialPaddingInsetsListener, FloatAnimationSpec, CloseClickListener, HolderSource, RequestAction, BluetoothManager {
    /**
     * Chooses the branch in every switch below and is fixed at construction. Values set or tested
     * in this class: 1, 2, 4, 6, 9, 10, 12, 13, 14, 16, 18, 19, 22, 24, 25 and 26.
     */
    public final int kind;
    /**
     * Public and reassignable. Its runtime type must match the cast made by whichever method is
     * called; the int constructor leaves it null for kind 16.
     */
    public Object target;
    public static float dpScale;
    public static float dpOffset;
    public static float dpRange;

    public static float dpLimit;

    public static volatile TaggedWrapper sharedInstance;
    public static WeakReference sharedRef;

    /**
     * The only constructor where the caller supplies both tag and target, so nothing checks that
     * they agree.
     */
    public TaggedWrapper(Object info, int i) {
        this.kind = i;
        this.target = info;
    }

    private void onMenuClosed(MenuBuilder menu) {}

    @Override
    public Object createCipher(String info) throws NoSuchAlgorithmException, NoSuchPaddingException {
            // Forwards the name with a null second argument; both checked exceptions propagate
            // unchanged.
            return ((AnimationState) target).getCipher(info, null);
    }

    @Override
    public float getVelocity(long playTimeNanos, float initialVelocity) {
        // Integer division drops sub-millisecond time, so every instant inside one millisecond
        // gives the same velocity.
        long playTimeMs = playTimeNanos / 1000000L;
        FlingInfo info = ((FlingCalculator) this.target).flingInfo(initialVelocity);
        long duration = info.duration;
        // The spline takes the elapsed fraction of the fling; a non-positive duration is treated
        // as already finished (fraction 1).
        float coefficient = FlingSpline.evaluate(duration > 0L ? (float) playTimeMs / duration : 1.0F).velocityCoefficient;
        // distance / duration is units per millisecond, and the factor 1000 turns it into units
        // per second. Example: distance 500, duration 250 ms, coefficient 1 gives 500 / 250 * 1000
        // = 2000, signed like the initial velocity.
        return Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0F;
    }

    public void addNode(PagesCallback node) {
        // An unattached node is reported before the add is attempted, so the report does not
        // replace the insertion.
        if (!node.isAttached()) {
            Errors.report("DepthSortedSet.add called on an unattached node");
        }
        ((DepthSortedSet)this.target).add(node);
    }

        @Override
        public InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets) {
                // Both branches return the incoming insets untouched, so later listeners still see
                // them unconsumed.
                switch(this.kind) {
                    case 6 -> {
                        AppBarLayout appBarLayout = (AppBarLayout)this.target;
                        // Insets are kept only when the bar fits system windows. Otherwise null is
                        // stored, which compares unequal to any earlier non-null insets.
                        WindowInsetsCompat adjustedTopInset = appBarLayout.getFitsSystemWindows() ? WindowInsetsCompat.toWindowInsetsCompat(insets.insets) : null;
                        // Comparing with the stored value skips the draw-flag update and the
                        // relayout when nothing changed.
                        if (!Objects.equals(LibraryMembers.get(appBarLayout, "lastInsets"), adjustedTopInset)) {
                                LibraryMembers.set(appBarLayout, "lastInsets", adjustedTopInset);
                                // The layout draws only when a status bar foreground is set and there is a positive top
                                // inset.
                                appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && (Integer) LibraryMembers.call(AppBarLayout.class, appBarLayout, "getTopInset", new Class[0]) > 0));
                                appBarLayout.requestLayout();
                            }
                        return insets;
                    }
                    default -> {
                        FloatingToolbarLayout _this = (FloatingToolbarLayout)this.target;
                        // Each flag is unboxed, so each field must hold a non-null Boolean. If any
                        // one flag is on, all four inset fields are refreshed.
                        if ((Boolean) LibraryMembers.get(_this, "marginLeftSystemWindowInsets") || (Boolean) LibraryMembers.get(_this, "marginRightSystemWindowInsets") || (Boolean) LibraryMembers.get(_this, "marginTopSystemWindowInsets") || (Boolean) LibraryMembers.get(_this, "marginBottomSystemWindowInsets")) {
                                InsetValues insetRegion = insets.impl.getInsets(655);
                                LibraryMembers.set(_this, "bottomMarginWindowInset", insetRegion.bottom);
                                LibraryMembers.set(_this, "topMarginWindowInset", insetRegion.top);
                                LibraryMembers.set(_this, "rightMarginWindowInset", insetRegion.right);
                                LibraryMembers.set(_this, "leftMarginWindowInset", insetRegion.left);
                                // Margins are recomputed only after all four fields are written,
                                // so the update sees a consistent set.
                                LibraryMembers.call(FloatingToolbarLayout.class, _this, "updateMargins", new Class[0]);
                            }
                        return insets;
                    }
                }
            }

    public void updateSelection(int index, boolean paramBoolean) {
        SelectionState adapter = ((SelectionState)this.target);
        // Only a true flag changes selection. The false branch only dereferences the adapter,
        // which fails on a null target and otherwise does nothing.
        if (paramBoolean) {
            adapter.select(index);
        } else {
            adapter.getClass();
        }
    }

    /**
     * Reed-Solomon decoding: corrects the received code words in place and
     * returns the number of corrected errors.
     */
    public int decodeErrors(int[] received, int twoS) throws DecodingException {
        // The instance must have been built with a GaloisField target.
        GaloisField field = (GaloisField) this.target;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        // strip leading zero coefficients
        int[] coefficients = received;
        int length = received.length;
        // Coefficients are read highest degree first. Example: [0, 0, 5, 3] becomes [5, 3] and [0,
        // 0] becomes [0]. Without leading zeros the input array itself is used; it is only read
        // here.
        if (length > 1 && received[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                coefficients = new int[length - firstNonZero];
                System.arraycopy(received, firstNonZero, coefficients, 0, coefficients.length);
            }
        }
        // syndromes: the received polynomial evaluated at successive powers of the generator
        int[] syndromes = new int[twoS];
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            int point = field.expTable[field.generatorBase + i];
            int value;
            // At point 0 only the constant term, the last coefficient, survives.
            if (point == 0) {
                value = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                value = 0;
                for (int coefficient : coefficients) {
                    value ^= coefficient;
                }
            } else {
                value = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    value = field.multiply(point, value) ^ coefficients[j];
                }
            }
            // Stored in reverse. With twoS = 4, the syndrome for i = 0 lands at index 3, so index
            // 0 holds the one for the highest power.
            syndromes[twoS - 1 - i] = value;
            if (value != 0) {
                noError = false;
            }
        }
        if (noError) {
            // All syndromes are zero, so the word is left untouched and no corrections are
            // reported.
            return 0;
        }
        GaloisPolynomial remainder = new GaloisPolynomial(field, syndromes);
        GaloisPolynomial zero = field.zero;
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // twoS + 1 coefficients led by 1 build x^twoS. It outranks the syndrome polynomial, which
        // has at most twoS coefficients.
        int[] monomial = new int[twoS + 1];
        monomial[0] = 1;
        GaloisPolynomial divisor = new GaloisPolynomial(field, monomial);
        // Makes the higher-degree polynomial the dividend (`remainder`) and the other the divisor,
        // as the first Euclidean step needs.
        if (divisor.degree() >= remainder.degree()) {
            GaloisPolynomial swap = divisor;
            divisor = remainder;
            remainder = swap;
        }
        // extended Euclidean algorithm for the error locator and evaluator
        GaloisPolynomial t = field.one;
        GaloisPolynomial tLast = zero;
        // Runs while the divisor's degree is at least half of twoS. With twoS = 4 it stops once
        // the degree drops below 2; `t` then holds the scaled locator and `divisor` the scaled
        // evaluator.
        while (divisor.degree() * 2 >= twoS) {
            if (divisor.isZero()) {
                throw new DecodingException("r_{i-1} was zero");
            }
            // The inverse of the divisor's leading coefficient turns each quotient term's scale
            // into one field multiplication.
            int dltInverse = field.inverse(divisor.coefficientAt(divisor.degree()));
            GaloisPolynomial quotient = zero;
            // Long division. Each pass subtracts scale·x^degreeDiff·divisor, cancelling the
            // remainder's leading term. Example: remainder of degree 4 with divisor of degree 2
            // gives degreeDiff 2.
            while (remainder.degree() >= divisor.degree() && !remainder.isZero()) {
                int degreeDiff = remainder.degree() - divisor.degree();
                int scale = field.multiply(remainder.coefficientAt(remainder.degree()), dltInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GaloisPolynomial term;
                if (scale == 0) {
                    term = zero;
                } else {
                    // A coefficient array of length degreeDiff + 1 with only its first entry set
                    // is the monomial scale·x^degreeDiff.
                    int[] termCoefficients = new int[degreeDiff + 1];
                    termCoefficients[0] = scale;
                    term = new GaloisPolynomial(field, termCoefficients);
                }
                quotient = quotient.addOrSubtract(term);
                int[] divisorCoefficients = divisor.coefficients;
                GaloisField divisorField = divisor.field;
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GaloisPolynomial product;
                if (scale == 0) {
                    product = divisorField.zero;
                } else {
                    // Extra trailing zeros shift the scaled divisor up by degreeDiff degrees.
                    // Subtraction equals addition here, as the XORs above show.
                    int[] productCoefficients = new int[degreeDiff + divisorCoefficients.length];
                    for (int i = 0; i < divisorCoefficients.length; i++) {
                        productCoefficients[i] = divisorField.multiply(divisorCoefficients[i], scale);
                    }
                    product = new GaloisPolynomial(divisorField, productCoefficients);
                }
                remainder = remainder.addOrSubtract(product);
            }
            GaloisField quotientField = quotient.field;
            if (!quotientField.equals(t.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            GaloisPolynomial product;
            // Product of quotient and t by convolution, accumulated with XOR. A zero factor gives
            // the zero polynomial directly.
            if (!quotient.isZero() && !t.isZero()) {
                int[] quotientCoefficients = quotient.coefficients;
                int[] tCoefficients = t.coefficients;
                int[] productCoefficients = new int[quotientCoefficients.length + tCoefficients.length - 1];
                for (int i = 0; i < quotientCoefficients.length; i++) {
                    int coefficient = quotientCoefficients[i];
                    for (int j = 0; j < tCoefficients.length; j++) {
                        productCoefficients[i + j] ^= quotientField.multiply(coefficient, tCoefficients[j]);
                    }
                }
                product = new GaloisPolynomial(quotientField, productCoefficients);
            } else {
                product = quotientField.zero;
            }
            // Computes t_new = quotient·t + tLast, the Euclidean update of the locator.
            GaloisPolynomial next = product.addOrSubtract(tLast);
            // Division must leave a remainder of lower degree than the divisor; otherwise the loop
            // could not make progress.
            if (remainder.degree() >= divisor.degree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + remainder + ", rLast: "
                        + divisor);
            }
            // Rotates the sequences: the old divisor becomes the next dividend, the new remainder
            // the next divisor, and the t history shifts by one.
            GaloisPolynomial swap = remainder;
            remainder = divisor;
            divisor = swap;
            tLast = t;
            t = next;
        }
        // The locator must have a non-zero constant term so it can be normalised to sigma(0) = 1.
        int sigmaTildeAtZero = t.coefficientAt(0);
        if (sigmaTildeAtZero == 0) {
            throw new DecodingException("sigmaTilde(0) was zero");
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        GaloisPolynomial sigma = t.multiplyScalar(inverse);
        // Scaling sigma and omega by the same inverse keeps their ratio, which is all Forney's
        // formula uses.
        GaloisPolynomial omega = divisor.multiplyScalar(inverse);
        // error locations: inverses of the roots of sigma
        int numErrors = sigma.degree();
        int[] locations;
        if (numErrors == 1) {
            // With one error, sigma = a·x + 1. Its root is a⁻¹, whose inverse, the location, is
            // just a.
            locations = new int[]{sigma.coefficientAt(1)};
        } else {
            locations = new int[numErrors];
            int found = 0;
            // Tries every non-zero field element as a root and stops once numErrors are found.
            // Fewer roots than the degree means the word cannot be corrected.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    locations[found] = field.inverse(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new DecodingException("Error locator degree does not match number of roots");
            }
        }
        // error magnitudes (Forney)
        int[] magnitudes = new int[locations.length];
        for (int i = 0; i < locations.length; i++) {
            // X_i⁻¹ is both the evaluation point for omega and the factor used against the other
            // locations.
            int xiInverse = field.inverse(locations[i]);
            int denominator = 1;
            for (int j = 0; j < locations.length; j++) {
                if (i != j) {
                    int term = field.multiply(locations[j], xiInverse);
                    // The bit test flips bit 0, i.e. term XOR 1, which is 1 + term in this field.
                    // Example: 6 becomes 7 and 7 becomes 6. The product runs over j ≠ i of (1 +
                    // X_j·X_i⁻¹).
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            // The magnitude is omega(X_i⁻¹) divided by the denominator. A non-zero generator base
            // adds one more X_i⁻¹ factor.
            magnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitudes[i], xiInverse);
            }
        }
        for (int i = 0; i < locations.length; i++) {
            int lastIndex = received.length - 1;
            int location = locations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // log(location) is a power of x. Counting from the end of the full received array maps
            // it to an index, so stripped leading zeros do not shift positions. Example: length
            // 10, log 3 gives index 6.
            int position = lastIndex - field.logTable[location];
            if (position < 0) {
                throw new DecodingException("Bad error location");
            }
            // XOR applies the correction in place, so the caller's array holds the corrected word.
            received[position] ^= magnitudes[i];
        }
        return locations.length;
    }

    public boolean removeNode(PagesCallback paramNode) {
        if (!paramNode.isAttached()) {
            Errors.report("DepthSortedSet.remove called on an unattached node");
        }
        // Returns the set's answer unchanged; the unattached report happens first, as in addNode.
        return ((DepthSortedSet)this.target).remove(paramNode);
    }

    @Override
    public PermissionState build(FetchStatusCoroutine paramFetchStatusCoroutine) {
        // The coroutine argument is ignored; each call returns a new loader over the shared pool.
        return new PooledLoader((LoaderPool) this.target, 1);
    }

    @Override
    public CoverDownloadListener get(int paramInt) {
        // Reads the array built by the float/BaseFragment constructor. An index outside 0..size-1
        // throws.
        return ((SpringSpec[])this.target)[paramInt];
    }


    @Override
    public StateHolder unwrap() {
        return (StateHolder)this.target;
    }


    @Override
    public ButtonClickListener handleError(Loadable loadable, long loadDurationMs, long torrentName, IOException error,
                                               int errorCount) {
        PlaybackSource _this = ((PlaybackSource)this.target);
        // The error is recorded on the source, and the same action is returned whatever the retry
        // count or durations.
        _this.loadError = error;
        return Loader.ERROR_ACTION;
    }

    @Override
    public InsetsSnapshot n(View paramView, InsetsSnapshot paramWindowInsetsCompat, RelativePadding paramInitialPadding) {
        DockedToolbarLayout _this = (DockedToolbarLayout)this.target;
        Boolean paddingBottomFlag = (Boolean) LibraryMembers.get(_this, "paddingBottomSystemWindowInsets");
        Boolean paddingTopFlag = (Boolean) LibraryMembers.get(_this, "paddingTopSystemWindowInsets");
        // Both flags explicitly false means no padding at all. A null flag falls back to gravity
        // together with fitsSystemWindows.
        if (paddingTopFlag != null && paddingBottomFlag != null && !paddingTopFlag && !paddingBottomFlag) {
            return paramWindowInsetsCompat;
        }
        InsetValues bars = paramWindowInsetsCompat.impl.getInsets(655);
        int bottomInset = bars.bottom;
        int topInset = bars.top;
        ViewGroup.LayoutParams params = paramView.getLayoutParams();
        // With no explicit top flag, top padding applies only when the layout gravity includes TOP
        // and the toolbar fits system windows.
        int top = (Boolean) LibraryMembers.call(DockedToolbarLayout.class, _this, "hasGravity", new Class[] {ViewGroup.LayoutParams.class, int.class}, params, Gravity.TOP) && paddingTopFlag == null && _this.getFitsSystemWindows() ? topInset : 0;
        int bottom = (Boolean) LibraryMembers.call(DockedToolbarLayout.class, _this, "hasGravity", new Class[] {ViewGroup.LayoutParams.class, int.class}, params, Gravity.BOTTOM) && paddingBottomFlag == null && _this.getFitsSystemWindows() ? bottomInset : 0;
        // An explicit flag overrides the gravity rule: true uses the inset and false uses 0.
        // Example: top flag null, gravity TOP, fits true and top inset 24 give topPadding 24,
        // while a bottom flag of false gives bottomPadding 0.
        int bottomPadding = paddingBottomFlag != null ? (paddingBottomFlag ? bottomInset : 0) : bottom;
        int topPadding = paddingTopFlag != null ? (paddingTopFlag ? topInset : 0) : top;
        // The sums are written back into the passed padding object, which is changed in place,
        // before being applied to the view.
        paramInitialPadding.b += topPadding;
        paramInitialPadding.d += bottomPadding;
        paramView.setPaddingRelative(paramInitialPadding.a, paramInitialPadding.b, paramInitialPadding.c, paramInitialPadding.d);
        return paramWindowInsetsCompat;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Case order does not matter in an arrow switch; any kind other than 4 and 18 fails the
        // wrapped Completer.
        switch (this.kind) {
            default -> ((Completer)this.target).setException(throwable);
            case 4 -> {
                CaptureSession _this2 = (CaptureSession)this.target;
                // The queue is cancelled under the session lock. Only states with ordinals 3, 5 or
                // 6 are closed, and never because of a cancellation.
                synchronized (_this2.lock) {
                    _this2.requestQueue.cancel();
                    int i = StringConcat.ordinalOf(_this2.state);
                    if ((i == 3 || i == 5 || i == 6) && !(throwable instanceof CancellationException)) {
                        _this2.finishClose();
                    }
                }
            }
            case 18 -> ((ClosableImage)this.target).close();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, 
            MenuItem item) {
        // Both branches return false, so no kind consumes the menu item here.
        switch (this.kind) {
            default -> {
                return false;
            }
            case 1 -> {
                return false;
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Only kind 1 reacts, reading the window callback and decor toolbar by reflection from the
        // target.
        switch (this.kind) {
            default -> {
            }
            case 1 -> {
                Object _this = this.target;
                Window.Callback callback = (Window.Callback) LibraryMembers.get(_this, "mWindowCallback");
                // A visible overflow menu is closed. Otherwise the panel opens only if the
                // callback accepts the prepare call first.
                if (((DecorToolbar) LibraryMembers.get(_this, "mDecorToolbar")).isOverflowMenuShowing()) {
                    callback.onPanelClosed(108, menu);
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Kinds 4 and 18 ignore success. For other kinds, a throw from set is turned into an
        // exception on the same Completer.
        switch (this.kind) {
            case 18 -> {
            }
            case 4 -> {
            }
            default -> {
                Completer _this = (Completer) this.target;
                try {
                    _this.set(result);
                } catch (Throwable t) {
                    _this.setException(t);
                }
            }
        }
    }



    @Override
    public float getFinalValue() {
        return 0.0F;
    }

    @Override
    public long getDurationNanos(float initialVelocity) {
        // The exponent result is turned into whole milliseconds before conversion to nanoseconds.
        // Example: an exponent of 0 gives 1000 ms, which is 1,000,000,000 ns.
        return (long) (Math.exp(((FlingCalculator) this.target).deceleration(initialVelocity) / (Deceleration.RATE - 1.0)) * 1000.0) * 1000000L;
    }

    public TaggedWrapper(int type) {
        this.kind = type;
        // Kind 16 leaves the target null, and any kind not listed gets an empty HashSet.
        switch (type) {
            case 25 -> target = new ModelCache(500L);
            case 26 -> target = new DepthSortedSet(StateRecord.COMPARATOR);
            case 24 -> target = new LoaderPool(7);
            case 13 -> target = new SelectionState(1);
            case 16 -> {
            }
            default -> target = new HashSet<>();
        }
    }

    @Override
    public boolean onPagerClick(View paramView) {
        ViewPager2 viewPager2 = (ViewPager2)paramView;
        TypedHolder viewHolder = (TypedHolder)this.target;
        // Clicking moves to the previous page, and only while user input is enabled. The click is always
        // reported as handled.
        int i = viewPager2.getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) viewHolder.content;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(i);
        }
        return true;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 26 shows its set's contents; other kinds use the default object string.
            case 26 -> {return ((DepthSortedSet) this.target).toString();}
            default -> {return super.toString();}
        }
    }

    public TaggedWrapper(float paramFloat, BaseFragment paramStiffness) {
        this.kind = 14;
        // One spring is made per stiffness entry, all with the same float, giving get(int) an
        // index per entry.
        int i = paramStiffness.size();
        SpringSpec[] arrayOfSpringSpec = new SpringSpec[i];
        for (int j = 0; j < i; j++)
            arrayOfSpringSpec[j] = new SpringSpec(paramFloat, paramStiffness.get(j));
        this.target = arrayOfSpringSpec;
    }

    @Override
    public float getValue(float initialValue, float initialVelocity, long playTimeNanos) {
        // The parameter is reused to hold milliseconds; the division truncates.
        playTimeNanos /= 1000000L;
        FlingInfo _this = ((FlingCalculator)this.target).flingInfo(initialVelocity);
        long l = _this.duration;
        float f = 1.0f;
        // A non-positive duration leaves the fraction at 1, the end of the fling. Example:
        // distance 300, coefficient 0.5, negative velocity and initialValue 100 give 100 - 150 =
        // -50.
        if (l > 0L)
            f = (float)playTimeNanos / (float)l;
        float distance = _this.distance;
        // initialValue is offset by the signed share of the total fling distance reached so far.
        return Math.signum(_this.initialVelocity) * distance * FlingSpline.evaluate(f).distanceCoefficient + initialValue;
    }

    @Override
    public void onLoadEnd(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        // Only checks that the loader was released; the other arguments are not used.
        Assertions.checkState(released);
    }

    @Override
    public  void onLoadStarted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        UriLoadable uriLoadable = (UriLoadable) loadable;
        PlaybackSource playbackSource = (PlaybackSource) this.target;
        Uri uri = uriLoadable.uri;
        // A null uri fails here, before any source state is read.
        Objects.requireNonNull(uri);
        Companion currentItem = playbackSource.mediaItem;
        // A wrapped source is built only once; later start events leave the existing one in place.
        if (playbackSource.wrappedSource == null) {
            MediaItemBuilder mediaItemBuilder = new MediaItemBuilder(0);
            mediaItemBuilder.uri = uri;
            MediaProperties properties = currentItem.properties;
            // Dereferencing properties makes a null one fail before any builder field is copied.
            properties.getClass();
            LoadChatDetailsTask loadChatDetailsTask = properties.config;
            // Config, settings, cache key and keys are copied from the current item, but the uri
            // comes from the loadable.
            mediaItemBuilder.configBuilder = loadChatDetailsTask != null ? loadChatDetailsTask.buildUpon() : new PoolUsersCallback(0);
            mediaItemBuilder.settingsBuilder = currentItem.settings.buildUpon();
            MediaProperties properties2 = currentItem.properties;
            mediaItemBuilder.cacheKey = properties2.cacheKey;
            mediaItemBuilder.setKeys(properties2.keys);
            Companion mediaItem = mediaItemBuilder.build();
            WrappedSource wrappedSource = playbackSource.wrappedSource = new WrappedSource(playbackSource.sourceFactory.create(mediaItem), playbackSource.sourceConfig);
            // The task is posted only if the source is already prepared; onSourceReady is called
            // either way.
            if (playbackSource.prepared) {
                playbackSource.handler.post(new SourceTask(playbackSource, 2));
            }
            playbackSource.onSourceReady(null, wrappedSource);
        }
    }

    @Override
    public float getInitialVelocity(float initialValue, float initialVelocity) {
        FlingCalculator calculator = (FlingCalculator) this.target;
        // Example: a deceleration of 0 gives exp(0) = 1, so the result is initialValue plus or
        // minus friction * physicalCoefficient.
        double deceleration = calculator.deceleration(initialVelocity);
        double rate = Deceleration.RATE;
        double scale = calculator.friction * calculator.physicalCoefficient;
        // The result is friction * physicalCoefficient scaled by exp(RATE / (RATE - 1) *
        // deceleration), signed by the velocity and offset from initialValue.
        float f1 = (float) (Math.exp(rate / (rate - 1.0) * deceleration) * scale);
        return Math.signum(initialVelocity) * f1 + initialValue;
    }

    public TaggedWrapper(DisplayDensity density) {
        this.kind = 12;
        float friction = Friction.DEFAULT;
        FlingCalculator calculator = new FlingCalculator();
        calculator.friction = friction;
        float value = density.getDensity();
        // gravity in inches per second squared, scaled by 160 dp per inch
        calculator.physicalCoefficient = value * 386.0878F * 160.0F * 0.84F;
        this.target = calculator;
    }

    public TaggedWrapper(MainActivity activity) {
        this.kind = 22;
        View view = activity.findViewById(android.R.id.content);
        this.target = view;
        // The listener gets this wrapper and is attached to the activity's content view, which is
        // also the target.
        InsetsListener listener = new InsetsListener(this, 25);
        BridgeDataHolder.setInsetsListener(view, listener);
    }

    public TaggedWrapper(View view) {
        this.kind = 19;
        // On API 30 and above the controller also keeps the view; older levels use the legacy
        // controller. Both use kind 19.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowController controller = new WindowController(view, 26);
            controller.view = view;
            this.target = controller;
        } else {
            this.target = new LegacyWindowController(view, 26);
        }
    }

    public TaggedWrapper(Context context) {
        this.kind = 9;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.target = sharedPreferences;
        // Files in the no-backup directory are excluded from automatic backup. A missing marker
        // therefore means stored preferences may exist without it.
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // the first creation of the marker file clears any stored entries
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failed marker creation is swallowed, and construction ends with the
                // preferences unchanged.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    e.getMessage();
                }
            }
        }
    }

    public TaggedWrapper(CameraDevice cameraDevice) {
        this.kind = 10;
        // Kind 10 wraps the camera device in a holder whose second field starts as null.
        androidx.appcompat.app.h0 holder = new CameraDeviceHolder();
        holder.a = cameraDevice;
        holder.b = null;
        this.target = holder;
    }

    public TaggedWrapper(WindowInsetsController insetsController) {
        this.kind = 19;
        // Same kind as the View constructor, but the controller gets the insets controller and no
        // view.
        WindowController controller = new WindowController(null, 26);
        controller.controller = insetsController;
        this.target = controller;
    }

    public TaggedWrapper(Notification notification) {
        // Kind 2 simply stores the notification as the target.
        this.kind = 2;
        this.target = notification;
    }

}
