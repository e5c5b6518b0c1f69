/*
 * An autocomplete text field that keeps its key listener so that soft-keyboard deletes reach it.
 * setOnKeyListener stores the listener, and onCreateInputConnection wraps the keyboard's
 * connection in ZanyInputConnection, which reads that stored listener when a delete arrives.
 */
package nl.weldatec.subtitle.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView  {

    private View.OnKeyListener listener;

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Wraps the superclass connection with mutable set to true, and a new wrapper is made each
     * time the keyboard asks for a connection.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * The listener is stored in a field as well as passed on, because the wrapper calls it
     * directly from that field.
     */
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        this.listener = l;
        super.setOnKeyListener(l);
    }

    // Forwards delete key presses from the soft keyboard to the registered key listener
    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * Only a key-down of KEYCODE_DEL is diverted. The listener gets a null view and a freshly
         * built event, and its return value becomes the result, so that event never reaches the
         * wrapped connection. With no listener, or for any other key, the event passes through
         * unchanged.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if(listener != null){
                    return listener.onKey(null, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
            return super.sendKeyEvent(event);
        }
    }
}
