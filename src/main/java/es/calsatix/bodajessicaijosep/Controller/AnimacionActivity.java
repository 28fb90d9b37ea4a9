/*
 * Shows an intro screen with a styled title and a single next button. onCreate sets the layout
 * first because setTypefaces and setListeners both look up views in it, and a click on the button
 * opens PreguntasActivity.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

public class AnimacionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animacion);
        setTypefaces();
        setListeners();
    }


    private void setTypefaces() {

        TextView title=(TextView)this.findViewById(R.id.tvAnimationTitle);

        title.setTypeface(Tipografias.getTypeface(this, "1"));

        Button button=(Button) this.findViewById(R.id.bAnimationNext);
        // Clearing the transformation method makes the button show its label exactly as written,
        // without a theme text transformation such as all-caps.
        button.setTransformationMethod(null);

        button.setTypeface(Tipografias.getTypeface(this, ""));
    }

    private void setListeners() {
        Button button = (Button) this.findViewById(R.id.bAnimationNext);
        button.setOnClickListener(this);
    }

    public void onClick(View v){

        if (v.getId() == R.id.bAnimationNext) {
            Intent intent = new Intent(getApplicationContext(), PreguntasActivity.class);
            startActivity(intent);
        }
    }


}
