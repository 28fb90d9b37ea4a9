package es.calsatix.bodajessicaijosep.Model.Objects;

import java.util.ArrayList;

/**
 * Pregunta del juego
 */
public class Pregunta {
	
	public String titulo;
	/**
	 * Initial capacity 2 is only a size hint; the constructor adds three answers, in argument
	 * order.
	 */
	public ArrayList<String> respuestas = new ArrayList<>(2);
	
	/**
	 * Constructor de la clase Pregunta
	 * @param tit Titulo de la pregunta
	 * @param res1 Respuesta de la pregunta
	 * @param res2 Respuesta de la pregunta
	 * @param res3 Respuesta de la pregunta
	 */
	public Pregunta(String tit, String res1, String res2, String res3) {
		this.titulo = tit;
		this.respuestas.add(res1);
		this.respuestas.add(res2);
		this.respuestas.add(res3);
	}
}
