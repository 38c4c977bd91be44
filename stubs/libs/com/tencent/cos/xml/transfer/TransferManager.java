/* Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves: starts uploads of local files to a bucket. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts uploading srcPath to bucket/cosPath at once; uploadId (resuming) is not supported and may be null. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
