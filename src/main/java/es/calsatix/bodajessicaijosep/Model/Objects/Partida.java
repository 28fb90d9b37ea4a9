/*
 * Builds a fixed quiz. Each new Partida fills preguntas with twenty Pregunta objects in a set
 * order, each holding a question title and three answer strings. It also keeps an aciertos count
 * that starts at zero. A question's list index is its number minus one, so question 1 is at index
 * 0 and question 20 at index 19.
 */
package es.calsatix.bodajessicaijosep.Model.Objects;

import java.util.ArrayList;

public class Partida {
    
	/**
	 * Starts at zero; nothing in this class changes it.
	 */
	public int aciertos = 0;
    
    // Preguntas de la partida
    public ArrayList<Pregunta> preguntas = new ArrayList<>();
   
    /**
     * Constructor de la clase
     */
    public Partida()
	{
        // createPreguntas runs here once per instance, so a freshly built Partida holds twenty
        // questions.
        this.createPreguntas();
    }

    /**
     * Method to set all game questions
     */
    public void createPreguntas()
	{
        // Pregunta 1
        Pregunta pregunta1 = new Pregunta("Pau té unes cicatrius especials i es diuen:", "Hipertròfiques", "Queloides", "Atròfiques");
        // Questions are appended, never inserted, so these calls set the list order; preguntas is
        // never cleared, so calling createPreguntas again appends another twenty, giving forty
        // with each question twice.
        preguntas.add(pregunta1);

        // Pregunta 2
        Pregunta pregunta2 = new Pregunta("Quants anys estan junts Laia i Pau?", "11", "10", "8");
        // Answers stay in argument order inside Pregunta, so here "11" is at index 0, "10" at 1
        // and "8" at 2.
        preguntas.add(pregunta2);

        // Pregunta 3
        Pregunta pregunta3 = new Pregunta("Pau li va regalar un cor a Lai de...", "Fusta", "Plata", "Ferralla");
        preguntas.add(pregunta3);

        // Pregunta 4
        Pregunta pregunta4 = new Pregunta("Quants anys es duen Laia i Pau?", "6", "4", "8");
        preguntas.add(pregunta4);

        // Pregunta 5
        Pregunta pregunta5 = new Pregunta("On ens coneguerem? ", "Campament", "Plaça de les boles", "Plaça del Pilar");
        preguntas.add(pregunta5);

        // Pregunta 6
        Pregunta pregunta6 = new Pregunta("Quina part del cos té peculiar Lai?", "Dits dels peus", "Dits de les mans", "Sobacos");
        preguntas.add(pregunta6);

        // Pregunta 7
        Pregunta pregunta7 = new Pregunta("Quina és la nostra peli preferida?", "Moluin Rouge", "Lo que el viento se llevó", "Toy Story");
        preguntas.add(pregunta7);

        // Pregunta 8
        Pregunta pregunta8 = new Pregunta("Quin dia li va demanar Pau a Lai que es casaren?", "31 desembre", "21 abril", "4 juliol");
        preguntas.add(pregunta8);       

        // Pregunta 9
        Pregunta pregunta9 = new Pregunta("De quin color té els ulls Lai?", "Verds", "Blaus", "Marrons");
        preguntas.add(pregunta9);
        
        // Pregunta 10
        Pregunta pregunta10 = new Pregunta("Quina d'estes alergies tenim en comú?", "Mircrobina", "Pols", "Meló de tot l´any");
        preguntas.add(pregunta10);

        // Pregunta 11
        Pregunta pregunta11 = new Pregunta("Pau s'ha obert la \"barbilla\" tres viatjes amb...", "Monopatí", "Bicicleta", "Moto");
        // The escaped quotes become literal quote marks in the title text.
        preguntas.add(pregunta11);

        // Pregunta 12
        Pregunta pregunta12 = new Pregunta("Quin curs va repetir Pau?", "COU", "2º BUP", "Ninguno");
        preguntas.add(pregunta12);

        // Pregunta 13
        Pregunta pregunta13 = new Pregunta("Com s'anomena la nostra mascota?", "Naranjito", "Nemo", "Dolly");
        preguntas.add(pregunta13);

        // Pregunta 14
        Pregunta pregunta14 = new Pregunta("Quin és el sant de Laia?", "Juan", "Juliana", "No té sant");
        preguntas.add(pregunta14);

        // Pregunta 15
        Pregunta pregunta15 = new Pregunta("On va viure Pau en 1er de EGB?", "Salinas", "Arancés", "Arnao");
        preguntas.add(pregunta15);

        // Pregunta 16
        Pregunta pregunta16 = new Pregunta("Quin dia és el nostre aniversari de nóvios?", "28 d'agost", "10 d'agost", "15 setembre");
        preguntas.add(pregunta16);

        // Pregunta 17
        Pregunta pregunta17 = new Pregunta("En quin carrer vivim?", "Marines", "Xest", "Sant Miquel");
        preguntas.add(pregunta17);
        
        // Pregunta 18
        Pregunta pregunta18 = new Pregunta("Que carrera va estudiar Lai?", "Empresarials", "Econòmiques", "ADE");
        preguntas.add(pregunta18);

        // Pregunta 19
        Pregunta pregunta19 = new Pregunta("En quin exercici va ser fallera Major Infantil Lai?", "1999 - 2000", "1998 - 1999", "2001 - 2002");
        preguntas.add(pregunta19);

        // Pregunta 20
        Pregunta pregunta20 = new Pregunta("En quina posició jugaba Pau a futbol de menut?", "Porter", "Davanter", "Defensa");
        // Last question, at index 19; the list holds twenty entries after this line.
        preguntas.add(pregunta20);
    }
}
