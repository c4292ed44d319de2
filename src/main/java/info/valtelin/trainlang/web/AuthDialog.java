package info.valtelin.trainlang.web;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import info.valtelin.trainlang.katakana.R;

/**
 * Asks for the user name and password of an HTTP auth request for one host and realm.
 */
class AuthDialog {

    interface OnCredentialsListener {
        void onCredentials(String host, String realm, String username, String password);
    }

    interface OnCancelListener {
        void onCancel();
    }

    private final Context context;
    private final String host;
    private final String realm;
    private OnCredentialsListener credentialsListener;
    private OnCancelListener cancelListener;

    AuthDialog(Context context, String host, String realm) {
        this.context = context;
        this.host = host;
        this.realm = realm;
    }

    void setOnCredentialsListener(OnCredentialsListener listener) {
        this.credentialsListener = listener;
    }

    void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Every call builds a new dialog with empty fields; no reference to it is kept.
     */
    void show() {
        final EditText username = new EditText(context);
        username.setHint(R.string.auth_username);
        final EditText password = new EditText(context);
        password.setHint(R.string.auth_password);
        // The password variation needs TYPE_CLASS_TEXT with it to mask the text.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(username);
        form.addView(password);

        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.auth_dialog_title, host, realm))
                .setView(form)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The credentials listener must be set before show(), or pressing OK
                        // throws NullPointerException.
                        credentialsListener.onCredentials(host, realm, username.getText().toString(), password.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() rather than dismiss() so the cancel listener below runs.
                        dialog.cancel();
                    }
                })
                // Back, a tap outside and the cancel button all end the request.
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The cancel listener must be set before show(), or cancelling throws
                        // NullPointerException.
                        cancelListener.onCancel();
                    }
                })
                .show();
    }
}
