/*
 * Asks the user for a free-text search string for a file or folder, then opens a
 * DownloadSubtitleDialog with it. The builder's input box, title and Search button are added when
 * show() is called. On Search, a folder is first replaced by a file path "<value>.ext" inside it,
 * either SMB or local. The result goes through FileUtility.createCustomFile, and the typed string
 * is passed along as the custom file name with origin "CustomFileNameSearch".
 */
package nl.weldatec.subtitle.downloader.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.net.MalformedURLException;

import nl.weldatec.subtitle.downloader.model.CustomFile;
import nl.weldatec.subtitle.downloader.model.CustomFileType;
import nl.weldatec.subtitle.downloader.model.CustomLocalFile;
import nl.weldatec.subtitle.downloader.model.CustomSmbFile;
import nl.weldatec.subtitle.downloader.util.FileUtility;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;

public class CustomSearchDialog extends AlertDialog.Builder {

    private CustomFile file;
    private Activity activity;

    public CustomSearchDialog(Activity context, CustomFile file) {
        super(context);
        this.activity = context;
        this.file = file;
    }

    private void constructDialog(){
        // Set an EditText view to get user input
        final EditText input = new EditText(getContext());
        // A plain file pre-fills the box with its name, while null or a folder leaves it empty.
        if(file != null && !file.isDirectory()) {
            input.setText(file.getName());
        }
        setView(input)
                .setTitle("Enter search string")
                .setPositiveButton("Search", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        // For a folder, a child path is built so the search has a file to work
                        // with; for example, folder /movies and input "Alien" give
                        // /movies/Alien.ext.
                        if(file.isDirectory()){
                            if(file.getType() == CustomFileType.SMB){
                                try {
                                    // SMB paths are joined with "/" and reuse the folder's auth.
                                    // If the URL is malformed, the error is logged and file keeps
                                    // pointing at the folder.
                                    file = new CustomSmbFile(file.getAbsolutePath()+"/"+value + ".ext", ((CustomSmbFile) file).getAuth());
                                } catch (MalformedURLException e) {
                                    FirebaseUtility.logError(e, "Could not create custom search smb folder");
                                }
                            }else{
                                file = new CustomLocalFile(new File(file.getAbsolutePath(), value + ".ext"));
                            }
                        }
                        // The typed string is handed over separately through setCustomFileName and
                        // reaches every SearchVideosCommand that the download dialog posts.
                        DownloadSubtitleDialog downloadDialog = new DownloadSubtitleDialog(activity, FileUtility.createCustomFile(file, activity), "CustomFileNameSearch");
                        downloadDialog.setCustomFileName(value);
                        downloadDialog.show();
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public AlertDialog show() {
        // The view and button are added on each call, and the AlertDialog that super.show()
        // creates is returned.
        constructDialog();
        return super.show();
    }
}
