package com.belrazo.binder.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.LocationFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.google.android.gms.maps.MapsEngineStandIn;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/** A location shared into a chat: the place the map is dragged to, sent from the location screen, is posted in the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = shield.ProtectedApplication.class)
public class ShareLocationTest {
    private ChatControllerImpl controller;

    @After
    public void signOut() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        if (controller != null) {
            controller.cleanup();
        }
        SdkUser.signOut();
    }


    @Test
    public void placeTheMapIsDraggedToAndSentIsPostedInTheChatAsALocation() throws Exception {
        // The device: Play services' map engine, the location permission; background tasks run at once.
        MapsEngineStandIn.install();
        // The code's calls to Google's web services stay on this machine: a closed local port refuses them.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Trip");
        // As the app does before it shows a chat: the SDK's controller for it, with locations on a map.
        controller = new ChatControllerImpl(new ChatImpl(chat));
        ChatConfig config = new ChatConfig();
        config.setLocationEnabled(true);
        config.setMapType(ChatConfig.MapType.GOOGLE_MAP);
        controller.setChatConfig(config);
        // The add-file menu's location entry opens the location screen on its map.
        FragmentActivity chatScreen = SdkUser.openAddFileEntry(chat, 9);
        ShadowActivity.IntentForResult request = shadowOf(chatScreen).getNextStartedActivityForResult();
        @SuppressWarnings("unchecked")
        FragmentActivity picker = Robolectric.buildActivity(
                (Class<? extends FragmentActivity>) Class.forName(request.intent.getComponent().getClassName()), request.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocationFragment screen = SdkUser.find(picker.getSupportFragmentManager().getFragments(), LocationFragment.class);
        assertTrue(screen.poiList.isShown());
        // its search field suggests places (the map task's Places client is built and connects)
        assertNotNull(screen.searchText.getAdapter());

        // The user drags the map; the pin marks the place under it.
        MapsEngineStandIn.current.moveBy(-200, 100);
        shadowOf(Looper.getMainLooper()).idle();
        LatLng place = MapsEngineStandIn.current.camera.target;
        assertEquals(1, MapsEngineStandIn.current.markers.size());
        assertEquals(place, MapsEngineStandIn.current.markers.get(0).getPosition());

        // Send returns the place with a snapshot of the map; the chat posts it as a location file.
        picker.findViewById(R.IdResources.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(chatScreen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        SdkUser.Result<List<BinderFile>> listed = new SdkUser.Result<>();
        files.subscribeSubFiles(null, listed);
        files.cleanup();
        assertEquals(1, listed.values.get(0).size());
        String tags = SdkFactory.getBinderSdk().getPropertyStringValue(chat.getBinderId(), listed.values.get(0).get(0).getId(), "tags");
        JSONObject tag = new JSONArray(tags).getJSONObject(0);
        assertEquals("geo_location", tag.getString("name"));
        JSONObject at = new JSONObject(tag.getString("string_value")).getJSONObject("location");
        assertEquals(place.latitude, at.getDouble("lat"), 1e-9);
        assertEquals(place.longitude, at.getDouble("lng"), 1e-9);
    }
}
