/*
 * Runs one quiz game, one question at a time. On creation it opens the writable database, creates
 * a Partida and shows its first question, putting the question's three answers on three buttons in
 * random order. A click compares the button text with the current question's answer at index 0,
 * counts a hit, and starts TransicionActivity for a result with request code 1. When that screen
 * returns, onActivityResult either moves on to the next question or, after the last one, stores
 * the hit count in Partidas and opens the final screen. preguntaActual is 1-based and shared by
 * every method that reads preguntas.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import es.calsatix.bodajessicaijosep.Model.BDPartidas;
import es.calsatix.bodajessicaijosep.Model.Objects.Partida;
import es.calsatix.bodajessicaijosep.R;
import es.calsatix.bodajessicaijosep.Util.BaseActivity;
import es.calsatix.bodajessicaijosep.Util.Tipografias;

import java.util.ArrayList;
import java.util.Random;

public class PreguntasActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 1-based position of the shown question; lookups subtract 1, and mostrarEstado prints it as
     * is, e.g. "Pregunta 1/5" with five questions.
     */
    public int preguntaActual = 1;
    /**
     * Holds the question list and the running hit count, aciertos, for the whole game.
     */
    public Partida nuevaPartida;
    public SQLiteDatabase db;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preguntas);

        BDPartidas partidasbd = new BDPartidas(this, "DBPartidas", null, 1);
        db = partidasbd.getWritableDatabase();

        nuevaPartida = new Partida();

        setTypefaces();
        setListeners();
        generarPregunta();
        mostrarEstado();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) { // TransicionActivity
            // preguntaActual only grows in mostrarNuevaPregunta, so equality with the size means
            // the last question was just answered; e.g. with 3 questions, returning after the
            // third answer stores and ends the game instead of reading a fourth.
            if (preguntaActual == nuevaPartida.preguntas.size()) {
                storeGame();
                showFinalView();
            } else mostrarNuevaPregunta();
        }
    }

    private void showFinalView() {
        boolean acertadas = false;
        // The final screen gets true only when aciertos equals the question count.
        if (nuevaPartida.preguntas.size() == nuevaPartida.aciertos) acertadas = true;
        Intent intent = new Intent(this, TransicionFinalActivity.class);
        intent.putExtra("acertadas", acertadas);
        startActivity(intent);
    }

    private void setTypefaces() {
        TextView title = (TextView) findViewById(R.id.txTitulo);
        title.setTypeface(Tipografias.getTypeface(this, ""));

        Button mButton = (Button) findViewById(R.id.bOpcio1);
        mButton.setTransformationMethod(null);
        mButton.setTypeface(Tipografias.getTypeface(this, ""));

        mButton = (Button) findViewById(R.id.bOpcio2);
        mButton.setTransformationMethod(null);
        mButton.setTypeface(Tipografias.getTypeface(this, ""));

        mButton = (Button) findViewById(R.id.bOpcio3);
        mButton.setTransformationMethod(null);
        mButton.setTypeface(Tipografias.getTypeface(this, ""));

        TextView pregun = (TextView) findViewById(R.id.tvPregunta);
        pregun.setTypeface(Tipografias.getTypeface(this, "1"));
        TextView encer = (TextView) findViewById(R.id.tvPreguntaAcertadas);
        encer.setTypeface(Tipografias.getTypeface(this, "1"));
    }

    /**
     * Yields 0, 1 and 2 in random order by drawing values below 3 and skipping repeats until three
     * distinct ones are held; e.g. draws 2, 2, 0, 1 give [2, 0, 1].
     */
    private ArrayList<Integer> createRandomNumbers() {
        ArrayList<Integer> randomNumbers = new ArrayList<Integer>();
        while (randomNumbers.size() < 3) {
            Random random = new Random();
            int randomNumber = random.nextInt(3);
            if (!randomNumbers.contains(randomNumber)) randomNumbers.add(randomNumber);
        }
        return randomNumbers;
    }

    private void generarPregunta() {
        TextView title = (TextView) findViewById(R.id.txTitulo);
        title.setText(nuevaPartida.preguntas.get(preguntaActual - 1).titulo);

        // Shuffled indices keep the right answer, stored at index 0, off a fixed button; each
        // question needs at least three answers.
        ArrayList<Integer> randomNumbers = createRandomNumbers();

        Button mButton = (Button) findViewById(R.id.bOpcio1);
        mButton.setText(nuevaPartida.preguntas.get(preguntaActual - 1).respuestas.get(randomNumbers.get(0)));

        mButton = (Button) findViewById(R.id.bOpcio2);
        mButton.setText(nuevaPartida.preguntas.get(preguntaActual - 1).respuestas.get(randomNumbers.get(1)));

        mButton = (Button) findViewById(R.id.bOpcio3);
        mButton.setText(nuevaPartida.preguntas.get(preguntaActual - 1).respuestas.get(randomNumbers.get(2)));
    }

    public void mostrarNuevaPregunta() {
        preguntaActual++;
        generarPregunta();
        mostrarEstado();
    }

    private void mostrarEstado() {
        TextView pregun = (TextView) findViewById(R.id.tvPregunta);
        TextView encer = (TextView) findViewById(R.id.tvPreguntaAcertadas);
        pregun.setText("Pregunta " + preguntaActual + "/" + nuevaPartida.preguntas.size());
        encer.setText("Encertades " + nuevaPartida.aciertos + "/" + nuevaPartida.preguntas.size());
    }

    /**
     * Matches by text, so a wrong answer with the same text as the one at index 0 also counts as a
     * hit.
     */
    public void comprobarRespuesta(String text) {
        boolean acierto = false;
        if (text.equals(nuevaPartida.preguntas.get(preguntaActual - 1).respuestas.get(0))) {
            nuevaPartida.aciertos++;
            acierto = true;
        }
        Intent intent = new Intent(this, TransicionActivity.class);
        intent.putExtra("acierto", acierto);
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    private void storeGame() {
        if (db != null) {
            // The database stays open while this screen lives, as the last question can be
            // answered again on return to it, and onDestroy closes it.
            db.execSQL("INSERT INTO Partidas (aciertos) VALUES (" + nuevaPartida.aciertos + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate.
        db.close();
    }

    private void setListeners() {
        Button boton = (Button) findViewById(R.id.bOpcio1);
        boton.setOnClickListener(this);
        boton = (Button) findViewById(R.id.bOpcio2);
        boton.setOnClickListener(this);
        boton = (Button) findViewById(R.id.bOpcio3);
        boton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Button button = (Button) v;
        comprobarRespuesta(button.getText().toString());
    }

    /**
     * Goes to the home screen without calling super, so this activity is not finished and the game
     * stays where it was.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
