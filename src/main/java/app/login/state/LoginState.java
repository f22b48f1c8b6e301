/*
 * Names thirteen login states, grouped as network, update and service problems, required steps,
 * and three kinds of success; getEntries exposes them as a list in declaration order, built once
 * from values().
 */
package app.login.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoginState {

    NO_NETWORK,
    REQUIRE_UPDATE,
    SUGGEST_UPDATE,
    SERVICE_STOPPED,
    SERVICE_NOT_AVAILABLE,

    REQUIRE_ON_BOARDING,


    REQUIRE_LANGUAGE,

    REQUIRE_TERMS,

    REQUIRE_OTP,
    SUB_REQUIRED,

    LOGIN_SUCCESS,
    FAMILY_PROFILE_LOGIN_SUCCESS,
    DEVICE_LOGIN_SUCCESS;



    @NotNull
    public static EnumEntries getEntries(){
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
