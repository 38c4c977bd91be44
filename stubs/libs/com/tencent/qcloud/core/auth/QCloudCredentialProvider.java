/* Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves: supplies the credentials requests are signed with. */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;

    void refresh() throws QCloudClientException;
}
