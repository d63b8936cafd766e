package invent.rtmart.customer.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {

    /**
     * Groups thousands with commas, e.g. "37500" gives "37,500". Callers put "Rp " before it.
     */
    public static String formatCurrency(String amount) {
        return NumberFormat.getNumberInstance(Locale.US).format(new BigDecimal(amount));
    }

    public static String getFormatedAmount(long amount) {
        return NumberFormat.getNumberInstance(Locale.US).format(amount);
    }

    /**
     * Keeps the digits and a leading plus, as the dialer takes them: "0812-3456 789" gives
     * "08123456789".
     */
    public static String formatHp(String hp) {
        return hp.replaceAll("[^0-9+]", "");
    }
}
