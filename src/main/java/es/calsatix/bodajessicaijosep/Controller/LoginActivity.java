/*
 * Entry screen where the user types a name and a shared password; onCreate also subscribes the
 * device to Parse push in the background. A successful login stores the name and a login flag in
 * the app's SharedPreferences, records the name on Parse, and opens the tutorial. An empty name or
 * a wrong password shows a snackbar instead. Back from here goes to the home screen rather than
 * finishing the activity.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.SaveCallback;

import es.calsatix.bodajessicaijosep.Controller.Tutorial.TutorialActivity;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

/**
 * LoginActivity is where the user enters a username and the shared password.
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);



        // The callback only logs the outcome, so a failed subscription does not stop the login
        // screen from working.
        ParsePush.subscribeInBackground("", new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                  Log.d("com.parse.push", "successfully subscribed to the broadcast channel.");
                } else {
                  Log.e("com.parse.push", "failed to subscribe for push", e);
                }
            }
        });


        setListeners();
        setTypefaces();
    }


    private void setTypefaces() {

        TextView  titulo = (TextView) this.findViewById(R.id.tvLoginTitle);
        EditText nombre = (EditText)this.findViewById(R.id.etLoginUsuario);
        EditText contra = (EditText)this.findViewById(R.id.etLoginPassword);
        Button avant = (Button)this.findViewById(R.id.bLogin);
        avant.setTransformationMethod(null);

        titulo.setTypeface(Tipografias.getTypeface(this, "1"));
        nombre.setTypeface(Tipografias.getTypeface(this, ""));
        contra.setTypeface(Tipografias.getTypeface(this, ""));
        avant.setTypeface(Tipografias.getTypeface(this, ""));

    }


    private void setListeners() {
        Button button = (Button) this.findViewById(R.id.bLogin);
        button.setOnClickListener(this);
    }


    /**
     * Check password imputted.
     * If pass is correct saves username and the login flag in SharedPreferences,
     * otherwise shows error snackbar
     */
    private void login(){
        EditText contra = (EditText)this.findViewById(R.id.etLoginPassword);
        EditText nombre = (EditText)this.findViewById(R.id.etLoginUsuario);


        SharedPreferences prefs=this.getSharedPreferences(PrefKeys.NAME.toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The name is checked before the password, so an empty name reports error_nom whatever
        // password was typed.
        if(nombre.getText().toString().equals("")){
            Snackbar.make(contra, R.string.error_nom, Snackbar.LENGTH_LONG).show();

        }


        else if(contra.getText().toString().equals("ambtu")){

            editor.putString(PrefKeys.USUARIO.toString(), nombre.getText().toString());
            // apply writes asynchronously; the second apply on the same editor also carries the
            // login flag.
            editor.apply();

            ParseObject usuaris = new ParseObject("UsuarisLaBoda");
            usuaris.put("Usuari", nombre.getText().toString());

            // saveEventually queues the save until a network is available, so login goes on
            // without waiting for Parse.
            usuaris.saveEventually();



            // Set only on the success path, after the username has been stored.
            editor.putBoolean(PrefKeys.LOGIN.toString(), true);
            editor.apply();



            Intent intent = new Intent(this, TutorialActivity.class);

            startActivity(intent);

        }
        else
        {
            Snackbar.make(contra, R.string.error_login, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Launches the home screen as a new task instead of calling super, so back leaves the app
     * without closing this activity.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onClick(View v){

        if (v.getId() == R.id.bLogin) {
            // The keyboard is hidden first so it does not cover the snackbar that login may show.
            hideKeyboard();
            login();
        }
    }
}
