package client.xiudian_overseas.base.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's key/value settings (token, printer, flags), kept in one SQLite table.
 * A key that was never set reads as "" (or false).
 */
class ParamDao(private val helper: SQLiteOpenHelper) {

    fun getValue(key: String): String {
        helper.readableDatabase.rawQuery(
            "SELECT ${ParamDaoInit.COLUMN_VALUE} FROM ${ParamDaoInit.TABLE} WHERE ${ParamDaoInit.COLUMN_KEY} = ?",
            arrayOf(key)
        ).use { return if (it.moveToFirst()) it.getString(0) ?: "" else "" }
    }

    fun setValue(key: String, value: String) {
        val values = ContentValues().apply {
            put(ParamDaoInit.COLUMN_KEY, key)
            put(ParamDaoInit.COLUMN_VALUE, value)
        }
        helper.writableDatabase.insertWithOnConflict(ParamDaoInit.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getBooleanValue(key: String): Boolean = getValue(key) == "true"

    fun setBooleanValue(key: String, value: Boolean) = setValue(key, value.toString())
}
