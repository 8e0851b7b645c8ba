/*
 * Turns a numeric price into a locale-formatted string with digit grouping, an optional money sign
 * and an optional spaced leading sign.
 */
package ir.eldeza.iranaservice.repairman.utils

class Formatter {
    companion object {

        fun formatPrice(
            price: Any,
            moneySign: String = Constants.MONEY_SIGN,
            addMoneySignToEnd: Boolean = true,
            decimalCount: Int = 2,
            addPositiveNegativeOnStart: Boolean = false
        ): String {
            // Floating types get decimalCount decimals and integer types none; any other type,
            // e.g. BigDecimal or String, throws.
            val formatExtension = when (price) {
                is Float, is Double -> ".${decimalCount}f"
                is Int, is Long, is Short, is Byte -> "d"
                else -> throw IllegalArgumentException("Can't use this method with this type of price argument.")
            }

            val separator = "%,".plus(formatExtension)

            // The cast to Number cannot fail, since non-numeric prices already threw. A price of
            // zero gets an empty sign.
            val addPositiveNegativeSign = if (price.toString().startsWith("-"))
                "-"
            else if ((price as Number).toDouble() == 0.0
            )
                ""
            else
                "+"


            // For 1234.5 with the defaults, an English locale gives "1,234.50 <sign>". With the
            // sign flag on, -5 gives "- 5 <sign>", and 0 gives " 0 <sign>", which trim reduces to
            // "0 <sign>".
            return String.format(
                separator,
                price
            ).run {

                "${if (addMoneySignToEnd) "$this $moneySign" else this}".run {
                    if (addPositiveNegativeOnStart) {
                        val finalString =
                            "${if (addPositiveNegativeSign == "-") this.removePrefix("-") else this}"
                        "$addPositiveNegativeSign $finalString"
                    } else {
                        this
                    }
                }

            }.trim()
        }
    }
}
