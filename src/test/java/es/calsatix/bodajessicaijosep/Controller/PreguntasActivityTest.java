/*
 * Plays the quiz end to end: each of the 20 questions is checked against a fresh Partida, answered
 * right or wrong on purpose, and followed through the transition screen whose result is fed back
 * to the quiz. After the last answer the quiz stores its score in Partidas and opens the final
 * screen, whose title, subtitle and picture depend on whether all 20 were right.
 */
package es.calsatix.bodajessicaijosep.Controller;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.calsatix.bodajessicaijosep.AppTest;
import es.calsatix.bodajessicaijosep.Model.Objects.Partida;
import es.calsatix.bodajessicaijosep.Model.Objects.Pregunta;
import es.calsatix.bodajessicaijosep.R;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreguntasActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the view's background drawable was loaded from, so screens can be
     * compared by their picture.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The quiz of the last game played, which stays under its final screen. */
    private PreguntasActivity preguntas;

    /**
     * Plays a whole game, answering wrong the questions in wrong, through the transition screen
     * after each answer; returns the intent of the final screen.
     */
    private Intent play(Integer... wrong) throws Exception {
        // Rebuilt on each call, so preguntas always holds the quiz of the last game played.
        preguntas = Robolectric.buildActivity(PreguntasActivity.class).setup().get();
        // A new Partida must list the same questions in the same order as the quiz's own, with the
        // right answer first in respuestas; the checks below rely on both.
        Partida partida = new Partida();
        int encertades = 0;
        // n counts from 1, matching the on-screen question number and the numbers passed in wrong.
        for (int n = 1; n <= 20; n++) {
            assertEquals("Pregunta " + n + "/20", text(preguntas, R.id.tvPregunta));
            assertEquals("Encertades " + encertades + "/20", text(preguntas, R.id.tvPreguntaAcertadas));
            Pregunta pregunta = partida.preguntas.get(n - 1);
            assertEquals(pregunta.titulo, text(preguntas, R.id.txTitulo));
            Button[] opcions = {(Button) preguntas.findViewById(R.id.bOpcio1),
                    (Button) preguntas.findViewById(R.id.bOpcio2), (Button) preguntas.findViewById(R.id.bOpcio3)};
            HashSet<String> shown = new HashSet<>();
            for (Button b : opcions) shown.add(b.getText().toString());
            // Compared as sets, so the buttons may show the answers in any order.
            assertEquals(new HashSet<>(pregunta.respuestas), shown);

            // For example, play(7) answers question 7 wrong and the other 19 right.
            boolean right = !Arrays.asList(wrong).contains(n);
            for (Button b : opcions) {
                // Clicks the first button whose being the right answer equals right: the right
                // answer when right is true, otherwise the first other option.
                if (b.getText().toString().equals(pregunta.respuestas.get(0)) == right) {
                    b.performClick();
                    break;
                }
            }
            if (right) encertades++;

            // Each answer starts the transition screen; the test builds it from that intent, since
            // Robolectric only records started activities.
            Intent toTransicion = nextStartedActivity(preguntas);
            TransicionActivity transicion = Robolectric.buildActivity(TransicionActivity.class, toTransicion).setup().get();
            assertEquals(transicion.getString(right ? R.string.transicion_success_text : R.string.transicion_fail_text),
                    text(transicion, R.id.txView));
            assertEquals(right ? R.drawable.resposta_correcta : R.drawable.resposta_incorrecta,
                    background(transicion.findViewById(R.id.relative)));
            transicion.findViewById(R.id.btSeguir).performClick();
            assertTrue(transicion.isFinishing());
            // Hands the transition's result back to the quiz, which then shows the next question
            // or, after the 20th, starts the final screen.
            shadowOf(preguntas).receiveResult(toTransicion, shadowOf(transicion).getResultCode(), null);
        }
        Intent toFinal = nextStartedActivity(preguntas);
        assertEquals(TransicionFinalActivity.class.getName(), toFinal.getComponent().getClassName());

        // The last row read back is taken as this game's score: 20 minus the wrong answers, so 19
        // for play(7).
        Cursor c = db().rawQuery("SELECT aciertos FROM Partidas", null);
        assertTrue(c.moveToLast());
        assertEquals(20 - wrong.length, c.getInt(0));
        c.close();
        return toFinal;
    }

    @Test
    public void aGameAllRightStoresTwentyAndShowsTheSuccessScreen() throws Exception {
        // No wrong answers: 20 stored and the intent's acertadas extra set to true.
        Intent toFinal = play();
        assertTrue(toFinal.getBooleanExtra("acertadas", false));

        TransicionFinalActivity fin = Robolectric.buildActivity(TransicionFinalActivity.class, toFinal).setup().get();
        assertEquals(fin.getString(R.string.transicion_final_success_title), text(fin, R.id.txTitol));
        assertEquals(fin.getString(R.string.transicion_final_success_subtitle), text(fin, R.id.txSubTitol));
        assertEquals(R.drawable.totes_acertades, background(fin.findViewById(R.id.relative)));
        // button2 on the success screen leads back to the main screen.
        fin.findViewById(R.id.button2).performClick();
        assertEquals(NavigationDrawerActivity.class.getName(), nextStartedActivity(fin).getComponent().getClassName());
    }

    @Test
    public void aWrongAnswerEndsOnTheFailureScreenWhosePictureAlternates() throws Exception {
        // Question 7 answered wrong: 19 stored and acertadas false.
        Intent toFinal = play(7);
        assertFalse(toFinal.getBooleanExtra("acertadas", true));

        // Back on the quiz, the last question answered again ends and stores a game again.
        preguntas.findViewById(R.id.bOpcio1).performClick();
        // An OK result for that transition brings the final screen again, and a second score row
        // is stored.
        shadowOf(preguntas).receiveResult(nextStartedActivity(preguntas), Activity.RESULT_OK, null);
        assertEquals(TransicionFinalActivity.class.getName(), nextStartedActivity(preguntas).getComponent().getClassName());
        Cursor c = db().rawQuery("SELECT aciertos FROM Partidas", null);
        assertEquals(2, c.getCount());
        c.close();

        // The same intent gives a different failure picture on each new final screen, so the
        // choice is kept outside the intent; it alternates, starting with the first drawable
        // listed.
        int[] pictures = {R.drawable.no_acerta_totes_josep, R.drawable.no_acerta_totes_jessi, R.drawable.no_acerta_totes_josep};
        for (int picture : pictures) {
            TransicionFinalActivity fin = Robolectric.buildActivity(TransicionFinalActivity.class, toFinal).setup().get();
            assertEquals(fin.getString(R.string.transicion_final_fail_title), text(fin, R.id.txTitol));
            assertEquals(fin.getString(R.string.transicion_final_fail_subtitle), text(fin, R.id.txSubTitol));
            assertEquals(fin.getString(R.string.transicion_final_fail_button), text(fin, R.id.button2));
            assertEquals(picture, background(fin.findViewById(R.id.relative)));
        }
    }
}
