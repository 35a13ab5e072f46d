package vn.edu.ez.office.utils

import android.content.Context

object Utils {

    /**
     * Sets f_love on the stored MyAllFiles record with this path. A path with no record changes
     * nothing.
     */
    fun setFileFavorite(path: String?, context: Context, favourite: Boolean) {
        val myDB = MyDB(context)
        val modelFile = myDB.getRecords(MyDB.MAF_TABLE).firstOrNull { it.f_path == path } ?: return
        modelFile.f_love = if (favourite) 1 else 0
        myDB.updateRecord(MyDB.MAF_TABLE, modelFile)
    }
}
