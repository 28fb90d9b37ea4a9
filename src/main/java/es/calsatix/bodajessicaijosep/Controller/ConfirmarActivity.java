/*
 * Lets a logged-in guest confirm attendance. The name field is prefilled from SharedPreferences
 * and the guest picks car or bus; the confirm button checks both before recording the choice. A
 * confirmation is saved as a Parse object and also offered as a prefilled email through a chooser.
 * When that chooser returns with request code 1, a thank-you dialog appears. The radio buttons and
 * name field are looked up in onCreate and read later by the click handler.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.parse.ParseObject;

import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.Functions;
import es.calsatix.bodajessicaijosep.Util.PrefKeys;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

public class ConfirmarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by getTranporte just before enviarMail reads it; it stays null until a transport has
     * been confirmed.
     */
    public String transport;
    public View v;
    public RadioButton cotxe;
    public RadioButton autobus;
    public EditText noms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry, even though the screen opens with an editable
        // name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_confirmar);
        setName();
        setListeners();
        setTypeFace();
        Button boton= (Button)findViewById(R.id.btConfirme);
        boton.setOnClickListener(this);
        cotxe=(RadioButton)findViewById(R.id.rbCotxe);
        autobus=(RadioButton)findViewById(R.id.rbAutobus);

        boton.setText("Avant!");




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used by enviarMail's chooser, is handled. The result code is not
        // checked, so the dialog appears however the chooser was left.
        switch(requestCode) {
            case (1) : {

                AlertDialog.Builder builder = Functions.getModal("Gràcies","Gràcies per confirmar l'assistència", "OK", this);


                builder.setNegativeButton("Tornar enrere",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                onBackPressed();
                            }
                        });
                builder.show();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_confirmar, menu);
        return true;
    }

    public void setTypeFace(){

        TextView diuen=(TextView)findViewById(R.id.textView11);

        diuen.setTypeface(Tipografias.getTypeface(this, "1"));

        TextView cotxebus=(TextView)findViewById(R.id.txCotxe);

        cotxebus.setTypeface(Tipografias.getTypeface(this, "1"));



    }

    public void setName(){

        SharedPreferences prefs=this.getSharedPreferences(PrefKeys.NAME.toString(), Context.MODE_PRIVATE);

        // Falls back to a placeholder label when no username was saved by the login screen, so the
        // field still shows text.
        String nom=prefs.getString(PrefKeys.USUARIO.toString(), "Nom o noms");

        noms=(EditText)findViewById(R.id.edNom);

        noms.setText(nom);



    }

    private void setListeners() {
        Button boton= (Button)findViewById(R.id.btConfirme);
        boton.setOnClickListener(this);
    }

    public void getTranporte(){

        // If both report checked, car wins. If neither is checked, transport keeps its previous
        // value, which is why onClick calls this only after making sure one is selected.
        if(cotxe.isChecked()){
            transport="Cotxe";
        }else if(autobus.isChecked()){
            transport="Autobus";
        }

    }

    public void enviarMail(){


        ParseObject confirma= new ParseObject("Confirmacions");
        confirma.put("Usuari", noms.getText().toString());
        confirma.put("Transport",transport);

        // saveEventually queues the save and sends it when the network allows, so this returns
        // without waiting and reports no failure here.
        confirma.saveEventually();

        // Envio mail
        Intent send = new Intent(Intent.ACTION_SENDTO);
        String uriText;

            // Each part is URI-encoded separately, so spaces and accented characters in the name
            // or body survive inside the mailto URI.
            uriText = "mailto:" + Uri.encode("contacte@casament.example") +
                    "?subject=" + Uri.encode("Boda Anna i Marc") +
                    "&body=" + Uri.encode("Hola, soc "+noms.getText()+", confirme que vaig a la boda de l\u00b4any i que aniré amb: "+transport);



        Uri uri = Uri.parse(uriText);

        send.setData(uri);
        startActivityForResult(Intent.createChooser(send, "Confirmar Boda"), 1);



    }


    public void onClick(View v) {


        if (v.getId() == R.id.btConfirme) {

            // An empty name is rejected first, then a transport must be chosen. The confirmation
            // is saved and mailed only when both checks pass.
            if(noms.getText().toString().equals("")){
                hideKeyboard();
                Snackbar.make(cotxe, "Que no tens nom? \uD83D\uDE20", Snackbar.LENGTH_LONG).show();
            }else if(cotxe.isChecked()||autobus.isChecked()){

                getTranporte();
                enviarMail();

            }else{
                hideKeyboard();
                Snackbar.make(cotxe, "Selecciona un transport",Snackbar.LENGTH_LONG).show();
            }

        }
    }
}
