/*
 * Shows the end-of-game screen from the "acertadas" extra. It sets success texts, button colour
 * and background first, and replaces them with the fail ones when not every answer was right. On
 * each fail display it alternates between two background images, using a boolean kept in the
 * shared preferences file and flipping it every time. The button opens NavigationDrawerActivity,
 * and back goes to the home screen.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

public class TransicionFinalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * estado stays true only when there are no extras; with extras but no "acertadas" key,
     * getBoolean gives false and the fail screen shows.
     */
    boolean estado = true, josep;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transicion_final);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) estado = bundle.getBoolean("acertadas");

        setListeners();
        setTypefaces();
        showState();
    }

    private void showState() {
        TextView titol = (TextView) findViewById(R.id.txTitol);
        TextView subtitol = (TextView) findViewById(R.id.txSubTitol);
        Button boton = (Button) findViewById(R.id.button2);
        RelativeLayout relative = (RelativeLayout) findViewById(R.id.relative);

        titol.setText(getString(R.string.transicion_final_success_title));
        subtitol.setText(getString(R.string.transicion_final_success_subtitle));
        boton.setText(getString(R.string.transicion_final_success_button));
        boton.setBackgroundResource(R.color.ColorBoto);
        relative.setBackgroundResource(R.drawable.totes_acertades);

        if (!estado) {
            titol.setText(getString(R.string.transicion_final_fail_title));
            subtitol.setText(R.string.transicion_final_fail_subtitle);
            // setTextSize with a plain float uses scaled pixels, so 35 follows the user's
            // font-size setting.
            subtitol.setTextSize(35);
            boton.setText(getString(R.string.transicion_final_fail_button));
            boton.setBackgroundResource(R.color.BotoGris);
            //alternar el fons entre les dues imatges
            SharedPreferences prefs = getSharedPreferences(PrefKeys.NAME.toString(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // A missing key reads as true, so the first fail shows the first image and stores
            // false, the next fail shows the second image and stores true, and so on.
            josep = prefs.getBoolean(PrefKeys.JOSEP.toString(), true);
            if(josep) {
                relative.setBackgroundResource(R.drawable.no_acerta_totes_josep);
                editor.putBoolean(PrefKeys.JOSEP.toString(), false);
            }
            else {
                relative.setBackgroundResource(R.drawable.no_acerta_totes_jessi);
                editor.putBoolean(PrefKeys.JOSEP.toString(), true);
            }
            // apply saves the flipped flag in the background without blocking the screen.
            editor.apply();
        }

    }

    private void setTypefaces() {
        TextView titol = (TextView) findViewById(R.id.txTitol);
        TextView subtitol = (TextView) findViewById(R.id.txSubTitol);
        Button boton = (Button) findViewById(R.id.button2);

        titol.setTypeface(Tipografias.getTypeface(this, "1"));
        subtitol.setTypeface(Tipografias.getTypeface(this, "1"));
        boton.setTypeface(Tipografias.getTypeface(this, ""));
        boton.setTransformationMethod(null);
    }

    private void setListeners() {
        Button boton = (Button) findViewById(R.id.button2);
        boton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button2:
                // Opens the drawer screen without finishing this one.
                Intent intent = new Intent(this, NavigationDrawerActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
