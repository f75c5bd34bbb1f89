/*
 * Builds a ParamDao over an SQLiteOpenHelper that creates the single key/value table on first
 * open; each call makes a new helper.
 */
package client.xiudian_overseas.base.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Opens (and on first use creates) the settings database behind [ParamDao]. */
class ParamDaoInit {

    fun initParamDao(context: Context): ParamDao = ParamDao(object : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // param_key is the primary key, so ParamDao.setValue's CONFLICT_REPLACE overwrites an
            // existing key instead of adding a row.
            db.execSQL("CREATE TABLE $TABLE ($COLUMN_KEY TEXT PRIMARY KEY, $COLUMN_VALUE TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    })

    companion object {
        const val DB_NAME = "param.db"
        const val TABLE = "param"
        const val COLUMN_KEY = "param_key"
        const val COLUMN_VALUE = "param_value"
    }
}
