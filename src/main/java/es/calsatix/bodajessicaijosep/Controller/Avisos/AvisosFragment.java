/*
 * Lists past notices and offers an email button. onCreate opens the DBPartidas database and runs
 * the query. onCreateView inflates the layout, wires the button through setListeners and copies
 * every cursor row into an Aviso for the RecyclerView adapter. The fields c, db and v carry this
 * state between callbacks, so createAvisos needs onCreate to have run and setListeners needs the
 * view already inflated.
 */
package es.calsatix.bodajessicaijosep.Controller.Avisos;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import es.calsatix.bodajessicaijosep.Model.BDPartidas;
import es.calsatix.bodajessicaijosep.Model.Objects.Aviso;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseFragment;
import es.calsatix.bodajessicaijosep.Util.DateHandler;

import java.util.ArrayList;
import java.util.List;

public class AvisosFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared by onCreate, createAvisos and onDestroy; column 0 is the notice text and column 1 its
     * fecha, matching the SELECT order.
     */
    public Cursor c;
    public SQLiteDatabase db;
    public View v;

    public static AvisosFragment newInstance() {
        AvisosFragment fragment = new AvisosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AvisosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened under the name DBPartidas with version 1, the same arguments
        // ScheduleLocalNotifications uses when it inserts the rows read here.
        BDPartidas partidasbd = new BDPartidas(getActivity(), "DBPartidas", null, 1);
        db = partidasbd.getWritableDatabase();
        // fecha is compared and sorted as text, so both the filter and the order follow the string
        // form of the stored values, not parsed times. The cursor is opened once here, read
        // again by each onCreateView and closed with the database in onDestroy.
        c = db.rawQuery("SELECT aviso,fecha FROM Avisos WHERE fecha < '"+ DateHandler.getUtcNow()+"' ORDER BY fecha DESC", null);
    }

    private List<Aviso> createAvisos() {
        List<Aviso> items = new ArrayList<Aviso>();

        // moveToFirst rewinds the cursor, so a second onCreateView rereads every row from the
        // start; with no matching rows it returns false and the list stays empty.
        if (c.moveToFirst()) {
            do {
                String aviso = c.getString(0);
                String fecha = c.getString(1);
                items.add(new Aviso(aviso, fecha));
            } while (c.moveToNext());
        }
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_avisos, container, false);

        setListeners();

        RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        MyRecyclerAdapter adapter = new MyRecyclerAdapter(getActivity(), createAvisos(), R.layout.cell_aviso);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the database it reads from.
        c.close();
        db.close();
    }

    private void setListeners() {
        Button dirnos = (Button) v.findViewById(R.id.dirnos);
        dirnos.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dirnos) {
            enviarMail();
        }
    }

    public void enviarMail() {
        Intent send = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode escapes each part, so spaces in the subject become %20 and the body stays
        // empty.
        String uriText = "mailto:" + Uri.encode("hola@boda.example") +
                "?subject=" + Uri.encode("Boda Lai i Pau")+
                "&body=" + Uri.encode("");

        Uri uri = Uri.parse(uriText);

        send.setData(uri);
        // The chooser lets the user pick a mail app for the mailto URI built above; request code 1
        // is what a result callback would receive.
        startActivityForResult(Intent.createChooser(send, "Dirnos"), 1);
    }

}
