/*
 * Builds an "Update Software" folder and its "temp" subfolder under the external storage root.
 * When external storage is not mounted, it shows a toast instead.
 */
package app.ads.listeners;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class AdStorageHelper {
    /**
     * Computed once when the class loads, with a trailing separator so file names can be appended
     * directly.
     */
    public static final String updateFolderPath = Environment.getExternalStorageDirectory() + File.separator + "Update Software" + File.separator;
    public static final String tempFolderPath = updateFolderPath + "temp" + File.separator;

    public static void createFolders(Context context) {
        File updateFolder, tempFolder;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            updateFolder = new File(updateFolderPath);
            // mkdir creates one level only, so the parent folder has to be made before temp below.
            if (!updateFolder.exists())
                updateFolder.mkdir();
            tempFolder = new File(tempFolderPath);
            if (!tempFolder.exists())
                tempFolder.mkdir();
        } else {
            // Nothing is created in this case; the caller learns of it only through the toast.
            Toast.makeText(context, "ad_no SD Card", Toast.LENGTH_LONG).show();
        }
    }
}
