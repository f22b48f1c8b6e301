/*
 * Pairs a terms status with optional data. toString labels it TermsAndConditionsStatus.
 */
package terms

data class TermsStatus2(val status: TermsStatus, val data: String?) {
    override fun toString(): String = "TermsAndConditionsStatus(status=$status, data=$data)"
}
