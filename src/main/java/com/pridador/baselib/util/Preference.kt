/*
 * Provides a property delegate and general helper for reading and writing typed values in a named
 * SharedPreferences file. Every read and write is routed by the runtime type of the value, and
 * only Long, String, Int, Boolean and Float are supported. getValue and setValue need the key and
 * default that the two key-taking constructors set.
 */
package com.pridador.baselib.util

import android.content.Context
import android.content.SharedPreferences

import app.context.AppContextHolder as ContextHolder

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>() : ReadWriteProperty<Any?, T> {

    private var fileName = "msBasePreference"

    /**
     * Lazy, so the file name is read on first use. A name set in a secondary constructor body,
     * which runs after this(), is then the one opened.
     */
    private val prefs: SharedPreferences by lazy {
        ContextHolder.getInstance().context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    private var key: String? = null

    private var defaultValue: T? = null

    fun getFileName(): String {
        return fileName
    }

    constructor(name: String, default: T) : this() {
        this.key = name
        this.defaultValue = default
    }

    constructor(name: String, default: T, fileName: String) : this() {
        this.key = name
        this.defaultValue = default
        this.fileName = fileName
    }

    constructor(fileName: String) : this() {
        this.fileName = fileName
    }


    fun <U> get(key: String, default: U): U {
        with(getPreferences()) {
            // The default's runtime type picks the getter. For example, get("n", 0) goes to
            // getInt.
            val res: Any = when (default) {
                is Long -> {
                    getLong(key, default)
                }
                is String -> {
                    // A non-null stored string is returned directly, and a null result falls back
                    // to "".
                    getString(key, default)?.let {
                        return it as U
                    }
                    ""
                }
                is Int -> {
                    getInt(key, default)
                }
                is Boolean -> {
                    getBoolean(key, default)
                }
                is Float -> {
                    getFloat(key, default)
                }
                else -> {
                    // Any other default type, such as Double, throws.
                    throw IllegalArgumentException("The data can not be saved")
                }
            }
            return res as U
        }
    }

    fun <U> put(key: String, value: U) {
        val editor = getPreferences().edit()
        // put is the write-side mirror of get, and apply() queues the write without blocking.
        when (value) {
            is Long -> {
                editor.putLong(key, value)
            }
            is String -> {
                editor.putString(key, value)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
            else -> {
                throw IllegalArgumentException("The data can not be saved")
            }
        }.apply()
    }

    fun delete(vararg keys: String) {
        // With no keys given, the whole file is cleared. Otherwise each key is removed with its
        // own synchronous commit.
        if (keys.isEmpty()) {
            getPreferences().edit().clear().commit()
        } else
            keys.forEach { key ->
                getPreferences().edit().remove(key).commit()
            }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The delegate needs both key and default. The fileName-only constructor leaves key null,
        // so !! throws here.
        return get(key!!, defaultValue!!)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        put(key!!, value)
    }

    fun getPreferences(): SharedPreferences {
        return prefs
    }

}
