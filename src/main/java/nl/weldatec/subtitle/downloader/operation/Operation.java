/*
 * Base for long-running tasks that show a progress dialog while a subclass's execute does the
 * work. A runner calls onStart, then execute, then either onFinished with the result or
 * handleError with the exception, and each step also forwards to an optional Listener. Subclasses
 * may override getProgressTitle and getProgressMessage to change the dialog text for each
 * parameter.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.net.SocketException;

import net.schmizz.sshj.transport.TransportException;

import nl.weldatec.subtitle.downloader.util.Error;
import nl.weldatec.subtitle.downloader.util.ErrorDisplayer;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;

import org.apache.commons.lang.StringUtils;

public abstract class Operation<RETURNVALUE, PARAM extends OperationDto> {
    protected ProgressDialog progressDialog;
    protected Context context;
    protected nl.weldatec.subtitle.downloader.operation.Operation.Listener listener;

    public Operation(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context);
    }

    private boolean notFinishing() {
        // Only an Activity that is not finishing counts. Any other Context yields false, so the
        // dialog is then neither shown by onStart nor hidden by handleError.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * Write your implementation here
     */
    public abstract RETURNVALUE execute(PARAM data) throws Exception;

    public Context getContext() {
        return context;
    }

    protected String getProgressMessage(PARAM data) {
        return "Busy...";
    }

    protected String getProgressTitle(PARAM data) {
        return "Please wait...";
    }


    protected void handleError(Exception e) {
        // A listener that returns true takes over the error completely: the dialog stays as it is,
        // and nothing is displayed or logged.
        if (listener != null && listener.onError(e)) {
            return;
        }
        if(notFinishing()) {
            this.progressDialog.hide();
        }
        Error error;
        if (e instanceof SocketException) {
            error = new Error(e.getMessage(), Error.Type.CONNECTION_ERROR);
        } else if (e instanceof TransportException || (e instanceof ArrayIndexOutOfBoundsException && StringUtils.contains(e.getMessage(), "dst.length"))) {
            error = new Error("Could not connect to your SFTP server, please check your connection or settings, error:" + e.getMessage(), Error.Type.SFTP_CONNECTION_ERROR);
        } else {
            error = new Error(e.getMessage(), Error.Type.UNKNOWN);
        }
        ErrorDisplayer.getInstance().showError(error);
        FirebaseUtility.logError(e, "", this.getClass().getSimpleName());
    }

    protected void onFinished(PARAM data, RETURNVALUE returnValue) {
        // Unlike in handleError, the dialog is hidden here without checking the Activity state.
        this.progressDialog.hide();
        if (this.listener != null) {
            listener.onFinished(data, returnValue);
        }
    }

    protected void onStart(PARAM data) {
        progressDialog.setTitle(getProgressTitle(data));
        progressDialog.setMessage(getProgressMessage(data));
        if (notFinishing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                FirebaseUtility.logMessage("Could not show progress dialog", this.getClass().getSimpleName());
                FirebaseUtility.logError(e, "", this.getClass().getSimpleName());
            }
        }
        if (this.listener != null) {
            listener.onStart();
        }
    }

    public void setListener(nl.weldatec.subtitle.downloader.operation.Operation.Listener<PARAM, RETURNVALUE> listener) {
        this.listener = listener;
    }

    public interface Listener<PARAM, RETURNVALUE> {
        boolean onError(Exception e);

        void onFinished(PARAM data, RETURNVALUE returnValue);

        void onStart();
    }
}
