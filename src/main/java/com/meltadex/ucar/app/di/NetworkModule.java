/*
 * Builds the network-side objects: a new ApiClient per call, the UCarApi taken from a given
 * client, and a UserManager from a context, that API and the preferences.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.UCarApi;

public class NetworkModule {
    ApiClient provideApiClient(Context context) {
        return new ApiClient(context);
    }


    UserManager provideSession(Context context, UCarApi api, SharedPreferences preferences) {
        return new UserManager(context, api, preferences);
    }

    UCarApi provideApi(ApiClient apiClient) {
        return apiClient.getApi();
    }

}
