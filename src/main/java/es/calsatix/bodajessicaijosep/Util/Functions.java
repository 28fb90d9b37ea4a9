/*
 * Static helpers shared by screens: reading the logged-in name from the preferences file that
 * PrefKeys names, capitalizing a word, and building a one-button dialog.
 */
package es.calsatix.bodajessicaijosep.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Functions {

    // Nombre del usuario guardado al hacer login
    public static String getUsername(Context context) {
        // Returns an empty string when no login has stored a name yet.
        return context.getSharedPreferences(PrefKeys.NAME.toString(), Context.MODE_PRIVATE).getString(PrefKeys.USUARIO.toString(), "");
    }

    // Primera letra en mayúscula, por ejemplo "octubre" da "Octubre"
    public static String capitalizeString(String text) {
        // text needs at least one character, since substring(0, 1) reads the first one.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    // Diálogo con título, mensaje y un botón que lo cierra
    public static AlertDialog.Builder getModal(String title, String message, String okText, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // The builder is returned unshown, so the caller can still change it before calling create
        // or show.
        return builder;
    }
}
