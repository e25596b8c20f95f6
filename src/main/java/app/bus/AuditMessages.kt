/*
 * Maps an audit status code to its user-facing text: 1 gives a rejection text, 2 or 3 an
 * under-review text, and anything else an empty string.
 */
package app.bus

object AuditMessages {
    fun nicknameAuditText(auditStatus: Int): String =
        when (auditStatus) {
            1 -> "审核未通过"
            2, 3 -> "昵称审核中"
            else -> ""
        }

    fun avatarAuditText(auditStatus: Int): String =
        when (auditStatus) {
            1 -> "审核未通过"
            2, 3 -> "头像审核中"
            else -> ""
        }
}
