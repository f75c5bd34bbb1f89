// Stand-in for Luban (top.zibin.luban 1.1.x), written from the project's calls. Java, because the
// project overrides onSuccess with both File? and File.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
