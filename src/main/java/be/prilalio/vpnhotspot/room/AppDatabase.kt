/*
 * Declares the Room database with client and traffic tables, using Converters for MAC, text and IP
 * columns; the shared instance is read from the app object rather than built here.
 */
package be.prilalio.vpnhotspot.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import be.prilalio.vpnhotspot.App.Companion.app

@Database(entities = [ClientRecord::class, TrafficRecord::class], version = 2)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        const val DB_NAME = "app.db"
        val instance get() = app.database
    }

    abstract fun getClientRecordDao(): ClientRecord.Dao
    abstract fun getTrafficRecordDao(): TrafficRecord.Dao

    /**
     * Clears both entity tables by name.
     */
    override fun clearAllTables() = performClear(true, "ClientRecord", "TrafficRecord")
}
