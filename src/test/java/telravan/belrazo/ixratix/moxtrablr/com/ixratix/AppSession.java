package telravan.belrazo.ixratix.moxtrablr.com.ixratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.secure.StringLookup;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactListFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.SelectContactFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ContactBaseViewHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** Test support: the stand-in gateway with one user, the app layer set up on it, a signed-in session. */
public final class AppSession implements AutoCloseable {
    public static final String USER = "ann@example.org";
    public static final String PASSWORD = "secret1";

    /** Collects one interactor (or SDK) result. */
    public static final class Result<T> implements MEPInteractor.Callback<T>, com.belrazo.sdk.common.ApiCallback<T> {
        public final List<Object> values = new CopyOnWriteArrayList<>();
        public volatile Integer error;

        @Override
        public void onCompleted(T value) {
            values.add(value == null ? "null" : value);
        }

        @Override
        public void onError(int code, String message) {
            error = code;
        }

        public boolean done() {
            return !values.isEmpty() || error != null;
        }
    }

    public final GatewayStandIn gateway;
    public final Application app = RuntimeEnvironment.getApplication();

    /** Starts the gateway and sets the app layer up on it, as MEPAppConfig's callers do; nobody signed in. */
    public AppSession() throws Exception {
        mainThreadCallbacks();
        // The program's application (the shield's ProtectedApplication) has the first-commit R classes
        // (androidx.cardview's among them) filled from the packaged resources when it attaches.
        StringLookup.attach(app);
        // A device starts the providers of the app's manifest; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.sc.next.android.com.squareup.picasso");
        gateway = new GatewayStandIn();
        gateway.addUser(USER, PASSWORD, "Ann", "Lee", "ACL-FUN-1");
        PreferenceManager.setToken(app, null);
        if (!new MEPAppConfig().isMEPSDKInitialsed(app, "chat.test", gateway.baseUrl(), gateway.apiDomain(), "en", 5000L, false, false)) {
            throw new IllegalStateException("app layer not set up");
        }
    }

    /** The access token the gateway issues a user for username and password, as the page asks it for one. */
    public String accessToken(String username) throws IOException, JSONException {
        HttpURLConnection auth = (HttpURLConnection) new URL(gateway.baseUrl() + "auth").openConnection();
        auth.setRequestMethod("POST");
        auth.setDoOutput(true);
        try (OutputStream out = auth.getOutputStream()) {
            out.write(("{\"username\":\"" + username + "\",\"password\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(auth.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("access_token");
    }

    /** Signs the user in with username and password; returns the result. */
    public Result<Object> signIn(String password) throws InterruptedException {
        return signIn(USER, password);
    }

    /** Signs a user the gateway knows in with username and password; returns the result. */
    public Result<Object> signIn(String user, String password) throws InterruptedException {
        Result<Object> login = new Result<>();
        new MEPLoginInteractorImpl(app).initWithUsernamePassword(app, "chat.test", gateway.baseUrl(), gateway.apiDomain(), "en",
                5000L, false, user, password, login);
        await(login::done);
        return login;
    }

    /** Signs out as the profile screen does (the gateway session and the chat SDK's link end). */
    public void signOut() throws InterruptedException {
        Result<Object> logout = new Result<>();
        new MEPMyProfileInteractorImpl(app).logoutMEPWithUnlink(logout);
        await(logout::done);
    }

    /**
     * In the contact picker a screen started for a result (on its colleagues' tab where it has one),
     * ticks a colleague's row, taps done and hands the pick back to the screen; returns the picker.
     */
    public static ActivityController<MEPEmptyFragmentActivity> pickContact(Activity screen, String uniqueId) throws InterruptedException {
        return pickContact(screen, uniqueId, false);
    }

    /** As pickContact, a customer picked on the customers' tab if asked. */
    public static ActivityController<MEPEmptyFragmentActivity> pickContact(Activity screen, String uniqueId, boolean customer) throws InterruptedException {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("select_contact", pick.getStringExtra("view"));
        ActivityController<MEPEmptyFragmentActivity> picker = Robolectric.buildActivity(MEPEmptyFragmentActivity.class, pick).setup();
        SelectContactFragment contacts = (SelectContactFragment) picker.get().fragment;
        if (contacts.pages != null && !customer) {
            // customers and colleagues: the colleagues' tab
            contacts.internalRadio.performClick();
            ShadowLooper.idleMainLooper();
        }
        ContactListFragment colleagues = (ContactListFragment) (contacts.pages != null ? contacts.pages[customer ? 0 : 1]
                : contacts.getChildFragmentManager().getFragments().get(0));
        await(() -> row(colleagues, uniqueId) != null);
        row(colleagues, uniqueId).slideContent.performClick();
        assertTrue(row(colleagues, uniqueId).checkImage.isSelected());
        contacts.doneView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        return picker;
    }

    /**
     * A screen that asked the gallery for a photo (the photo picker, started for a result) is handed a PNG photo,
     * then the crop it asks for: the crop screen writes the photo where it is asked to and hands it back. Returns the photo.
     */
    public static File pickPhoto(Activity screen) throws IOException {
        File photo = new File(screen.getCacheDir(), "photo-" + UUID.randomUUID() + ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(photo), crop.getData());
        // the crop screen is one a device starts (declared)
        assertNotNull(screen.getPackageManager().resolveActivity(crop, 0));
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        return photo;
    }

    /** A chat's cover as the SDK fetches it (Chat.fetchCover): the file's bytes, or null if it has none. */
    public static byte[] cover(com.belrazo.sdk.chat.model.Chat chat) throws Exception {
        Result<String> cover = new Result<>();
        chat.fetchCover(cover);
        await(cover::done);
        return cover.values.isEmpty() ? null : Files.readAllBytes(new File((String) cover.values.get(0)).toPath());
    }

    /** The picker list's row of a colleague, laid out, or null while not listed. */
    public static ContactBaseViewHolder row(ContactListFragment list, String uniqueId) {
        for (int i = 0; list.adapter != null && i < list.adapter.getItemCount(); i++) {
            if (uniqueId.equals(((EmployeeModel) list.adapter.people.get(i)).getUnique_id())) {
                RecyclerView rows = list.recyclerView;
                rows.scrollToPosition(i);
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 1920);
                return (ContactBaseViewHolder) rows.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper until done (network answers come on other threads), at most about 10 s
     * (counted in rounds: Robolectric's clock stands still while the looper is paused).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int round = 0; round < 2000 && !done.getAsBoolean(); round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * On a device Retrofit hands answers to the main thread (it sees a "Dalvik" VM); Robolectric's JVM is
     * not one, so Retrofit's platform is picked here as on a device (OkHttp keeps its JVM platform).
     */
    static void mainThreadCallbacks() throws ClassNotFoundException {
        new okhttp3.OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, GatewayStandIn.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void close() {
        gateway.stop();
    }
}
