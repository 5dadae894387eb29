package formatting;

/** The personal information screen's numbers: rounded, then shown without trailing zeros. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** The value rounded to the given number of decimal places. */
    public static double roundDecimals(double value, int decimals) {
        return java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** The value as text, without trailing zeros: 5.90 reads "5.9", 80.0 reads "80". */
    public static String formatNumber(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
