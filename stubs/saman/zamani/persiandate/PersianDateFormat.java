// Stand-in for saman.zamani.persiandate (PersianDateFormat), which no reachable registry serves:
// formats a PersianDate with the PHP-style pattern letters the app passes.
package saman.zamani.persiandate;

import jalali.JalaliCalendar;

public class PersianDateFormat {

    public enum PersianDateNumberCharacter {
        /** Digits written as Persian digits. */
        FARSI
    }

    /**
     * Pattern letters: j day of month (no padding), F month name, Y four-digit year, H hour 00-23,
     * i minutes 00-59, s seconds 00-59. Any other character is copied as it is.
     */
    public static String format(PersianDate date, String pattern, PersianDateNumberCharacter numberCharacter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            switch (c) {
                case 'j':
                    sb.append(date.day());
                    break;
                case 'F':
                    sb.append(JalaliCalendar.MONTH_NAMES[date.month() - 1]);
                    break;
                case 'Y':
                    sb.append(String.format(java.util.Locale.US, "%04d", date.year()));
                    break;
                case 'H':
                    sb.append(twoDigits(date.hour()));
                    break;
                case 'i':
                    sb.append(twoDigits(date.minute()));
                    break;
                case 's':
                    sb.append(twoDigits(date.second()));
                    break;
                default:
                    sb.append(c);
            }
        }
        String text = sb.toString();
        return numberCharacter == PersianDateNumberCharacter.FARSI ? JalaliCalendar.toFarsiDigits(text) : text;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
