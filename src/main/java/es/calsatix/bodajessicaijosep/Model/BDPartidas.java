/*
 * Creates the two tables that the app and its tests write to; SQLiteOpenHelper calls onCreate only
 * when the database file does not exist yet.
 */
package es.calsatix.bodajessicaijosep.Model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database: the score of every finished game (Partidas) and every notice with its UTC date
 * (Avisos).
 */
public class BDPartidas extends SQLiteOpenHelper {

    public BDPartidas(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither table has a key column, so storing the same values twice gives two rows.
        db.execSQL("CREATE TABLE Partidas (aciertos INTEGER)");
        db.execSQL("CREATE TABLE Avisos (aviso TEXT, fecha TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
