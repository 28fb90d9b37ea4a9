/*
 * Holds one notice's text and fecha string, built from one row of Avisos.
 */
package es.calsatix.bodajessicaijosep.Model.Objects;

public class Aviso {
    public String titulo;
    public String fecha;
    
    public Aviso(String tit, String fech) {
        this.titulo = tit;
        this.fecha = fech;
    }
}
