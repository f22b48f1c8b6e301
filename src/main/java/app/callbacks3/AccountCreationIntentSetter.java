/*
 * Builds a callback that fills an Intent with the extras for an account-creation sub-process, in
 * this order: a fixed state of ACCOUNT_CREATION, the MSISDN, the country code, the creation code
 * and the OTP provider. The five values are captured at construction and read on each invoke, so
 * one instance can fill several intents with the same data. The mode field only picks a branch.
 * Every branch writes the same five keys; the branches differ only in the activity class they
 * touch and the receiver label handed to IntentArgs.checkedPair.
 */
package app.callbacks3;

import android.content.Intent;

import app.extras.IntentExtras;
import app.intents.IntentArgs;

import com.galraro.presentation.otp.view.AcceptTermsActivity;
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity;
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Puts the account-creation extras into the intent of the activity selected by {@code mode}.
 */
public final class AccountCreationIntentSetter implements Function1 {
    /**
     * Only 0 and 1 have their own branches; any other value, such as 2 or -1, falls to the default
     * branch with the startActivityForResult label.
     */
    public final int mode;
    public final String msisdn;
    public final int countryCode;
    public final String creationCode;
    public final String otpProvider;

    /**
     * Parameter order differs from field order: the country code comes first and the mode second,
     * so swapped int arguments still compile.
     */
    public AccountCreationIntentSetter(int countryCode, int mode, String msisdn, String creationCode, String otpProvider) {
        this.mode = mode;
        this.msisdn = msisdn;
        this.countryCode = countryCode;
        this.creationCode = creationCode;
        this.otpProvider = otpProvider;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // The cast is unchecked, so an argument that is not an Intent throws
                // ClassCastException before any extra is written.
                Intent intent = (Intent) obj;
                int token = PlernStartupSelectionActivity.classInitToken;
                Pair statePair = IntentArgs.checkedPair(intent, "$this$startActivity", "sub_process_state", "ACCOUNT_CREATION");
                Pair msisdnPair = new Pair<>("sub_process_msisdn", this.msisdn);
                // Boxed to Integer because Pair holds objects, so this key carries an Integer
                // value.
                Integer code = this.countryCode;
                IntentExtras.putAll(intent, statePair, msisdnPair, new Pair<>("sub_process_country_code", code),
                        new Pair<>("sub_process_creation_code", this.creationCode), new Pair<>("sub_process_otp_provider", this.otpProvider));
                return Unit.INSTANCE;
            }
            case 1: {
                Intent intent = (Intent) obj;
                int token = RichLoginSelectionActivity.classInitToken;
                Pair statePair = IntentArgs.checkedPair(intent, "$this$startActivity", "sub_process_state", "ACCOUNT_CREATION");
                Pair msisdnPair = new Pair<>("sub_process_msisdn", this.msisdn);
                Integer code = this.countryCode;
                IntentExtras.putAll(intent, statePair, msisdnPair, new Pair<>("sub_process_country_code", code),
                        new Pair<>("sub_process_creation_code", this.creationCode), new Pair<>("sub_process_otp_provider", this.otpProvider));
                return Unit.INSTANCE;
            }
            default: {
                Intent intent = (Intent) obj;
                int token = AcceptTermsActivity.classInitToken;
                Pair statePair = IntentArgs.checkedPair(intent, "$this$startActivityForResult", "sub_process_state", "ACCOUNT_CREATION");
                Pair msisdnPair = new Pair<>("sub_process_msisdn", this.msisdn);
                Integer code = this.countryCode;
                IntentExtras.putAll(intent, statePair, msisdnPair, new Pair<>("sub_process_country_code", code),
                        new Pair<>("sub_process_creation_code", this.creationCode), new Pair<>("sub_process_otp_provider", this.otpProvider));
                return Unit.INSTANCE;
            }
        }
    }
}
