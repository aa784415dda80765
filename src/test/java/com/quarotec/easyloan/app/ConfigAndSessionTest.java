/*
 * Covers two stores. ConfigFacade's store keeps values from the first configuration and refuses
 * getApplication until marked ready. UserSession writes the user record to preferences under
 * userInfoV2 without the token in clear, restores it, merges JSON into it and treats an unreadable
 * record as logged out.
 */
package com.quarotec.easyloan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.app.configure.ApiSurroundType;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.configure.ConfigKeys;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration set up at start, and the user record kept encrypted in preferences. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndSessionTest {

    @Test
    public void configKeepsFirstRunUrlsAndCountryCodeAndIsReadOnlyWhenReady() {
        SPUtils sp = SPUtils.getInstance();
        // The test expects an https base_url to be stored before it runs anything.
        String releaseUrl = sp.getString("base_url");
        assertTrue(releaseUrl.startsWith("https://"));
        // Afterwards the surround key reads DEV, yet base_url keeps the release address and the
        // country code stays +66.
        ConfigFacade.getStore().setApiSurround(ApiSurroundType.DEV).setCountryCode("+62");
        assertEquals("DEV", ConfigFacade.get(ConfigKeys.API_SOUND));
        assertEquals(releaseUrl, sp.getString("base_url"));
        assertEquals("+66", ConfigFacade.getCountryCode());

        // With no stored api_surround, setting DEV does write a new base_url, so the URL is chosen
        // only when no surround is stored yet.
        sp.remove("api_surround");
        ConfigFacade.getStore().setApiSurround(ApiSurroundType.DEV);
        assertNotEquals(releaseUrl, sp.getString("base_url"));

        // Forcing CONFIG_READY to false makes getApplication throw; markReady lets it return the
        // application again.
        ConfigFacade.getStore().getValues().put(ConfigKeys.CONFIG_READY, false);
        assertThrows(RuntimeException.class, ConfigFacade::getApplication);
        ConfigFacade.getStore().markReady();
        assertEquals(RuntimeEnvironment.getApplication(), ConfigFacade.getApplication());
    }

    @Test
    public void userIsSavedEncryptedAndRestored() {
        UserSession session = UserSession.getInstance();
        UserDTO user = new UserDTO();
        user.setToken("tok-123");
        user.setMobileNo("+66812345678");
        user.setBirthDay("1990-05-17");
        session.setUser(user);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pdloan", Context.MODE_PRIVATE);
        String stored = prefs.getString("userInfoV2", "");
        // The stored text must be non-empty and must not contain the token in clear, yet getUser
        // reads it back.
        assertFalse(stored.isEmpty() || stored.contains("tok-123"));
        assertEquals("tok-123", session.getUser().getToken());
        assertEquals("1990-05-17", session.getUser().getBirthDay());

        // Storing a user does not log in by itself.
        assertFalse(session.isLoggedIn());
        session.setLoginStatus(true);
        assertEquals("+66812345678", session.getMobileNo());
        // applyJson merges: custNo is added and the earlier token is kept.
        session.applyJson("{\"custNo\":\"C7\"}");
        assertEquals("C7", session.getUser().getCustNo());
        assertEquals("tok-123", session.getUser().getToken());

        // A record that does not decrypt reads as no user; clearing ends the session.
        prefs.edit().putString("userInfoV2", "Zm9yZ2VkLWJ5LWhhbmQtbm90LWEtY2lwaGVyLXRleHQ=").commit();
        assertFalse(session.isLoggedIn());
        // Login status is still true from before, so storing a readable record logs in again.
        session.setUser(user);
        assertTrue(session.isLoggedIn());
        session.clearUser();
        assertFalse(session.isLoggedIn());
    }
}
