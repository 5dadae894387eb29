package com.zalnerix.common.entities.uimodel.health.weight;

import android.content.Context;

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;

import format.NumberFormatter;
import gf.c_2;

import java.util.Arrays;

public final class WeightDataAdvanceKt {
    /**
     * Builds "label: value unit." for muscle mass; e.g. 70 kg in a non-metric configuration
     * becomes about 154.32 before rounding.
     */
    public static final String getMuscleLabel(float weight, Context context, RegionalConfigurationDataSettings regionalConfiguration) {
        c_2.d2(context, "context");
        c_2.d2(regionalConfiguration, "regionalConfiguration");
        // Non-metric configurations show the weight in pounds
        float muscleWeight = !(c_2.R1(regionalConfiguration.getCentimetersText(), "cm")) ? (float) (weight * 2.20462) : weight;

        // The unit text comes from getKilogramsText in both branches, so the configuration must
        // supply the label that matches the converted value.
        return String.format("%s: %s %s.", Arrays.copyOf(new Object[]{
                context.getString(2131953016),
                NumberFormatter.format(NumberFormatter.roundTo(1, muscleWeight)),
                regionalConfiguration.getKilogramsText()
        }, 3));
    }

    public static final String getGreaseLabel(float weight, Context context, RegionalConfigurationDataSettings regionalConfiguration) {
        c_2.d2(context, "context");
        c_2.d2(regionalConfiguration, "regionalConfiguration");
        // Non-metric configurations show the weight in pounds
        float greaseWeight = !(c_2.R1(regionalConfiguration.getCentimetersText(), "cm")) ? (float) (weight * 2.20462) : weight;

        return String.format("%s: %s %s.", Arrays.copyOf(new Object[]{
                context.getString(2131952827),
                NumberFormatter.format(NumberFormatter.roundTo(1, greaseWeight)),
                regionalConfiguration.getKilogramsText()
        }, 3));
    }

    /**
     * Percentages are never converted, and the unit is a literal "%" whatever the configuration.
     */
    public static final String getGreasePercentageLabel(float weight, Context context) {
        c_2.d2(context, "context");
        return String.format("%s: %s %s.", Arrays.copyOf(new Object[]{
                context.getString(2131952827),
                NumberFormatter.format(NumberFormatter.roundTo(1, weight)),
                "%"
        }, 3));
    }
}
