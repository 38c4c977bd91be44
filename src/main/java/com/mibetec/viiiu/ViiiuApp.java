/*
 * Holds the app-wide state: the Hilt singleton component, the session values and the list of live
 * activities. onCreate runs in a fixed order. It sets the static instance, injects the app, loads
 * the token and the client number from SpUtils (creating and storing a client number on first
 * launch), starts tracking activities and finally initialises the video SDK. Only the client
 * number is written to storage here; the server key, city and location live in memory only.
 * getSign combines createNewTimeStamp's value with the key given to setServerAesKey.
 */
package com.mibetec.viiiu;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibetec.viiiu.base.BaseApp;
import com.mibetec.viiiu.base.utils.SpUtils;
import com.mibetec.viiiu.model.home.dto.CityItemDto;
import com.mibetec.viiiu.utils.RSAEncryptUtil;
import com.mibetec.viiiu.utils.TecentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import kotlin.Pair;

/**
 * The application: the Hilt singleton component, the user's session (token, client number, the
 * server's sign key), the chosen city and location, and the list of open screens.
 */
@HiltAndroidApp
public class ViiiuApp extends BaseApp implements GeneratedComponentManagerHolder {
    /** The video SDK's licence: kept out of the code, so both stay empty here. */
    private static final String LICENCE_URL = "";
    private static final String LICENCE_KEY = "";

    /**
     * Null until onCreate runs; getInstance returns this field.
     */
    public static ViiiuApp instance;

    /**
     * The supplier runs only when the component is first asked for, so the module gets the fully
     * constructed app.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerViiiuApp_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(this))
                    .build());

    /**
     * Kept in creation order by the lifecycle callbacks below, so its last entry is the newest
     * activity still alive.
     */
    private final List<Activity> activityList = new ArrayList<>();
    private String token = "";
    private String clientNo = "";
    private String serverAesKey = "";
    private String cityId = "";
    private CityItemDto cityItem;
    private Pair<Double, Double> location;
    private boolean showProtocol;
    private int checkLivePosition;

    public static ViiiuApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before injection and SDK setup, so anything they call that uses getInstance gets
        // this app rather than null.
        instance = this;
        ((ViiiuApp_GeneratedInjector) generatedComponent()).injectViiiuApp(this);
        // decodeString returns an empty string for a missing key, so token is not null after this
        // line.
        token = SpUtils.decodeString("token");
        clientNo = SpUtils.decodeString("clientNo");
        if (clientNo.isEmpty()) {
            // A UUID's 36-character text loses its four dashes, leaving 32 hex characters. It is
            // stored so later launches reuse it.
            clientNo = UUID.randomUUID().toString().replace("-", "");
            SpUtils.encode("clientNo", clientNo);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Every created activity is added, whatever its type, so exit() and getTopActivity
                // see all of them.
                activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
        TecentUtil.initSDK(this, LICENCE_URL, LICENCE_KEY);
    }

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientNo() {
        return clientNo;
    }

    /**
     * The value comes from RSAEncryptUtil, not from serverAesKey; the two are separate.
     */
    public String getAESKey() {
        return RSAEncryptUtil.getAESKey();
    }

    public String getServerAesKey() {
        return serverAesKey;
    }

    public void setServerAesKey(String serverAesKey) {
        this.serverAesKey = serverAesKey;
    }

    /**
     * Milliseconds since the epoch as decimal text, which is the form getSign expects as its
     * timestamp.
     */
    public String createNewTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The request signature for this timestamp, made with the sign key the server handed over.
     */
    public String getSign(String timestamp) {
        // The timestamp comes first and the key is appended: timestamp "123" with key "k" hashes
        // "123k".
        return RSAEncryptUtil.getHeaderMd5(timestamp + serverAesKey);
    }

    public String getCityId() {
        return cityId;
    }

    public CityItemDto getCityItem() {
        return cityItem;
    }

    public void setCityId(CityItemDto city) {
        cityItem = city;
        // A null city throws NullPointerException here; the stored id is the decimal text of
        // city.getId().
        cityId = String.valueOf(city.getId());
    }

    public Pair<Double, Double> getLocation() {
        return location;
    }

    /**
     * The position as (longitude, latitude).
     */
    public void setLocation(Pair<Double, Double> location) {
        this.location = location;
    }

    /**
     * The url of an H5 page with the app's parameters (city and position) added after it.
     */
    public String getUrl(String url) {
        // The separator depends on the url: "page?x=1" with city 5 becomes "page?x=1&cityId=5",
        // while "page" becomes "page?cityId=5".
        StringBuilder builder = new StringBuilder(url)
                .append(url.contains("?") ? "&" : "?").append("cityId=").append(cityId);
        if (location != null) {
            // Longitude is the pair's first value and latitude its second, as setLocation stores
            // them.
            builder.append("&lng=").append(location.getFirst()).append("&lat=").append(location.getSecond());
        }
        return builder.toString();
    }

    public boolean isShowProtocol() {
        return showProtocol;
    }

    public void setShowProtocol(boolean showProtocol) {
        this.showProtocol = showProtocol;
    }

    public int getCheckLivePosition() {
        return checkLivePosition;
    }

    public void setCheckLivePosition(int checkLivePosition) {
        this.checkLivePosition = checkLivePosition;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public Activity getTopActivity() {
        // Returns the newest created activity that has not been destroyed, which is not
        // necessarily the one in the foreground.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * Closes every open screen, which ends the app.
     */
    public void exit() {
        // Iterates a copy, so removals by onActivityDestroyed cannot disturb the loop while
        // activities close.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }
}
