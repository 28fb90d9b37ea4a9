/*
 * Game home screen. It greets the user by saved name, lists each stored game's score from the
 * local Partidas table, and offers buttons to play again or to go to attendance confirmation. The
 * confirm button starts disabled and dimmed. It is enabled only when some stored game has aciertos
 * equal to the size of Partida's preguntas list. The database opened in onCreate is read once and
 * then closed by mostrarListado during onCreateView.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.Model.BDPartidas;
import es.calsatix.bodajessicaijosep.Model.Objects.Partida;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseFragment;
import es.calsatix.bodajessicaijosep.Util.Functions;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link JocFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class JocFragment extends BaseFragment implements View.OnClickListener{


    private TextView txNom;
    private TextView txLlista;
    private TextView txVinga;
    private Button confirma;
    private Button torna;
    Context mContext;
    public SQLiteDatabase db;
    private View v;




    public static JocFragment newInstance() {
        JocFragment fragment = new JocFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public JocFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext=getActivity();

        BDPartidas partidasbd= new BDPartidas(mContext, "DBPartidas", null, 1);
        // This handle is used by mostrarListado, which closes it after its single query.
        db =partidasbd.getWritableDatabase();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_joc, container, false);


        // Runs after v is inflated, because setListeners finds the buttons through it.
        setListeners();

        String username= Functions.getUsername(mContext);

        txNom=(TextView)v.findViewById(R.id.txNom);
        txNom.setText(username);
        txNom.setTypeface(Tipografias.getTypeface(getActivity(), "1"));

        txLlista =(TextView)v.findViewById(R.id.txLlista);
        txVinga =(TextView)v.findViewById(R.id.txVinga);
        txVinga.setTypeface(Tipografias.getTypeface(getActivity(), ""));

        confirma= (Button)v.findViewById(R.id.btConfir);
        torna=(Button)v.findViewById(R.id.bJoc);
        confirma.setTypeface(Tipografias.getTypeface(getActivity(), ""));
        torna.setTypeface(Tipografias.getTypeface(getActivity(), ""));
        confirma.setTransformationMethod(null);
        torna.setTransformationMethod(null);

        confirma.setEnabled(false);
        // Dims the disabled button to alpha 50 out of 255; mostrarListado restores 255 when a
        // perfect game exists.
        confirma.getBackground().setAlpha(50);



        // Must follow the lookups above, because it writes into txLlista and may enable confirma.
        mostrarListado();


        return v;
    }

    public void mostrarListado(){
        Cursor c= db.rawQuery("SELECT aciertos FROM Partidas", null);

        // One Partida is reused for every row. Only its aciertos is overwritten, and the total
        // after the slash is taken from its preguntas list.
        Partida partida= new Partida();

        txLlista.setText("");

        int npartida;

        // Walks the rows from last to first, numbering downward from the row count. With 3 rows
        // the lines read 3-, 2-, 1-, with the last row first. An empty table leaves the list
        // blank.
        if(c.moveToLast()){

            npartida=c.getCount();

            do{

                partida.aciertos=c.getInt(0);

                txLlista.append(npartida + "- Encertades " +partida.aciertos+"/"+partida.preguntas.size() + "\n");

                if(partida.aciertos==partida.preguntas.size()){
                    confirma.setEnabled(true);
                    confirma.getBackground().setAlpha(255);
                }

                npartida=npartida-1;

            }while(c.moveToPrevious());

        }

        c.close();
        db.close();


    }

    private void setListeners() {
        Button boton= (Button)v.findViewById(R.id.bJoc);
        boton.setOnClickListener(this);
        Button boton3= (Button)v.findViewById(R.id.btConfir);
        boton3.setOnClickListener(this);
    }


    public void onClick(View v){

        if (v.getId() == R.id.bJoc) {
            Intent intent = new Intent(getActivity(), PreguntasActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.btConfir) {
            Intent intent = new Intent(getActivity(), ConfirmarActivity.class);
            startActivity(intent);
        }


    }
}
