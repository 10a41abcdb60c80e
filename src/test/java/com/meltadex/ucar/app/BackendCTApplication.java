package com.meltadex.ucar.app;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ApiUrls;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.protocal.LoginReq;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.http.protocal.RegistorReq;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.util.PrefsHelper;
import com.tencent.imsdk.IMWorld;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * The host's part for tests: before CTApplication starts, a fresh backend stand-in listens on
 * 127.0.0.1 and its base URL is stored under the preference key NetHost, which ApiClient reads;
 * the karting live board's websocket URL goes to ApiUrls.wssHost.
 */
public class BackendCTApplication extends CTApplication {
    public static BackendServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        IMWorld.reset();
        server = BackendServer.start();
        resetEventBus();
        getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("NetHost", server.baseUrl()).commit();
        ApiUrls.wssHost = server.boardUrl();
        super.onCreate();
    }

    /**
     * A new process would start with a new default EventBus; here the sandbox keeps the static one,
     * with the screens of earlier tests still registered on it.
     */
    private static void resetEventBus() {
        try {
            Field f = EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in with an SMS code through the app's own API, as RegisterLoginActivity does, and
     * saves the login in UserManager, as a user who logged in earlier would have it.
     */
    public static LoginResp logIn(String phone) {
        UCarApi api = new ApiClient(getContext()).getApi();
        RegistorResp code = api.getCode(new RegistorReq(phone, "login")).toBlocking().first().getData();
        LoginResp login = api.loginByCode(code.vtoken, server.issuedCode(phone), "0", new LoginReq(phone))
                .toBlocking().first().getData();
        ((BackendCTApplication) getInstance()).dataManager.saveLogin(login);
        return login;
    }
}
