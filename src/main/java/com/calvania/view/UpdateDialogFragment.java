/*
 * Shows an alert dialog with the description passed to newInstance and two buttons, and reports
 * taps to the listener given through setListener. Whether the negative button reads "exit" or
 * "later" is decided once in onCreateDialog from isCancelable, so setCancelable must be called
 * before the dialog is created. The listener is kept only in a field, not in the arguments, so a
 * recreated fragment has none until setListener is called again, and taps do nothing in the
 * meantime.
 */
package com.calvania.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.calvania.prod.R;

/**
 * Tells of a new version: update, or later when the update is optional (cancelable), or exit when
 * it is forced (not cancelable).
 */
public class UpdateDialogFragment extends DialogFragment {

    private UpdateDialogListener listener;

    /**
     * Only onUpdateClicked must be implemented; the other two callbacks default to doing nothing.
     */
    public interface UpdateDialogListener {
        void onUpdateClicked();

        default void onLaterClicked() {
        }

        default void onExitClicked() {
        }
    }

    public static UpdateDialogFragment newInstance(String description) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle so the text survives when the fragment is recreated.
        args.putString("description", description);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Forced when the caller has turned cancelable off, for example with setCancelable(false)
        // before showing.
        final boolean forced = !isCancelable();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.update_title)
                .setMessage(getArguments().getString("description"))
                .setPositiveButton(R.string.update_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the tap only dismisses the dialog, which
                        // AlertDialog buttons do by default.
                        if (listener != null)
                            listener.onUpdateClicked();
                    }
                })
                .setNegativeButton(forced ? R.string.update_exit : R.string.update_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null)
                            return;
                        // The same button reports exit or later depending on the mode fixed when
                        // the dialog was built.
                        if (forced)
                            listener.onExitClicked();
                        else
                            listener.onLaterClicked();
                    }
                })
                .create();
    }
}
