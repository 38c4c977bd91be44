/* Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves: credentials that stay usable until their key time ends. */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getSecretKey();

    /** "startTime;expiredTime" in seconds. */
    String getKeyTime();

    boolean isValid();
}
