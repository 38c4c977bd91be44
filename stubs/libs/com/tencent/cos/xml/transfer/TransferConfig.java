/* Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves: the transfer configuration (defaults only). */
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
