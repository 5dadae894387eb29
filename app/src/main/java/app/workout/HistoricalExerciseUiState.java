/*
 * Immutable snapshot of the historical exercise screen: a loading flag, the selected option, the
 * history list, chart data, the series record configuration and an error flag. The constructor's
 * last argument is a bitmask that replaces chosen arguments with defaults. equals, hashCode and
 * toString all cover the same six fields, so two states with equal contents compare equal and hash
 * alike.
 */
package app.workout;

import app.ui.chart.ChartData;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HistoricalExerciseUiState {
    public final boolean loading;
    public final String optionSelected;
    public final List historicalExerciseList;
    public final ChartData chartDataList;
    public final SeriesRecordConfig yourSeriesRecordConfig;
    public final boolean errorRequest;

    /**
     * Each bit of i replaces one argument with its default: 1 loading (false), 2 optionSelected, 4
     * historicalExerciseList, 8 chartDataList, 16 yourSeriesRecordConfig (each null), 32
     * errorRequest (false). For example i = 6 keeps loading, the chart, the record config and the
     * error flag but sets optionSelected and the list to null, while i = 0 keeps every argument.
     */
    public HistoricalExerciseUiState(boolean loading, String optionSelected, List historicalExerciseList, ChartData chartDataList, SeriesRecordConfig yourSeriesRecordConfig, boolean errorRequest, int i) {
        boolean loadingValue = (i & 1) != 0 ? false : loading;
        String optionValue = (i & 2) != 0 ? null : optionSelected;
        List listValue = (i & 4) != 0 ? null : historicalExerciseList;
        ChartData chartValue = (i & 8) != 0 ? null : chartDataList;
        SeriesRecordConfig recordConfigValue = (i & 16) != 0 ? null : yourSeriesRecordConfig;
        boolean errorValue = (i & 32) != 0 ? false : errorRequest;
        this.loading = loadingValue;
        this.optionSelected = optionValue;
        this.historicalExerciseList = listValue;
        this.chartDataList = chartValue;
        this.yourSeriesRecordConfig = recordConfigValue;
        this.errorRequest = errorValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HistoricalExerciseUiState))
            return false;
        HistoricalExerciseUiState that = (HistoricalExerciseUiState) other;

        // Booleans are compared directly; the other fields go through Intrinsics.areEqual, which
        // treats two nulls as equal and otherwise calls equals.
        if (this.loading != that.loading)
            return false;
        if (!Intrinsics.areEqual(this.optionSelected, that.optionSelected))
            return false;
        if (!Intrinsics.areEqual(this.historicalExerciseList, that.historicalExerciseList))
            return false;
        if (!Intrinsics.areEqual(this.chartDataList, that.chartDataList))
            return false;
        if (!Intrinsics.areEqual(this.yourSeriesRecordConfig, that.yourSeriesRecordConfig))
            return false;

        return this.errorRequest == that.errorRequest;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order that equals checks them, multiplying by 31 at each
        // step. Null fields contribute 0, so equal states always give equal hashes.
        int result = Boolean.hashCode(this.loading);
        result = 31 * result + (this.optionSelected == null ? 0 : this.optionSelected.hashCode());

        result = 31 * result + (this.historicalExerciseList == null ? 0 : this.historicalExerciseList.hashCode());

        result = 31 * result + (this.chartDataList == null ? 0 : this.chartDataList.hashCode());

        result = 31 * result + (this.yourSeriesRecordConfig != null ? this.yourSeriesRecordConfig.hashCode() : 0);

        return 31 * result + Boolean.hashCode(this.errorRequest);
    }

    /**
     * Lists every field in declaration order inside parentheses after the class name.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HistoricalExerciseUiState(loading=");
        sb.append(this.loading);
        sb.append(", optionSelected=");
        sb.append(this.optionSelected);
        sb.append(", historialExerciseList=");
        sb.append(this.historicalExerciseList);
        sb.append(", chartDataList=");
        sb.append(this.chartDataList);
        sb.append(", yourSeriesRecordConfig=");
        sb.append(this.yourSeriesRecordConfig);
        sb.append(", errorRequest=");
        sb.append(this.errorRequest);
        sb.append(')');
        return sb.toString();
    }
}
