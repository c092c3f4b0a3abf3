/*
 * Supplies the Dialog for this fragment: a dialog placed in the public dialog field is returned as
 * is, otherwise the fragment turns off dialog display and returns a blank AlertDialog that it
 * builds once and reuses. Cancel events go to cancelListener when one is set.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.core.Checks;

/**
 * 基础对话框底座。
 */
public class AlertDialogFragment extends DialogFragment {
	public AlertDialog dialog;
	public DialogInterface.OnCancelListener cancelListener;
	public AlertDialog fallbackDialog;

	public AlertDialogFragment() {}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
		if (onCancelListener != null) {
			onCancelListener.onCancel(dialogInterface);
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		if (dialog != null) {
			return dialog;
		}
		// This runs only on the fallback path, so a fragment with no dialog of its own stops
		// showing as a dialog.
		setShowsDialog(false);
		if (fallbackDialog == null) {
			Activity activity = getActivity();
			Checks.checkNotNull(activity);
			fallbackDialog = new AlertDialog.Builder(activity).create();
		}
		return fallbackDialog;
	}

	/**
	 * The int argument is ignored, so this leaves the same state as the no-argument constructor.
	 */
	public AlertDialogFragment(int i) {}
}
