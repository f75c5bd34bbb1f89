// Stand-in for PhotoPicker (me.iwf.photopicker 0.9.x): the FileProvider that shares the camera's
// output file (res/xml/photopicker_paths.xml), under <package>.photopicker.provider.
package me.iwf.photopicker.utils;

import androidx.core.content.FileProvider;

public class PhotoFileProvider extends FileProvider {
}
