/*
 * Picks a typeface from bundled assets: type "1" gives Amaranth-Regular and any other value gives
 * Roboto-Regular. Each call loads a new Typeface, and type must not be null.
 */
package es.calsatix.bodajessicaijosep.Util;

import android.content.Context;
import android.graphics.Typeface;

public class Tipografias {

    public static Typeface getTypeface(Context context, String type) {

        Typeface mTypeFace;
        if (type.equals("1")) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Amaranth-Regular.ttf");
        } else {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return mTypeFace;
    }
}
