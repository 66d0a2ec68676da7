/*
 * Stores the language setting in preferences through one lazily created MySession, with "en"
 * passed as the default and returned when reading throws.
 */
package com.kh.app.khmersongfree.utils

import android.content.Context
import com.kh.app.khmersongfree.MyApp

class MySession protected constructor(context: Context) : PreferenceStore(context) {


    fun getLanguage(): String {
        return try {
            getString("language", "en")
        } catch (e: Exception) {

            "en"
        }

    }

    fun setLanguage(language: String): MySession {
        this.putString("language", language)
        return this
    }



    companion object {
        private var instance: MySession? = null

        /**
         * Only the first call's context is used to build the instance; later calls return it and
         * ignore their context.
         */
        fun getInstance(context: Context = MyApp.getInstance()): MySession {
            if (instance == null) {
                instance = MySession(context)
            }

            return instance as MySession
        }
    }
}
