/* Stand-in for the Luban image-compression library (top.zibin.luban), which no registry serves: the callbacks of a compression run, all on the main looper. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
