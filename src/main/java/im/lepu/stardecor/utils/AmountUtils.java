package im.lepu.stardecor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Converts money amounts between fen (the server's whole numbers) and yuan (what the user reads
 * and types).
 */
public class AmountUtils {

    /**
     * Fen to yuan with two decimals and thousands separators, e.g. 12345 gives "123.45", 100
     * gives "1.00", 123456789 gives "1,234,567.89", -500 gives "-5.00".
     */
    public static String changeF2Y(long amount) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(BigDecimal.valueOf(amount, 2));
    }

    /**
     * Yuan to fen as a digit string, e.g. "123.45" gives "12345", "12" gives "1200", "-5.5" gives
     * "-550"; separators are ignored and an empty amount counts as "0". Text that is no number
     * throws NumberFormatException.
     */
    public static String changeY2F(String amount) {
        String plain = amount.replace(",", "").trim();
        if (plain.isEmpty()) return "0";
        return new BigDecimal(plain).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
