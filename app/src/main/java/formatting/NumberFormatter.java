package formatting;

/** Renamed library helpers: each hands on to the real API. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
