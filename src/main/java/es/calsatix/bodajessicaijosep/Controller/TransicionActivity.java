/*
 * Shows the outcome of one answer, read from the "acierto" extra. Success texts, colour and
 * background are set first, then replaced by the fail ones when the answer was wrong. Its button
 * closes the screen through the default back handling, so control returns to the activity that
 * started it for a result.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

public class TransicionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays false when the intent has no extras, and getBoolean also gives false for a missing
     * key, so either case shows the fail state.
     */
    public Boolean estado = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation, set before the layout so it applies to this screen's opening.
        overridePendingTransition(R.anim.slide_in_up, R.anim.animfija);
        setContentView(R.layout.activity_transicion);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) estado = bundle.getBoolean("acierto");

        setTypefaces();
        setListeners();
        showState();
    }

    private void setTypefaces() {
        Button seguir = (Button) findViewById(R.id.btSeguir);
        seguir.setTypeface(Tipografias.getTypeface(this, ""));
        seguir.setTransformationMethod(null);
        TextView text = (TextView) findViewById(R.id.txView);
        text.setTypeface(Tipografias.getTypeface(this, "1"));
    }

    private void showState() {
        Button seguir = (Button) findViewById(R.id.btSeguir);
        TextView text = (TextView) findViewById(R.id.txView);
        RelativeLayout relative = (RelativeLayout) findViewById(R.id.relative);

        seguir.setText(getString(R.string.transicion_success_button));
        seguir.setBackgroundColor(getResources().getColor(R.color.BotoBlau));
        text.setText(getString(R.string.transicion_success_text));
        relative.setBackgroundResource(R.drawable.resposta_correcta);
        // Runs after the success values, so a wrong answer overwrites every one of them.
        if (!estado) {
            seguir.setText(getString(R.string.transicion_fail_button));
            seguir.setBackgroundColor(getResources().getColor(R.color.BotoGris));
            text.setText(getString(R.string.transicion_fail_text));
            relative.setBackgroundResource(R.drawable.resposta_incorrecta);
        }
    }

    private void setListeners() {
        Button boton = (Button) findViewById(R.id.btSeguir);
        boton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSeguir:
                // Finishes this activity; setResult is never called, so the caller gets
                // RESULT_CANCELED and tells the cases apart by request code only.
                super.onBackPressed();
                // Called after finishing so the slide-out animation plays on exit.
                overridePendingTransition(R.anim.animfija, R.anim.slide_in_out);
                break;
        }
    }
}
