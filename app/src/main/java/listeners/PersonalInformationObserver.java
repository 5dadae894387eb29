/*
 * Observes two live values for the personal-information settings screen, and the constructor index
 * decides how each change is handled. Index 0 receives PersonalData and fills the form: it hides
 * the loading view, copies name, last name and email, and reformats the birthdate into the view
 * model's date format. It then writes height and weight either as stored metric values or
 * converted to imperial, depending on the unit label. Any other index treats the value as a
 * message string and shows it as a short toast.
 */
package listeners;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.entities.api.PersonalData;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;

import databinding.PersonalInformationBinding;

import formatting.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * Typed as Observer of Object, so each branch casts the value itself; if a value of the wrong type
 * reaches a branch, the cast throws ClassCastException.
 */
public final class PersonalInformationObserver implements Observer<Object> {
    public final int index;
    public final PersonalInformationSettingsFragment fragment;

    public PersonalInformationObserver(PersonalInformationSettingsFragment personalInformationSettingsFragment, int i) {
        this.index = i;
        this.fragment = personalInformationSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The try lets the checked ParseException from parse leave a method whose signature
        // declares none.
        try {
            int i = this.index;
            PersonalInformationSettingsFragment personalInformationSettingsFragment = this.fragment;
            switch (i) {
                case 0:
                    PersonalData personalData = (PersonalData) obj;
                    Intrinsics.checkNotNullParameter(personalInformationSettingsFragment, "this$0");
                    Intrinsics.checkNotNullParameter(personalData, "result");
                    PersonalInformationBinding binding = personalInformationSettingsFragment.binding;
                    // Holds the gender text and stays null when the fragment has no context or no
                    // resources.
                    String str = null;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.loading.setVisibility(View.GONE);
                    PersonalInformationBinding binding2 = personalInformationSettingsFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.name.setText(personalData.getName());
                    binding2.lastName.setText(personalData.getLastName());
                    binding2.email.setText(personalData.getEmail());
                    String birthdate = personalData.getBirthdate();
                    // The target pattern is read from the view model on every change, so a new
                    // date setting takes effect on the next emission.
                    String date = personalInformationSettingsFragment.getViewModel().dateSettings.getFormats().getDate();
                    Intrinsics.checkNotNullParameter(birthdate, "date");
                    Intrinsics.checkNotNullParameter(date, "format");
                    // The source pattern is fixed; for example, 1990-05-17T00:00:00 with a target
                    // of dd/MM/yyyy becomes 17/05/1990, while a birthdate that does not match the
                    // pattern throws ParseException.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(date, Locale.getDefault());
                    Date parse = simpleDateFormat.parse(birthdate);
                    Intrinsics.checkNotNull(parse);
                    String format = simpleDateFormat2.format(parse);
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    binding2.birthdate.setText(format);
                    // Any centimetre label other than exactly cm selects the imperial branch.
                    // There, height in centimetres times 0.0328084 gives feet and weight in
                    // kilograms times 2.20462 gives pounds, each rounded to two decimals, so 180
                    // and 70 become about 5.91 and 154.32, followed by the meters and kilograms
                    // labels.
                    if (!Intrinsics.areEqual(personalInformationSettingsFragment.getViewModel().units().getCentimetersText(), "cm")) {
                        binding2.height.setText(NumberFormatter.formatNumber(NumberFormatter.roundDecimals(personalData.getMeasurements().getHeight() * 0.03280839895013123d, 2)) + personalInformationSettingsFragment.getViewModel().units().getMetersText());
                        binding2.weight.setText(NumberFormatter.formatNumber(NumberFormatter.roundDecimals(personalData.getMeasurements().getWeight() * 2.20462d, 2)) + personalInformationSettingsFragment.getViewModel().units().getKilogramsText());
                    } else {
                        // The metric branch shows the stored values without conversion, with
                        // height rounded to whole units and weight to one decimal.
                        binding2.height.setText(NumberFormatter.roundDecimals(personalData.getMeasurements().getHeight(), 0) + personalInformationSettingsFragment.getViewModel().units().getCentimetersText());
                        binding2.weight.setText(NumberFormatter.roundDecimals(personalData.getMeasurements().getWeight(), 1) + personalInformationSettingsFragment.getViewModel().units().getKilogramsText());
                    }
                    // Gender 0 maps to the man string, and every other value maps to woman.
                    if (personalData.getGender() == 0) {
                        Context context = personalInformationSettingsFragment.getContext();
                        if (context != null) {
                            Resources resources = context.getResources();
                            if (resources != null) {
                                str = resources.getString(R.string.man);
                            }
                        }
                    } else {
                        Context context2 = personalInformationSettingsFragment.getContext();
                        if (context2 != null) {
                            Resources resources2 = context2.getResources();
                            if (resources2 != null) {
                                str = resources2.getString(R.string.woman);
                            }
                        }
                    }
                    binding2.gender.setText(str);
                    return;
                default:
                    String str2 = (String) obj;
                    Intrinsics.checkNotNullParameter(personalInformationSettingsFragment, "this$0");
                    Intrinsics.checkNotNullParameter(str2, "it");
                    // The message string is shown as given; it is not looked up as a resource.
                    Toast.makeText(personalInformationSettingsFragment.getContext(), str2, Toast.LENGTH_SHORT).show();
                    return;
            }
        } catch (Throwable throwable) {
            // The Throwable is rethrown unchanged; sneakyThrow never returns, so this throw only
            // satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the checked ParseException from parse() without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as it is.
        throw (T) thrown;
    }
}
