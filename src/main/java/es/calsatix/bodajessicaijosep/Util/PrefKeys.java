/*
 * Stored keys come from toString(), which here is each constant's own name.
 */
package es.calsatix.bodajessicaijosep.Util;

/**
 * The preferences file's name and its keys, read with toString().
 */
public enum PrefKeys {
    NAME, LOGIN, USUARIO, NOTIFICACIONES, JOSEP
}
