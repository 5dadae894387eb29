/*
 * Builds one-line labels for body-composition readings in the form "name: amount unit." using a
 * localized name from Android resources. The muscle and fat mass labels convert the amount from
 * kilograms to pounds, by a factor of 2.20462, whenever the configuration's centimeter text is
 * anything other than "cm". They take the unit word from the configuration's kilogram text. The
 * fat percentage label never converts and appends a percent sign. Every amount goes through
 * NumberFormatter.roundTo with 1 and then NumberFormatter.format.
 */
package com.zalnerix.common.entities.uimodel.health.weight;

import android.content.Context;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;

import format.NumberFormatter;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class WeightDataAdvanceKt {
    public static final String getMuscleLabel(float weight, Context context, RegionalConfigurationDataSettings regionalConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(regionalConfiguration, "regionalConfiguration");
        // Non-metric configurations show the weight in pounds
        float muscleWeight = !(Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm")) ? (float) (weight * 2.20462) : weight;

        // With centimeter text "in" and weight 10, the amount before rounding is about 22.0462.
        // The unit word still comes from getKilogramsText, so the configuration has to supply the
        // word that matches the converted number.
        return String.format("%s: %s %s.", Arrays.copyOf(new Object[]{
                context.getString(R.string.muscle),
                NumberFormatter.format(NumberFormatter.roundTo(1, muscleWeight)),
                regionalConfiguration.getKilogramsText()
        }, 3));
    }

    /**
     * Same steps as getMuscleLabel, with only the resource name changed.
     */
    public static final String getGreaseLabel(float weight, Context context, RegionalConfigurationDataSettings regionalConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(regionalConfiguration, "regionalConfiguration");
        // Non-metric configurations show the weight in pounds
        float greaseWeight = !(Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm")) ? (float) (weight * 2.20462) : weight;

        return String.format("%s: %s %s.", Arrays.copyOf(new Object[]{
                context.getString(R.string.fat),
                NumberFormatter.format(NumberFormatter.roundTo(1, greaseWeight)),
                regionalConfiguration.getKilogramsText()
        }, 3));
    }

    /**
     * The value is taken as already a percentage, so no regional check or conversion applies, and
     * the unit is always the literal "%".
     */
    public static final String getGreasePercentageLabel(float weight, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return String.format("%s: %s %s.", Arrays.copyOf(new Object[]{
                context.getString(R.string.fat),
                NumberFormatter.format(NumberFormatter.roundTo(1, weight)),
                "%"
        }, 3));
    }
}
