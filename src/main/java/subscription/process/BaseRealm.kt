package subscription.process

/**
 * The state the subscription process screen shows (the process files call it BaseRealm); its name
 * travels as the "sub_process_state" extra, so valueOf reads it back.
 */
enum class BaseRealm {
    ACCOUNT_CREATION,
    SUCCESS,
    ERROR,
    SERVICE_NOT_AVAILABLE,
    /** The carrier subscribes the number by an SMS the phone sends (sub_process_sms_no, sub_process_sms_body). */
    SMS
}
