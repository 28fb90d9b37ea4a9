/*
 * Displays a live countdown to a fixed wedding moment. onCreateView inflates the layout, styles
 * its texts and computes the milliseconds left. It then starts a one-second CountDownTimer that
 * rewrites the display as days, hours, minutes and seconds. The timer is kept in a field so
 * onDestroyView can stop it when the view goes away.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseFragment;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link CuentaAtrasFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CuentaAtrasFragment extends BaseFragment {

    /**
     * Inflated view, kept so setTypeface can look up its labels; it must be assigned before
     * setTypeface runs.
     */
    public View v;
    private CountDownTimer timer;


    public static CuentaAtrasFragment newInstance() {
        CuentaAtrasFragment fragment = new CuentaAtrasFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CuentaAtrasFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v =   inflater.inflate(R.layout.fragment_cuenta_atras, container, false);

        final TextView temps = (TextView) v.findViewById(R.id.temps);

        temps.setTypeface(Tipografias.getTypeface(getActivity(), "1"));

        setTypeface();



        Calendar diaBoda = Calendar.getInstance();
        // Starting from the epoch makes minutes, seconds and milliseconds, which are never set
        // below, come from that instant instead of from the current clock.
        diaBoda.setTime(new Date(0));
        diaBoda.set(Calendar.DAY_OF_MONTH, 3);
        diaBoda.set(Calendar.MONTH, Calendar.OCTOBER);
        diaBoda.set(Calendar.YEAR, 2015);
        diaBoda.set(Calendar.HOUR_OF_DAY, 11);

        Calendar today = Calendar.getInstance();
        // Once the moment has passed this is negative. CountDownTimer then calls onFinish straight
        // away, so the final text replaces the countdown.
        long diff = diaBoda.getTimeInMillis() - today.getTimeInMillis(); //result in millis



        // Ticks every second until diff runs out. Each view gets its own timer, which
        // onDestroyView cancels.
        timer = new CountDownTimer(diff, 1000) {

            public void onTick(long diff) {

                long dias= TimeUnit.MILLISECONDS.toDays(diff);

                long horas= TimeUnit.MILLISECONDS.toHours(diff);

                long minutos= TimeUnit.MILLISECONDS.toMinutes(diff);

                long segundos= TimeUnit.MILLISECONDS.toSeconds(diff);

                // Each total is reduced by the larger unit already shown. For 90,061,000 ms: days
                // 1, hours 25-24=1, minutes 1501-1500=1, seconds 90061-90060=1, printed as 01 · 01
                // · 01 · 01.
                long horasres=horas-TimeUnit.DAYS.toHours(dias);
                long minutosres=minutos-TimeUnit.HOURS.toMinutes(horas);
                long segundosres=segundos-TimeUnit.MINUTES.toSeconds(minutos);

                temps.setText(String.format("%02d · %02d · %02d · %02d", dias, horasres, minutosres, segundosres));
            }

            public void onFinish() {
                temps.setText("BODAAAA!!!");
            }

        }.start();


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }


    /**
     * Applies the typeface keyed "1" to the first three labels and the other key to the remaining
     * five. It reads v, so it works only after onCreateView has inflated it.
     */
    public void setTypeface(){

        TextView tx1=(TextView)v.findViewById(R.id.tx1);
        TextView tx2=(TextView)v.findViewById(R.id.tx2);
        TextView tx3=(TextView)v.findViewById(R.id.tx3);

        tx1.setTypeface(Tipografias.getTypeface(getActivity(), "1"));
        tx2.setTypeface(Tipografias.getTypeface(getActivity(), "1"));
        tx3.setTypeface(Tipografias.getTypeface(getActivity(), "1"));


        TextView tx4=(TextView)v.findViewById(R.id.tx4);
        TextView tx5=(TextView)v.findViewById(R.id.tx5);
        TextView tx6=(TextView)v.findViewById(R.id.tx6);
        TextView tx7=(TextView)v.findViewById(R.id.tx7);
        TextView tx8=(TextView)v.findViewById(R.id.tx8);

        tx4.setTypeface(Tipografias.getTypeface(getActivity(), ""));
        tx5.setTypeface(Tipografias.getTypeface(getActivity(),""));
        tx6.setTypeface(Tipografias.getTypeface(getActivity(),""));
        tx7.setTypeface(Tipografias.getTypeface(getActivity(), ""));
        tx8.setTypeface(Tipografias.getTypeface(getActivity(), ""));

    }



}
