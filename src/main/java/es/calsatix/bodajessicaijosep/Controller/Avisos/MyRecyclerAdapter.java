/*
 * Binds a list of Aviso objects to RecyclerView rows. onCreateViewHolder inflates the given row
 * layout and caches its two text views in a ViewHolder, and onBindViewHolder fills them from the
 * item at that position. The adapter keeps the caller's list itself, not a copy, so the item count
 * and rows follow that list as it stands at each bind.
 */
package es.calsatix.bodajessicaijosep.Controller.Avisos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.Model.Objects.Aviso;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.DateHandler;

import java.util.List;

/**
 * Shows each notice in rowLayout: its text and its date in display form.
 */
public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<Aviso> avisos;
    private int rowLayout;

    /**
     * rowLayout must hold views with the ids txAviso and txFecha, because ViewHolder looks them up
     * there and onBindViewHolder writes to both.
     */
    public MyRecyclerAdapter(Context context, List<Aviso> avisos, int rowLayout) {
        this.mContext = context;
        this.avisos = avisos;
        this.rowLayout = rowLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // its layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Aviso aviso = avisos.get(position);
        holder.txAviso.setText(aviso.titulo);
        // fecha is the stored date string; DateHandler turns it into day, month, year and time,
        // using the context for its display form.
        holder.txFecha.setText(DateHandler.getDayMonthYearTime(aviso.fecha, mContext));
    }

    @Override
    public int getItemCount() {
        return avisos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txAviso;
        public TextView txFecha;

        /**
         * Finds both views once per row, so rebinding a recycled row does no view searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txAviso = (TextView) itemView.findViewById(R.id.txAviso);
            txFecha = (TextView) itemView.findViewById(R.id.txFecha);
        }
    }
}
