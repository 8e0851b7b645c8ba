/*
 * Holds a bank card read with Gson, with owner filled from the JSON "name" key.
 */
package ir.eldeza.iranaservice.repairman.main.checkout

import com.google.gson.annotations.SerializedName

data class BankCardModel(
	val number: String,
	@SerializedName("name") val owner: String,
	val bank: String
) {
	/**
	 * Drops every dash, so "1234-5678" becomes "12345678".
	 */
	val rawNumber
		get() = number.replace("-", "").trim()

	val ownerAndBankName
		get() = "$owner / $bank"
}
