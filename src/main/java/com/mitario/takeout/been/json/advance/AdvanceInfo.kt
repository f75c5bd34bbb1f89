/*
 * Holds one fund record (amounts before and after, money, times, payment and distribution fields)
 * so it can be passed between Android components as a Parcelable. writeToParcel writes the fields
 * in one fixed order. CREATOR.createFromParcel builds an empty instance and fills it through
 * readFrom in that same order. Every property is nullable and starts as null, so a field that was
 * never set survives the round trip as null.
 */
package com.mitario.takeout.been.json.advance

import android.os.Parcel
import android.os.Parcelable

class AdvanceInfo() : Parcelable {
	var afterAmount: Double? = null
	var beforeAmount: Double? = null
	var completeTime: String? = null
	var createTime: Int? = null
	var distributionPlatform: String? = null
	var distributionType: String? = null
	var ext1: String? = null
	var ext2: String? = null
	var ext3: String? = null
	var goodsNum: String? = null
	var id: String? = null
	var money: Double? = null
	var objectId: String? = null
	var objectType: String? = null
	var payMethod: String? = null
	var payTime: String? = null
	var remarks: String? = null
	var shopId: Int? = null
	var symbol: Int? = null
	var transId: String? = null
	var type: String? = null
	var typeDesc: String? = null

	/**
	 * Reads must mirror writeToParcel one for one; a skipped or reordered read shifts every later
	 * field.
	 */
	// A function rather than a second constructor: fastjson builds a Kotlin class that has several
	// constructors through the longest one, and could not parse this bean.
	private fun readFrom(parcel: Parcel) = apply {
		// readValue gives back null when writeValue was given null. The safe cast also turns a
		// value of any other type into null instead of throwing.
		afterAmount = parcel.readValue(Double::class.java.classLoader) as? Double
		beforeAmount = parcel.readValue(Double::class.java.classLoader) as? Double
		// readString keeps a null written by writeString, so nullable text needs no separate
		// presence flag.
		completeTime = parcel.readString()
		createTime = parcel.readValue(Int::class.java.classLoader) as? Int
		distributionPlatform = parcel.readString()
		distributionType = parcel.readString()
		ext1 = parcel.readString()
		ext2 = parcel.readString()
		ext3 = parcel.readString()
		goodsNum = parcel.readString()
		id = parcel.readString()
		money = parcel.readValue(Double::class.java.classLoader) as? Double
		objectId = parcel.readString()
		objectType = parcel.readString()
		payMethod = parcel.readString()
		payTime = parcel.readString()
		remarks = parcel.readString()
		shopId = parcel.readValue(Int::class.java.classLoader) as? Int
		symbol = parcel.readValue(Int::class.java.classLoader) as? Int
		transId = parcel.readString()
		type = parcel.readString()
		typeDesc = parcel.readString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable numbers go through writeValue, which stores a type tag with each value so that
		// null can be told apart from zero; writeDouble or writeInt could not carry null.
		parcel.writeValue(afterAmount)
		parcel.writeValue(beforeAmount)
		parcel.writeString(completeTime)
		parcel.writeValue(createTime)
		parcel.writeString(distributionPlatform)
		parcel.writeString(distributionType)
		parcel.writeString(ext1)
		parcel.writeString(ext2)
		parcel.writeString(ext3)
		parcel.writeString(goodsNum)
		parcel.writeString(id)
		parcel.writeValue(money)
		parcel.writeString(objectId)
		parcel.writeString(objectType)
		parcel.writeString(payMethod)
		parcel.writeString(payTime)
		parcel.writeString(remarks)
		parcel.writeValue(shopId)
		parcel.writeValue(symbol)
		parcel.writeString(transId)
		parcel.writeString(type)
		parcel.writeString(typeDesc)
	}

	/**
	 * Nothing written here is a file descriptor, so no content flags are reported.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AdvanceInfo> {
		override fun createFromParcel(parcel: Parcel): AdvanceInfo {
			// The no-argument constructor is the only one, so every parcel read starts from an
			// all-null instance and overwrites each field in turn.
			return AdvanceInfo().readFrom(parcel)
		}

		override fun newArray(size: Int): Array<AdvanceInfo?> {
			return arrayOfNulls(size)
		}
	}


}
