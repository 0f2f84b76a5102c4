/*
 * Converts column types Room cannot store directly: MAC addresses as 48-bit longs, character
 * sequences as parcel bytes with their spans, and IP addresses as raw address bytes. Each persist
 * function pairs with the unpersist function after it.
 */
package be.prilalio.vpnhotspot.room

import android.net.MacAddress
import android.os.Parcel
import android.text.TextUtils
import androidx.room.TypeConverter
import java.net.InetAddress

object Converters {
    /** The six bytes of [mac] as a 48-bit number, the first byte highest. */
    @JvmStatic
    @TypeConverter
    fun persistMacAddress(mac: MacAddress) = mac.toByteArray().fold(0L) { acc, byte -> acc shl 8 or (byte.toLong() and 0xff) }

    /**
     * Byte i comes from bits 40-8i of the long, reversing persistMacAddress; e.g. 0x020000000001
     * gives 02:00:00:00:00:01, and toByte keeps only the low eight bits.
     */
    @JvmStatic
    @TypeConverter
    fun unpersistMacAddress(mac: Long) = MacAddress.fromBytes(ByteArray(6) { (mac shr (40 - 8 * it)).toByte() })

    /** Parcelled as [TextUtils.writeToParcel] does, so the spans are kept. */
    @JvmStatic
    @TypeConverter
    fun persistCharSequence(cs: CharSequence): ByteArray {
        val parcel = Parcel.obtain()
        try {
            TextUtils.writeToParcel(cs, parcel, 0)
            return parcel.marshall()
        } finally {
            // Recycled even when writing throws; marshall has already returned the bytes.
            parcel.recycle()
        }
    }

    @JvmStatic
    @TypeConverter
    fun unpersistCharSequence(data: ByteArray?): CharSequence? {
        if (data == null) return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(data, 0, data.size)
            // Rewinds so the creator reads from the first byte written.
            parcel.setDataPosition(0)
            return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    @TypeConverter
    fun persistInetAddress(address: InetAddress): ByteArray = address.address

    @JvmStatic
    @TypeConverter
    fun unpersistInetAddress(data: ByteArray): InetAddress = InetAddress.getByAddress(data)
}
