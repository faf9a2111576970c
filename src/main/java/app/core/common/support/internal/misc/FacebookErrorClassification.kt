/*
 * Holds three maps from error code to an optional set of subcodes, along with three optional
 * recovery messages. A synchronized companion accessor builds one shared default on its first call
 * and returns that same object afterwards. The default maps list their codes with null subcode
 * sets. parseErrorCodes turns a JSON "items" array into this same map shape.
 */
package app.core.common.support.internal.misc

import org.json.JSONObject

class FacebookErrorClassification(
    val otherErrors: Map<Int, Set<Int>?>?,
    val transientErrors: Map<Int, Set<Int>?>?,
    val loginRecoverableErrors: Map<Int, Set<Int>?>?,
    val otherRecoveryMessage: String?,
    val loginRecoveryMessage: String?,
    val transientRecoveryMessage: String?
) {

    companion object {

        private var instance: FacebookErrorClassification? = null
        /**
         * The lock on the companion stops two threads from each building and storing a separate
         * default.
         */
        @Synchronized
        fun getInstance(): FacebookErrorClassification {
            if (instance == null) {
                instance = createDefault()
            }
            return instance as FacebookErrorClassification
        }

        fun createDefault(): FacebookErrorClassification {
            val loginRecoverableError = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val transientError = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )
            return FacebookErrorClassification(
                null,
                loginRecoverableError,
                transientError,
                null,
                null,
                null
            )
        }

        // Reads {"items": [{"code": ..., "subcodes": [...]}, ...]}; zero codes and subcodes are skipped
        fun JSONObject.parseErrorCodes(): Map<Int, Set<Int>?>? {
            val items = optJSONArray("items")
            // An empty array gives null rather than an empty map.
            if (items.length() == 0) {
                return null
            }

            val errorCodes = HashMap<Int, Set<Int>?>()
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue

                // optInt yields 0 when "code" is missing or not numeric, so 0 counts as absent.
                val errorCode = item.optInt("code").takeIf { it != 0 } ?: continue

                val subcodesObj = item.optJSONArray("subcodes")

                // Stays null when "subcodes" is missing or empty; if every entry is 0, the set is
                // empty instead.
                var subcodes: HashSet<Int>? = null
                if (subcodesObj != null && subcodesObj.length() > 0) {
                    subcodes = HashSet()
                    for (j in 0 until subcodesObj.length()) {
                        val subcode = subcodesObj.optInt(j).takeIf { it != 0 } ?: continue
                        subcodes.add(subcode)
                    }
                }
                // For example, {"code":190,"subcodes":[0,460]} stores 190 → {460}, and a repeated
                // code overwrites the earlier entry.
                errorCodes[errorCode] = subcodes
            }

            return errorCodes
        }
    }
}
