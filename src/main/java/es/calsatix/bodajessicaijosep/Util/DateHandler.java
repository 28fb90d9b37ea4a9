/*
 * Converts between ISO-like UTC timestamp strings, Date and Calendar, and formats them as
 * localized readable text. getDateFromString is the shared parser behind the display methods. They
 * load its result into a Calendar in the device's default time zone, so the shown day and hour are
 * local. getStringFromCalendar and getUtcNow write the "yyyy-MM-dd'T'HH:mm:ss'Z'" form that the
 * parser reads back.
 */
package es.calsatix.bodajessicaijosep.Util;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHandler{

    // Obtener una fecha desde un String. Para esto, primero debemos saber el formato del string, ya viene
    // en formato UTC y no sabemos si tiene milisegundos. Entonces detectamos si tiene milisegundos comprobando
    // el .
    public static Date getDateFromString(String fecha){
        String formatoDeFecha = "yyyy-MM-dd'T'HH:mm:ss'Z'";

        // Order matters: a string without Z takes the third pattern even if it has a fraction.
        // Because parse may stop before the end of the text, a trailing fraction such as ".5" is
        // then ignored. The string must not be null.
        if (fecha.contains("."))
            formatoDeFecha = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'";
        if (!fecha.contains("Z"))
            formatoDeFecha = "yyyy-MM-dd'T'HH:mm:ss";


        SimpleDateFormat df = new SimpleDateFormat(formatoDeFecha);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = df.parse(fecha); // Convertimos la fecha en formato String
                                    // a Date con el formato obtenido antes
        } catch (ParseException e) {
            // On a malformed string the error is logged and null is returned, so callers receive
            // no exception from here.
            Log.e("", e.toString());
        }

        return date;
    }

    // Obtenemos un formato personalizado de fecha a partir de un String
    public static String setDateFormat(String fechaString) {
        // Obtenemos la fecha y hora de manera desglosada
        String[] part = fechaString.split("T");

        // Solo nos interesa la parte de la fecha, lo otro no nos interesa
        String[] dayArray = part[0].split("-");

        // Construimos la fecha con el formato que nos interese
        return dayArray[2] + "/" + dayArray[1] + "/" + dayArray[0];
    }

    // Obtenemos la fecha en formato UTC desde un Calendar
    public static String getStringFromCalendar(Calendar fecha) {
        String formatoDeFecha = "yyyy-MM-dd'T'HH:mm:ss'Z'";

        SimpleDateFormat df = new SimpleDateFormat(formatoDeFecha);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Formatting in UTC means a Calendar at 12:00 local time in a UTC+2 zone gives 10:00:00Z.
        return df.format(fecha.getTime());
    }

    public static String getDayMonth(String fechaGenerica, Context context) {
        String out = "";
        // Month and weekday names follow the device locale from the current configuration, while
        // the digits come from Calendar fields.
        Locale locale = context.getResources().getConfiguration().locale;
        Date fecha = getDateFromString(fechaGenerica);

        Calendar date = Calendar.getInstance();
        date.setTime(fecha);

        out += date.get(Calendar.DAY_OF_MONTH) + " ";
        out += Functions.capitalizeString(date.getDisplayName(Calendar.MONTH, Calendar.LONG, locale));

        return out;
    }

    public static String getWeekDayDayMonth(String fechaGenerica, Context context) {
        String out = "";
        Locale locale = context.getResources().getConfiguration().locale;
        Date fecha = getDateFromString(fechaGenerica);

        Calendar date = Calendar.getInstance();
        date.setTime(fecha);

        out += Functions.capitalizeString(date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale)) + " ";
        // The literal " de " between day and month is fixed text, whatever the locale.
        out += date.get(Calendar.DAY_OF_MONTH) + " de ";
        out += Functions.capitalizeString(date.getDisplayName(Calendar.MONTH, Calendar.LONG, locale));

        return out;
    }

    public static String getWeekDay(String fechaGenerica, Context context) {
        String out = "";
        Locale locale = context.getResources().getConfiguration().locale;
        Date fecha = getDateFromString(fechaGenerica);

        Calendar date = Calendar.getInstance();
        date.setTime(fecha);

        out += Functions.capitalizeString(date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));

        return out;
    }

    public static String getDayMonthYear(String fecha, Context context) {
        String out = "";

        // Only this formatter tolerates null, returning an empty string; the month name and year
        // are joined before capitalizing.
        if (fecha != null){
            Locale locale = context.getResources().getConfiguration().locale;
            Date day = getDateFromString(fecha);

            Calendar date = Calendar.getInstance();
            date.setTime(day);

            out += date.get(Calendar.DAY_OF_MONTH) + " ";
            out += Functions.capitalizeString(date.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) + " " +
                    date.get(Calendar.YEAR));
        }

        return out;
    }

    public static String getDayMonthYearTime(String fechaGenerica, Context context) {
        Date fecha = getDateFromString(fechaGenerica);
        Calendar date = Calendar.getInstance();
        date.setTime(fecha);

        Locale locale = context.getResources().getConfiguration().locale;
        String out = "";

        out += date.get(Calendar.DAY_OF_MONTH) + " ";
        out += Functions.capitalizeString(date.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)) + " ";
        out += date.get(Calendar.YEAR) + " ";
        // Hours use the 24-hour field, zero-padded, so 9:05 local shows as "09:05h".
        out += String.format("%02d", date.get(Calendar.HOUR_OF_DAY)) + ":" +
                String.format("%02d", date.get(Calendar.MINUTE)) + "h";

        return out;
    }

    public static String getTime(String fechaGenerica) {
        Calendar date = Calendar.getInstance();
        date.setTime(getDateFromString(fechaGenerica));

        return String.format("%02d", date.get(Calendar.HOUR_OF_DAY)) + ":" +
                String.format("%02d", date.get(Calendar.MINUTE)) + "h";
    }

    public static String getUtcNow() {
        String formatoDeFecha = "yyyy-MM-dd'T'HH:mm:ss'Z'";

        SimpleDateFormat df = new SimpleDateFormat(formatoDeFecha);
        // The pattern matches getStringFromCalendar so getDateFromString can read the value back;
        // seconds are the finest unit kept.
        df.setTimeZone(TimeZone.getTimeZone("gmt"));

        return df.format(new Date());
    }

    public static String getDeadDate() {

        Calendar fecha = Calendar.getInstance();
        fecha.setTime(getDateFromString(getUtcNow()));
        // Calendar is lenient by default, so hour 0 minus one rolls to 23 of the previous day. The
        // net result is the current instant, cut to whole seconds and moved one hour earlier: for
        // example, 10:20:30Z becomes 09:20:30Z.
        fecha.set(Calendar.HOUR_OF_DAY, fecha.get(Calendar.HOUR_OF_DAY) - 1);

        return getStringFromCalendar(fecha);
    }
}
